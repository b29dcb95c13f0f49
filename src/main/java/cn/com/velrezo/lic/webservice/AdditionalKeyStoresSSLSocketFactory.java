/*
 * Builds an Apache HttpClient SSL socket factory whose TLS context accepts a server when either
 * the JVM's default trust store or an extra key store trusts its chain. The constructor hands the
 * key store to the nested trust manager, which collects X509 trust managers from the default
 * factory first and then from each extra store, and server checks try them in that order. Sockets
 * come from this context, and the layered method also runs the parent's host name verifier.
 */
package cn.com.velrezo.lic.webservice;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class AdditionalKeyStoresSSLSocketFactory extends SSLSocketFactory {

	/**
	 * Setting up this field can throw NoSuchAlgorithmException, which is why the constructor
	 * declares it.
	 */
	protected SSLContext sslContext = SSLContext.getInstance("TLS");

	public AdditionalKeyStoresSSLSocketFactory(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(null, null, null, null, null, null);
		sslContext.init(null, new TrustManager[] { new AdditionalKeyStoresTrustManager(keyStore) }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// The host name is checked only after the TLS layer is placed over the existing socket,
		// and a mismatch surfaces as an IOException from this method.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	public static class AdditionalKeyStoresTrustManager implements X509TrustManager {

		protected ArrayList<X509TrustManager> x509TrustManagers = new ArrayList<X509TrustManager>();

		protected AdditionalKeyStoresTrustManager(KeyStore... additionalkeyStores) {
			final ArrayList<TrustManagerFactory> factories = new ArrayList<TrustManagerFactory>();

			try {
				// The default Trust Manager using default Trust Store
				final TrustManagerFactory original = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory load the JVM's default trust store, so these
				// managers are tried first.
				original.init((KeyStore) null);
				factories.add(original);

				for (KeyStore keyStore : additionalkeyStores) {
					final TrustManagerFactory additionalCerts = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					additionalCerts.init(keyStore);
					factories.add(additionalCerts);
				}

			} catch (Exception e) {
				throw new RuntimeException(e);
			}

			/*
			 * Iterate over the returned trust_managers, and hold on to any that
			 * are X509TrustManagers
			 */
			for (TrustManagerFactory tmf : factories)
				for (TrustManager tm : tmf.getTrustManagers())
					if (tm instanceof X509TrustManager)
						x509TrustManagers.add((X509TrustManager) tm);

			// This keeps the get(0) call in checkClientTrusted from failing on an empty list.
			if (x509TrustManagers.size() == 0)
				throw new RuntimeException("Couldn't find any X509TrustManagers");

		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// Client certificates are only checked by the first trust manager
			x509TrustManagers.get(0).checkClientTrusted(chain, authType);
		}

		/**
		 * Example: a chain signed only by a CA in the extra store fails the default manager, whose
		 * exception is swallowed, then passes the next manager and returns. If every manager
		 * rejects the chain, a new CertificateException with no message or cause is thrown.
		 */
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			/*
			 * Go through our array of trust_managers, and return at the first
			 * successful trust verification
			 */
			for (X509TrustManager tm : x509TrustManagers) {
				try {
					tm.checkServerTrusted(chain, authType);
					return;
				} catch (CertificateException e) {
					// continue
				}
			}
			throw new CertificateException();
		}

		public X509Certificate[] getAcceptedIssuers() {
			final ArrayList<X509Certificate> list = new ArrayList<>();
			for (X509TrustManager tm : x509TrustManagers)
				list.addAll(Arrays.asList(tm.getAcceptedIssuers()));
			return list.toArray(new X509Certificate[list.size()]);
		}

	}

}
