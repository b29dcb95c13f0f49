/*
 * Holds the client environment sent with licensing requests: a software version, a local date and
 * a time zone, all as plain strings that can be replaced through setters. A static check decides
 * whether an instance is usable, and it looks only at the version.
 */
package cn.com.velrezo.lic.common;

public class EnvironmentInformation {

	private String mSoftwareVersion;
	private String mLocalDate;
	private String mTimeZone;
	
	public EnvironmentInformation(String softwareVersion,String localDate,
			String timeZone){
		mSoftwareVersion = softwareVersion;
		mLocalDate = localDate;
		mTimeZone = timeZone;
	}
	
	/**
	 * Returns false for a null object or a null or whitespace-only version, and date and time zone
	 * are never looked at. For example, ("v1.0", null, null) is valid while ("  ", "x", "y") is
	 * not.
	 */
	public static boolean isValidEnvironmentInfo(EnvironmentInformation environmentInfo){
		if(environmentInfo == null || environmentInfo.getSoftwareVersion()== null ||
				environmentInfo.getSoftwareVersion().trim().length() == 0){
			return false;
		}
		return  true;
	}
	/**
	 * @return the mSoftwareVersion
	 */
	public String getSoftwareVersion() {
		return mSoftwareVersion;
	}
	/**
	 * @param softwareVersion the mSoftwareVersion to set
	 */
	public void setSoftwareVersion(String softwareVersion) {
		mSoftwareVersion = softwareVersion;
	}
	/**
	 * @return the mLocalDate
	 */
	public String getLocalDate() {
		return mLocalDate;
	}
	/**
	 * @param localDate the mLocalDate to set
	 */
	public void setLocalDate(String localDate) {
		mLocalDate = localDate;
	}
	/**
	 * @return the mTimeZone
	 */
	public String getTimeZone() {
		return mTimeZone;
	}
	/**
	 * @param timeZone the mTimeZone to set
	 */
	public void setTimeZone(String timeZone) {
		mTimeZone = timeZone;
	}
	
	@Override
	public String toString(){
		// Values are concatenated as they are, so unset fields print as "null".
		return "EnvrionmentInfo=[mSoftwareVersion="+ mSoftwareVersion +
				", mLocalDate=" + mLocalDate +", mTimeZone=" + mTimeZone;
	}
}
