package cn.com.velrezo.lic;

import com.sun.net.httpserver.HttpServer;

import stubs.LicensingServerStub;

/**
 * Starts the licensing server's stand-in from stubs/ once, over http and https, for the tests
 */
public final class StandIn {

	public static final String TRUSTSTORE = "stubs/clientTrustStore.bks";
	public static final String TRUSTSTORE_PASSWORD = "stubpass";
	// What the stand-in sends for <base>/version
	public static final String VERSION_ANSWER = "{\"code\":0,\"message\":\"Licensing server version\",\"dto\":{\"version\":\""
			+ LicensingServerStub.VERSION + "\"}}";

	private static HttpServer http;
	private static HttpServer https;

	/**
	 * @return the base URL of the stand-in, https if secure
	 */
	public static synchronized String url(boolean secure) throws Exception {
		if (http == null) {
			http = LicensingServerStub.start(0, false);
			https = LicensingServerStub.start(0, true);
		}
		int port = (secure ? https : http).getAddress().getPort();
		return (secure ? "https" : "http") + "://localhost:" + port + LicensingServerStub.BASE;
	}
}
