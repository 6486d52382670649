/*
 * Bundles thirteen unrelated three-argument bodies in one class: invoke dispatches on $arity and
 * casts the captured receiver to the type each branch expects. Several branches are composable
 * bodies: a pan-and-zoom scanned image, an icon-and-text row, a label for deleting a recording
 * with its size, a single label, and a column of list entries. Others are plain callbacks: they
 * build a select clause, report an error, apply a text selection change, forward a pointer
 * position, clear a slot, release a permit, lay out a child with a minimum height, or wrap a
 * modifier with size callbacks. Composable branches follow the Compose contract: $changed flags
 * decide skipping, and remembered values must be read in a fixed order.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import kotlin.coroutines.CoroutineContext;

import java.util.List;

/**
 * An instance serves only the single branch chosen at construction. A receiver of the wrong type
 * for that branch fails with a ClassCastException on the first invoke.
 */
public final class ContentLambda implements Scheduler {
    public final int $arity;
    public final Object receiver;

    /**
     * This constructor always selects branch 8. The owner argument is not stored, so only the slot
     * matters to that branch.
     */
    public ContentLambda(SharedSlot slot, SlotOwner owner) {
        this.$arity = 8;
        this.receiver = slot;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        int id = this.$arity;
        Modifier modifierRoot = Modifier.Companion;
        Object empty = Composer.Companion.getEmpty();
        // This is the flag ORed into $changed when the composer reports an argument as unchanged;
        // 4 marks it as changed.
        int unchangedFlag = 2;
        boolean handled = true;
        Object unit = UnitValue.INSTANCE;
        int zero = 0;
        Object captured = this.receiver;
        switch (id) {
            case 0: {
                BitmapResult result = (BitmapResult) captured;
                BoxWithConstraintsScope $this$BoxWithConstraints = (BoxWithConstraintsScope) p0;
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                // getClass() on the scope throws NullPointerException for a null receiver, which
                // serves as a null check before any work.
                $this$BoxWithConstraints.getClass();
                long constraints = Constraints.of($this$BoxWithConstraints);
                // When both bits under mask 6 are clear, the caller passed no change information
                // for the scope, so the composer is asked and the answer is recorded as 4 or 2.
                if (($changed & 6) == 0) {
                    $changed |= $composer.changed($this$BoxWithConstraints) ? 4 : unchangedFlag;
                }
                // The first argument is false only when ($changed & 0x13) equals 18, which lets
                // the composer skip the body and reuse the previous output through skipToGroupEnd.
                if ($composer.shouldExecute(($changed & 0x13) != 18, $changed & 1)) {
                    float maxWidth = LayoutConstraints.maxWidth(constraints);
                    float maxHeight = LayoutConstraints.maxHeight(constraints);
                    Bitmap bitmap = result.bitmap;
                    // Fit the bitmap into the available space while keeping its aspect ratio
                    float minScale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
                    float scaledWidth = bitmap.getWidth() * minScale;
                    float scaledHeight = bitmap.getHeight() * minScale;
                    boolean resultChanged = $composer.changed(result);
                    Object scaleValue = $composer.rememberedValue();
                    // The scale state is recreated at 1.0 whenever result changes, so a new bitmap
                    // starts unzoomed instead of inheriting the previous zoom.
                    if (resultChanged || scaleValue == empty) {
                        scaleValue = StateHolder3.mutableStateOf(1.0F);
                        $composer.updateRememberedValue(scaleValue);
                    }
                    MutableState scaleState = (MutableState) scaleValue;
                    boolean resultChanged2 = $composer.changed(result);
                    Object offsetValue = $composer.rememberedValue();
                    // The pan offset is reset to zero under the same condition as the scale.
                    if (resultChanged2 || offsetValue == empty) {
                        offsetValue = StateHolder3.mutableStateOf(new OffsetValue(0L));
                        $composer.updateRememberedValue(offsetValue);
                    }
                    MutableState offsetState = (MutableState) offsetValue;
                    Modifier fillMaxSize = SizeKt.FillWholeMaxSize;
                    // The graphics layer callback reads both states. It is rebuilt only when
                    // either state object changes identity, not on every scale or offset update.
                    boolean statesChanged = $composer.changed(scaleState) | $composer.changed(offsetState);
                    Object layoutCallback = $composer.rememberedValue();
                    if (statesChanged || layoutCallback == empty) {
                        layoutCallback = new StatePairLambda(scaleState, offsetState, 3);
                        $composer.updateRememberedValue(layoutCallback);
                    }
                    Modifier sizedModifier = Graphics.graphicsLayer(fillMaxSize, (StatePairLambda) layoutCallback);
                    // These keys restart the pointer input coroutine when the bitmap or the
                    // available size changes.
                    Object[] keys = {result, maxWidth, maxHeight};
                    boolean inputsChanged = $composer.changed(scaleState) | $composer.changed(offsetState)
                            | $composer.changed(scaledWidth) | $composer.changed(maxWidth)
                            | $composer.changed(scaledHeight) | $composer.changed(maxHeight);
                    Object firstHandler = $composer.rememberedValue();
                    if (inputsChanged || firstHandler == empty) {
                        // rememberedValue returns slots in call order, so these remember blocks
                        // must keep their sequence. Reordering or skipping one would hand a block
                        // another block's stored object and fail the cast.
                        firstHandler = new TransformGestureHandler(scaleState, offsetState, scaledWidth, maxWidth, scaledHeight, maxHeight, 0);
                        $composer.updateRememberedValue(firstHandler);
                    }
                    PointerInputEventHandler pointerInput = (PointerInputEventHandler) firstHandler;
                    PointerInputMarker pointerInputMarker = SuspendPointerInput.DEFAULT;
                    // Two gesture handlers, variants 0 and 1, share the scale and offset states.
                    // They are stacked as two pointerInput modifiers, with the first applied
                    // closest to the graphics layer.
                    Modifier withFirstInput = SuspendingPointerInputFilterKt.pointerInput(sizedModifier, keys, pointerInput);
                    Object[] keys2 = {result, maxWidth, maxHeight};
                    boolean inputsChanged2 = $composer.changed(scaleState) | $composer.changed(offsetState)
                            | $composer.changed(scaledWidth) | $composer.changed(maxWidth)
                            | $composer.changed(scaledHeight) | $composer.changed(maxHeight);
                    Object secondHandler = $composer.rememberedValue();
                    if (inputsChanged2 || secondHandler == empty) {
                        // This second handler differs from the first only in its variant number
                        // and is keyed the same way.
                        secondHandler = new TransformGestureHandler(scaleState, offsetState, scaledWidth, maxWidth, scaledHeight, maxHeight, 1);
                        $composer.updateRememberedValue(secondHandler);
                    }
                    PointerInputEventHandler pointerInput2 = (PointerInputEventHandler) secondHandler;
                    Images.image(result.image, "Scanned document",
                            SuspendingPointerInputFilterKt.pointerInput(withFirstInput, keys2, pointerInput2),
                            ContentScales.FIT, $composer, 24624);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            // A Row body: a 12dp-padded row of children centered vertically, holding a leading
            // icon, an 8dp spacer and the captured text. The icon and the text take their color
            // from the current color scheme.
            case 1: {
                String text = (String) captured;
                RowScope $this$Row = (RowScope) p0;
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                $this$Row.getClass();
                if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
                    Modifier paddedModifier = Paddings.padding(modifierRoot, 12.0F);
                    Alignment.Vertical verticalAlignment = Alignments.centerVertically;
                    MeasurePolicy rowMeasurePolicy = Rows.rowMeasurePolicy(Arrangements.start, verticalAlignment, $composer, 48);
                    int compositeKeyHash = $composer.getCompoundKeyHash();
                    UiNodeCompanion.INSTANCE.getClass();
                    CompositionLocalMap currentLocalMap = $composer.getCurrentCompositionLocalMap();
                    Modifier materialized = Intrinsics.materializeModifier($composer, paddedModifier);
                    NodeConstructor constructor = ComposeUiNodeOps.constructor;
                    // The node is created only on first composition (getInserting) and reused
                    // afterwards. The property setters and the initializer must run between
                    // startNode and endNode to apply to that node.
                    $composer.startNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    NodeUpdater.set(ComposeUiNodeOps.setMeasurePolicy, $composer, rowMeasurePolicy);
                    NodeUpdater.set(ComposeUiNodeOps.setLocalMap, $composer, currentLocalMap);
                    Integer hashValue = compositeKeyHash;
                    NodeUpdater.set(ComposeUiNodeOps.setCompositeKeyHash, $composer, hashValue);
                    NodeUpdater.init($composer, ComposeUiNodeOps.initializer);
                    NodeUpdater.set(ComposeUiNodeOps.setModifier, $composer, materialized);
                    ImageVector icon = IconComposables.leadingIcon();
                    ProvidableCompositionLocal<ColorScheme> localColorScheme = ColorSchemes.localColorScheme;
                    IconComposables.vectorIcon(icon, null, null, IconComposables.contentColor($composer.consume(localColorScheme)), $composer, 48, 4);
                    Spacers.spacer($composer, Spacers.width(8.0F));
                    TextUtils.text(text, null, IconComposables.contentColor($composer.consume(localColorScheme)), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            ((TypeScale) $composer.consume(TypeScaleLocals.localTypeScale)).bodyText, $composer, 0, 0, 131066);
                    $composer.endNode();
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            // A Row body that renders the delete label followed by the recording size formatted by
            // Formats.formatSize.
            case 2: {
                RecordingEntry entry = (RecordingEntry) captured;
                RowScope $this$Row = (RowScope) p0;
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                $this$Row.getClass();
                if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
                    TextUtils.text("Delete recorded \u00b7 ".concat(Formats.formatSize(entry.size)), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, $composer, 0, 0, 262142);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            // p0 is the select builder and p2 the clause parameter; p1 is not used.
            case 3: {
                ClauseSource source = (ClauseSource) captured;
                SelectBuilderImpl select = (SelectBuilderImpl) p0;
                return new SelectClauseLambda(p2, source, select, 3);
            }
            // The error is forwarded to the handler. The coroutine context and the value argument
            // are ignored.
            case 4: {
                ErrorHandler handler = (ErrorHandler) captured;
                Throwable error = (Throwable) p0;
                CoroutineContext context = (CoroutineContext) p2;
                handler.onError(error);
                return unit;
            }
            // Applies a selection change from a start offset, an end offset and a flag. It returns
            // true only when the selection was actually updated.
            case 5: {
                CaptureStateHolder holder = (CaptureStateHolder) captured;
                int start = (Integer) p0;
                int end = (Integer) p1;
                boolean alreadyMapped = (Boolean) p2;
                // Offsets are translated through offsetMapping unless p2 says they are already in
                // mapped coordinates.
                if (!alreadyMapped) {
                    start = holder.offsetMapping.mapOffset(start);
                }
                if (!alreadyMapped) {
                    end = holder.offsetMapping.mapOffset(end);
                }
                if (holder.enabled) {
                    long selection = holder.value.selection;
                    int rangeDefault = SelectionRange.defaultValue;
                    // The selection packs its start in the high and its end in the low 32 bits
                    if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                        int min = Math.min(start, end);
                        CaptureState none = CaptureState.None;
                        // Both ends must lie in 0..text length. An out-of-range request hides the
                        // handles and reports false instead of sending a value.
                        if (min >= 0 && Math.max(start, end) <= holder.value.annotatedText.text.length()) {
                            // Handles are shown only for a non-empty range from unmapped offsets.
                            // A collapsed or pre-mapped request hides them and sets the handle
                            // state to None, but the value is still sent.
                            if (!alreadyMapped && start != end) {
                                holder.selectionManager.showSelection(true);
                            } else {
                                SelectionController manager = holder.selectionManager;
                                manager.setHandlesVisible(false);
                                manager.setHandleState(none);
                            }
                            // The new value keeps the existing text and replaces only the
                            // selection, using start and end in the order given, so a reversed
                            // range stays reversed.
                            holder.callbacks.onValueChange.invoke(new EditValue(holder.value.annotatedText, Ranges.rangeOf(start, end), null));
                        } else {
                            SelectionController manager = holder.selectionManager;
                            manager.setHandlesVisible(false);
                            manager.setHandleState(none);
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            // Forwards only the position of the change event. The previous event and the offset
            // argument are not read.
            case 6: {
                ActionHandler pointerEvents = (ActionHandler) captured;
                DelayConfig previous = (DelayConfig) p0;
                DelayConfig change = (DelayConfig) p1;
                OffsetValue offset = (OffsetValue) p2;
                long position = change.position;
                pointerEvents.invoke(new OffsetValue(position));
                return unit;
            }
            // A Column body: a 16dp-padded column whose children are centered horizontally and
            // spaced 14dp apart, one child per list entry.
            case 7: {
                Iterable entries = (List) captured;
                ColumnScope $this$Column = (ColumnScope) p0;
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                $this$Column.getClass();
                if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
                    Modifier paddedModifier = Paddings.padding(modifierRoot, 16.0F);
                    MeasurePolicy columnMeasurePolicy = Columns.columnMeasurePolicy(
                            new SpacedAligned(14.0F, true, new ArrangementAlign(2)), Alignments.centerHorizontally, $composer, 6);
                    int compositeKeyHash = $composer.getCompoundKeyHash();
                    UiNodeCompanion.INSTANCE.getClass();
                    CompositionLocalMap currentLocalMap = $composer.getCurrentCompositionLocalMap();
                    Modifier materialized = Intrinsics.materializeModifier($composer, paddedModifier);
                    NodeConstructor constructor = ComposeUiNodeOps.constructor;
                    $composer.startNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    NodeUpdater.set(ComposeUiNodeOps.setMeasurePolicy, $composer, columnMeasurePolicy);
                    NodeUpdater.set(ComposeUiNodeOps.setLocalMap, $composer, currentLocalMap);
                    Integer hashValue = compositeKeyHash;
                    NodeUpdater.set(ComposeUiNodeOps.setCompositeKeyHash, $composer, hashValue);
                    NodeUpdater.init($composer, ComposeUiNodeOps.initializer);
                    NodeUpdater.set(ComposeUiNodeOps.setModifier, $composer, materialized);
                    // The fixed-key replace group wraps the loop so the number of entries can
                    // differ between compositions without disturbing the surrounding group
                    // structure.
                    $composer.startReplaceGroup(-1250520433);
                    for (ListEntry entry : (Iterable<ListEntry>) entries) {
                        SharedFunctions.renderEntry(entry, $composer, 0);
                    }
                    $composer.endReplaceGroup();
                    $composer.endNode();
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            // Clears the slot's state before completing it with null, so code run by complete
            // reads a null state. The error, value and context arguments are ignored.
            case 8: {
                SharedSlot slot = (SharedSlot) captured;
                Throwable error = (Throwable) p0;
                Object value = p1;
                CoroutineContext context = (CoroutineContext) p2;
                SharedSlot.STATE.set(slot, null);
                slot.complete(null);
                return unit;
            }
            // A Row body showing the captured item's label in the labelText style of the current
            // type scale.
            case 9: {
                LabeledItem item = (LabeledItem) captured;
                RowScope $this$Row = (RowScope) p0;
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                $this$Row.getClass();
                if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
                    TextUtils.text(item.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                            ((TypeScale) $composer.consume(TypeScaleLocals.localTypeScale)).labelText, $composer, 0,
                            27648, 106494);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            // Releases one permit whenever this completion callback runs, whether or not an error
            // is passed.
            case 10: {
                PermitPool pool = (PermitPool) captured;
                Throwable error = (Throwable) p0;
                Object value = p1;
                CoroutineContext context = (CoroutineContext) p2;
                pool.release();
                return unit;
            }
            // A layout body that enforces a minimum height supplied by minHeightProvider on each
            // measure.
            case 11: {
                Action minHeightProvider = (Action) captured;
                MeasureScope $this$layout = (MeasureScope) p0;
                Measurable measurable = (Measurable) p1;
                LayoutConstraints constraints = LayoutConstraints.of(p2);
                // A NaN minimum means no minimum, so 0 is used instead of converting NaN to
                // pixels.
                float minHeight = DpValue.valueOf(minHeightProvider.get());
                // constrainHeight fits the requested pixel height into the height range allowed by
                // the incoming constraints.
                int constrainedHeight = ConstraintHelpers.constrainHeight(constraints.value,
                        !DpValue.same(minHeight, Float.NaN) ? LayoutConstraints.roundToPx($this$layout, minHeight) : zero);
                // The child is measured with a copy of the incoming constraints built from
                // constrainedHeight. The layout then takes the child's measured size and places it
                // through PlaceLambda variant 5.
                Placeable placeable = LayoutConstraints.measure(measurable, LayoutConstraints.copy(constraints.value, 0, 0, constrainedHeight, 0, 11));
                int width = placeable.getWidth();
                int height = placeable.getHeight();
                PlaceLambda placement = new PlaceLambda(placeable, 5);
                return $this$layout.layout(width, height, EmptyMaps.EMPTY, placement);
            }
            // A modifier factory that attaches a CallbackElement to the given modifier. It keeps a
            // remembered size state shared between a ControllerLambda provider and a DensityLambda
            // size callback.
            default: {
                SelectionController controller = (SelectionController) captured;
                Modifier modifier = (Modifier) p0;
                Composer $composer = (Composer) p1;
                ((Integer) p2).getClass();
                $composer.startReplaceGroup(1980580247);
                Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
                Object sizeValue = $composer.rememberedValue();
                // The size state has no key, so it is created once for this call site and survives
                // controller and density changes.
                if (sizeValue == empty) {
                    sizeValue = StateHolder3.mutableStateOf(new IntSizeValue(0L));
                    $composer.updateRememberedValue(sizeValue);
                }
                MutableState sizeState = (MutableState) sizeValue;
                // The provider is compared by instance identity and rebuilt when a different
                // controller object arrives, even if it is equal to the previous one.
                boolean controllerChanged = $composer.changedInstance(controller);
                Object providerValue = $composer.rememberedValue();
                if (controllerChanged || providerValue == empty) {
                    providerValue = new ControllerLambda(controller, sizeState, 2);
                    $composer.updateRememberedValue(providerValue);
                }
                Action provider = (Action) providerValue;
                boolean densityChanged = $composer.changed(density);
                Object callbackValue = $composer.rememberedValue();
                // The size callback is rebuilt when the density changes, so its conversions use
                // the current density.
                if (densityChanged || callbackValue == empty) {
                    callbackValue = new DensityLambda(density, sizeState, 0);
                    $composer.updateRememberedValue(callbackValue);
                }
                ActionHandler sizeCallback = (ActionHandler) callbackValue;
                Modifier attached = modifier.then(new CallbackElement(provider, sizeCallback, 8));
                $composer.endReplaceGroup();
                return attached;
            }
        }
    }

    /**
     * General constructor: n selects the branch in invoke and object must match the type that
     * branch casts to.
     */
    public ContentLambda(int n, Object object) {
        this.$arity = n;
        this.receiver = object;
    }
}
