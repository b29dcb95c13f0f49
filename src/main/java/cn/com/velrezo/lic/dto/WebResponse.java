package cn.com.velrezo.lic.dto;

import java.io.Serializable;

/**
 * Response of a web service call: a result code and its message
 */
public class WebResponse implements Serializable {

	private static final long serialVersionUID = -4032137460873417095L;
	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "WebResponse [code=" + code + ", message=" + message + "]";
	}

}
