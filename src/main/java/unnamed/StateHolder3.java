/*
 * Builds snapshot state under Compose's structural equality policy and collects StateFlows in
 * composition; mutableState and m are aliases of mutableStateOf.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

/** Compose's snapshot-state helpers (mutableStateOf, collectAsState) with their defaults written out. */
public final class StateHolder3 {
    private StateHolder3() {
    }

    public static MutableState mutableStateOf(Object value) {
        // Under structural equality, writing a value equal to the current one does not invalidate
        // readers.
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static MutableState mutableState(Object value) {
        return mutableStateOf(value);
    }

    public static MutableState m(Object value) {
        return mutableStateOf(value);
    }

    public static State collectAsState(StateFlow flow, Composer composer) {
        // EmptyCoroutineContext collects in the composition's own context, and the flags are 0
        // because every argument is given.
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, SnapshotStateKt.structuralEqualityPolicy(), composer, 0, 0);
    }
}
