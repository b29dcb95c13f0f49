/*
 * Names the code, message and dto keys that are read from server responses.
 */
package cn.com.velrezo.lic.json;

public class JSONCommon {
	public static final String CODE = "code";
	public static final String MESSAGE = "message";
	public static final String DTO = "dto";
}
