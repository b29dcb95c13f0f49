/*
 * Defines the licensing status codes, HTTP and connection error codes, and a process-wide message
 * table. The table is loaded from classpath property files chosen by language. initLacaleMessage
 * must run before getMessage can return translated text; until then getMessage echoes the key.
 * Each load merges into the same static map, so keys from an earlier language stay unless the new
 * file overwrites them.
 */
package cn.com.velrezo.lic.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class ShowMessage {
	// Webservice call status
	public static final int WEBSERVICE_FAIL = -1;
	public static final int SUCCESS = 0;
	
	public static final int ALREADY_ACTIVATED = 9;
	public static final int VCI_NOT_FOUND = 1;
	public static final int SN_ACTI_CODE_MISMATCH = 4;
	public static final int VCI_HW_NOT_MATCHING = 2;
	public static final int MAX_NUM_DEVICES_REACHED = 3;
	/**
	 * SERVER_INTERNAL_ERROR and JSON_PROCESSING_ERROR both equal 99, so a switch cannot list both
	 * as separate cases.
	 */
	public static final int SERVER_INTERNAL_ERROR = 99;
	public static final int OTHER_ERROR_MESSAGE = 100;
	// input parameter error
	public static final int INPUT_PARAMETER_ERROR = 28;
	public static final int MISSING_INFORMATION_ERROR = 29;
	public static final int JSON_PROCESSING_ERROR = 99; 
	// Http error code define
	public static final int UNAUTHORIZED = 401; // Client authentication failed
	public static final int BAD_REQUEST = 400; // Malformed syntax or a bad query
	public static final int NOT_FOUND = 404; // The requested document doesn't exist on the server
	public static final int REQUEST_TIMEOUT = 408; // Request timeout
	public static final int ERROR_INTERNAL = 500; // Internal server error
	/**
	 * The values 1000 and 1001 lie outside the HTTP status range, so they cannot clash with a real
	 * response code.
	 */
	public static final int ERROR_CONNECTION = 1000; // Connection error
	public static final int ERROR_COMMUNICATION = 1001; // Other HTTP Error Code
	
	public static final String SDCLOUD_ASSETS = "sdcloud";
	// All languages
	public static Map<String, String> messageMap = new HashMap<String, String>();
	
	/**
	 * Serialises loads so that two languages are not merged into the map at the same time;
	 * getMessage reads without taking it.
	 */
	public final static Object lock = new Object();
	
	public static void initLacaleMessage(String language){
		synchronized(lock){
			try {
				Properties props = new Properties();
				// For example, "en_US" looks for "lic-message_en_US.properties"; if that resource
				// is absent, "lic-message.properties" is used.
				String messageFile = "lic-message_"+language+".properties";
				InputStream inStream = ShowMessage.class.getClassLoader().getResourceAsStream(messageFile);
				if (inStream == null){
				 inStream = ShowMessage.class.getClassLoader().getResourceAsStream("lic-message.properties");
				}
				// If neither resource exists, inStream stays null and load throws
				// NullPointerException, which the IOException catch does not handle.
				props.load(inStream);

				Set<?> keyValue = props.keySet();
				for (Iterator<?> it = keyValue.iterator(); it.hasNext();) {
					String key = (String) it.next();
					// put overwrites any existing entry with the same key, so the most recent load
					// wins.
					messageMap.put(key, props.getProperty(key));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * A key with no entry comes back unchanged; for example, getMessage("x") returns "x" before
	 * any load.
	 */
	public static String getMessage(String key) {
		if (messageMap.containsKey(key)) {
			return messageMap.get(key);
		} else {
			return key;
		}
	}

}
