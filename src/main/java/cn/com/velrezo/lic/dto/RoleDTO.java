/*
 * Declares an empty serializable type that holds only its serialization version.
 */
package cn.com.velrezo.lic.dto;

import java.io.Serializable;

public class RoleDTO implements Serializable{

	private static final long serialVersionUID = 8718535314279284831L;

}
