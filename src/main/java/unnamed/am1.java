package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** Compose's LegacyTextFieldState under its short name: its text layout (d) and whether the floating toolbar shows (q). */
public class am1 {
    public TextLayoutSnapshot layoutResult;
    public final MutableState q = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public TextLayoutSnapshot d() {
        return layoutResult;
    }
}
