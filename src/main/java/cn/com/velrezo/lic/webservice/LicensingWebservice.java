package cn.com.velrezo.lic.webservice;

import cn.com.velrezo.lic.common.EnvironmentInformation;
import cn.com.velrezo.lic.common.ShowMessage;
import cn.com.velrezo.lic.dto.ActivateDTO;
import cn.com.velrezo.lic.dto.SDLicensingDTO;
import cn.com.velrezo.lic.dto.WebResponseDTO;
import cn.com.velrezo.lic.json.ActivateJSON;
import cn.com.velrezo.lic.json.JSONCommon;
import cn.com.velrezo.lic.json.SDLicensingJSON;
import cn.com.velrezo.lic.util.Utils;
import cn.com.velrezo.licensing.model.DeviceInformation;
import cn.com.velrezo.licensing.model.VCIInformation;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every reply is parsed the same way: the top-level code and message, plus a dto object that may
 * be JSON null.
 */
public class LicensingWebservice extends WebService implements ILicensingWebservice {
	
	/**
	 * Class constructor that receives the url of the service
	 * 
	 * @param pUrl URL of the licensing server
	 */
	public LicensingWebservice(String pUrl) {
		super(pUrl);
	}
	
	/**
	 * Class constructor that receives the url for the service, and the locale
	 * of its messages
	 *
	 * @param pUrl URL of the licensing server
	 * @param pLocale Locale of the messages, such as "en_US"
	 */
	public LicensingWebservice(String pUrl, String pLocale) {
		super(pUrl, pLocale);
	}
	
	/**
	 * Class constructor that receives the url for the service, and the
	 * identifier of the client with its secret
	 *
	 * @param pUrl URL of the licensing server
	 * @param pIdentifier Identifier of the client
	 * @param pSecret Secret of the identifier
	 */
	public LicensingWebservice(String pUrl, String pIdentifier, String pSecret) {
		super(pUrl, pIdentifier, pSecret);
	}
	
	/**
	 * Class constructor that receives the url for the service, the locale of
	 * its messages, and the identifier of the client with its secret
	 * 
	 * @param pUrl URL of the licensing server
	 * @param pLocale Locale of the messages, such as "en_US"
	 * @param pIdentifier Identifier of the client
	 * @param pSecret Secret of the identifier
	 */
	public LicensingWebservice(String pUrl, String pLocale, String pIdentifier, String pSecret) {
		super(pUrl, pLocale, pIdentifier, pSecret);
	}
	
