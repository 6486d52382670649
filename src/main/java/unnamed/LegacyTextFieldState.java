package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Compose foundation's LegacyTextFieldState (the text field the input node serves): its text layout
 * (d) and whether the floating toolbar shows (q).
 */
public class LegacyTextFieldState {
    public TextLayoutSnapshot layoutResult;
    public final MutableState q = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public TextLayoutSnapshot d() {
        return layoutResult;
    }
}
