/*
 * Declares an empty serializable type holding only its fixed serialization version.
 */
package cn.com.velrezo.lic.dto;

import java.io.Serializable;

public class EmailDTO implements Serializable {

	private static final long serialVersionUID = -2791314761828112348L;
	
}
