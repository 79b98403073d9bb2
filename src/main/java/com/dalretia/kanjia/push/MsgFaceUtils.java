/*
 * Holds two parallel tables and no methods: the text codes in faceImgNames and the drawable ids in
 * faceImgs are paired by position. A code is turned into a picture by finding its index in
 * faceImgNames and taking the drawable at the same index in faceImgs. Both arrays are static and
 * shared by every caller, and each holds 186 entries. They stay correct only while they keep the
 * same length and the same order, so any change must touch both at the same place.
 */
package com.dalretia.kanjia.push;

import com.dalretia.kanjia.R;

/**
 * The face pictures a push text may name: code i ("[1f600]", the picture's code point in hex) stands
 * for picture i. MyReceiver draws a code it finds in the text as its picture.
 */
public class MsgFaceUtils {

	/**
	 * Entry i must be the drawable for faceImgNames[i]; the drawable is named "emoji_" plus the
	 * text between the brackets. Example: "[1f600]" is entry 132 of faceImgNames, so faceImgs[132]
	 * is emoji_1f600. Two-part codes keep their underscore in the drawable name: entry 4,
	 * "[1f1e8_1f1f3]", pairs with emoji_1f1e8_1f1f3. Adding or removing a face in only one array
	 * shifts every later pair by one, and every later code then draws the wrong picture.
	 */
	public static final int[] faceImgs = {
			R.drawable.emoji_1f192, R.drawable.emoji_1f195, R.drawable.emoji_1f197, R.drawable.emoji_1f199,
			R.drawable.emoji_1f1e8_1f1f3, R.drawable.emoji_1f1e9_1f1ea, R.drawable.emoji_1f1eb_1f1f7, R.drawable.emoji_1f1ec_1f1e7,
			R.drawable.emoji_1f1ee_1f1f9, R.drawable.emoji_1f1ef_1f1f5, R.drawable.emoji_1f1f0_1f1f7, R.drawable.emoji_1f1fa_1f1f8,
			R.drawable.emoji_1f232, R.drawable.emoji_1f308, R.drawable.emoji_1f30f, R.drawable.emoji_1f320,
			R.drawable.emoji_1f37b, R.drawable.emoji_1f381, R.drawable.emoji_1f384, R.drawable.emoji_1f385,
			R.drawable.emoji_1f388, R.drawable.emoji_1f389, R.drawable.emoji_1f392, R.drawable.emoji_1f3a4,
			R.drawable.emoji_1f3a7, R.drawable.emoji_1f3ae, R.drawable.emoji_1f3c2, R.drawable.emoji_1f3c3,
			R.drawable.emoji_1f3c4, R.drawable.emoji_1f3c6, R.drawable.emoji_1f3c7, R.drawable.emoji_1f3ca,
			R.drawable.emoji_1f3e0, R.drawable.emoji_1f3e1, R.drawable.emoji_1f440, R.drawable.emoji_1f442,
			R.drawable.emoji_1f443, R.drawable.emoji_1f444, R.drawable.emoji_1f445, R.drawable.emoji_1f446,
			R.drawable.emoji_1f447, R.drawable.emoji_1f448, R.drawable.emoji_1f449, R.drawable.emoji_1f44a,
			R.drawable.emoji_1f44b, R.drawable.emoji_1f44c, R.drawable.emoji_1f44d, R.drawable.emoji_1f44e,
			R.drawable.emoji_1f44f, R.drawable.emoji_1f450, R.drawable.emoji_1f452, R.drawable.emoji_1f453,
			R.drawable.emoji_1f455, R.drawable.emoji_1f456, R.drawable.emoji_1f457, R.drawable.emoji_1f458,
			R.drawable.emoji_1f459, R.drawable.emoji_1f45a, R.drawable.emoji_1f45b, R.drawable.emoji_1f45c,
			R.drawable.emoji_1f45d, R.drawable.emoji_1f45e, R.drawable.emoji_1f45f, R.drawable.emoji_1f460,
			R.drawable.emoji_1f461, R.drawable.emoji_1f462, R.drawable.emoji_1f463, R.drawable.emoji_1f46a,
			R.drawable.emoji_1f46b, R.drawable.emoji_1f46c, R.drawable.emoji_1f46d, R.drawable.emoji_1f46f,
			R.drawable.emoji_1f47c, R.drawable.emoji_1f481, R.drawable.emoji_1f484, R.drawable.emoji_1f485,
			R.drawable.emoji_1f486, R.drawable.emoji_1f48b, R.drawable.emoji_1f48d, R.drawable.emoji_1f491,
			R.drawable.emoji_1f493, R.drawable.emoji_1f494, R.drawable.emoji_1f495, R.drawable.emoji_1f496,
			R.drawable.emoji_1f497, R.drawable.emoji_1f498, R.drawable.emoji_1f49a, R.drawable.emoji_1f49b,
			R.drawable.emoji_1f49c, R.drawable.emoji_1f49d, R.drawable.emoji_1f49e, R.drawable.emoji_1f49f,
			R.drawable.emoji_1f4a4, R.drawable.emoji_1f4ac, R.drawable.emoji_1f4af, R.drawable.emoji_1f4b0,
			R.drawable.emoji_1f4b4, R.drawable.emoji_1f4bb, R.drawable.emoji_1f4bc, R.drawable.emoji_1f4e6,
			R.drawable.emoji_1f4f1, R.drawable.emoji_1f4f7, R.drawable.emoji_1f4fa, R.drawable.emoji_1f4fb,
			R.drawable.emoji_1f505, R.drawable.emoji_1f506, R.drawable.emoji_1f525, R.drawable.emoji_1f550,
			R.drawable.emoji_1f551, R.drawable.emoji_1f552, R.drawable.emoji_1f553, R.drawable.emoji_1f554,
			R.drawable.emoji_1f555, R.drawable.emoji_1f556, R.drawable.emoji_1f557, R.drawable.emoji_1f558,
			R.drawable.emoji_1f559, R.drawable.emoji_1f55a, R.drawable.emoji_1f55b, R.drawable.emoji_1f55c,
			R.drawable.emoji_1f55d, R.drawable.emoji_1f55e, R.drawable.emoji_1f55f, R.drawable.emoji_1f560,
			R.drawable.emoji_1f561, R.drawable.emoji_1f562, R.drawable.emoji_1f563, R.drawable.emoji_1f564,
			R.drawable.emoji_1f565, R.drawable.emoji_1f566, R.drawable.emoji_1f567, R.drawable.emoji_1f5fc,
			R.drawable.emoji_1f600, R.drawable.emoji_1f601, R.drawable.emoji_1f602, R.drawable.emoji_1f603,
			R.drawable.emoji_1f604, R.drawable.emoji_1f605, R.drawable.emoji_1f606, R.drawable.emoji_1f607,
			R.drawable.emoji_1f608, R.drawable.emoji_1f609, R.drawable.emoji_1f60a, R.drawable.emoji_1f60b,
			R.drawable.emoji_1f60c, R.drawable.emoji_1f60d, R.drawable.emoji_1f60e, R.drawable.emoji_1f60f,
			R.drawable.emoji_1f610, R.drawable.emoji_1f611, R.drawable.emoji_1f612, R.drawable.emoji_1f613,
			R.drawable.emoji_1f614, R.drawable.emoji_1f615, R.drawable.emoji_1f616, R.drawable.emoji_1f617,
			R.drawable.emoji_1f618, R.drawable.emoji_1f619, R.drawable.emoji_1f61a, R.drawable.emoji_1f61b,
			R.drawable.emoji_1f61c, R.drawable.emoji_1f61d, R.drawable.emoji_1f61e, R.drawable.emoji_1f61f,
			R.drawable.emoji_1f620, R.drawable.emoji_1f621, R.drawable.emoji_1f622, R.drawable.emoji_1f623,
			R.drawable.emoji_1f624, R.drawable.emoji_1f625, R.drawable.emoji_1f626, R.drawable.emoji_1f627,
			R.drawable.emoji_1f628, R.drawable.emoji_1f629, R.drawable.emoji_1f62a, R.drawable.emoji_1f62b,
			R.drawable.emoji_1f62c, R.drawable.emoji_1f62d, R.drawable.emoji_1f62e, R.drawable.emoji_1f62f,
			R.drawable.emoji_1f630, R.drawable.emoji_1f631, R.drawable.emoji_1f632, R.drawable.emoji_1f633,
			R.drawable.emoji_1f634, R.drawable.emoji_1f635
	};

