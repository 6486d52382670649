package unnamed;

/**
 * Compose's ViewConfiguration as ViewConfigAdapter implements it: the two timeouts under the
 * platform's names (Compose reads them as ...Millis); the double-tap minimum is the platform's 40 ms.
 */
public interface TouchConfiguration extends androidx.compose.ui.platform.ViewConfiguration {
    long getDoubleTapTimeout();

    long getLongPressTimeout();

    @Override
    default long getDoubleTapTimeoutMillis() {
        return getDoubleTapTimeout();
    }

    @Override
    default long getLongPressTimeoutMillis() {
        return getLongPressTimeout();
    }

    @Override
    default long getDoubleTapMinTimeMillis() {
        return 40;
    }
}
