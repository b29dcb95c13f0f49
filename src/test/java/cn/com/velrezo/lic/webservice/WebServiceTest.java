package cn.com.velrezo.lic.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.velrezo.lic.StandIn;
import cn.com.velrezo.lic.common.CheckWebserviceInterface;
import cn.com.velrezo.lic.util.Utils;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.Arrays;
import java.util.Locale;

import javax.net.ssl.SSLException;

import org.junit.Test;

public class WebServiceTest {

	private static WebService overHttps() throws Exception {
		WebService service = new WebService(StandIn.url(true));
		service.setTruststorePath(StandIn.TRUSTSTORE);
		service.setTruststorePassword(StandIn.TRUSTSTORE_PASSWORD);
		return service;
	}

	@Test
	public void consumeWebserviceOverHttp() throws Exception {
		ManualConnResp response = new WebService(StandIn.url(false)).consumeWebservice(StandIn.url(false) + "/version");

		assertEquals(200, response.getErrorCode());
		assertEquals(StandIn.VERSION_ANSWER, response.getResponseRawContent());
	}

	@Test
	public void consumeWebserviceOverHttpsWithTheTruststore() throws Exception {
		WebService service = overHttps();

		ManualConnResp response = service.consumeWebservice(StandIn.url(true) + "/version");

		assertEquals(200, response.getErrorCode());
		assertEquals(StandIn.VERSION_ANSWER, response.getResponseRawContent());
	}

	@Test
	public void aCertificateForAnotherHostIsRefused() throws Exception {
		WebService service = overHttps();
		int port = new URI(StandIn.url(true)).getPort();

		// The layered socket, as for a tunnel through a proxy, checks the host that it is given
		try (Socket socket = new Socket("localhost", port)) {
			service.createAdditionalCertsSSLSocketFactory().createSocket(socket, "other.host", port, true);
			fail("a certificate for localhost was taken for other.host");
		} catch (SSLException expected) {
		}
		// The certificate names localhost and 127.0.0.1, not 127.0.0.2
		ManualConnResp response = service.consumeWebservice(StandIn.url(true).replace("localhost", "127.0.0.2") + "/version");
		assertEquals(500, response.getErrorCode());
	}

	@Test
	public void aBodyCutShortIsNoSuccess() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("{\"code\":".getBytes());
			exchange.getResponseBody().flush();
			try {
				// Longer than the client's read timeout
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}
		});
		server.start();
		try {
			String url = "http://localhost:" + server.getAddress().getPort();
			ManualConnResp response = new WebService(url).consumeWebservice2(url + "/version");
			assertEquals(408, response.getErrorCode());
			assertNull(response.getResponseRawContent());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void rulesTheJobsRestOn() {
		assertEquals("a=1&b=2", Utils.generateGETAttributesString(Arrays.asList("a", "b"), Arrays.asList("1", "2")));
		assertNull(Utils.generateGETAttributesString(Arrays.asList("a", "b"), Arrays.asList("1", " ")));

		assertTrue(CheckWebserviceInterface.checkEmail("dev.team@velrezo.com.cn"));
		assertFalse(CheckWebserviceInterface.checkEmail("dev.team@velrezo"));

		assertTrue(CheckWebserviceInterface.checkStrLength("abcd", 4));
		assertFalse(CheckWebserviceInterface.checkStrLength(" abc ", 4));

		assertEquals(new Locale("en", "US"), CheckWebserviceInterface.getLocale("en_US"));
		assertEquals(Locale.getDefault(), CheckWebserviceInterface.getLocale("en"));

		assertTrue(new WebService("http://localhost:9", "client", "secret").judgeLoginResponse());
		assertFalse(new WebService("http://localhost:9", "client", " ").judgeLoginResponse());
	}
}