	/**
	 * Each code is written with its square brackets, exactly as it appears in the text, so a match
	 * has to include both brackets. The codes run in ascending hex order, from "[1f192]" to
	 * "[1f635]". A new code goes where its value falls, at the same index in both arrays.
	 */
	public static final String[] faceImgNames = {
			"[1f192]", "[1f195]", "[1f197]", "[1f199]", "[1f1e8_1f1f3]", "[1f1e9_1f1ea]",
			"[1f1eb_1f1f7]", "[1f1ec_1f1e7]", "[1f1ee_1f1f9]", "[1f1ef_1f1f5]", "[1f1f0_1f1f7]", "[1f1fa_1f1f8]",
			"[1f232]", "[1f308]", "[1f30f]", "[1f320]", "[1f37b]", "[1f381]",
			"[1f384]", "[1f385]", "[1f388]", "[1f389]", "[1f392]", "[1f3a4]",
			"[1f3a7]", "[1f3ae]", "[1f3c2]", "[1f3c3]", "[1f3c4]", "[1f3c6]",
			"[1f3c7]", "[1f3ca]", "[1f3e0]", "[1f3e1]", "[1f440]", "[1f442]",
			"[1f443]", "[1f444]", "[1f445]", "[1f446]", "[1f447]", "[1f448]",
			"[1f449]", "[1f44a]", "[1f44b]", "[1f44c]", "[1f44d]", "[1f44e]",
			"[1f44f]", "[1f450]", "[1f452]", "[1f453]", "[1f455]", "[1f456]",
			"[1f457]", "[1f458]", "[1f459]", "[1f45a]", "[1f45b]", "[1f45c]",
			"[1f45d]", "[1f45e]", "[1f45f]", "[1f460]", "[1f461]", "[1f462]",
			"[1f463]", "[1f46a]", "[1f46b]", "[1f46c]", "[1f46d]", "[1f46f]",
			"[1f47c]", "[1f481]", "[1f484]", "[1f485]", "[1f486]", "[1f48b]",
			"[1f48d]", "[1f491]", "[1f493]", "[1f494]", "[1f495]", "[1f496]",
			"[1f497]", "[1f498]", "[1f49a]", "[1f49b]", "[1f49c]", "[1f49d]",
			"[1f49e]", "[1f49f]", "[1f4a4]", "[1f4ac]", "[1f4af]", "[1f4b0]",
			"[1f4b4]", "[1f4bb]", "[1f4bc]", "[1f4e6]", "[1f4f1]", "[1f4f7]",
			"[1f4fa]", "[1f4fb]", "[1f505]", "[1f506]", "[1f525]", "[1f550]",
			"[1f551]", "[1f552]", "[1f553]", "[1f554]", "[1f555]", "[1f556]",
			"[1f557]", "[1f558]", "[1f559]", "[1f55a]", "[1f55b]", "[1f55c]",
			"[1f55d]", "[1f55e]", "[1f55f]", "[1f560]", "[1f561]", "[1f562]",
			"[1f563]", "[1f564]", "[1f565]", "[1f566]", "[1f567]", "[1f5fc]",
			"[1f600]", "[1f601]", "[1f602]", "[1f603]", "[1f604]", "[1f605]",
			"[1f606]", "[1f607]", "[1f608]", "[1f609]", "[1f60a]", "[1f60b]",
			"[1f60c]", "[1f60d]", "[1f60e]", "[1f60f]", "[1f610]", "[1f611]",
			"[1f612]", "[1f613]", "[1f614]", "[1f615]", "[1f616]", "[1f617]",
			"[1f618]", "[1f619]", "[1f61a]", "[1f61b]", "[1f61c]", "[1f61d]",
			"[1f61e]", "[1f61f]", "[1f620]", "[1f621]", "[1f622]", "[1f623]",
			"[1f624]", "[1f625]", "[1f626]", "[1f627]", "[1f628]", "[1f629]",
			"[1f62a]", "[1f62b]", "[1f62c]", "[1f62d]", "[1f62e]", "[1f62f]",
			"[1f630]", "[1f631]", "[1f632]", "[1f633]", "[1f634]", "[1f635]"
	};
}
