/*
 * Opens the base connection as HTTPS and installs a TLSv1.2-only socket factory on it. If that
 * factory cannot be built, the connection keeps its default factory.
 */
package com.welnevo;

import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

public final class TlsHttpConnection extends HttpConnectionBase {

    public TlsHttpConnection(ConnectionConfig config, long timeout) {
        super(config, timeout);
    }

    @Override
    public final HttpURLConnection openConnection() {

        // The cast needs the base to return an HTTPS connection; a plain HTTP connection throws
        // ClassCastException here.
        HttpsURLConnection connection = (HttpsURLConnection)super.openConnection();

        try {
            connection.setSSLSocketFactory(new Tls12SocketFactory());
        } catch (KeyManagementException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        return connection;
    }
}
