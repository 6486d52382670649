package unnamed;

import java.util.logging.Logger;

/** Okio's JVM socket helpers: its logger, and isAndroidGetsocknameError (an AssertionError from getsockname on Android). */
public final class SocketSupport {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private SocketSupport() {
    }

    public static boolean isKnownSocketError(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
