/*
 * Downloads a URL's body and hands the stream to EnvironmentUtil, which writes it either to a
 * read-only memory file or to a file under a path. One overload uses a plain connection. The other
 * uses HTTPS with trust taken from a BKS truststore loaded through the BouncyCastle provider. Both
 * use an internal flag that is 1 only when the writer reports success, then map it to the return
 * value: 0 for success, -1 for anything else. Caught exceptions are printed and end as -1.
 */
package cn.com.velrezo.lic.common;

import cn.com.velrezo.environment.EnvironmentUtil;
import cn.com.velrezo.environment.LogType;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class HttpDownloader {
	/**
	 * Reassigned by the plain downFile on every call, so concurrent calls on one instance share
	 * it; the HTTPS overload uses a local URL instead.
	 */
	private URL url = null;

	/**
	 * download file from the WebResource
	 * @param urlStr
	 * @param path
	 * @param fileName 
	 * @param inMemory: true/download the file into file memory(Read only)
	 *           false/Download the file into system storage
	 * @return 0 on success, -1 on failure
	 */
	public int downFile(String urlStr, String path, String fileName,
			boolean inMemory) {
		InputStream inputStream = null;
		HttpURLConnection urlConn = null;
		// Internal flag: 0 means nothing was written and 1 means the writer succeeded. It is
		// inverted into the public result at the end.
		int bResult = 0;
		try {			
			url = new URL(urlStr);
			EnvironmentUtil.log(ConstantWI.SMARTDIAG_WI_LOGTAG,
					"-------连接状态-----", LogType.DEBUG);
			urlConn = (HttpURLConnection) url.openConnection();
			// getResponseCode sends the request before getInputStream. For an error status,
			// getInputStream throws IOException, which leaves the flag at 0.
			EnvironmentUtil.log(ConstantWI.SMARTDIAG_WI_LOGTAG,
					"-------" + urlConn.getResponseCode() + "-----",LogType.DEBUG);
			inputStream = urlConn.getInputStream();
			
			if (!CheckWebserviceInterface.isNullObj(inputStream)) {
				EnvironmentUtil.log(ConstantWI.SMARTDIAG_WI_LOGTAG,
						"-----判断输入流不为空------", LogType.DEBUG);
				boolean mRet;
				if (inMemory) {
					mRet = EnvironmentUtil.writeMemoryFileFromInput(fileName,
							inputStream, EnvironmentUtil.MEMORY_FILE_READ_ONLY);
				} else {
					mRet = EnvironmentUtil.writeFromInput(path, fileName,
							inputStream);
				}
				// The flag is raised only when the chosen writer returns true.
				if (mRet) {
					bResult = 1;
				}
			}
			inputStream.close();
			urlConn.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Trace: a successful write gives flag 1, which returns 0. A failed write or a caught
		// exception leaves flag 0, which returns -1.
		if (bResult == 0) {
			bResult = -1;
		} else {
			bResult = 0;
		}
		return bResult;
	}

	
	/**
	 * 使用SSLSocket进行https请求下载文件
	 * @param urlStr
	 * @param path
	 * @param fileName
	 * @param truststore
	 * @param password
	 * @param inMemory
	 * @return 0 on success, -1 on failure
	 */
	public int downFile(String urlStr, String path, String fileName,String truststore,
			String password, boolean inMemory) {
		InputStream inputStream = null;
		HttpsURLConnection urlConn = null;
		int bResult = 0;
		//信任库的存储类型可选bks、jks也可是PKCS12
		try {		
			// The provider instance is passed directly, so BKS works without registering
			// BouncyCastle globally.
			KeyStore ks = KeyStore.getInstance("BKS", new BouncyCastleProvider());
			
			// A null password throws NullPointerException, which no catch below handles, so it
			// reaches the caller.
			ks.load(new FileInputStream(truststore), password.toCharArray());
			
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
			tmf.init(ks);
			
			//SSLSocketFactory是用来连接客户端和服务器的安全套接字工厂，从SSLContext获得SSLSocketFactory。
			SSLContext sslContext = SSLContext.getInstance("TLS");			
			// Null key managers mean no client certificate is offered; only the server's
			// certificate is checked against the loaded truststore.
			sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
			
			urlConn = (HttpsURLConnection) new URL(urlStr).openConnection();
			// The socket factory is set on this connection only, before getInputStream connects;
			// host name checks still use the default verifier.
			urlConn.setSSLSocketFactory(sslContext.getSocketFactory());
			
			inputStream = urlConn.getInputStream();
			if (!CheckWebserviceInterface.isNullObj(inputStream)) {
				boolean mRet;
				if (inMemory) {
					mRet = EnvironmentUtil.writeMemoryFileFromInput(fileName,
							inputStream, EnvironmentUtil.MEMORY_FILE_READ_ONLY);
				} else {
					mRet = EnvironmentUtil.writeFromInput(path, fileName,
							inputStream);
				}
				if (mRet) {
					bResult = 1;
				}
			}
			inputStream.close();
			urlConn.disconnect();
		} catch(KeyStoreException e) {
			e.printStackTrace();
		} catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch(CertificateException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		// This uses the same mapping as the plain overload: flag 1 returns 0, and otherwise the
		// method returns -1.
		if (bResult == 0) {
			bResult = -1;
		} else {
			bResult = 0;
		}
		
		return bResult;
	}

}
