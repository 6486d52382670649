/*
 * Composes a document-camera screen inside a constraint-aware box, reading states, atomics and
 * callbacks handed in by its creator. Each executed pass writes the box's maximum size into the
 * shared canvasSize array, shows the camera preview at the surface's aspect ratio and stacks
 * overlays above it: a cover box, the scanned image, review pages or a torch toggle, and a filter
 * button. While no scan result exists it also adds header texts, a close button, a hint line and a
 * shutter row whose remembered CaptureAction receives most of the fields. A message surface comes
 * last when one is set.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.util.Size;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;

import stubs.SurfaceRequest;
import stubs.TorchSource;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implements the three-argument function contract with the box scope, the composer and an int of
 * change flags; every field is set once in the constructor and read only inside invoke.
 */
public final class CameraShutterContent implements Function3 {
    /**
     * Shared two-element array: index 0 receives the box's max width and index 1 its max height on
     * every executed pass, and the same array is handed to CaptureAction and included in its
     * change check.
     */
    public final float[] $canvasSize;
    public final themeColorsType $colors;
    public final AtomicLong $focusResetAnimation;
    public final String $title;
    public final String $subtitle;
    public final String $footer;
    public final Function0 $onClose;
    public final MutableState $preview$delegate;
    public final MutableState $zoomController$delegate;
    public final MutableState $trackedFocus$delegate;
    public final MutableState $zoomRatio$delegate;
    public final MutableState $scanResult$delegate;
    public final MutableState $workingBitmap$delegate;
    public final MutableState $scanQuad$delegate;
    public final MutableState $scanBitmap$delegate;
    public final MutableState $preparingBitmap$delegate;
    public final MutableState $outputBitmap$delegate;
    public final MutableState $cameraState$delegate;
    public final ResultHolder $torchEnabled$delegate;
    public final AtomicReference $torchAnimation;
    public final AtomicLong $shutterAnimation;
    public final MutableState $reviewOriginalBitmap$delegate;
    public final MutableState $reviewWorkingBitmap$delegate;
    public final MutableState $maskPolygon$delegate;
    public final MutableState $enhanceSettings$delegate;
    public final MutableState $filterResult$delegate;
    public final MutableState $filtersExpanded$delegate;
    public final Function0 $onFooterClick;
    public final DocumentType $documentTag;
    public final MutableState $documentType$delegate;
    public final AtomicBoolean $shutterEnabled;
    public final AtomicBoolean $captureInProgress;
    public final CoroutineScope $cameraScope;
    public final Executor $canvasSizePx;
    public final AtomicBoolean $analysisEnabled;
    public final AudioManager $audioManager;
    public final MediaActionSound $shutterSound;
    public final ExecutorService $captureExecutor;
    public final Object $capturedImage;
    public final Function1 $onCapture;
    public final Callback $captureCallback;
    public final List $session;
    public final AtomicReference $pendingCapture;
    public final Context $context;
    public final Object $camera;
    public final DocumentType $targetDocumentTag;
    public final MutableState $docType$delegate;
    public final MutableState $zoom$delegate;
    public final MutableState $imageCaptureEnabled$delegate;
    public final MutableState $captured$delegate;
    public final MutableState $orientation$delegate;

