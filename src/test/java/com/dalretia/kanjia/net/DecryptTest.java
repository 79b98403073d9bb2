/*
 * Checks the api.php request encoding in both directions: a query string encoded by
 * Decrypt.encrypt and URL-decoded comes back from Decrypt.decrypt as a JSON object of the same
 * pairs, and text that was never encoded reads back as null.
 */
package com.dalretia.kanjia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecryptTest {

	/** The api.php request encoding: query pairs become a JSON object, Base64 behind the key's MD5, URL-encoded. */
	@Test
	public void encodedRequestReadsBackAsItsParameters() throws Exception {
		String mkfstr = Decrypt.encrypt("m=Users&a=login&phone=13800000000&password=");
		// encrypt returns URL-encoded text, so it is decoded before decrypt reads it.
		JSONObject json = Decrypt.decrypt(URLDecoder.decode(mkfstr, "UTF-8"));
		assertEquals("Users", json.getString("m"));
		assertEquals("login", json.getString("a"));
		assertEquals("13800000000", json.getString("phone"));
		// A pair with no value survives as an empty string, not a missing key.
		assertEquals("", json.getString("password"));
	}

	@Test
	public void textThatIsNotEncodedReadsAsNothing() {
		// decrypt gives null for text it cannot read rather than throwing.
		assertNull(Decrypt.decrypt("not encoded"));
	}
}
