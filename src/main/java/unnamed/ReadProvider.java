package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/** Compose's PopupPositionProvider.calculatePosition (anchor, window size, direction, popup size). */
public interface ReadProvider {
    long readCached(ReadSession readSession, long start, LayoutDirection layoutDirection, long end);
}