    /**
     * Only stores references, so the states, atomics and canvasSize array stay shared with whoever
     * built this object, and changes made on either side are seen by the other.
     */
    public CameraShutterContent(float[] canvasSize, themeColorsType colors, AtomicLong focusResetAnimation, String title, String subtitle, String footer, Function0 onClose, MutableState preview, MutableState zoomController, MutableState trackedFocus, MutableState zoomRatio, MutableState scanResult, MutableState workingBitmap, MutableState scanQuad, MutableState scanBitmap, MutableState preparingBitmap, MutableState outputBitmap, MutableState cameraState, ResultHolder torchEnabled, AtomicReference torchAnimation, AtomicLong shutterAnimation, MutableState reviewOriginalBitmap, MutableState reviewWorkingBitmap, MutableState maskPolygon, MutableState enhanceSettings, MutableState filterResult, MutableState filtersExpanded, Function0 onFooterClick, DocumentType documentTag, MutableState documentType, AtomicBoolean shutterEnabled, AtomicBoolean captureInProgress, CoroutineScope cameraScope, Executor canvasSizePx, AtomicBoolean analysisEnabled, AudioManager audioManager, MediaActionSound shutterSound, ExecutorService captureExecutor, Object capturedImage, Function1 onCapture, Callback captureCallback, List session, AtomicReference pendingCapture, Context context, Object camera, DocumentType targetDocumentTag, MutableState docType, MutableState zoom, MutableState imageCaptureEnabled, MutableState captured, MutableState orientation) {
        this.$canvasSize = canvasSize;
        this.$colors = colors;
        this.$focusResetAnimation = focusResetAnimation;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$footer = footer;
        this.$onClose = onClose;
        this.$preview$delegate = preview;
        this.$zoomController$delegate = zoomController;
        this.$trackedFocus$delegate = trackedFocus;
        this.$zoomRatio$delegate = zoomRatio;
        this.$scanResult$delegate = scanResult;
        this.$workingBitmap$delegate = workingBitmap;
        this.$scanQuad$delegate = scanQuad;
        this.$scanBitmap$delegate = scanBitmap;
        this.$preparingBitmap$delegate = preparingBitmap;
        this.$outputBitmap$delegate = outputBitmap;
        this.$cameraState$delegate = cameraState;
        this.$torchEnabled$delegate = torchEnabled;
        this.$torchAnimation = torchAnimation;
        this.$shutterAnimation = shutterAnimation;
        this.$reviewOriginalBitmap$delegate = reviewOriginalBitmap;
        this.$reviewWorkingBitmap$delegate = reviewWorkingBitmap;
        this.$maskPolygon$delegate = maskPolygon;
        this.$enhanceSettings$delegate = enhanceSettings;
        this.$filterResult$delegate = filterResult;
        this.$filtersExpanded$delegate = filtersExpanded;
        this.$onFooterClick = onFooterClick;
        this.$documentTag = documentTag;
        this.$documentType$delegate = documentType;
        this.$shutterEnabled = shutterEnabled;
        this.$captureInProgress = captureInProgress;
        this.$cameraScope = cameraScope;
        this.$canvasSizePx = canvasSizePx;
        this.$analysisEnabled = analysisEnabled;
        this.$audioManager = audioManager;
        this.$shutterSound = shutterSound;
        this.$captureExecutor = captureExecutor;
        this.$capturedImage = capturedImage;
        this.$onCapture = onCapture;
        this.$captureCallback = captureCallback;
        this.$session = session;
        this.$pendingCapture = pendingCapture;
        this.$context = context;
        this.$camera = camera;
        this.$targetDocumentTag = targetDocumentTag;
        this.$docType$delegate = docType;
        this.$zoom$delegate = zoom;
        this.$imageCaptureEnabled$delegate = imageCaptureEnabled;
        this.$captured$delegate = captured;
        this.$orientation$delegate = orientation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Shape rectangleShape = Graphics.RectangleShape;
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        BiasAlignment.Horizontal start = Alignments.Start;
        BiasAlignment center = Alignments.Center;
        BiasAlignment topCenter = Alignments.TopCenter;
        // Constraints of the enclosing box packed into one long; both the size written to
        // canvasSize and the header's top padding are read from it.
        long constraints = Constraints.of(scope);
        // Bits 1 and 2 (mask 6) tell whether the caller already compared the scope; when neither
        // is set the scope is compared here, recording 4 for changed and 2 for unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(scope) ? 4 : 2;
        }
        // Masking with 0x13 keeps those two bits plus the 16 bit, so the first argument is false
        // only for 18, meaning scope unchanged (2) with the 16 bit set and bit 1 clear. When
        // shouldExecute returns false the body is bypassed and skipToGroupEnd runs at the end.
        boolean shouldRun = composer.shouldExecute((intValue & 0x13) != 18, intValue & 1);
        Unit unit = Unit.INSTANCE;
        if (shouldRun) {
            float width = Constraints.maxWidth(constraints);
            float[] canvasSize = $canvasSize;
            // Written during composition so other holders of the same array, such as the capture
            // action, see the latest size; a box with max width 1080 and max height 2200 stores
            // {1080.0, 2200.0}.
            canvasSize[0] = width;
            canvasSize[1] = Constraints.maxHeight(constraints);
            // The preview surface request comes from $preview$delegate; a null value skips the
            // preview completely.
            SurfaceRequest surfaceRequest = (SurfaceRequest) $preview$delegate.getValue();
            Modifier.Companion modifier = Modifier.Companion;
            MutableState zoomController = this.$zoomController$delegate;
            MutableState trackedFocus = this.$trackedFocus$delegate;
            State zoomRatio = this.$zoomRatio$delegate;
            Object empty = ComposerEmpty.VALUE;
            // With no surface request nothing is emitted, but an empty group with its own key is
            // still opened and closed so the composer sees a group in both branches.
            if (surfaceRequest == null) {
                composer.startReplaceGroup(29493540);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(29493541);
                boolean requestChanged = composer.changed(surfaceRequest);
                Object ratio = composer.rememberedValue();
                // The ratio is remembered per request and recomputed only for a new request or on
                // the first pass, when the slot still holds the empty sentinel.
                if (requestChanged || ratio == empty) {
                    Size resolution = surfaceRequest.resolution;
                    // Short side over long side, independent of the sensor orientation.
                    ratio = (float) Math.min(resolution.getWidth(), resolution.getHeight()) / Math.max(resolution.getWidth(), resolution.getHeight());
                    // A 1920 by 1080 resolution stores 1080 / 1920 = 0.5625, and swapping the
                    // sides gives the same value.
                    composer.updateRememberedValue(ratio);
                }
                float floatValue = ((Number) ratio).floatValue();
                Float boxedRatio = floatValue;
                boolean ratioChanged = composer.changed(floatValue);
                Object ratioEffect = composer.rememberedValue();
                // The effect object is rebuilt whenever the ratio changes and is launched with the
                // boxed ratio as its key, so it receives the new value together with
                // zoomController.
                if (ratioChanged || ratioEffect == empty) {
                    ratioEffect = new AspectRatioEffect(floatValue, zoomController, null);
                    composer.updateRememberedValue(ratioEffect);
                }
                ScanUtils.rememberLaunchedEffect((Function2) ratioEffect, composer, boxedRatio);
                Modifier previewFill = SizeKt.FillWholeMaxSize;
                MeasurePolicy previewBoxPolicy = BoxLayout.measurePolicy(center, false);
                int previewBoxHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap previewBoxLocals = composer.getCurrentCompositionLocalMap();
                Modifier previewBoxModifier = Intrinsics.materializeModifier(composer, previewFill);
                Function0 previewFactory = NodeSetters.CONSTRUCTOR;
                // On the first pass a fresh node is inserted from the constructor factory; later
                // passes reuse the existing node, and the setters below push measure policy,
                // locals, key hash and modifier into it.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(previewFactory);
                } else {
                    composer.useNode();
                }
                Updater.set(NodeSetters.SET_MEASURE_POLICY, composer, previewBoxPolicy);
                Updater.set(NodeSetters.SET_LOCALS, composer, previewBoxLocals);
                Integer boxedPreviewHash = previewBoxHash;
                Updater.set(NodeSetters.SET_KEY_HASH, composer, boxedPreviewHash);
                Updater.reconcile(composer, NodeSetters.APPLY_KEY_HASH);
                Updater.set(NodeSetters.SET_MODIFIER, composer, previewBoxModifier);
                // The preview spans the full width and derives its height from the ratio: at width
                // 1080 and ratio 0.5625 the height is 1080 / 0.5625 = 1920, a portrait frame.
                Modifier previewModifier = Ratios.aspectRatio(SizeKt.fillMaxWidth(modifier, 1.0F), floatValue);
                TorchSource torchSource = (TorchSource) trackedFocus.getValue();
                // The gesture handler is remembered once and gets the trackedFocus and zoomRatio
                // states themselves, while the current trackedFocus value is passed alongside it
                // as the pointer-input key.
                Object gestures = composer.rememberedValue();
                if (gestures == empty) {
                    gestures = new PreviewGestures(trackedFocus, zoomRatio, 1);
                    composer.updateRememberedValue(gestures);
                }
                PreviewViews.cameraPreview(surfaceRequest, PointerInputs.pointerInput(previewModifier, torchSource, (PointerInputEventHandler) gestures), null, null, null, composer, 0);
                // Closes the preview box before its replace group ends; node and group ends must
                // mirror the starts above.
                composer.endNode();
                composer.endReplaceGroup();
            }
            MutableState scanResult = this.$scanResult$delegate;
            ImageBitmap scanned = (ImageBitmap) scanResult.getValue();
            themeColorsType colors = $colors;
            // With a scan result, a full-size box filled with the theme background is emitted
            // after the preview, so within this box it is drawn over the preview.
            if (scanned != null) {
                composer.startReplaceGroup(555196534);
                BoxLayout.emptyBox(Painting.background(SizeKt.FillWholeMaxSize, colors.background, rectangleShape), composer, 0);
            } else {
                composer.startReplaceGroup(31276227);
            }
            composer.endReplaceGroup();
            // The root overlay box fills the whole space with centre alignment; the overlay area
            // nested inside it uses top-start alignment for its own children.
            Modifier fillMaxSize = SizeKt.FillWholeMaxSize;
            MeasurePolicy rootPolicy = BoxLayout.measurePolicy(center, false);
            int rootHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Modifier rootModifier = Intrinsics.materializeModifier(composer, fillMaxSize);
            Function0 factory = NodeSetters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Updater.set(setMeasurePolicy, composer, rootPolicy);
            Function2 setLocals = NodeSetters.SET_LOCALS;
            Updater.set(setLocals, composer, rootLocals);
            Integer boxedRootHash = rootHash;
            Function2 setKeyHash = NodeSetters.SET_KEY_HASH;
            Updater.set(setKeyHash, composer, boxedRootHash);
            Function1 applyKeyHash = NodeSetters.APPLY_KEY_HASH;
            Updater.reconcile(composer, applyKeyHash);
            Function2 setModifier = NodeSetters.SET_MODIFIER;
            Updater.set(setModifier, composer, rootModifier);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The overlay area takes its aspect ratio from the float held in zoomController, the
            // same state AspectRatioEffect receives above, not from the local ratio variable.
            Modifier previewArea = Ratios.aspectRatio(SizeKt.fillMaxWidth(modifier, 1.0F), ((Number) zoomController.getValue()).floatValue());
            BiasAlignment topStart = Alignments.TopStart;
            MeasurePolicy areaPolicy = BoxLayout.measurePolicy(topStart, false);
            int areaHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap areaLocals = composer.getCurrentCompositionLocalMap();
            Modifier areaModifier = Intrinsics.materializeModifier(composer, previewArea);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Updater.set(setMeasurePolicy, composer, areaPolicy);
            Updater.set(setLocals, composer, areaLocals);
            // Helper form of the key-hash set and reconcile steps that are written out inline for
            // the preview box.
            NodeSetters.setCompositeKeyHash(areaHash, composer, setKeyHash, composer, applyKeyHash);
            Updater.set(setModifier, composer, areaModifier);
            ImageBitmap capturedBitmap = (ImageBitmap) scanResult.getValue();
            MutableState cameraState = this.$cameraState$delegate;
            if (capturedBitmap == null) {
                composer.startReplaceGroup(766298178);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(766298179);
                // The graphics-layer lambda is created once and is given the cameraState object,
                // not its current value, so it is not rebuilt when that state changes.
                Object layer = composer.rememberedValue();
                if (layer == empty) {
                    layer = new StateLayerLambda(cameraState, 9);
                    composer.updateRememberedValue(layer);
                }
                Images.image(capturedBitmap, null, Graphics.graphicsLayer(fillMaxSize, (Function1) layer), ContentScales.FIT, composer, 25008);
                composer.endReplaceGroup();
            }
            MutableState reviewOriginal = this.$reviewOriginalBitmap$delegate;
            List pages = (List) reviewOriginal.getValue();
            MutableState workingBitmap = this.$workingBitmap$delegate;
            MutableState scanQuad = this.$scanQuad$delegate;
            MutableState scanBitmap = this.$scanBitmap$delegate;
            MutableState preparingBitmap = this.$preparingBitmap$delegate;
            MutableState outputBitmap = this.$outputBitmap$delegate;
            ResultHolder torchEnabled = this.$torchEnabled$delegate;
            AtomicReference torchAnimation = this.$torchAnimation;
            AtomicLong shutterAnimation = this.$shutterAnimation;
            MutableState reviewWorking = this.$reviewWorkingBitmap$delegate;
            MutableState maskPolygon = this.$maskPolygon$delegate;
            MutableState enhanceSettings = this.$enhanceSettings$delegate;
            // Three exclusive overlays: review pages when the original list is set, otherwise the
            // torch toggle while no scan result exists, otherwise nothing; each branch opens its
            // own group key.
            if (pages != null) {
                composer.startReplaceGroup(767120919);
                List workingPages = (List) reviewWorking.getValue();
                // When no working copy exists the original pages are passed as both lists.
                DocCameraUtils.ContentSection(pages, workingPages == null ? pages : workingPages, workingBitmap, scanQuad, scanBitmap, preparingBitmap, outputBitmap, cameraState, fillMaxSize, composer, 115043712);
                ImageBitmap mask = (ImageBitmap) maskPolygon.getValue();
                List settings = (List) enhanceSettings.getValue();
                // The enhancement overlay needs both the mask bitmap and the settings list; if
                // either is null an empty group is emitted instead.
                if (mask != null && settings != null) {
                    composer.startReplaceGroup(767714259);
                    Object layer = composer.rememberedValue();
                    if (layer == empty) {
                        layer = new StateLayerLambda(cameraState, 10);
                        composer.updateRememberedValue(layer);
                    }
                    Intrinsics.contentBox(Graphics.graphicsLayer(fillMaxSize, (Function1) layer), null, DocCameraUtils.rememberCachedState(-768577353, new ContentLambdas(settings, mask, 0), composer), composer, 3078, 6);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(768579159);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else if ((ImageBitmap) scanResult.getValue() == null) {
                composer.startReplaceGroup(768640291);
                // The torch toggle gets the torch holder and both animation atomics and fills the
                // overlay area.
                DocCameraUtils.TorchToggle(torchEnabled, torchAnimation, shutterAnimation, fillMaxSize, composer, 3072);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(769213047);
                composer.endReplaceGroup();
            }
            ImageBitmap current = (ImageBitmap) scanResult.getValue();
            MutableState filterResult = this.$filterResult$delegate;
            // The filter toggle sits at the bottom-end of the overlay area, padded 12, and appears
            // only before a scan result exists; its click lambda is remembered once and gets
            // filterResult.
            if (current == null) {
                composer.startReplaceGroup(770201513);
                Object toggle = composer.rememberedValue();
                if (toggle == empty) {
                    toggle = new StateClickLambda(filterResult, 18);
                    composer.updateRememberedValue(toggle);
                }
                IconButtons.iconButton((Function0) toggle, Paddings.padding(boxScope.align(modifier, Alignments.BottomEnd), 12.0F), false, null, null,
                        DocCameraUtils.rememberCachedState(-1707334565, new StateContentLambda(colors, filterResult, $filtersExpanded$delegate, 6), composer), composer, 1572870, 60);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(771199031);
                composer.endReplaceGroup();
            }
            // These close the overlay area box and then the root box, the reverse of the order in
            // which they were opened.
            composer.endNode();
            composer.endNode();
            ImageBitmap result = (ImageBitmap) scanResult.getValue();
            MutableState message = $imageCaptureEnabled$delegate;
            // All remaining controls, from header to shutter row, are composed only while no scan
            // result is set.
            if (result == null) {
                composer.startReplaceGroup(36975174);
                // The manual shutter flag is a state remembered once, starting at false;
                // ManualShutterReveal is handed that state object.
                Object pressed = composer.rememberedValue();
                if (pressed == empty) {
                    pressed = States.mutableStateOf(Boolean.FALSE);
                    composer.updateRememberedValue(pressed);
                }
                State manualShutter = (MutableState) pressed;
                AtomicLong focusReset = $focusResetAnimation;
                boolean resetChanged = composer.changedInstance(focusReset);
                Object resetEffect = composer.rememberedValue();
                // ManualShutterReveal receives the focus-reset holder and the manual shutter state.
                // The lambda is rebuilt only when the holder instance changes, and the effect is
                // keyed on Unit.
                if (resetChanged || resetEffect == empty) {
                    resetEffect = new ManualShutterReveal(focusReset, manualShutter, null, 24);
                    composer.updateRememberedValue(resetEffect);
                }
                ScanUtils.rememberLaunchedEffect((Function2) resetEffect, composer, unit);
                // Target and tween length both follow the flag: true animates toward 1 over 2000
                // ms, false back toward 0 over 350 ms, so the shutter fades in slowly and hides
                // quickly.
                State shutterAlpha = Animations.animateFloat(((Boolean) manualShutter.getValue()).booleanValue() ? 1.0F : 0.0F,
                        ComposeExtras.tween(((Boolean) manualShutter.getValue()).booleanValue() ? 2000 : 350, 0, null, 6), "manualShutter", composer,
                        3072);
                String title = $title;
                String subtitle = $subtitle;
                String footer = $footer;
                // Assigned on every branch below to the same colors, so the close icon can use it
                // whether or not the header was built.
                themeColorsType buttonColors;
                // The header column is built if at least one of title, subtitle or footer is
                // non-null and non-empty; each part is then checked again on its own.
                if (title != null && title.length() != 0 || subtitle != null && subtitle.length() != 0 || footer != null && footer.length() != 0) {
                    composer.startReplaceGroup(39850269);
                    Modifier topAligned = scope.align(modifier, topCenter);
                    // If the bounded max height converts to 800 dp, the top padding is 160 dp; an
                    // unbounded height gives Float.POSITIVE_INFINITY times 0.2, still infinity.
                    // The column takes 95% of the width.
                    Density density = Constraints.density(composer);
                    // Header starts at a fifth of the available height when it is bounded.
                    Modifier headerModifier = SizeKt.wrapContentSize(SizeKt.fillMaxWidth(Paddings.paddingWithDefaults(topAligned, 0.0F,
                            (Constraints.hasBoundedHeight(constraints) ? Constraints.toDp(density, Constraints.maxHeight(constraints)) : Float.POSITIVE_INFINITY) * 0.2F, 0.0F, 13), 0.95F));
                    // Header children are spaced 10 apart in a column.
                    MeasurePolicy headerPolicy = Columns.columnMeasurePolicy(new SpacedAligned(10.0F, true, new ArrangementAlign(2)), start, composer, 54);
                    int headerHash = Long.hashCode(composer.getCompoundKeyHash());
                    CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                    Modifier headerMaterialized = Intrinsics.materializeModifier(composer, headerModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, headerPolicy);
                    Updater.set(setLocals, composer, headerLocals);
                    NodeSetters.setCompositeKeyHash(headerHash, composer, setKeyHash, composer, applyKeyHash);
                    Updater.set(setModifier, composer, headerMaterialized);
                    if (title != null && title.length() != 0) {
                        composer.startReplaceGroup(1965740870);
                        TextStyle titleStyle = ((Typography) composer.consume(Typographies.LocalTypography)).getHeadlineSmall();
                        FontWeight titleWeight = FontWeight.Companion.getBold();
                        long titleColor = colors.foreground;
                        // The title uses the bold small headline style in the theme foreground
                        // color, on a full-width strip clipped to 24-radius corners with a 55%
                        // black background, padded 20 and 16.
                        TextUtils.text(title, Paddings.paddingSymmetric(Painting.background(ScanUtils.clip(SizeKt.fillMaxWidth(modifier, 1.0F), Shapes.roundedCorner(24.0F)), Painting.withAlpha(0.55F, Painting.BLACK), rectangleShape), 20.0F,
                                16.0F), titleColor, 0L, titleWeight, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 129976);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1966341216);
                        composer.endReplaceGroup();
                    }
                    if (subtitle != null && subtitle.length() != 0) {
                        composer.startReplaceGroup(1966433193);
                        TextStyle subtitleStyle = ((Typography) composer.consume(Typographies.LocalTypography)).getBodyLarge();
                        FontWeight subtitleWeight = FontWeight.Companion.getSemiBold();
                        long white = Painting.WHITE;
                        // The subtitle is white semibold body text on a 20-radius strip whose
                        // background is a fixed color at 92% alpha, padded 16 and 12.
                        TextUtils.text(subtitle,
                                Paddings.paddingSymmetric(Painting.background(ScanUtils.clip(SizeKt.fillMaxWidth(modifier, 1.0F), Shapes.roundedCorner(20.0F)), Painting.withAlpha(0.92F, Painting.color(4289930782L)), rectangleShape),
                                16.0F, 12.0F), white, 0L, subtitleWeight, null, 0L, new TextAlign(3), 0L, 0, false, 0, 0, subtitleStyle, composer, 1573248, 0,
                                129976);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1967030656);
                        composer.endReplaceGroup();
                    }
                    if (footer != null && footer.length() != 0) {
                        composer.startReplaceGroup(1967087758);
                        // The footer becomes a button whose label lambda gets the footer text and
                        // colors; clicks go straight to $onFooterClick.
                        ComposableLambda footerLabel = DocCameraUtils.rememberCachedState(-794063534, new ContentLambdas(footer, buttonColors = colors, 4), composer);
                        Buttons.button($onFooterClick, null, false, null, null, null, footerLabel, composer, 805306368, 510);
                        composer.endReplaceGroup();
                    } else {
                        buttonColors = colors;
                        composer.startReplaceGroup(1967258816);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    buttonColors = colors;
                    composer.startReplaceGroup(41807299);
                    composer.endReplaceGroup();
                }
                // The close button sits top-start below the status bar inset with 8 padding and
                // calls $onClose.
                Modifier closeModifier = Paddings.padding(ComposeExtras.statusBarsPadding(scope.align(modifier, topStart)), 8.0F);
                ComposableLambda closeIcon = DocCameraUtils.rememberCachedState(-1388296497, new ColorContentLambda(buttonColors, 0), composer);
                IconButtons.iconButton(this.$onClose, closeModifier, false, null, null, closeIcon, composer, 1572864, 60);
                // The hint column is centred at the top, 56 below the status bar inset, at full
                // width.
                Modifier hintModifier = SizeKt.fillMaxWidth(Paddings.paddingWithDefaults(ComposeExtras.statusBarsPadding(scope.align(modifier, topCenter)), 0.0F, 56.0F, 0.0F, 13), 1.0F);
                MeasurePolicy hintPolicy = Columns.columnMeasurePolicy(new SpacedAligned(8.0F, true, new ArrangementAlign(2)), start, composer, 54);
                int hintHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap hintLocals = composer.getCurrentCompositionLocalMap();
                Modifier hintMaterialized = Intrinsics.materializeModifier(composer, hintModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, hintPolicy);
                Updater.set(setLocals, composer, hintLocals);
                NodeSetters.setCompositeKeyHash(hintHash, composer, setKeyHash, composer, applyKeyHash);
                Updater.set(setModifier, composer, hintMaterialized);
                State hintOverride = this.$documentType$delegate;
                // documentType must hold a non-null String here, because its length is read
                // directly; an empty string means no override.
                int length = ((String) hintOverride.getValue()).length();
                DocumentType documentTag = this.$documentTag;
                String hint;
                // Hint priority: a non-empty override wins, then a detected tag other than Unknown
                // or Paper gives the label followed by a hold-steady phrase, then zoom above 1.05
                // shows the zoom factor, otherwise a default prompt.
                if (length > 0) {
                    hint = (String) hintOverride.getValue();
                } else if (documentTag != DocumentType.Unknown && documentTag != DocumentType.Paper) {
                    hint = documentTag.label.concat(" detected \u2014 hold steady");
                } else if (((Number) zoomRatio.getValue()).floatValue() > 1.05F) {
                    // Zoom is truncated to one decimal: 2.37 gives (int) 23.7 = 23, then 23 / 10.0
                    // = 2.3, shown as Zoom 2.3×. Values such as 1.03 stay below the 1.05 threshold
                    // and fall through to the default prompt.
                    hint = "Zoom " + (int) (((Number) zoomRatio.getValue()).floatValue() * 10.0F) / 10.0
                            + "\u00d7 \u2014 moving closer keeps more detail";
                } else {
                    hint = "Get as close as you can with the whole page in view";
                }
                // HintText receives the chosen string, and the hint column is closed right after
                // it.
                DocCameraUtils.HintText(hint, composer, 48);
                composer.endNode();
                // The controls column sits bottom-centre above the navigation bar inset with 24
                // padding and holds one full-width row whose children are spaced evenly.
                Modifier controlsModifier = SizeKt.fillMaxWidth(Paddings.padding(ComposeExtras.navigationBarsPadding(scope.align(modifier, Alignments.BottomCenter)), 24.0F), 1.0F);
                MeasurePolicy controlsPolicy = Columns.columnMeasurePolicy(new SpacedAligned(8.0F, true, new ArrangementAlign(2)), start, composer, 54);
                int controlsHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap controlsLocals = composer.getCurrentCompositionLocalMap();
                Modifier controlsMaterialized = Intrinsics.materializeModifier(composer, controlsModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, controlsPolicy);
                Updater.set(setLocals, composer, controlsLocals);
                NodeSetters.setCompositeKeyHash(controlsHash, composer, setKeyHash, composer, applyKeyHash);
                Updater.set(setModifier, composer, controlsMaterialized);
                Modifier rowModifier = SizeKt.fillMaxWidth(modifier, 1.0F);
                BiasAlignment.Vertical top = Alignments.Top;
                MeasurePolicy rowPolicy = Rows.rowMeasurePolicy(Arrangements.EVENLY, top, composer, 6);
                int rowHash = Long.hashCode(composer.getCompoundKeyHash());
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = Intrinsics.materializeModifier(composer, rowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(setMeasurePolicy, composer, rowPolicy);
                Updater.set(setLocals, composer, rowLocals);
                NodeSetters.setCompositeKeyHash(rowHash, composer, setKeyHash, composer, applyKeyHash);
                Updater.set(setModifier, composer, rowMaterialized);
                // Non-short-circuit | makes every changed and changedInstance call run on each
                // pass instead of stopping at the first true, so the composer records every input
                // each time; any single change rebuilds the action.
                boolean torchChanged = composer.changedInstance(torchEnabled);
                AtomicBoolean shutterEnabled = this.$shutterEnabled;
                boolean changed1 = torchChanged | composer.changedInstance(shutterEnabled);
                AtomicBoolean captureInProgress = this.$captureInProgress;
                boolean changed2 = changed1 | composer.changedInstance(captureInProgress);
                CoroutineScope cameraScope = $cameraScope;
                boolean changed3 = changed2 | composer.changedInstance(cameraScope);
                Executor executor = $canvasSizePx;
                boolean changed4 = changed3 | composer.changedInstance(executor) | composer.changedInstance(shutterAnimation) | composer.changedInstance(torchAnimation);
                AtomicBoolean analysisEnabled = $analysisEnabled;
                boolean changed5 = changed4 | composer.changedInstance(analysisEnabled);
                AudioManager audioManager = $audioManager;
                boolean changed6 = changed5 | composer.changedInstance(audioManager);
                MediaActionSound shutterSound = $shutterSound;
                boolean changed7 = changed6 | composer.changedInstance(shutterSound);
                ExecutorService captureExecutor = $captureExecutor;
                // Enum inputs are compared by ordinal; a null target tag maps to -1 so it still
                // yields an int to compare.
                boolean changed8 = changed7 | composer.changedInstance(captureExecutor) | composer.changed(documentTag.ordinal());
                Object imageSaver = $capturedImage;
                boolean changed9 = changed8 | composer.changedInstance(imageSaver);
                Function1 onCapture = $onCapture;
                boolean changed10 = changed9 | composer.changed(onCapture);
                Callback captureCallback = $captureCallback;
                boolean changed11 = changed10 | composer.changedInstance(captureCallback);
                List session = $session;
                boolean changed12 = changed11 | composer.changedInstance(session);
                AtomicReference pendingCapture = $pendingCapture;
                boolean changed13 = changed12 | composer.changedInstance(pendingCapture);
                Context context = $context;
                boolean changed14 = changed13 | composer.changedInstance(context);
                Object camera = $camera;
                boolean changed15 = changed14 | composer.changedInstance(camera);
                DocumentType targetTag = $targetDocumentTag;
                boolean changed16 = changed15 | composer.changed(targetTag == null ? -1 : targetTag.ordinal()) | composer.changedInstance(canvasSize);
                Object captureAction = composer.rememberedValue();
                MutableState capturing = $zoom$delegate;
                // The capture action is recreated whenever one of its inputs changes.
                if (changed16 || captureAction == empty) {
                    // CaptureAction receives the states, atomics, executors, sound objects,
                    // callbacks and canvasSize; the remembered instance keeps the references it
                    // was built with until changed16 forces a new one.
                    captureAction = new CaptureAction(torchEnabled, shutterEnabled, captureInProgress, cameraScope, $docType$delegate, trackedFocus, capturing, message, $captured$delegate, filterResult, executor, shutterAnimation, torchAnimation, analysisEnabled, audioManager, shutterSound, captureExecutor,
                            scanResult, documentTag, onCapture, session, pendingCapture, workingBitmap, outputBitmap, scanQuad, scanBitmap, context, cameraState, canvasSize, $orientation$delegate, imageSaver, captureCallback, reviewOriginal, reviewWorking, preparingBitmap, camera,
                            targetTag, enhanceSettings, maskPolygon, zoomController);
                    composer.updateRememberedValue(captureAction);
                }
                Function0 onShutter = (Function0) captureAction;
                // The shutter counts as visible once its animated alpha passes 0.05 and while
                // $zoom$delegate holds false; that same boolean is also passed separately as the
                // in-progress flag.
                boolean shutterVisible = ((Number) shutterAlpha.getValue()).floatValue() > 0.05F && !(Boolean) capturing.getValue();
                boolean isCapturing = (Boolean) capturing.getValue();
                boolean alphaChanged = composer.changed(shutterAlpha);
                Object alphaLayer = composer.rememberedValue();
                // The alpha layer lambda is rebuilt only when a different State object is
                // supplied; it receives the State itself rather than its current value.
                if (alphaChanged || alphaLayer == empty) {
                    alphaLayer = new AlphaLayerLambda(shutterAlpha, 1);
                    composer.updateRememberedValue(alphaLayer);
                }
                DocCameraUtils.ShutterButton(onShutter, shutterVisible, isCapturing, Graphics.graphicsLayer(modifier, (Function1) alphaLayer), composer, 0);
                // Closes the row and then the controls column.
                composer.endNode();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(46228643);
                composer.endReplaceGroup();
            }
            String messageText = (String) message.getValue();
            // With no message, an empty group is closed and unit returned; otherwise a surface
            // below the status bar inset shows the text in the color scheme's container color.
            if (messageText == null) {
                composer.startReplaceGroup(46254713);
                composer.endReplaceGroup();
                return unit;
            }
            composer.startReplaceGroup(46254714);
            long containerColor = Painting.containerColor((androidx.compose.material3.ColorScheme) composer.consume(ColorSchemes.LocalColorScheme));
            Surfaces.surface(Paddings.padding(ComposeExtras.statusBarsPadding(scope.align(modifier, topCenter)), 16.0F), null, containerColor, 0L, 0.0F, 0.0F,
                    DocCameraUtils.rememberCachedState(640186781, new TextContentLambda(messageText, 2, (byte) 0), composer), composer, 12582912, 122);
            composer.endReplaceGroup();
            return unit;
        }
        // Reached only when shouldExecute returned false: the composer skips this group's contents
        // and unit is still returned.
        composer.skipToGroupEnd();
        return unit;
    }
}
