/*
 * Wraps access to a remote web service. It holds the service URL, locale, client identifier and
 * secret, and a truststore path and password, and fetches a request URL by GET through either
 * HttpURLConnection or Apache HttpClient. Both fetch paths, consumeWebservice and
 * consumeWebservice2, read the body into a ManualConnResp and replace failures with a numeric
 * code. They then call setErrorMessage, which turns any non-200 code into a Restlet Status and
 * asks getServerInfoResponse for a localized message. For https URLs the truststore path and
 * password must be set before a request, because the SSL setup loads a BKS keystore from them.
 */
package cn.com.velrezo.lic.webservice;

import cn.com.velrezo.environment.EnvironmentUtil;
import cn.com.velrezo.lic.common.CheckWebserviceInterface;
import cn.com.velrezo.lic.common.ShowMessage;
import cn.com.velrezo.lic.dto.WebResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.restlet.Client;
import org.restlet.Context;
import org.restlet.data.Protocol;
import org.restlet.data.Status;
import org.restlet.resource.ClientResource;

/**
 *Webservice的url的公用属性<br>
 *
 */
public class WebService {
	
	// 标识符
	private static final String HTTPS_SCHEME = "https"; 
	/**
	 * Connect and read timeouts in milliseconds, 5000 and 4000, shared by both fetch paths; a read
	 * that stalls longer than 4 seconds surfaces as SocketTimeoutException.
	 */
	private static final int CONNECT_TIMEOUT = 5*1000;
	private static final int STREAM_READ_TIMEOUT = 4*1000;
	// webservice url
	public String url;
	//网页URL
	public String webSiteUrl;
	// 构造函数中的第二个参数
	public String locale;
	// 客户端标识符
	public String identifier;
	// 对应标识符的秘钥
	public String secret;
	/**
	 * getSSLContext reads the path as a file system path, while
	 * createAdditionalCertsSSLSocketFactory passes it to EnvironmentUtil as an asset name, so the
	 * value must suit whichever fetch path is used.
	 */
	public String truststorePath;
	public String truststorePassword;
	
	/**
	 * 
	 * Description: 
	 * webservice的公用构造函数
	 */
	public WebService(String url, String locale){
		// Leaves identifier and secret null, so judgeLoginResponse returns false until both are
		// set.
		this(url, locale, null, null);
	}

	public  String getWebSiteUrl() {
		return webSiteUrl;
	}

	public  void setWebSiteUrl(String webSiteUrl) {
		this.webSiteUrl = webSiteUrl;
	}

	/**
	 * 
	 * Description: 
	 * webservice的公用构造函数
	 * @param url
	 */
	public WebService(String url){
		// Defaults the locale to zh_CN.
		this(url, "zh_CN");
	}
	
	/**
	 * 
	 * Description: 
	 * webservice的公用构造函数
	 */
	public WebService(String url, String locale, String identifier, String secret){
		this.url = url;
		this.locale = locale;
		this.identifier = identifier;
		this.secret = secret;
		// Every other constructor delegates here, so ShowMessage is always initialized with this
		// instance's locale before any message lookup in getServerInfoResponse.
		ShowMessage.initLacaleMessage(locale);
	}
	
	/**
	 * 
	 * Description: 
	 * webservice的公用构造函数
	 * @param url
	 */
	public WebService(String url, String identifier, String secret){
		this(url, "zh_CN", identifier, secret);
	}
	
	/**
	 * 
	 * Description: 将请求状态转换为带错误码和提示信息的响应
	 * @param status
	 * @return
	 */
	public  WebResponse getServerInfoResponse(Status status){
		
		// Exactly one branch sets both code and message. Any status other than the six listed,
		// including null, falls through to the generic unexpected-status entry. Example:
		// CLIENT_ERROR_NOT_FOUND (404) yields NOT_FOUND with the request.no.found text.
		WebResponse webResponse = new WebResponse();
		// 未授权
		if(Status.CLIENT_ERROR_UNAUTHORIZED.equals(status)){
			
			webResponse.setCode(ShowMessage.UNAUTHORIZED);
			webResponse.setMessage(ShowMessage.getMessage("access.authorized.error"));
			
		// 请求超时	
		}else if(Status.CLIENT_ERROR_REQUEST_TIMEOUT.equals(status)){
			webResponse.setCode(ShowMessage.REQUEST_TIMEOUT);
			webResponse.setMessage(ShowMessage.getMessage("request.time.out"));
			
		// 资源没找到
		}else if(Status.CLIENT_ERROR_NOT_FOUND.equals(status)){
			webResponse.setCode(ShowMessage.NOT_FOUND);
			webResponse.setMessage(ShowMessage.getMessage("request.no.found"));
			
		// 服务器不理解请求
		}else if(Status.CLIENT_ERROR_BAD_REQUEST.equals(status)){
			webResponse.setCode(ShowMessage.BAD_REQUEST);
			webResponse.setMessage(ShowMessage.getMessage("request.bad"));
			
		// 服务器内部错误	
		}else if(Status.SERVER_ERROR_INTERNAL.equals(status)){
			webResponse.setCode(ShowMessage.ERROR_INTERNAL);
			webResponse.setMessage(ShowMessage.getMessage("server.error"));
			
		}else if(Status.CONNECTOR_ERROR_COMMUNICATION.equals(status)){
			webResponse.setCode(ShowMessage.ERROR_COMMUNICATION);
			webResponse.setMessage(ShowMessage.getMessage("network.is.unreachable"));
			
		// 未预期的状态
		}else{
			webResponse.setCode(ShowMessage.OTHER_ERROR_MESSAGE);
			webResponse.setMessage(ShowMessage.getMessage("unexpected.status"));
		}
		return webResponse;
	}
	
