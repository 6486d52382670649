package unnamed;

import java.io.IOException;

import okio.AsyncTimeout;

/**
 * Okio's AsyncTimeout as the code extends it: subclasses write createTimeoutException and
 * closeSocket, which Okio calls as newTimeoutException and timedOut.
 */
public abstract class WatchdogTimeout extends AsyncTimeout {
    public abstract IOException createTimeoutException(IOException cause);

    public abstract void closeSocket();

    @Override
    protected final IOException newTimeoutException(IOException cause) {
        return createTimeoutException(cause);
    }

    @Override
    protected final void timedOut() {
        closeSocket();
    }
}
