package unnamed;

import android.graphics.Bitmap;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

/**
 * One class serves several lambdas: $arity selects which body invoke runs, and receiver holds the
 * value that body captured.
 */
public final class ContentLambda implements Scheduler {
    public final int $arity;
    public final Object receiver;

    /**
     * This constructor always selects body 8, which clears and completes the given slot. The owner
     * argument is not stored.
     */
    public ContentLambda(SharedSlot slot, SlotOwner owner) {
        this.$arity = 8;
        this.receiver = slot;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        int id = this.$arity;
        ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
        EmptyMarker empty = ComposerDefaults.EMPTY;
        int unchangedFlag = 2;
        boolean handled = true;
        UnitValue unit = UnitValue.INSTANCE;
        int zero = 0;
        Object captured = this.receiver;
        switch (id) {
            case 0: {
                BitmapResult result = (BitmapResult) captured;
                DrawScopeState $this$BoxWithConstraints = (DrawScopeState) p0;
                UiComposer $composer = (UiComposer) p1;
                int $changed = (Integer) p2;
                $this$BoxWithConstraints.getClass();
                long constraints = $this$BoxWithConstraints.constraints;
                // Bits 1-2 of $changed carry this parameter's change state. When they are zero,
                // the composer is asked, and 4 (changed) or 2 (unchanged) is recorded.
                if (($changed & 6) == 0) {
                    $changed |= $composer.changed($this$BoxWithConstraints) ? 4 : unchangedFlag;
                }
                // The body runs depending on bit 0 and on whether bits 0x13 differ from 18.
                // Otherwise the whole group is skipped as unchanged.
                if ($composer.shouldExecute($changed & 1, ($changed & 0x13) != 18)) {
                    float maxWidth = LayoutConstraints.maxWidth(constraints);
                    float maxHeight = LayoutConstraints.maxHeight(constraints);
                    Bitmap bitmap = result.bitmap;
                    // Fit the bitmap into the available space while keeping its aspect ratio
                    float minScale = Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight());
                    // Example: a 2000x1000 bitmap in a 400x400 box gives minScale 0.2, so it is
                    // drawn at 400x200.
                    float scaledWidth = bitmap.getWidth() * minScale;
                    float scaledHeight = bitmap.getHeight() * minScale;
                    boolean resultChanged = $composer.changed(result);
                    Object scaleValue = $composer.rememberedValue();
                    // Scale is reset to 1 whenever a different result arrives, so zoom from an
                    // earlier result does not carry over.
                    if (resultChanged || scaleValue == empty) {
                        scaleValue = StateHolder3.mutableStateOf(1.0F);
                        $composer.updateRememberedValue(scaleValue);
                    }
                    MutableValueState scaleState = (MutableValueState) scaleValue;
                    boolean resultChanged2 = $composer.changed(result);
                    Object offsetValue = $composer.rememberedValue();
                    // Offset is likewise reset to zero pan for each new result.
                    if (resultChanged2 || offsetValue == empty) {
                        offsetValue = StateHolder3.mutableStateOf(new OffsetValue(0L));
                        $composer.updateRememberedValue(offsetValue);
                    }
                    MutableValueState offsetState = (MutableValueState) offsetValue;
                    FillModifier fillMaxSize = DefaultModifier.fillMaxSize;
                    boolean statesChanged = $composer.changed(scaleState) | $composer.changed(offsetState);
                    Object layoutCallback = $composer.rememberedValue();
                    // The layout callback is rebuilt only when either state object changes;
                    // otherwise the same instance is reused across recompositions.
                    if (statesChanged || layoutCallback == empty) {
                        layoutCallback = new StatePairLambda(scaleState, offsetState, 3);
                        $composer.updateRememberedValue(layoutCallback);
                    }
                    UiModifier sizedModifier = ActionRun.onLayout(fillMaxSize, (ActionHandler) layoutCallback);
                    // Pointer input restarts when the result or the available size changes.
                    Object[] keys = {result, maxWidth, maxHeight};
                    boolean inputsChanged = $composer.changed(scaleState) | $composer.changed(offsetState)
                            | $composer.changed(scaledWidth) | $composer.changed(maxWidth)
                            | $composer.changed(scaledHeight) | $composer.changed(maxHeight);
                    Object firstHandler = $composer.rememberedValue();
                    // The handler captures the fitted and available sizes, so it must be rebuilt
                    // when any of them changes. This is variant 0; variant 1 is built below.
                    if (inputsChanged || firstHandler == empty) {
                        firstHandler = new TransformGestureHandler(scaleState, offsetState, scaledWidth, maxWidth, scaledHeight, maxHeight, 0);
                        $composer.updateRememberedValue(firstHandler);
                    }
                    PointerInputEventHandler pointerInput = (PointerInputEventHandler) firstHandler;
                    PointerInputMarker pointerInputMarker = SuspendPointerInput.DEFAULT;
                    UiModifier withFirstInput = sizedModifier.then(new PointerInputElement(null, null, keys, pointerInput, 3));
                    // The second handler has its own keys array and remember slot, and is chained
                    // after the first.
                    Object[] keys2 = {result, maxWidth, maxHeight};
                    boolean inputsChanged2 = $composer.changed(scaleState) | $composer.changed(offsetState)
                            | $composer.changed(scaledWidth) | $composer.changed(maxWidth)
                            | $composer.changed(scaledHeight) | $composer.changed(maxHeight);
                    Object secondHandler = $composer.rememberedValue();
                    if (inputsChanged2 || secondHandler == empty) {
                        secondHandler = new TransformGestureHandler(scaleState, offsetState, scaledWidth, maxWidth, scaledHeight, maxHeight, 1);
                        $composer.updateRememberedValue(secondHandler);
                    }
                    PointerInputEventHandler pointerInput2 = (PointerInputEventHandler) secondHandler;
                    ImageComposables.bitmapImage(result, "Scanned document",
                            withFirstInput.then(new PointerInputElement(null, null, keys2, pointerInput2, 3)),
                            ContentScaling.FIT, $composer, 24624);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                String text = (String) captured;
                ColumnContentScope $this$Row = (ColumnContentScope) p0;
                UiComposer $composer = (UiComposer) p1;
                int $changed = (Integer) p2;
                $this$Row.getClass();
                // Same skip rule with mask 0x11. No change bits are computed here because the
                // scope parameter is not tracked.
                if ($composer.shouldExecute($changed & 1, ($changed & 0x11) != 16)) {
                    UiModifier paddedModifier = CoroutineUtils.padding(modifierRoot, 12.0F);
                    VerticalAlignment verticalAlignment = Alignments.centerVertically;
                    RowPolicy rowMeasurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, verticalAlignment, $composer, 48);
                    int compositeKeyHash = Long.hashCode($composer.compoundKeyHash);
                    LocalValuesMap currentLocalMap = $composer.currentLocalMap();
                    UiModifier materialized = ComposedModifiers.materialize($composer, paddedModifier);
                    UiNodeCompanion.INSTANCE.getClass();
                    NodeConstructor constructor = ComposeUiNodeOps.constructor;
                    // Opens a layout node: it is created on first insertion and reused afterwards.
                    // The setters below must come after startNode and before the children.
                    $composer.startNode();
                    if ($composer.inserting) {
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
                    VectorIcon icon = CameraUiUtils.leadingIcon();
                    CompositionLocalKey localColorScheme = ColorSchemes.localColorScheme;
                    IconComposables.vectorIcon(icon, null, null, ((ColorPalette) $composer.consume(localColorScheme)).contentColor, $composer, 48, 4);
                    Spacers.spacer($composer, DefaultModifier.width(8.0F));
                    TextUtils.text(text, null, ((ColorPalette) $composer.consume(localColorScheme)).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            ((TypeScale) $composer.consume(TypeScaleLocals.localTypeScale)).bodyText, $composer, 0, 0, 131066);
                    // Closes the node opened by startNode; the two calls must pair.
                    $composer.endGroup(true);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                RecordingEntry entry = (RecordingEntry) captured;
                RowContentScope $this$Row = (RowContentScope) p0;
                UiComposer $composer = (UiComposer) p1;
                int $changed = (Integer) p2;
                $this$Row.getClass();
                if ($composer.shouldExecute($changed & 1, ($changed & 0x11) != 16)) {
                    // The label is a fixed prefix ending in a middle dot, followed by the entry
                    // size as formatted by Formats.formatSize.
                    TextUtils.text("Delete recorded \u00b7 ".concat(Formats.formatSize(entry.size)), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, $composer, 0, 0, 262142);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                ClauseSource source = (ClauseSource) captured;
                SelectBuilderImpl select = (SelectBuilderImpl) p0;
                // Binds p2, the source and the select builder into a new clause lambda; p1 is not
                // used.
                return new SelectClauseLambda(p2, source, select, 3);
            }
            case 4: {
                ErrorHandler handler = (ErrorHandler) captured;
                Throwable error = (Throwable) p0;
                AppCoroutineScope context = (AppCoroutineScope) p2;
                // Only the error reaches the handler; the context is ignored.
                handler.onError(error);
                return unit;
            }
            case 5: {
                CaptureStateHolder holder = (CaptureStateHolder) captured;
                int start = (Integer) p0;
                int end = (Integer) p1;
                boolean alreadyMapped = (Boolean) p2;
                // Unmapped offsets are converted through offsetMapping; already-mapped ones are
                // used as given.
                if (!alreadyMapped) {
                    start = holder.offsetMapping.mapOffset(start);
                }
                if (!alreadyMapped) {
                    end = holder.offsetMapping.mapOffset(end);
                }
                // Returns false when disabled, when the range equals the current selection, or
                // when it lies outside the text. It returns true only after a value change has
                // been sent.
                if (holder.enabled) {
                    long selection = holder.value.selection;
                    int rangeDefault = SelectionRange.defaultValue;
                    // The selection packs its start in the high and its end in the low 32 bits
                    if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                        int min = Math.min(start, end);
                        CaptureState none = CaptureState.None;
                        // Both ends must lie between 0 and the text length inclusive, in either
                        // order. For example, with text "abc", (3, 0) is accepted.
                        if (min >= 0 && Math.max(start, end) <= holder.value.annotatedText.text.length()) {
                            // A non-empty range from unmapped offsets shows the selection.
                            // Collapsed or already-mapped ranges hide the handles instead.
                            if (!alreadyMapped && start != end) {
                                holder.selectionManager.showSelection(true);
                            } else {
                                SelectionController manager = holder.selectionManager;
                                manager.setHandlesVisible(false);
                                manager.setHandleState(none);
                            }
                            // The text is kept; only the selection range is replaced.
                            holder.callbacks.onValueChange.invoke(new EditValue(holder.value.annotatedText, Ranges.rangeOf(start, end), null));
                        } else {
                            // An out-of-range request hides the handles and reports not handled.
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
            case 6: {
                ActionHandler pointerEvents = (ActionHandler) captured;
                DelayConfig previous = (DelayConfig) p0;
                DelayConfig change = (DelayConfig) p1;
                OffsetValue offset = (OffsetValue) p2;
                long position = change.position;
                // Only the change's position is forwarded; previous and offset are ignored.
                pointerEvents.invoke(new OffsetValue(position));
                return unit;
            }
            case 7: {
                Iterable entries = (List) captured;
                ColumnContentScope $this$Column = (ColumnContentScope) p0;
                UiComposer $composer = (UiComposer) p1;
                int $changed = (Integer) p2;
                $this$Column.getClass();
                if ($composer.shouldExecute($changed & 1, ($changed & 0x11) != 16)) {
                    UiModifier paddedModifier = CoroutineUtils.padding(modifierRoot, 16.0F);
                    ColumnPolicy columnMeasurePolicy = ColumnLayouts.columnMeasurePolicy(
                            new SpacedArrangement(14.0F, true, new AlignmentLambda(2)), Alignments.centerHorizontally, $composer, 6);
                    int compositeKeyHash = Long.hashCode($composer.compoundKeyHash);
                    LocalValuesMap currentLocalMap = $composer.currentLocalMap();
                    UiModifier materialized = ComposedModifiers.materialize($composer, paddedModifier);
                    UiNodeCompanion.INSTANCE.getClass();
                    NodeConstructor constructor = ComposeUiNodeOps.constructor;
                    $composer.startNode();
                    if ($composer.inserting) {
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
                    // The fixed-key replace group wraps the loop so the number of rendered entries
                    // can change between compositions.
                    $composer.startReplaceGroup(-1250520433);
                    for (ListEntry entry : (Iterable<ListEntry>) entries) {
                        SharedFunctions.renderEntry(entry, $composer, 0);
                    }
                    // The replace group is closed before the node group, mirroring the order in
                    // which they were started.
                    $composer.endGroup(false);
                    $composer.endGroup(true);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                SharedSlot slot = (SharedSlot) captured;
                Throwable error = (Throwable) p0;
                UnitValue value = (UnitValue) p1;
                AppCoroutineScope context = (AppCoroutineScope) p2;
                // The slot's state is cleared first, then the slot is completed with null. The
                // error and value arguments are ignored.
                SharedSlot.STATE.set(slot, null);
                slot.complete(null);
                return unit;
            }
            case 9: {
                LabeledItem item = (LabeledItem) captured;
                RowContentScope $this$Row = (RowContentScope) p0;
                UiComposer $composer = (UiComposer) p1;
                int $changed = (Integer) p2;
                $this$Row.getClass();
                if ($composer.shouldExecute($changed & 1, ($changed & 0x11) != 16)) {
                    TextUtils.text(item.label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                            ((TypeScale) $composer.consume(TypeScaleLocals.localTypeScale)).labelText, $composer, 0,
                            27648, 106494);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                PermitPool pool = (PermitPool) captured;
                Throwable error = (Throwable) p0;
                UnitValue value = (UnitValue) p1;
                AppCoroutineScope context = (AppCoroutineScope) p2;
                // Returns one permit to the pool whether or not an error occurred.
                pool.release();
                return unit;
            }
            case 11: {
                Action minHeightProvider = (Action) captured;
                LayoutMeasureScope $this$layout = (LayoutMeasureScope) p0;
                MeasurerHolder measurable = (MeasurerHolder) p1;
                LayoutConstraints constraints = (LayoutConstraints) p2;
                // A NaN minimum height means unspecified and becomes 0 before constraining.
                float minHeight = ((DpValue) minHeightProvider.get()).value;
                int constrainedHeight = ConstraintHelpers.constrainHeight(constraints.value,
                        !DpValue.same(minHeight, Float.NaN) ? $this$layout.roundToPx(minHeight) : zero);
                // The child is measured under constraints copied with the computed height.
                MeasuredPlaceable placeable = measurable.measure(LayoutConstraints.copy(constraints.value, 0, 0, constrainedHeight, 0, 11));
                int width = placeable.width;
                int height = placeable.height;
                PlaceLambda placement = new PlaceLambda(placeable, 5);
                // The layout takes the child's own measured size.
                return $this$layout.layout(width, height, EmptyMaps.EMPTY, placement);
            }
            default: {
                SelectionController controller = (SelectionController) captured;
                UiModifier modifier = (UiModifier) p0;
                UiComposer $composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                // This body returns a modifier instead of Unit and wraps its work in a replace
                // group.
                $composer.startReplaceGroup(1980580247);
                DensityProvider density = (DensityProvider) $composer.consume(CompositionLocals.localDensity);
                Object sizeValue = $composer.rememberedValue();
                // The size state starts at zero size. It is created once per call site and never
                // reset here.
                if (sizeValue == empty) {
                    sizeValue = StateHolder3.mutableStateOf(new IntSizeValue(0L));
                    $composer.updateRememberedValue(sizeValue);
                }
                MutableValueState sizeState = (MutableValueState) sizeValue;
                boolean controllerChanged = $composer.changedInstance(controller);
                Object providerValue = $composer.rememberedValue();
                // The provider is rebuilt when a different controller instance is passed, compared
                // by identity.
                if (controllerChanged || providerValue == empty) {
                    providerValue = new ControllerLambda(controller, sizeState, 2);
                    $composer.updateRememberedValue(providerValue);
                }
                Action provider = (Action) providerValue;
                boolean densityChanged = $composer.changed(density);
                Object callbackValue = $composer.rememberedValue();
                // The callback captures the density, so it is rebuilt when the density changes.
                if (densityChanged || callbackValue == empty) {
                    callbackValue = new DensityLambda(density, sizeState, 0);
                    $composer.updateRememberedValue(callbackValue);
                }
                ActionHandler sizeCallback = (ActionHandler) callbackValue;
                FloatPair unspecifiedSize = UnspecifiedDefaults.unspecifiedSize;
                UiModifier attached = ComposedModifiers.attach(modifier, new CallbackElement(provider, sizeCallback, 8));
                // The group must be closed before returning.
                $composer.endGroup(false);
                return attached;
            }
        }
    }

    public ContentLambda(int n, Object object) {
        this.$arity = n;
        this.receiver = object;
    }
}
