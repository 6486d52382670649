package unnamed;

import androidx.compose.ui.Modifier;

/** The corner screen's root size: the whole area, whatever the session's frame settings. */
final class FrameSizeUtils {
    private FrameSizeUtils() {
    }

    static Modifier resolveSize(Modifier modifier, Object frameConfig, Object animation) {
        return modifier;
    }
}
