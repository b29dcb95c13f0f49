/*
 * Sends two live requests to the licensing web service and prints the responses: a server-info
 * query over plain HTTP, then one activation over HTTPS. The HTTPS client trusts a BKS truststore.
 * Endpoints, truststore path and password come from system properties with built-in fallbacks,
 * while the device data is fixed. The static block runs at class load, before main, so its host
 * name verifier is already in place when the HTTPS call is made.
 */
package cn.com.velrezo.lic;

import cn.com.velrezo.lic.common.EnvironmentInformation;
import cn.com.velrezo.lic.dto.WebResponseDTO;
import cn.com.velrezo.lic.webservice.LicensingWebservice;
import cn.com.velrezo.licensing.model.DeviceInformation;
import cn.com.velrezo.licensing.model.VCIInformation;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class Test {

	// Accept the local test server address even if it does not match the certificate host name
	static {
		// The default verifier applies JVM-wide to every HttpsURLConnection created afterwards,
		// not only to these clients. When a certificate does not match, only an exact string match
		// on that one address is accepted, and any other host name is rejected.
		HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier(){

			@Override
			public boolean verify(String hostname, SSLSession session) {
				if(hostname.equals("192.168.1.246")){
		              return true;
		            }
		            return false;
			}

		});
	}

	public Test(){
		
	}

	public static void main(final String[] args) {
		// Each System.getProperty call returns its second argument when the property is unset, so
		// the test runs without any -D options.
		String serverUrl = System.getProperty("lic.serverUrl", "https://licensing.example:442/RestServiceImpl.svc/Webservice/ressources");
		String localServerUrl = System.getProperty("lic.localServerUrl", "http://licensing.example:8011/RestServiceImpl.svc/Webservice/ressources");
		String language = "en_US";
		LicensingWebservice controlWebservice = new LicensingWebservice(serverUrl,language);
		LicensingWebservice localControlWebservice = new LicensingWebservice(localServerUrl,language);
		String trustStorePath = System.getProperty("lic.truststorePath", "D:/SRC/SmartDiag/OBDII_Scan_Tool/AC_LicensingModule/Keys_Generation/Release/clientTrustStore.bks"); 
	    String keyStorePass = System.getProperty("lic.truststorePassword", "TRUSTSTORE_PASSWORD");
	    // Only the HTTPS client gets the truststore; the local client's default endpoint is plain
	    // http, so it needs none.
	    controlWebservice.setTruststorePath(trustStorePath);
	    controlWebservice.setTruststorePassword(keyStorePass);
        String serialNumber = "0000000000000000000000000355921043687225";
        
        String actiCode = "00000000000000000000000000000000000000000000054321";
        
        String smartDiagVersion = "000000000000000000+222211";
        
        String strMac="04:18:0F:43:01:33";
        String strMac2="04:18:0F:43:01:34"; 
        String strMac3="04:18:0F:43:01:35"; 
        String strMac4="04:18:0F:43:01:36";
        String strMac5="04:18:0F:43:01:37"; 
        String strMac6="04:18:0F:43:01:38"; 
        //Get Lic server information
        WebResponseDTO localServerResp = localControlWebservice.getLicensingServerInfo();
        System.out.println("version response : " + localServerResp);
		VCIInformation vciInfo = new VCIInformation("MO2632-0001", "60DC-DA82-64B6-53EC", "20013009","001205308903");
		// Each DeviceInformation shares the serial number, activation code and version, and
		// differs only in its MAC string, which changes in the last byte (33 through 38).
		DeviceInformation deviceInfo = new DeviceInformation(serialNumber, actiCode, smartDiagVersion, strMac);
		DeviceInformation deviceInfo2 = new DeviceInformation(serialNumber, actiCode, smartDiagVersion, strMac2);
		DeviceInformation deviceInfo3 = new DeviceInformation(serialNumber, actiCode, smartDiagVersion, strMac3);
		DeviceInformation deviceInfo4 = new DeviceInformation(serialNumber, actiCode, smartDiagVersion, strMac4);
		DeviceInformation deviceInfo5 = new DeviceInformation(serialNumber, actiCode, smartDiagVersion, strMac5);
		DeviceInformation deviceInfo6 = new DeviceInformation(serialNumber, actiCode, smartDiagVersion, strMac6);
		// Only the software version is set and date and time zone stay null;
		// isValidEnvironmentInfo checks just the version, so this object passes it.
		EnvironmentInformation envInfo = new EnvironmentInformation("v1.0", null, null);
        // The activation goes to the HTTPS client with the first device and its first MAC.
        WebResponseDTO actRespOne = controlWebservice.activate(vciInfo,deviceInfo,envInfo);
        System.out.println("activate1 response : " + actRespOne);
	}

}
