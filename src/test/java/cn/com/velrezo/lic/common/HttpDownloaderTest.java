package cn.com.velrezo.lic.common;

import static org.junit.Assert.assertEquals;

import cn.com.velrezo.lic.StandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HttpDownloaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String read(String fileName) throws Exception {
		return Files.readString(new File(folder.getRoot(), fileName).toPath());
	}

	@Test
	public void downloadsOverHttpToStorageAndToMemory() throws Exception {
		HttpDownloader downloader = new HttpDownloader();
		String dir = folder.getRoot().getPath();

		assertEquals(0, downloader.downFile(StandIn.url(false) + "/version", dir, "version.json", false));
		assertEquals(StandIn.VERSION_ANSWER, read("version.json"));

		assertEquals(0, downloader.downFile(StandIn.url(false) + "/version", null, "version.json", true));

		assertEquals(-1, downloader.downFile(StandIn.url(false) + "/missing", dir, "missing.json", false));
	}

	@Test
	public void downloadsOverHttpsWithTheTruststore() throws Exception {
		int result = new HttpDownloader().downFile(StandIn.url(true) + "/version", folder.getRoot().getPath(), "version.json",
				StandIn.TRUSTSTORE, StandIn.TRUSTSTORE_PASSWORD, false);

		assertEquals(0, result);
		assertEquals(StandIn.VERSION_ANSWER, read("version.json"));
	}

	@Test
	public void writeFromStringReplacesAnOlderFile() throws Exception {
		String dir = folder.getRoot().getPath() + File.separator + "out" + File.separator;
		FileUtils fileUtils = new FileUtils();

		assertEquals(true, fileUtils.writeFromString(dir, "a.txt", "older and longer"));
		assertEquals(true, fileUtils.writeFromString(dir, "a.txt", "newer"));

		assertEquals("newer", read("out/a.txt"));
	}
}
