package cn.com.velrezo.lic.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class Utils {
	private final static String AND = "&";
	private final static String EQUAL = "=";

	private static final String ENCODING = "UTF-8";

	/**
	 * Generates a string representation for a list of attributes in GET format
	 * (name=value)
	 * 
	 * @param names The list of names
	 * @param values The list of values
	 * @return Generates a string with a format used by GET methods
	 */
	public static String generateGETAttributesString(List<String> names, List<String> values) {
		
    	String getAttributesString = null;
    	
    	// Returns null if either list is null, if the sizes differ, or if any name or value is
    	// null or blank. Two empty lists give an empty string.
    	if (names != null && values != null && names.size() == values.size()) {
    		StringBuffer sb = new StringBuffer("");
    		
    		for (int i = 0; i < names.size(); i++) {
    			
    			String name = names.get(i);
    			String value = values.get(i);
				
    			if (name == null || name.trim().length() == 0 || value == null || value.trim().length() == 0)
    				return null;
    			
				// Pairs are joined as given, so callers must encode them first. Example: names [a,
				// b] and values [1, 2] give "a=1&b=2".
				sb.append(name + EQUAL + value);
				
				if (i != names.size() - 1)
					sb.append(AND);
    		}
    		
    		getAttributesString = sb.toString();    		
    	}
    	
    	return getAttributesString;
    }
    
    /**
     * Encodes a string for URL
     * 
     * @param valueToEncode The string to be encoded
     * @return The string already encoded
     */
	public static String encodeForURL(String valueToEncode) {
		
		String encoded = null;
		
		try {
			// Uses form encoding, so a space becomes "+" and "&" becomes "%26".
			encoded = URLEncoder.encode(valueToEncode, ENCODING);
			
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a standard charset in every JVM, so this branch is not reached in practice.
			e.printStackTrace();
		}
		
		return encoded;
	}
	
}
