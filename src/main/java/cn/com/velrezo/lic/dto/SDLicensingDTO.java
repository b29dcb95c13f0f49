package cn.com.velrezo.lic.dto;

/**
 * This class contains descriptive information about the LicensingServer
 */
public class SDLicensingDTO {
	/**
	 * Set from the "version" key of the dto object in the /version reply. The field stays null
	 * when nothing sets it.
	 */
	private String mLicensingServerVersion;

	/**
	 * Returns the version of the licensing server
	 * 
	 * @return licensing server version
	 */
	public String getLicensingServerVersion() {
		return mLicensingServerVersion;
	}

	/**
	 * Sets the value for the version of the licensing server
	 * 
	 * @param mLicensingServerVersion
	 *            The version
	 */
	public void setLicensingServerVersion(String mLicensingServerVersion) {
		this.mLicensingServerVersion = mLicensingServerVersion;
	}

	@Override
	public String toString() {
		return "SDLicensingDTO [mLicensingServerVersion=" + mLicensingServerVersion + "]";
	}
}
