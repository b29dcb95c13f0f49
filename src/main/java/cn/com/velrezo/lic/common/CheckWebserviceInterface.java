package cn.com.velrezo.lic.common;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckWebserviceInterface {

	/**
	 * True only for null or the empty String. Other objects, and Strings of spaces, count as
	 * present.
	 */
	public static boolean isNullObj(Object obj){
		if(obj==null || "".equals(obj)){
			return true;
		}
		return false;
	}
	/**
	 * 
	 * @Comment： Check input string is null, blank or "null"
	 * 
	 * @param str 输入值
	 * @return 为空或无效字符串：true; 有效字符串：false
	 */
	public static boolean isNullStr(String str){
		// The match on "null" is exact and case-sensitive, so " null" or "NULL" count as valid.
		if(str == null || str.trim().length() == 0 || "null".equals(str)){
			return true;
		}else{
			return false;
		}
	}

	
	/**
	 * 
	 * @Comment：checkStrLength
	 * 
	 * @param str
	 * @param length
	 * @return true:ok ;false:error
	 */
	public static boolean checkStrLength(String str,int length){
		// This is a minimum length, measured after trimming. For example, "ab  " checked against 3
		// fails.
		if(str==null||str.trim().length()<length){
			return false;
		}
		return true;
	}

	public static boolean checkEmail(String email){
		boolean flag = true;
		String regStr = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$"; 
		Pattern pattern = Pattern.compile(regStr);
		Matcher m = pattern.matcher(email);
		// The pattern is anchored with ^ and $, so find() only succeeds when the whole address
		// matches.
		if(!m.find()){
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 
	 * @Comment：getLocale
	 * 
	 * @param language language code such as "en_US"
	 * @return the matching locale, or the default locale
	 */
	public static Locale getLocale(String language){
		Locale locale = Locale.getDefault();
		if(!CheckWebserviceInterface.isNullStr(language)){
			String[]strLanguage = language.split("_"); //$NON-NLS-1$  //$NON-NLS-2$
			// "en_US" gives Locale("en","US"). "en" alone keeps the default locale, and
			// "en_US_POSIX" gives en_US because parts after the second are ignored.
			if(strLanguage.length >= 2){
				locale = new  Locale(strLanguage[0],strLanguage[1]);
			}
		}
		return locale;
	}

}
