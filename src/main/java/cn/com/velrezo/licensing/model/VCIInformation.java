package cn.com.velrezo.licensing.model;

/**
 * Information about the VCI that is activated
 */
public class VCIInformation {

	private String mSerialNumber;
	private String mActivationCode;
	private String mMCUID;
	private String mBTID;

	public VCIInformation(String serialNumber, String activationCode, String MCUID, String BTID) {
		mSerialNumber = serialNumber;
		mActivationCode = activationCode;
		mMCUID = MCUID;
		mBTID = BTID;
	}

	/**
	 * Checks that every value of the VCI information is set
	 * 
	 * @param vciInfo The VCI information
	 * @return true if no value is null or blank
	 */
	public static boolean isValidVCIInformation(VCIInformation vciInfo) {
		return vciInfo != null && isSet(vciInfo.getSerialNumber()) && isSet(vciInfo.getActivationCode())
				&& isSet(vciInfo.getMCUID()) && isSet(vciInfo.getBTID());
	}

	static boolean isSet(String value) {
		return value != null && value.trim().length() != 0;
	}

	/**
	 * @return the mSerialNumber
	 */
	public String getSerialNumber() {
		return mSerialNumber;
	}

	/**
	 * @return the mActivationCode
	 */
	public String getActivationCode() {
		return mActivationCode;
	}

	/**
	 * @return the mMCUID
	 */
	public String getMCUID() {
		return mMCUID;
	}

	/**
	 * @return the mBTID
	 */
	public String getBTID() {
		return mBTID;
	}
}
