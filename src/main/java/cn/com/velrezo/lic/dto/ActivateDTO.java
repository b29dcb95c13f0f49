package cn.com.velrezo.lic.dto;

import java.io.Serializable;

/**
 * Reply payload of a successful activation. LicensingWebservice.activate fills it from the "dto"
 * object of the server's JSON. All three fields are set together, and only when that object is not
 * null.
 */
public class ActivateDTO implements Serializable {

	private String mFileContent;
	private String mSignature;
	private boolean mIsContentEncrypted;

	/**
	 * Sets the file content to a received new content
	 * 
	 * @param pFileContent
	 *            The new file content
	 */
	public void setFileContent(String pFileContent) {
		mFileContent = pFileContent;
	}

	/**
	 * Returns the file content
	 * 
	 * @return The file content
	 */
	public String getFileContent() {
		return mFileContent;
	}

	/**
	 * Sets the signature to the received new signature
	 * 
	 * @param pSignature
	 *            The new signature
	 */
	public void setSignature(String pSignature) {
		mSignature = pSignature;
	}

	/**
	 * Returns the message signature
	 * 
	 * @return The message signature
	 */
	public String getSignature() {
		return mSignature;
	}

	/**
	 * Sets whether the content of the file is encrypted
	 * 
	 * @param pIsEncrypted
	 *            Boolean to indicate the state of the content
	 */
	public void setIsEncryptedContent(boolean pIsEncrypted) {
		mIsContentEncrypted = pIsEncrypted;
	}

	/**
	 * Returns a boolean that indicates whether the content of the message is
	 * encrypted or not
	 * 
	 * @return true if the content is encrypted, false if it is not
	 */
	public boolean isEncryptedContent() {
		return mIsContentEncrypted;
	}

	@Override
	public String toString() {
		// The full file content and signature are written out, so the text grows with the size of
		// the content.
		return "ActivateDTO=" + "[mFileContent=" + mFileContent + ", mSignature=" + mSignature
				+ ", mIsContentEncrypted=" + mIsContentEncrypted + "]";
	}

}
