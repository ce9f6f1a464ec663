/*
 * An SSLSocketFactory that wraps the default TLS context's factory and limits each socket it
 * creates to TLSv1.2 only. Each createSocket overload delegates to the wrapped factory, then
 * passes the result through enableTls12. That method sets the enabled protocols when the socket is
 * an SSLSocket and returns any other socket, or null, unchanged. Cipher suite queries go straight
 * to the wrapped factory.
 */
package com.welnevo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class Tls12SocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;

    public Tls12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext instance = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source select the platform defaults, so
        // certificates are checked against the default trust store.
        instance.init(null, null, null);
        this.delegate = instance.getSocketFactory();
    }

    @Override
    public final Socket createSocket() throws IOException {
        // The unconnected socket is restricted now, so the limit already applies when it later
        // connects and handshakes.
        return enableTls12(this.delegate.createSocket());
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        return enableTls12(this.delegate.createSocket(socket, str, i, z));
    }

    @Override
    public final Socket createSocket(String str, int i) throws IOException {
        return enableTls12(this.delegate.createSocket(str, i));
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        return enableTls12(this.delegate.createSocket(str, i, inetAddress, i2));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableTls12(this.delegate.createSocket(inetAddress, i));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return enableTls12(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }

    public static Socket enableTls12(Socket socket) {
        // Enabling only TLSv1.2 also excludes TLSv1.3, so a server that accepts only 1.3 fails the
        // handshake.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }
}
