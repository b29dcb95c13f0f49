package cn.com.velrezo.lic.webservice;

import cn.com.velrezo.lic.common.EnvironmentInformation;
import cn.com.velrezo.lic.dto.SDLicensingDTO;
import cn.com.velrezo.lic.dto.WebResponse;
import cn.com.velrezo.lic.dto.WebResponseDTO;
import cn.com.velrezo.licensing.model.DeviceInformation;
import cn.com.velrezo.licensing.model.VCIInformation;

/**
 * Operations on the licensing server. In the implementation, errors are reported through the
 * response's code and message rather than thrown.
 */
public interface ILicensingWebservice {
	
	/**
	 * Execute the activate operation on the licensing server
	 * 
	 * @param pDeviceInformation The vci information
	 * @param pSpecificDeviceInformation The specific information about the VCI
	 * @param pEnvInfo Environment information
	 * 
	 * @return A response with the information received from the licensing server
	 */
	public WebResponse activate(VCIInformation pDeviceInformation, DeviceInformation pSpecificDeviceInformation, EnvironmentInformation pEnvInfo);
		
	/**
	 * Returns some information about the server (like the version)
	 * 
	 * @return Information about the server
	 */
	public WebResponseDTO<SDLicensingDTO> getLicensingServerInfo();
}
