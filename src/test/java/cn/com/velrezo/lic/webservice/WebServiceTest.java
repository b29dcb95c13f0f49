package cn.com.velrezo.lic.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.velrezo.lic.StandIn;
import cn.com.velrezo.lic.common.CheckWebserviceInterface;
import cn.com.velrezo.lic.util.Utils;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class WebServiceTest {

	@Test
	public void consumeWebserviceOverHttp() throws Exception {
		ManualConnResp response = new WebService(StandIn.url(false)).consumeWebservice(StandIn.url(false) + "/version");

		assertEquals(200, response.getErrorCode());
		assertEquals(StandIn.VERSION_ANSWER, response.getResponseRawContent());
	}

	@Test
	public void consumeWebserviceOverHttpsWithTheTruststore() throws Exception {
		WebService service = new WebService(StandIn.url(true));
		service.setTruststorePath(StandIn.TRUSTSTORE);
		service.setTruststorePassword(StandIn.TRUSTSTORE_PASSWORD);

		ManualConnResp response = service.consumeWebservice(StandIn.url(true) + "/version");

		assertEquals(200, response.getErrorCode());
		assertEquals(StandIn.VERSION_ANSWER, response.getResponseRawContent());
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
