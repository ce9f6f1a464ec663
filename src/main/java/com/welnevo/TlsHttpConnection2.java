/*
 * Opens connections through the base connector and, when one is returned, installs a
 * Tls12SocketFactory on it before handing it back.
 */
package com.welnevo;

import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

public final class TlsHttpConnection2 extends BaseHttpConnector {

    public TlsHttpConnection2(ConnectionConfig config) {
        super(config);
    }

    @Override
    public final HttpURLConnection openConnection() {
        // The cast requires the base connector to return an HttpsURLConnection or null; any other
        // connection type throws ClassCastException here.
        HttpsURLConnection connection = (HttpsURLConnection) super.openConnection();
        if (connection != null) {
            try {
                // If the socket factory cannot be created, the connection is returned with its
                // default socket factory.
                connection.setSSLSocketFactory(new Tls12SocketFactory());
            } catch (KeyManagementException ignored) {}
              catch (NoSuchAlgorithmException ignored) {}
        }
        return connection;
    }
}
