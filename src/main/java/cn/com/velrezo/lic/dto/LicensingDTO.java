/*
 * Declares an empty serializable class with only a fixed serialization version.
 */
package cn.com.velrezo.lic.dto;

import java.io.Serializable;

public class LicensingDTO implements Serializable{

	private static final long serialVersionUID = 8753603365831669262L;
	
}
