/*
 * Carries a single web service version string with a getter, a setter and toString; unlike the
 * other beans here it is not Serializable.
 */
package cn.com.velrezo.lic.dto;

public class SDCloudDTO {
	private String webSeviceVersion;

	public String getWebSeviceVersion() {
		return webSeviceVersion;
	}

	public void setWebSeviceVersion(String webSeviceVersion) {
		this.webSeviceVersion = webSeviceVersion;
	}

	@Override
	public String toString() {
		return "SDCloudDTO [webSeviceVersion=" + webSeviceVersion + "]";
	}
	
}
