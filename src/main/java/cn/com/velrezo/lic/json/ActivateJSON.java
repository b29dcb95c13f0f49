/*
 * Names the keys that are read from the dto object of an activation response.
 */
package cn.com.velrezo.lic.json;

public class ActivateJSON {
	public static final String FILE_CONTENT = "filecontent";
	public static final String SIGNATURE = "signature";
	public static final String IS_ENC_FILE_CONTENT = "isencrypted";
}
