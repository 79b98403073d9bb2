package com.dalretia.kanjia.sortview;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into pinyin initials for sorting, e.g. "北京" gives "bj". The GB2312 level-1
 * characters are stored in pinyin order, so the initial of such a character follows from the
 * range its GB2312 code lies in. Other characters are kept as they are.
 */
public class CharacterParser {

	/** First GB2312 code of each initial; the last entry ends the level-1 block. */
	private static final int[] CODES = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
			0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
			0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };
	/**
	 * There are 23 initials, with no i, u or v. CODES has one entry more, its end mark, so CODES[i
	 * + 1] stays in range.
	 */
	private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

	private static CharacterParser instance = new CharacterParser();

	private final Charset gb2312 = Charset.forName("GB2312");

	public static CharacterParser getInstance() {
		return instance;
	}

	/**
	 * The text with each Chinese character of GB2312 level 1 replaced by its pinyin initial.
	 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			// Characters below 0x80 pass unchanged and keep their case, so "A1北" gives "A1b".
			sb.append(c < 0x80 ? c : initial(c));
		}
		return sb.toString();
	}

	private char initial(char c) {
		byte[] bytes = String.valueOf(c).getBytes(gb2312);
		// Anything that does not encode to two bytes is kept as it is.
		if (bytes.length == 2) {
			// Bytes are signed, so each is masked before combining into the 16-bit code.
			int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
			// A code outside the level-1 block, such as a level-2 character or full-width
			// punctuation, matches no range and is kept.
			for (int i = INITIALS.length - 1; i >= 0; i--) {
				if (code >= CODES[i] && code < CODES[i + 1]) {
					return INITIALS[i];
				}
			}
		}
		return c;
	}
}
