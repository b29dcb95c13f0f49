package cn.com.velrezo.licensing.model;

/**
 * Information about the device on which the VCI is activated
 */
public class DeviceInformation {

	private String mDeviceID;
	private String mSIMSN;
	private String mPhoneNumber;
	private String mBTAddress;

	public DeviceInformation(String deviceID, String SIMSN, String phoneNumber, String BTAddress) {
		mDeviceID = deviceID;
		mSIMSN = SIMSN;
		mPhoneNumber = phoneNumber;
		mBTAddress = BTAddress;
	}

	/**
	 * Checks that every value of the device information is set
	 * 
	 * @param deviceInfo The device information
	 * @return true if no value is null or blank
	 */
	public static boolean isValidDeviceInformation(DeviceInformation deviceInfo) {
		return deviceInfo != null && VCIInformation.isSet(deviceInfo.getDeviceID()) && VCIInformation.isSet(deviceInfo.getSIMSN())
				&& VCIInformation.isSet(deviceInfo.getPhoneNumber()) && VCIInformation.isSet(deviceInfo.getBTAddress());
	}

	/**
	 * @return the mDeviceID
	 */
	public String getDeviceID() {
		return mDeviceID;
	}

	/**
	 * @return the mSIMSN
	 */
	public String getSIMSN() {
		return mSIMSN;
	}

	/**
	 * @return the mPhoneNumber
	 */
	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	/**
	 * @return the mBTAddress
	 */
	public String getBTAddress() {
		return mBTAddress;
	}
}
