/*
 * Declares a serializable class that holds no fields or methods.
 */
package cn.com.velrezo.lic.dto;

import java.io.Serializable;

public class DtcCategoryDTO implements Serializable {

	/**
	 * Changing this value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 3590268141957734026L;
	
}
