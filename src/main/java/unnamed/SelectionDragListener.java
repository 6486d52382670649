/*
 * Drives a selection handle drag against a CaptureSession. onStart marks which handle is being
 * dragged and records its mapped position as the drag origin. onDrag adds each delta to a running
 * total, sets the new position and updates the selection. onStop and onEnd both clear the handle
 * and drag position and refresh the handles. Because each position is dragStart plus dragTotal,
 * onStart has to run before onDrag, while onDown and onCancel do nothing.
 */
package unnamed;

public final class SelectionDragListener implements SelectionListener {
    public final CaptureSession state;
    /**
     * True for the selection start handle and false for the end handle. It picks the handle kind
     * and tells updateSelection which end moves.
     */
    public final boolean isStartHandle;

    public SelectionDragListener(CaptureSession captureSession, boolean z) {
        this.state = captureSession;
        this.isStartHandle = z;
    }

    public final void onStop() {
        this.state.handleState.setValue(null);
        this.state.dragPositionState.setValue(null);
        this.state.refreshHandles(true);
    }

    public final void onEnd() {
        this.state.handleState.setValue(null);
        this.state.dragPositionState.setValue(null);
        this.state.refreshHandles(true);
    }

    public final void onStart() {
        boolean isStart = this.isStartHandle;
        HandleKind fromBoolean;
        Offset offsetValue;
        if (isStart) {
            fromBoolean = HandleKind.SelectionStart;
        } else {
            fromBoolean = HandleKind.SelectionEnd;
        }
        this.state.handleState.setValue(fromBoolean);
        // The handle's current position is packed into a long before it is mapped through the
        // layout.
        long l = PositionPacking.toPackedOffset(this.state.handlePosition(isStart));

        CaptureSession captureSession = this.state;
        LegacyTextFieldState textFieldState = captureSession.fieldState;
        // Without a text field state or a layout, onStart returns having only set the handle kind.
        // dragStart, dragTotal and the drag position keep their earlier values.
        if (textFieldState == null) {
            return;
        }
        TextLayoutSnapshot layoutResult = textFieldState.d();
        if (layoutResult == null) {
            return;
        }
        // The handle position, mapped through the current layout, becomes the origin that every
        // onDrag position is measured from.
        long offset = layoutResult.mapOffset(l);
        this.state.dragStart = offset;
        offsetValue = new Offset(offset);
        this.state.dragPositionState.setValue(offsetValue);
        // Reset for each new drag: the total movement goes back to zero and previousRawOffset to
        // -1.
        this.state.dragTotal = 0L;
        this.state.previousRawOffset = -1;
        LegacyTextFieldState tfs = captureSession.fieldState;
        if (tfs != null) {
            tfs.q.setValue(Boolean.TRUE);
        }
        this.state.refreshHandles(false);
    }

    public final void onDown(long point, Exhaustive exhaustive) {
    }

    public final void onCancel() {
    }

    public final void onDrag(long dragDistance) {
        CaptureSession captureSession = this.state;
        // Deltas are summed into dragTotal instead of stepping the position itself, so each
        // position is always dragStart plus the full total so far.
        captureSession.dragTotal = Offset.plus(captureSession.dragTotal, dragDistance);
        long position = Offset.plus(this.state.dragStart, this.state.dragTotal);
        Offset offsetValue = new Offset(position);
        this.state.dragPositionState.setValue(offsetValue);
        CaptureSession captureSession2 = this.state;
        CaptureEvent captureEvent = captureSession2.currentValue();
        Offset offset = captureSession2.currentDragPosition();
        offset.getClass();
        // The selection update uses the freshly stored drag position, this listener's handle flag
        // and the CharacterWithWordAccelerate adjustment.
        CaptureSession.updateSelection(captureSession2, captureEvent, offset.a, false, this.isStartHandle, SelectionAdjustment.CharacterWithWordAccelerate, true, new MarkerType(9));
        captureSession2.refreshHandles(false);
    }
}
