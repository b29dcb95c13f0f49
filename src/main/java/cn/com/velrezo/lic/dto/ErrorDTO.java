/*
 * Declares a serializable class with no fields beyond its serialization version.
 */
package cn.com.velrezo.lic.dto;

import java.io.Serializable;

public class ErrorDTO implements Serializable{

	private static final long serialVersionUID = 7928409789561488505L;
	
}
