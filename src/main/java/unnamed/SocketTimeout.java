/*
 * Watchdog timeout bound to one socket: closeSocket closes that socket, and createTimeoutException
 * turns an optional underlying IOException into a SocketTimeoutException carrying it as the cause.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends WatchdogTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final IOException createTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override
    public final void closeSocket() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError e) {
            // Only AssertionErrors that SocketSupport recognizes are logged and swallowed; any
            // other AssertionError propagates to the caller.
            if (!SocketSupport.isKnownSocketError(e)) {
                throw e;
            }
            SocketSupport.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (Exception e2) {
            SocketSupport.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e2);
        }
    }
}
