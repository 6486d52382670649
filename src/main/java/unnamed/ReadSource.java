package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/** The position calculation CachedReadProvider memoizes. */
public interface ReadSource {
    long read(ReadSession readSession, long start, LayoutDirection layoutDirection, long end);
}
