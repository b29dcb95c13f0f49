package cn.com.velrezo.lic.webservice;

import static org.junit.Assert.assertEquals;

import cn.com.velrezo.lic.common.EnvironmentInformation;
import cn.com.velrezo.lic.dto.WebResponse;
import cn.com.velrezo.licensing.model.DeviceInformation;
import cn.com.velrezo.licensing.model.VCIInformation;

import org.junit.Test;

public class LicensingWebserviceTest {

	private static final DeviceInformation DEVICE = new DeviceInformation("355921043687225", "54321", "222211", "04:18:0F:43:01:33");
	private static final EnvironmentInformation ENV = new EnvironmentInformation("v1.0", null, null);

	@Test
	public void activateChecksItsInputBeforeCallingTheServer() {
		// No server listens here: the checks answer before any call
		LicensingWebservice service = new LicensingWebservice("http://localhost:9/none", "en_US");

		WebResponse missingArgument = service.activate(null, DEVICE, ENV);
		assertEquals(28, missingArgument.getCode());
		assertEquals("Input parameter error", missingArgument.getMessage());

		WebResponse blankField = service.activate(new VCIInformation("MO2632-0001", " ", "20013009", "001205308903"), DEVICE, ENV);
		assertEquals(29, blankField.getCode());
		assertEquals("Missing information", blankField.getMessage());
	}
}
