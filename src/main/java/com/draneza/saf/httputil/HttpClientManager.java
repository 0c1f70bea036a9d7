/*
 * Builds and caches one Apache HttpClient for plain HTTP and one for HTTPS, each on a thread-safe
 * connection manager, and wraps them in HttpRequestSender objects. createSender picks the client
 * by type constant. A client is built lazily on first use and reused until shutdownClients shuts
 * its connection manager down and clears the field; the next createSender then builds a fresh one.
 * The HTTPS client is built on a BKS keystore bundled as a resource, and if that keystore cannot
 * be loaded no HTTPS client exists and senders are given a null client.
 */
package com.draneza.saf.httputil;

import com.draneza.saf.BaseActivity;

import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;

public class HttpClientManager
{

    private static final String KEYSTORE_PASSWORD = "<keystore-password>";
    private static final String KEYSTORE_TYPE = "BKS";

    /**
     * Type constants for createSender; TYPE_NONE and any other unknown value yield no sender.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_HTTP = 1;
    public static final int TYPE_HTTPS = 2;

    // Threadsafe httpClient.
    private HttpClient httpClient;
    private HttpClient httpsClient;

    private HttpRequestSender requestSender = null;

    // Create a new http httpclient
    private HttpClient createHttpClient()
    {
        // A cached client is reused while it still has a connection manager; shutdownClients nulls
        // the field, so a call after a shutdown falls through and builds a new one.
        if (httpClient != null && httpClient.getConnectionManager() != null)
        {
            return httpClient;
        }
        else
        {
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            // Only the http scheme on port 80 is registered, so this client has no scheme for
            // https URLs.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            BasicHttpParams params = new BasicHttpParams();
            // One thread-safe connection manager lets senders created for different background
            // tasks share this single client.
            ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
            httpClient = new DefaultHttpClient(cm, params);
            if (httpClient != null)
            {
                // Set the specified httpClient/server timeout (milliseconds)
                httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
                // Sets the default socket timeout (SO_TIMEOUT) in milliseconds
                // which is the timeout for waiting for data.
                httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
            }
            return httpClient;
        }
    }

    // Create a new https httpclient
    private HttpClient createHttpsClient()
    {
        if (httpsClient != null && httpsClient.getConnectionManager() != null)
        {
            return httpsClient;
        }
        else
        {
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            SSLSocketFactory sslFactory = loadSslSocketFactory();
            // A null factory means the keystore failed to load; the field is cleared so callers
            // receive null, and the next call tries the load again because the cache test above
            // fails.
            if (sslFactory == null)
            {
                httpsClient = null;
            }
            else
            {
                // Only https on port 443 is registered, so plain http URLs have no scheme on this
                // client.
                schemeRegistry.register(new Scheme("https", sslFactory, 443));

                BasicHttpParams params = new BasicHttpParams();
                ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);

                httpsClient = new DefaultHttpClient(cm, params);
                if (httpsClient != null)
                {
                    // Set the specified httpClient/server timeout
                    // (milliseconds)
                    httpsClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
                    // Sets the default socket timeout (SO_TIMEOUT) in
                    // milliseconds
                    // which is the timeout for waiting for data.
                    httpsClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
                }
                return httpsClient;
            }
            return httpsClient;
        }
    }

    private SSLSocketFactory loadSslSocketFactory()
    {
        SSLSocketFactory ssfactory; // SSLSocketFactory used to setup SSL
                                    // connection.
        try
        {
            // The keystore is read in BKS format from the bundled raw resource and opened with
            // KEYSTORE_PASSWORD.
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            char[] keyPass = KEYSTORE_PASSWORD.toCharArray();
            
            InputStream keyStoreStream = BaseActivity.class.getResourceAsStream("/res/raw/https_keystore_wan.keystore");

            try
            {
                keyStore.load(keyStoreStream, keyPass);
            }
            finally
            {
                // Closing in finally releases the resource stream even when load throws.
                if (keyStoreStream != null)
                    keyStoreStream.close();
            }
            ssfactory = new SSLSocketFactory(keyStore);
            ssfactory.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
        }
        catch (Exception e)
        {
            // Any failure while building the factory is logged and reported to createHttpsClient
            // as a null factory instead of being thrown.
            e.printStackTrace();
            ssfactory = null;
        }
        return ssfactory;

    }

    public HttpRequestSender createSender(int clientType)
    {

        // Each call builds a new sender around the shared client of that type and also stores it
        // in requestSender, which only keeps the latest; an unknown type returns null. Example:
        // TYPE_HTTPS when the keystore cannot load returns a sender whose client is null.
        switch (clientType)
        {
            case TYPE_HTTP:
                requestSender = new HttpRequestSender(createHttpClient());
                break;
            case TYPE_HTTPS:
                requestSender = new HttpRequestSender(createHttpsClient());
                break;
            default:
                requestSender = null;
                break;
        }
        return requestSender;
    }

    public HttpRequestSender createSender(int clientType, boolean reuse)
    {
        // Same selection as createSender(int), passing the reuse flag to the sender's two-argument
        // constructor.
        switch (clientType)
        {
            case TYPE_HTTP:
                requestSender = new HttpRequestSender(createHttpClient(), reuse);
                break;
            case TYPE_HTTPS:
                requestSender = new HttpRequestSender(createHttpsClient(), reuse);
                break;
            default:
                requestSender = null;
                break;
        }
        return requestSender;
    }

    /*
     * Shut down the connection managers of both clients
     */
    public void shutdownClients()
    {
        // HTTPS is shut down before HTTP and each is skipped when absent; senders created earlier
        // keep their reference to a client whose connection manager is now shut down.
        if (httpsClient != null && httpsClient.getConnectionManager() != null)
        {
            httpsClient.getConnectionManager().shutdown();
            httpsClient = null;
        }
        if (httpClient != null && httpClient.getConnectionManager() != null)
        {
            httpClient.getConnectionManager().shutdown();
            httpClient = null;
        }
    }
}
