/*
 * Names the key that holds the version inside the server-info dto.
 */
package cn.com.velrezo.lic.json;

public class SDLicensingJSON {
	public static final String VERSION = "version";
}
