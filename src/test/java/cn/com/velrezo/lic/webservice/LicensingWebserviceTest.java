package cn.com.velrezo.lic.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.velrezo.lic.StandIn;
import cn.com.velrezo.lic.common.EnvironmentInformation;
import cn.com.velrezo.lic.common.ShowMessage;
import cn.com.velrezo.lic.dto.ActivateDTO;
import cn.com.velrezo.lic.dto.SDLicensingDTO;
import cn.com.velrezo.lic.dto.WebResponse;
import cn.com.velrezo.lic.dto.WebResponseDTO;
import cn.com.velrezo.licensing.model.DeviceInformation;
import cn.com.velrezo.licensing.model.VCIInformation;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;

import org.junit.Test;

import stubs.LicensingServerStub;

public class LicensingWebserviceTest {

	private static final VCIInformation VCI = new VCIInformation("MO2632-0001", "60DC-DA82-64B6-53EC", "20013009", "001205308903");
	private static final DeviceInformation DEVICE = new DeviceInformation("355921043687225", "54321", "222211", "04:18:0F:43:01:33");

	private static EnvironmentInformation env() {
		return new EnvironmentInformation("v1.0", null, null);
	}

	@Test
	public void activateChecksItsInputBeforeCallingTheServer() {
		// No server listens here: the checks answer before any call
		LicensingWebservice service = new LicensingWebservice("http://localhost:9/none", "en_US");

		WebResponse missingArgument = service.activate(null, DEVICE, env());
		assertEquals(28, missingArgument.getCode());
		assertEquals("Input parameter error", missingArgument.getMessage());

		WebResponse blankField = service.activate(new VCIInformation("MO2632-0001", " ", "20013009", "001205308903"), DEVICE, env());
		assertEquals(29, blankField.getCode());
		assertEquals("Missing information", blankField.getMessage());
	}

	@Test
	public void versionOverHttp() throws Exception {
		WebResponseDTO<SDLicensingDTO> response = new LicensingWebservice(StandIn.url(false), "en_US").getLicensingServerInfo();

		assertEquals(0, response.getCode());
		assertEquals(LicensingServerStub.VERSION, response.getDto().getLicensingServerVersion());
	}

	@Test
	public void activationOverHttpsIsRefusedByTheStandIn() throws Exception {
		LicensingWebservice service = new LicensingWebservice(StandIn.url(true), "en_US");
		service.setTruststorePath(StandIn.TRUSTSTORE);
		service.setTruststorePassword(StandIn.TRUSTSTORE_PASSWORD);

		WebResponseDTO<ActivateDTO> response = service.activate(VCI, DEVICE, env());

		assertEquals(ShowMessage.VCI_NOT_FOUND, response.getCode());
		assertEquals("VCI MO2632-0001 not found", response.getMessage());
		assertNull(response.getDto());
	}

	@Test
	public void failedCallsCarryTheirCodeAndMessage() throws Exception {
		WebResponse notFound = new LicensingWebservice(StandIn.url(false) + "/unknown", "en_US").getLicensingServerInfo();
		assertEquals(404, notFound.getCode());
		assertEquals("The requested resource was not found", notFound.getMessage());

		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		WebResponse unreachable = new LicensingWebservice("http://localhost:" + closedPort, "en_US").getLicensingServerInfo();
		assertEquals(1000, unreachable.getCode());
		assertEquals("Unexpected status", unreachable.getMessage());
	}

	@Test
	public void localTimeIsFilledInWithSeconds() throws Exception {
		EnvironmentInformation envInfo = env();
		new LicensingWebservice("http://localhost:9/none", "en_US").updateEnvironmentInfoIfNeeded(envInfo);

		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
		format.setLenient(false);
		long sent = format.parse(envInfo.getLocalDate()).getTime();
		assertTrue(envInfo.getLocalDate(), Math.abs(System.currentTimeMillis() - sent) < 5000);
		assertTrue(envInfo.getTimeZone().length() > 0);
	}
}
