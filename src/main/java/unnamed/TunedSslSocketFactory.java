/*
 * Wraps the platform default SSLSocketFactory so that every socket it creates passes through
 * configureSocket before it is returned. The cipher suite queries and each createSocket overload
 * forward to the delegate unchanged. configureSocket applies the receive buffer size from
 * SocketOptions when it is positive, then hands the socket to SocketOptions.configure for the
 * remaining settings.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

public final class TunedSslSocketFactory extends SSLSocketFactory {
    public final SocketOptions options;
    public final SSLSocketFactory delegate;

    public TunedSslSocketFactory(final SocketOptions options) {
        super();
        // getDefault is the static SSLSocketFactory.getDefault, so the default factory is captured
        // once and every overload forwards to it.
        delegate = (SSLSocketFactory) getDefault();
        this.options = options;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        Socket s = delegate.createSocket(host, port);
        return configureSocket(s);
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        Socket s = delegate.createSocket(host, port, localHost, localPort);
        return configureSocket(s);
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket s = delegate.createSocket(host, port);
        return configureSocket(s);
    }

    @Override
    public final Socket createSocket(
            InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        Socket s = delegate.createSocket(address, port, localAddress, localPort);
        return configureSocket(s);
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // This overload layers TLS over an existing socket and is configured the same way as
        // sockets the delegate opens itself.
        Socket s = delegate.createSocket(socket, host, port, autoClose);
        return configureSocket(s);
    }

    public final Socket configureSocket(Socket socket) throws SocketException {
        // Zero or less leaves the socket's receive buffer at the system default.
        if (SocketOptions.getReceiveBufferSize(options) > 0) {
            socket.setReceiveBufferSize(SocketOptions.getReceiveBufferSize(options));
        }
        SocketOptions.configure(options, socket);
        return socket;
    }
}
