package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function1;

/**
 * Compose foundation's TextFieldSelectionManager as the selection code uses it (a merged name: the
 * camera code holds it only as a type). It keeps the dragged handle, the drag position, the text
 * field's state and value, the value-change events and the clipboard callback; a subclass gives
 * the handle positions, the handles' refresh and the selection update, which need the text layout.
 */
public abstract class CaptureSession {
    /** Where a changed value goes (onValueChange). */
    public interface Events {
        void post(Object value);
    }

    public final MutableState handleState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState dragPositionState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public LegacyTextFieldState fieldState;
    public long dragStart;
    public long dragTotal;
    public int previousRawOffset = -1;
    public CaptureEvent value = new CaptureEvent("", 0L);
    public Events events;
    public Function1<Object, Object> callback;
    public CaptureState state = CaptureState.None;

    public abstract Offset handlePosition(boolean isStartHandle);

    public abstract void refreshHandles(boolean show);

    /** updateSelection: moves the dragged handle's end of the selection to position. */
    public abstract void select(CaptureEvent value, long position, boolean isStartOfSelection, boolean isStartHandle, SelectionAdjustment adjustment, boolean isTouchBasedSelection);

    public CaptureEvent currentRequest() {
        return value;
    }

    public CaptureEvent currentValue() {
        return value;
    }

    public Offset currentDragPosition() {
        return (Offset) dragPositionState.getValue();
    }

    public void setState(CaptureState state) {
        this.state = state;
    }

    /** createTextFieldValue: the value with this text and selection. */
    public static CaptureEvent createEvent(Object payload, long selection) {
        return new CaptureEvent(payload, selection);
    }

    public static void updateSelection(CaptureSession session, CaptureEvent value, long position, boolean isStartOfSelection, boolean isStartHandle, SelectionAdjustment adjustment, boolean isTouchBasedSelection, MarkerType marker) {
        session.select(value, position, isStartOfSelection, isStartHandle, adjustment, isTouchBasedSelection);
    }
}