	/*
	 * (non-Javadoc)
	 * @see cn.com.velrezo.lic.webservice.ILicensingWebservice#activate(cn.com.velrezo.licensing.
	 * model.VCIInformation, cn.com.velrezo.licensing.model.DeviceInformation, cn.com.velrezo.lic.
	 * common.EnvironmentInformation)
	 */
	public WebResponseDTO<ActivateDTO> activate(VCIInformation pDeviceInformation, DeviceInformation pSpecificDeviceInformation, EnvironmentInformation pEnvInfo) {
		
		WebResponseDTO<ActivateDTO> response = new WebResponseDTO<>();
		
		// Null arguments are reported as INPUT_PARAMETER_ERROR. Incomplete data is reported as
		// MISSING_INFORMATION_ERROR. Both return before any network call.
		if(pDeviceInformation == null || pSpecificDeviceInformation == null  || pEnvInfo == null){
			 response.setCode(ShowMessage.INPUT_PARAMETER_ERROR);
			 response.setMessage(ShowMessage.getMessage("input.param.error"));
			 return response;
		 }
		
		if (!VCIInformation.isValidVCIInformation(pDeviceInformation) || !DeviceInformation.isValidDeviceInformation(pSpecificDeviceInformation)) {
			response.setCode(ShowMessage.MISSING_INFORMATION_ERROR);
			response.setMessage(ShowMessage.getMessage("missing.info.error"));
			return response;
		}
		
		if (!EnvironmentInformation.isValidEnvironmentInfo(pEnvInfo)) {
			response.setCode(ShowMessage.MISSING_INFORMATION_ERROR);
			response.setMessage(ShowMessage.getMessage("missing.info.error"));
			return response;
		}
		
		// Must run before the query is built. generateGETAttributesString rejects blank values,
		// and local time or timezone may arrive blank.
		updateEnvironmentInfoIfNeeded(pEnvInfo);
		
		String getAttributes = generateURLWithData(pDeviceInformation, pSpecificDeviceInformation, pEnvInfo);
		String urlToCall = url + "/activate?" + getAttributes;
		
		// The query string carries the activation code, so only the endpoint is printed
		System.out.println(url + "/activate");
		
		ManualConnResp responseMessage = consumeWebservice2(urlToCall);
		
		// Only an HTTP 200 body is parsed. Any other status is copied into the response as its
		// code and message.
		if(responseMessage.getErrorCode() == HttpURLConnection.HTTP_OK){
			
			String responseString = responseMessage.getResponseRawContent();
			System.out.println(responseString);
			try {
				JSONObject jsonResponse = new JSONObject(responseString);
				
				// A missing code or message key throws JSONException, and the whole reply is then
				// reported as a JSON processing error.
				response.setCode(jsonResponse.getInt(JSONCommon.CODE));
				response.setMessage(jsonResponse.getString(JSONCommon.MESSAGE));

				// get throws if the dto key is missing. An explicit JSON null leaves the response
				// with no DTO.
				if(jsonResponse.get(JSONCommon.DTO)!=JSONObject.NULL){
					JSONObject JSonActivateDTO= (JSONObject)jsonResponse.get(JSONCommon.DTO);
					ActivateDTO DTO = new ActivateDTO();
				
					DTO.setFileContent(JSonActivateDTO.getString(ActivateJSON.FILE_CONTENT));
					DTO.setSignature(JSonActivateDTO.getString(ActivateJSON.SIGNATURE));
					// All three keys are required. org.json getBoolean also accepts the strings
					// "true" and "false".
					DTO.setIsEncryptedContent(JSonActivateDTO.getBoolean(ActivateJSON.IS_ENC_FILE_CONTENT));
					
						response.setDto(DTO);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				
				response.setCode(ShowMessage.JSON_PROCESSING_ERROR);
				response.setMessage(ShowMessage.getMessage("json.format.error"));
				
			}
		}else{
			response.setCode(responseMessage.getErrorCode());
			response.setMessage(responseMessage.getErrorMessage());
		}
		
		return response;
	}
	
	/**
	 * Generates the URL with the GET parameters corresponding to the data received
	 * on the vci information and the environment information.
	 * 
	 * @param pDeviceInformation VCI information
	 * @param pSpecificDeviceInformation VCI specific information
	 * @param pEnvInfo Environment information
	 * @return The parameters that will be used on the GET method, or null
	 * if there is a missing data on the parameters to be included
	 */
	private String generateURLWithData(VCIInformation pDeviceInformation, DeviceInformation pSpecificDeviceInformation, EnvironmentInformation pEnvInfo) {
		
		String getAttributes = null;
		
		if (pDeviceInformation != null && pSpecificDeviceInformation != null && pEnvInfo != null) {
			
			// Names and values are paired by position, so both lists must keep the same order and
			// length.
			List<String> names = Arrays.asList("VCISN", "VCIActNum", "VCIMCUID", "VCIBTID", "DevID", "SIMSN", "phoneNum", "phoneBT", "softVersion", "localTime", "timezone");

			String serialNumber = pDeviceInformation.getSerialNumber();
			String activationCode = pDeviceInformation.getActivationCode();
			String MCUID = pDeviceInformation.getMCUID();
			String BTID = pDeviceInformation.getBTID();
			String deviceID = pSpecificDeviceInformation.getDeviceID();
			String simSN = pSpecificDeviceInformation.getSIMSN();
			String phoneNumber = pSpecificDeviceInformation.getPhoneNumber();
			String btAddress = pSpecificDeviceInformation.getBTAddress();
			String softwareVersion = pEnvInfo.getSoftwareVersion();
			String localTime = pEnvInfo.getLocalDate();
			String timezone = pEnvInfo.getTimeZone();

			// Arrays.asList gives a fixed-size list that still allows set, so the values are
			// encoded in place.
			List<String> values = Arrays.asList(serialNumber, activationCode, MCUID, BTID, deviceID, simSN, phoneNumber, btAddress, softwareVersion, localTime, timezone);

			// Each value is encoded before joining, so "&" or "=" inside a value cannot split a
			// pair.
			for (int i = 0; i < values.size(); i++)
				values.set(i, Utils.encodeForURL(values.get(i)));
			
			getAttributes = Utils
					.generateGETAttributesString(names, values);			
		}
		
		return getAttributes;
	}

	/**
	 * Checks if some information about the environment needs to be updated because
	 * it has not a valid information, and update it
	 * 
	 * @param pEnvInfo Information to be checked and potentially updated
	 */
	public void updateEnvironmentInfoIfNeeded(EnvironmentInformation pEnvInfo) {
		
		// Only info that already passes validation is filled in. Null or invalid info is left
		// unchanged.
		if (pEnvInfo != null && EnvironmentInformation.isValidEnvironmentInfo(pEnvInfo)) {
		
			if (pEnvInfo.getLocalDate() == null ||
				pEnvInfo.getLocalDate().trim().length() == 0) {
				
				Calendar date = Calendar.getInstance();
				// Two-digit day, month and year with 24-hour time, in the JVM's default time zone.
				String theDate = new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(date.getTime());
				
				pEnvInfo.setLocalDate(theDate);
			}
			
			if (pEnvInfo.getTimeZone() == null ||
				pEnvInfo.getTimeZone().trim().length() == 0) {
				
				Calendar date = Calendar.getInstance();
				TimeZone tz = date.getTimeZone();
				
				// Gives the long English name of the standard-time zone, such as "Central European
				// Time", even during daylight time. It is not a zone ID.
				pEnvInfo.setTimeZone(tz.getDisplayName(new Locale("en", "US")));
			}
		}
	}
	
	/**
	 * Calls /version and handles the reply the same way as activate.
	 */
	public WebResponseDTO<SDLicensingDTO> getLicensingServerInfo() {		

		WebResponseDTO<SDLicensingDTO> response = new WebResponseDTO<>();

		String urlToCall = url + "/version";
		// Unlike activate, the full URL is printed because this call sends no query data.
		System.out.println(urlToCall);
		ManualConnResp responseMessage = consumeWebservice2(urlToCall);

		if (responseMessage.getErrorCode() == HttpURLConnection.HTTP_OK) {

			String responseString = responseMessage.getResponseRawContent();
			System.out.println(responseString);
			try {
				JSONObject jsonResponse = new JSONObject(responseString);

				response.setCode(jsonResponse.getInt(JSONCommon.CODE));
				response.setMessage(jsonResponse.getString(JSONCommon.MESSAGE));

				if (jsonResponse.get(JSONCommon.DTO) != JSONObject.NULL) {
					JSONObject JSonLicensingDTO = (JSONObject) jsonResponse.get(JSONCommon.DTO);
					SDLicensingDTO DTO = new SDLicensingDTO();

					DTO.setLicensingServerVersion(JSonLicensingDTO.getString(SDLicensingJSON.VERSION));
					response.setDto(DTO);
				}

			} catch (JSONException e) {
				e.printStackTrace();

				response.setCode(ShowMessage.JSON_PROCESSING_ERROR);
				response.setMessage(ShowMessage.getMessage("json.format.error"));
			}
		} else {
			response.setCode(responseMessage.getErrorCode());
			response.setMessage(responseMessage.getErrorMessage());
		}

		return response;
	}
}
