/*
 * Wraps another SSLSocketFactory. Each createSocket overload here forwards its arguments to the
 * delegate and passes the new socket through enableTls12 before returning it. The cipher suite
 * queries go straight to the delegate.
 */
package app.cards;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Delegating wrapper for an SSLSocketFactory, that enables only TLS 1.2 on the created sockets.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;

    public TlsSocketFactory(final SSLSocketFactory factory) {
        this.delegate = factory;
    }

    @Override
    public Socket createSocket(final String host, final int port)
            throws IOException {
        final Socket socket = this.delegate.createSocket(host, port);
        return enableTls12(socket);
    }

    @Override
    public Socket createSocket(final String host, final int port,
                               final InetAddress localHost, final int localPort) throws IOException {
        final Socket socket = this.delegate.createSocket(host, port, localHost, localPort);
        return enableTls12(socket);
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port)
            throws IOException {
        final Socket socket = this.delegate.createSocket(host, port);
        return enableTls12(socket);
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port,
                               final InetAddress localAddress, final int localPort) throws IOException {
        final Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
        return enableTls12(socket);
    }

    @Override
    public Socket createSocket(final Socket socket, final String host, final int port,
                               final boolean autoClose) throws IOException {
        // Layers TLS over an existing connected socket; autoClose decides whether closing the new
        // socket also closes the underlying one.
        final Socket newSocket = this.delegate.createSocket(socket, host, port, autoClose);
        return enableTls12(newSocket);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    /**
     * Null and non-SSL sockets come back unchanged. For an SSLSocket, the enabled protocol list is
     * replaced rather than extended, so setEnabledProtocols throws IllegalArgumentException if the
     * socket does not support TLSv1.2.
     */
    public final Socket enableTls12(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }

}
