/*
 * Declares a serializable class with no fields apart from its serialization version.
 */
package cn.com.velrezo.lic.dto;

import java.io.Serializable;

public class PrivilegeDTO implements Serializable{

	private static final long serialVersionUID = -3016204157792054254L;
	
}
