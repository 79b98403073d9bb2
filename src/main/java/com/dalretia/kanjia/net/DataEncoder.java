/*
 * Contract for encoding request URLs, decoding responses and encoding local data.
 */
package com.dalretia.kanjia.net;

public interface DataEncoder {

	public String encrypt(String param);
	public String decrypt(String param);
	public String encryptLocalData(String param);
}