	/**
	 * 
	 * Description: 判断客户端标识符和秘钥是否都已设置
	 * @return
	 */
	public  boolean  judgeLoginResponse(){
		
		// Returns true only when both identifier and secret pass the isNullStr check; either one
		// failing is enough for false.
		if(CheckWebserviceInterface.isNullStr(identifier) || CheckWebserviceInterface.isNullStr(secret)){
			return false;
		}else{
			return true;
		}
	
	}
	
	/**
	 * 
	 * Description:运行时忽略SSL证书验证
	 */
	private static void  trustAllHosts() {
		
		TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
           
			public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new java.security.cert.X509Certificate[] {};
            }
           
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }
        } };

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Opens, but does not yet connect, a connection for the URL and applies both timeouts. Only
	 * SocketTimeoutException is rethrown. Any other failure, such as a malformed URL or one with
	 * no scheme (scheme is then null and equalsIgnoreCase throws), is printed, and the method
	 * returns null.
	 */
	public  HttpURLConnection  getHttpURLConnection(String finalRequest) throws SocketTimeoutException{
		HttpURLConnection  connection =null;
		try {
			URI uri =  new URI(finalRequest);
			String scheme = uri.getScheme();
			URL url  =  new URL(finalRequest);
			if(scheme.equalsIgnoreCase("https")){
				connection = (HttpsURLConnection) url.openConnection();  
				// A new SSLContext is built from the truststore fields on every call, so changes
				// to those fields take effect on the next request.
				SSLContext  sslContext =  getSSLContext();
				((HttpsURLConnection)connection).setSSLSocketFactory(sslContext.getSocketFactory());
			}else{
				connection = (HttpURLConnection)url.openConnection(); 
			}
			
			setTimeoutsTiming(connection);
		}catch(SocketTimeoutException e){
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return connection;
	}
	
	/**
	 * Builds a fresh Apache HttpClient on each call, with a thread-safe connection manager and
	 * both timeouts. The https scheme is registered only when the request URL itself is https, and
	 * it uses the truststore loaded as an asset.
	 */
	public   DefaultHttpClient  getHttpDefaultClientCustomSSLSocket(String finalRequest) {
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 8011));
		// URI.create throws IllegalArgumentException on a malformed URL, and the exception
		// propagates to the caller.
		if (HTTPS_SCHEME.equalsIgnoreCase(URI.create(finalRequest).getScheme()))
			schemeRegistry.register(new Scheme("https",createAdditionalCertsSSLSocketFactory(), 443));
		
		BasicHttpParams httpParams = new BasicHttpParams(); 
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
	    HttpConnectionParams.setSoTimeout(httpParams, STREAM_READ_TIMEOUT); 
		ThreadSafeClientConnManager clientConnectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		DefaultHttpClient  httpClient = new DefaultHttpClient(clientConnectionManager,httpParams);
		
		return httpClient;
	}
	
	/**
	 * Loads the BKS truststore from the file system through the Bouncy Castle provider and builds
	 * an SSLContext that trusts its certificates. Any failure, including an unset path or a null
	 * password, is printed and null is returned.
	 */
	public  SSLContext getSSLContext(){
		SSLContext context =null;
		TrustManagerFactory trustManagerFactory=null;
		try {
			KeyStore keyStore = KeyStore.getInstance("BKS", new BouncyCastleProvider());
			keyStore.load(new FileInputStream(new File(getTruststorePath())), getTruststorePassword().toCharArray());
			
			trustManagerFactory = TrustManagerFactory.getInstance("X.509");
			trustManagerFactory.init(keyStore);
			context = SSLContext.getInstance("SSL");
			context.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return context;
	}
	
	public void setTimeoutsTiming(HttpURLConnection  conn){
		// A null connection is ignored.
		if (conn != null) {
			// 超时时间  
			conn.setConnectTimeout(CONNECT_TIMEOUT);	
			conn.setReadTimeout(STREAM_READ_TIMEOUT);
        }
	}
	
	@SuppressWarnings("deprecation")
	public  ManualConnResp consumeWebservice2(String finalRequest) {
		
		// The status code is recorded before the body is read. The body is read whatever the
		// status, so a non-200 response keeps both its HTTP code and its raw content.
		ManualConnResp resp = new ManualConnResp();
		HttpEntity httpEntity = null;

		// Called outside the try block, so a malformed URL or a truststore that fails to load
		// escapes this method as an unchecked exception instead of becoming an error code.
		DefaultHttpClient httpclient = getHttpDefaultClientCustomSSLSocket(finalRequest);

		HttpGet lGet = new HttpGet(finalRequest);
		try{
			HttpResponse lHttpResp = httpclient.execute(lGet);
			
			int lCode = lHttpResp.getStatusLine().getStatusCode();
			resp.setErrorCode(lCode);
			if (lCode != HttpURLConnection.HTTP_OK) {
				System.err.println("Error lClient.Execute received code = " + lCode);

			} 
				
			InputStream in = null;
			try {
				httpEntity = lHttpResp.getEntity();
				in = httpEntity.getContent();
				
				
				String  line = null;
				StringBuffer dataline = new StringBuffer("");
				InputStreamReader isr = new InputStreamReader(in);
				BufferedReader br = new BufferedReader(isr);
				// Lines are joined without separators, so a body made of the lines a and b becomes
				// ab.
				while ((line = br.readLine()) != null)
					dataline.append(line);
				resp.setResponseRawContent(dataline.toString());
				System.out.println("Received data: " + dataline.toString());
			} catch (IOException ex) {
				System.err.println("Error lHttpResp.getEntity()");
				// Rethrown after logging so the outer handlers map it to an error code; the
				// finally block still closes the stream.
				throw ex;
			} finally {
				if (in != null)
					try {
						in.close();

					} catch (IOException ex) {
						System.err.println("Error closing in2stream");
					}
			}
			
		}catch (ClientProtocolException e) {
			e.printStackTrace();
			resp.setErrorCode(ShowMessage.ERROR_CONNECTION);
		}catch(SocketTimeoutException e){
			e.printStackTrace();
			resp.setErrorCode(ShowMessage.REQUEST_TIMEOUT);
		} catch (HttpHostConnectException e ){
			e.printStackTrace();
			resp.setErrorCode(ShowMessage.ERROR_CONNECTION);
		}catch (IOException e) {
			// Reached only by IOExceptions not handled above. SocketTimeoutException,
			// HttpHostConnectException and ClientProtocolException are all IOException subclasses
			// and are caught first, each with its own code.
			e.printStackTrace();
			resp.setErrorCode(ShowMessage.ERROR_INTERNAL);
		}
		catch (Exception e) {
			e.printStackTrace();
			resp.setErrorCode(ShowMessage.OTHER_ERROR_MESSAGE);
		}
		// Runs on every path, including success; it fills in the message only when the stored code
		// is not 200.
		setErrorMessage(resp);
		return resp;

	}
	/**
	 * Unlike consumeWebservice2, the body is read only on HTTP 200. Any failure other than a
	 * timeout, including a null connection from getHttpURLConnection, is reported as
	 * ERROR_INTERNAL.
	 */
	public  ManualConnResp consumeWebservice(String finalRequest) {
		ManualConnResp resp = new ManualConnResp();
		HttpURLConnection  connection =null;
		try{
			connection = getHttpURLConnection(finalRequest);
			// getResponseCode performs the actual request, so a connect or read timeout surfaces
			// here as SocketTimeoutException.
			resp.setErrorCode(connection.getResponseCode());
			if (connection.getResponseCode()== HttpURLConnection.HTTP_OK){  
	           
				StringBuffer dataline = new StringBuffer("");
				InputStream in = (InputStream) connection.getContent();
				InputStreamReader isr = new InputStreamReader(in);
				BufferedReader br = new BufferedReader(isr);
				String  line = null;
				// Line terminators are dropped, as in consumeWebservice2.
				while ((line = br.readLine()) != null){
					dataline.append(line);
				}
				resp.setResponseRawContent(dataline.toString());
	           
			}else{
				resp.setErrorCode(connection.getResponseCode());
			}
			
		}catch(SocketTimeoutException e){
			e.printStackTrace();
			resp.setErrorCode(ShowMessage.REQUEST_TIMEOUT);
		}catch (Exception e) {
			e.printStackTrace();
			resp.setErrorCode(ShowMessage.ERROR_INTERNAL);
			
		}
		setErrorMessage(resp);
		return resp;
	}
	
	/**
	 * 
	 * Description: 为失败的请求设置对应错误码的提示信息
	 * @param resp
	 */
	private void setErrorMessage(ManualConnResp resp){
		// Example: a stored code of 404 becomes the Status with code 404, which matches
		// CLIENT_ERROR_NOT_FOUND and yields the request.no.found text. A ShowMessage code gets a
		// specific message only if its value equals one of the six statuses checked; otherwise the
		// unexpected-status text is used.
		if (resp.getErrorCode() != HttpURLConnection.HTTP_OK) {
			resp.setErrorMessage(getServerInfoResponse(Status.valueOf(resp.getErrorCode())).getMessage());
		}
	}
	
	/**
	 * 
	 * Description: 初始化基于Restlet包的WebserviceGet方式访问服务器的资源
	 * @return
	 */
	private  ClientResource initClientResource(String finalRequest){
		ClientResource clientResource =null;
		try {
			URI uri =  new URI(finalRequest);
			String scheme = uri.getScheme();
			 
			if(CheckWebserviceInterface.isNullStr(scheme) ||  !HTTPS_SCHEME.equals(scheme.toLowerCase())){
				Context context = new Context();
				Client client = new Client(context, Protocol.HTTP);
				clientResource  = new ClientResource(finalRequest);  

				clientResource. setNext(client);
				// 以访问https的方式初始化
			}else{
				
				if(CheckWebserviceInterface.isNullStr(truststorePath)){
					throw new Exception("truststorePath is empty");
				}
				
				if(CheckWebserviceInterface.isNullStr(truststorePassword)){
					throw new Exception("truststorePassword is empty");
				}
				
				Context context = new Context();
			
				context.getParameters().add("truststorePath", truststorePath);
				context.getParameters().add("truststorePassword", truststorePassword); 
				context.getParameters().add("truststoreType", "BKS");  
				context.getParameters().add("certAlgorithm", "X509");  
				Client client = new Client(context, Protocol.HTTPS); 
				
				clientResource  = new ClientResource(finalRequest);
	
				clientResource.setNext(client);
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
			
		} catch (Exception e){
			e.printStackTrace();
		}
		
		return clientResource;
	}
	
	 /**
	  * Reads the BKS truststore from an asset stream rather than the file system and closes the
	  * stream even when loading fails. Any failure is wrapped in a RuntimeException, which
	  * propagates out of getHttpDefaultClientCustomSSLSocket.
	  */
	 protected SSLSocketFactory createAdditionalCertsSSLSocketFactory() {
	       try {
	           final KeyStore ks = KeyStore.getInstance("BKS", new BouncyCastleProvider());
	           // the bks truststore file
	           final InputStream inputStream =EnvironmentUtil.getAssetsInputStream(getTruststorePath());  
	           try {
	               ks.load(inputStream, getTruststorePassword().toCharArray());  // provide the password to open the keystore
	           } finally {
	               inputStream.close();
	           }
	           return new AdditionalKeyStoresSSLSocketFactory(ks);
	       } catch (Exception e) {
	           throw new RuntimeException(e);
	       }
	   }

	/**
	 * @return url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url 要设置的 url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * @param locale 要设置的 locale
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * @return identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @param identifier 要设置的 identifier
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return secret
	 */
	public String getSecret() {
		return secret;
	}

	/**
	 * @param secret 要设置的 secret
	 */
	public void setSecret(String secret) {
		this.secret = secret;
	}

	/**
	 * @return truststorePath
	 */
	public String getTruststorePath() {
		return truststorePath;
	}

	/**
	 * @param truststorePath 要设置的 truststorePath
	 */
	public void setTruststorePath(String truststorePath) {
		// Read afresh on every https request rather than cached, so it must be set before the
		// first such request.
		this.truststorePath = truststorePath;
	}

	/**
	 * @return truststorePassword
	 */
	public String getTruststorePassword() {
		return truststorePassword;
	}

	/**
	 * @param truststorePassword 要设置的 truststorePassword
	 */
	public void setTruststorePassword(String truststorePassword) {
		this.truststorePassword = truststorePassword;
	}
	
}
