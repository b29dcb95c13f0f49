package cn.com.velrezo.lic.webservice;

/**
 * Result of a manual connection to a web service: the error code (the HTTP
 * status, or a connection error code), the raw content of the response and
 * the error message
 */
public class ManualConnResp {

	private int errorCode;
	private String responseRawContent;
	private String errorMessage;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getResponseRawContent() {
		return responseRawContent;
	}

	public void setResponseRawContent(String responseRawContent) {
		this.responseRawContent = responseRawContent;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

}
