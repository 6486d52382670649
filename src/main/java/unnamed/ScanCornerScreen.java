/*
 * Builds the corner-editing screen as a composable body that Compose calls with a Composer and
 * change flags. A full-size root box holds a column with a header, a weighted preview area and a
 * controls bar, plus an optional overlay box drawn over the column. Every input arrives as a
 * constructor field, mostly MutableState, and invoke reads them on each pass to pick one of five
 * preview branches. Callback objects are remembered in composer slots and rebuilt only when a
 * state they capture changes. Each startReusableNode must be matched by an endNode in the same
 * order, and the remembered slots must be read in the same order on every pass.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Implements Function2 so it can be passed wherever a composable content lambda taking (Composer,
 * changed flags) is expected, and always returns Unit.
 */
public final class ScanCornerScreen implements Function2 {
   public final ScanSession scanSession;
   public final DetectorSource document;
   public final MutableState loading;
   public final MutableState result;
   public final Function0 onCornerMove;
   public final MutableState onDismiss;
   public final MutableState cropEnabled;
   public final MutableState cornerState;
   public final MutableState imageSize;
   public final MutableState footerNote;
   public final MutableState busy;
   public final CoroutineScope cornerHandler;
   public final MutableState handleOverlay;
   public final byte[] imageBytes;
   public final MutableState cornerStore;
   public final MutableState undoStack;
   public final Object previewTransform;
   public final MutableState detectionResult;
   public final MutableState sourceLabel;
   public final MutableState imageLoaded;
   public final ActionHandler onConfirm;
   public final MutableState onReset;
   public final MutableState onSave;
   public final Map exifData;
   public final List pendingEdits;
   public final List warnings;
   public final MutableState subtitle;
   public final MutableState onTapHandle;
   public final Object repository;
   public final Function0 onAnalytics;
   public final ActionHandler onDragEnd;
   public final ActionHandler onCornerMoved;
   public final ActionHandler onBack;
   public final MutableState onRetryAction;
   public final MutableState onPreviewTap;
   public final MutableState errorVisible;
   public final MutableState previewResult;
   public final Callback detectionHint;
   public final MutableState detecting;
   public final MutableState detectionReport;
   public final MutableState edited;
   public final MutableState showGuide;

   /**
    * Only stores the references. Nothing is read until invoke runs, so the states are read fresh
    * on every recomposition.
    */
   public ScanCornerScreen(final ScanSession scanSession, final DetectorSource document, final MutableState loading, final MutableState result, final Function0 onCornerMove, final MutableState onDismiss, final MutableState cropEnabled, final MutableState cornerState, final MutableState imageSize, final MutableState footerNote, final MutableState busy, final CoroutineScope cornerHandler, final MutableState handleOverlay, final byte[] imageBytes, final MutableState cornerStore, final MutableState undoStack, final Object previewTransform, final MutableState detectionResult, final MutableState sourceLabel, final MutableState imageLoaded, final ActionHandler onConfirm, final MutableState onReset, final MutableState onSave, final Map exifData, final List pendingEdits, final List warnings, final MutableState subtitle, final MutableState onTapHandle, final Object repository, final Function0 onAnalytics, final ActionHandler onDragEnd, final ActionHandler onCornerMoved, final ActionHandler onBack, final MutableState onRetryAction, final MutableState onPreviewTap, final MutableState errorVisible, final MutableState previewResult, final Callback detectionHint, final MutableState detecting, final MutableState detectionReport, final MutableState edited, final MutableState showGuide) {
      this.scanSession = scanSession;
      this.document = document;
      this.loading = loading;
      this.result = result;
      this.onCornerMove = onCornerMove;
      this.onDismiss = onDismiss;
      this.cropEnabled = cropEnabled;
      this.cornerState = cornerState;
      this.imageSize = imageSize;
      this.footerNote = footerNote;
      this.busy = busy;
      this.cornerHandler = cornerHandler;
      this.handleOverlay = handleOverlay;
      this.imageBytes = imageBytes;
      this.cornerStore = cornerStore;
      this.undoStack = undoStack;
      this.previewTransform = previewTransform;
      this.detectionResult = detectionResult;
      this.sourceLabel = sourceLabel;
      this.imageLoaded = imageLoaded;
      this.onConfirm = onConfirm;
      this.onReset = onReset;
      this.onSave = onSave;
      this.exifData = exifData;
      this.pendingEdits = pendingEdits;
      this.warnings = warnings;
      this.subtitle = subtitle;
      this.onTapHandle = onTapHandle;
      this.repository = repository;
      this.onAnalytics = onAnalytics;
      this.onDragEnd = onDragEnd;
      this.onCornerMoved = onCornerMoved;
      this.onBack = onBack;
      this.onRetryAction = onRetryAction;
      this.onPreviewTap = onPreviewTap;
      this.errorVisible = errorVisible;
      this.previewResult = previewResult;
      this.detectionHint = detectionHint;
      this.detecting = detecting;
      this.detectionReport = detectionReport;
      this.edited = edited;
      this.showGuide = showGuide;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changedFlags = (Integer) changedArg;
      if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
         Modifier fillAll = DefaultModifier.fillAll;
         // The root fills its parent, adjusted by the session's config, and later children are
         // placed with boxAlignment.
         Modifier rootModifier = FrameSizeUtils.resolveSize(fillAll, this.scanSession.config, null);
         MeasurePolicy rootPolicy = BoxLayout.measurePolicy(Alignments.boxAlignment, false);
         // The compound key is a long folded into an int with Long.hashCode before it is stored on
         // the node.
         int rootKeyHash = Long.hashCode(composer.getCompoundKeyHash());
         CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
         Modifier rootMaterialized = ComposeNodes.materializeModifier(composer, rootModifier);
         Function0 constructor = ColorOps.constructor;
         // While inserting, a new layout node is built from the constructor. On recomposition the
         // node already in this slot is reused, so the setters below only update it.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Function2 setter = ColorOps.setter;
         // These setters push the measure policy, composition locals, key hash and materialized
         // modifier onto the current node, in the same order used for every node in this method.
         Updater.set(setter, composer, rootPolicy);
         Function2 localMapSetter = ColorOps.localMapSetter;
         Updater.set(localMapSetter, composer, rootLocals);
         Integer rootKey = rootKeyHash;
         Function2 versionSetter = ColorOps.versionSetter;
         Updater.set(versionSetter, composer, rootKey);
         Function1 versionApplier = ColorOps.versionApplier;
         Updater.update(composer, versionApplier);
         Function2 applier = ColorOps.applier;
         Updater.set(applier, composer, rootMaterialized);

         Alignment.Horizontal columnAlignment = Alignments.columnAlignment;
         // The column stacks the header, the preview area and the controls bar top to bottom with
         // columnAlignment.
         MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.defaultArrangement, columnAlignment, composer, 0);
         int columnKeyHash = Long.hashCode(composer.getCompoundKeyHash());
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnModifier = ComposeNodes.materializeModifier(composer, fillAll);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Updater.set(setter, composer, columnPolicy);
         Updater.set(localMapSetter, composer, columnLocals);
         // Sets the key hash with the same versionSetter and versionApplier pair used for the root
         // node.
         NodeKeys.setKeyHash(columnKeyHash, composer, versionSetter, composer, versionApplier);
         Updater.set(applier, composer, columnModifier);

         MutableState loading = this.loading;
         MutableState result = this.result;
         Function0 onCornerMove = this.onCornerMove;
         // The non-short-circuit | makes every changed call run on each pass, so each one keeps
         // its stored comparison value in step with the slot table.
         boolean headerChanged = composer.changed(loading) | composer.changed(result) | composer.changed(onCornerMove);
         Object headerRemembered = composer.rememberedValue();
         Object empty = ComposerEmpty.value;
         // ComposerEmpty.value marks a slot that was never filled, so the first pass always builds
         // the supplier, and later passes rebuild it only when loading, result or onCornerMove
         // changed.
         if (headerChanged || headerRemembered == empty) {
            headerRemembered = new ValueSupplierImpl(onCornerMove, loading, result, 14);
            composer.updateRememberedValue(headerRemembered);
         }

         Function0 headerAction = (Function0) headerRemembered;
         MutableState onDismiss = this.onDismiss;
         boolean dismissChanged = composer.changed(onDismiss);
         Object dismissRemembered = composer.rememberedValue();
         if (dismissChanged || dismissRemembered == empty) {
            dismissRemembered = new ActionHandlerImpl(onDismiss, 14);
            composer.updateRememberedValue(dismissRemembered);
         }

         ActionHandler dismissHandler = (ActionHandler) dismissRemembered;
         Modifier.Companion modifier = Modifier.Companion;
         CornerEditorUi.header(headerAction, ScreensWidgets.dismissible(modifier, dismissHandler), composer, 0);
         // A weight of 1 with fill true makes the preview take all the column height that the
         // header and controls bar leave over.
         Modifier weighted = DefaultModifier.fill(new WeightModifier(1.0F, true), 1.0F);
         Object retryRemembered = composer.rememberedValue();
         MutableState onRetryAction = this.onRetryAction;
         // There is no changed check here, so the handler built on the first pass is kept for the
         // life of this slot even if onRetryAction later points at another state.
         if (retryRemembered == empty) {
            retryRemembered = new ActionHandlerImpl(onRetryAction, 15);
            composer.updateRememberedValue(retryRemembered);
         }

         Modifier previewModifier = ScreensWidgets.retryable(weighted, (ActionHandler) retryRemembered);
         Alignment overlayAlignment = Alignments.overlayAlignment;
         MeasurePolicy previewPolicy = BoxLayout.measurePolicy(overlayAlignment, false);
         int previewKeyHash = Long.hashCode(composer.getCompoundKeyHash());
         CompositionLocalMap previewLocals = composer.getCurrentCompositionLocalMap();
         Modifier previewMaterialized = ComposeNodes.materializeModifier(composer, previewModifier);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Updater.set(setter, composer, previewPolicy);
         Updater.set(localMapSetter, composer, previewLocals);
         NodeKeys.setKeyHash(previewKeyHash, composer, versionSetter, composer, versionApplier);
         Updater.set(applier, composer, previewMaterialized);

         // detectionResult holds the bitmap the overlay branch draws. It is null until a detection
         // bitmap exists, and then branches one and four cannot be taken.
         MutableState detectionResult = this.detectionResult;
         ImageBitmap image = (ImageBitmap) detectionResult.getValue();
         DetectorSource document = this.document;
         MutableState imageSize = this.imageSize;
         MutableState handleOverlay = this.handleOverlay;
         MutableState cornerStore = this.cornerStore;
         MutableState imageLoaded = this.imageLoaded;
         MutableState onPreviewTap = this.onPreviewTap;
         MutableState errorVisible = this.errorVisible;
         // Branch order matters. The finished overlay needs a bitmap, imageLoaded true and loading
         // false. An error wins next. The editor needs loading plus both imageSize and
         // previewResult. For example, a bitmap with imageLoaded true and loading true but
         // previewResult null falls past the editor check, fails the fourth test and shows the
         // spinner.
         if (image != null && (Boolean) imageLoaded.getValue() && !(Boolean) loading.getValue()) {
            // Each branch uses its own replace-group key, so switching branches replaces the old
            // slots instead of reusing them for different content.
            composer.startReplaceGroup(1819685890);
            CornerState corners = (CornerState) result.getValue();
            // The overlay content is cached under its own key, and gets the current corners, the
            // bitmap and the preview-tap state.
            ComposeNodes.box(fillAll, null, DocCameraUtils.rememberCachedState(1470657073, new ScanOverlayContent(corners, image, onPreviewTap, 0), composer), composer, 3078, 6);
            composer.endReplaceGroup();
         } else if ((Boolean) errorVisible.getValue()) {
            composer.startReplaceGroup(-772489805);
            // The error text takes its colour from the current color scheme read through
            // LocalColorScheme.
            TextUtils.text("Could not decode that image.", null, Painting.errorColor((ColorScheme) composer.consume(ColorSchemes.LocalColorScheme)), 0L, null, null, 0L, null, 0L, 0,
                  false, 0, 0, null, composer, 6, 0, 262138);
            composer.endReplaceGroup();
         } else {
            boolean isLoading = (Boolean) loading.getValue();
            MutableState previewResult = this.previewResult;
            // This is the manual corner-editing branch. It is shown while loading is still true,
            // as long as the image size and a preview bitmap are already known.
            if (isLoading && (IntImage) imageSize.getValue() != null && (ImageBitmap) previewResult.getValue() != null) {
               composer.startReplaceGroup(1822873155);
               Modifier padded = Paddings.padding(modifier, 16.0F);
               // The editor column puts 12 units between the editor and the hint text and centres
               // its children horizontally.
               MeasurePolicy editorPolicy = ColumnLayout.measurePolicy(new SpacedAligned(12.0F, true, new ArrangementAlign(2)), columnAlignment, composer, 6);
               int editorKeyHash = Long.hashCode(composer.getCompoundKeyHash());
               CompositionLocalMap editorLocals = composer.getCurrentCompositionLocalMap();
               Modifier editorModifier = ComposeNodes.materializeModifier(composer, padded);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               Updater.set(setter, composer, editorPolicy);
               Updater.set(localMapSetter, composer, editorLocals);
               NodeKeys.setKeyHash(editorKeyHash, composer, versionSetter, composer, versionApplier);
               Updater.set(applier, composer, editorModifier);
               ImageBitmap preview = (ImageBitmap) previewResult.getValue();
               IntImage size = (IntImage) imageSize.getValue();
               // The size is read twice in a row. Both reads happen in the same pass, so width and
               // height come from the same image size.
               int width = size.width;
               size = (IntImage) imageSize.getValue();
               int height = size.height;
               boolean storeChanged = composer.changed(cornerStore);
               Object storeRemembered = composer.rememberedValue();
               // The callback wrapping cornerStore is rebuilt only when cornerStore changes, so
               // the editor keeps one callback instance across recompositions.
               if (storeChanged || storeRemembered == empty) {
                  storeRemembered = new StateCallback(cornerStore, 24);
                  composer.updateRememberedValue(storeRemembered);
               }

               // The editor draws the preview scaled from the original width and height, and the
               // handleOverlay state gives it the handle positions.
               CornerEditorUi.cornerEditor(preview, width, height, handleOverlay, (Function0) storeRemembered, DefaultModifier.fill(modifier, 1.0F), composer, 196608);
               boolean isDetecting = (Boolean) this.detecting.getValue();
               Score report = (Score) this.detectionReport.getValue();
               // Corners counted as "used by the scan" are those that the document object already
               // carries in appliedCorners.
               boolean usesScanCorners = document.appliedCorners != null;
               boolean userPlaced = CornerEditorUi.hasUserCorners(cornerStore);
               String hint;
               // The hint is chosen by priority: running detection first, then the user's own
               // corners, then the scan's corners, then a missing report. Only after that do the
               // report's confidence and status decide. For example, a report with confidence 0.8
               // and status "blurry" gives "Found, but unsure (blurry). Check the corners."
               if (isDetecting) {
                  hint = "Looking for the document…";
               } else if (userPlaced) {
                  hint = "These are the corners you placed. Drag one if it is still off.";
               } else if (usesScanCorners) {
                  hint = "These are the corners the scan used. Drag one if it is off.";
               } else if (report == null && this.detectionHint != null) {
                  hint = "Detection unavailable — drag the handles.";
               } else if (report == null) {
                  hint = "Drag the four handles onto the corners of the document.";
               } else {
                  String status = report.status;
                  // A confidence of zero or below counts as nothing found, whatever the status
                  // says. Only a positive confidence with status exactly "ok" counts as a clean
                  // result.
                  if (report.confidence <= 0.0) {
                     hint = "No document found — drag the handles.";
                  } else if (!status.equals("ok")) {
                     hint = "Found, but unsure (" + status + "). Check the corners.";
                  } else {
                     hint = "Document found. Drag a handle if a corner is off.";
                  }
               }

               TextStyle style = ((Typography) composer.consume(Typographies.LocalTypography)).getBodySmall();
               // The hint is drawn in black at 70% alpha using the theme's bodySmall style.
               TextUtils.text(hint, null, Painting.withAlpha(0.7F, Painting.BLACK), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 384, 0, 131066);
               composer.endNode();
               composer.endReplaceGroup();
            } else if (image != null && (!(Boolean) loading.getValue() || !(Boolean) imageLoaded.getValue())) {
               // Shows nothing while a bitmap exists but loading and imageLoaded do not both hold.
               // The empty group still keeps a distinct slot for this case.
               composer.startReplaceGroup(1826704259);
               composer.endReplaceGroup();
            } else {
               // This is the fallback progress box. It is reached when there is no bitmap, no
               // error and no editor data.
               composer.startReplaceGroup(-772374931);
               MeasurePolicy progressPolicy = BoxLayout.measurePolicy(overlayAlignment, false);
               int progressKeyHash = Long.hashCode(composer.getCompoundKeyHash());
               CompositionLocalMap progressLocals = composer.getCurrentCompositionLocalMap();
               Modifier progressModifier = ComposeNodes.materializeModifier(composer, modifier);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               Updater.set(setter, composer, progressPolicy);
               Updater.set(localMapSetter, composer, progressLocals);
               NodeKeys.setKeyHash(progressKeyHash, composer, versionSetter, composer, versionApplier);
               Updater.set(applier, composer, progressModifier);
               ImageBitmap placeholder = (ImageBitmap) previewResult.getValue();
               // The previous preview is drawn under the spinner only when one exists. Its two
               // groups differ by a single key, so showing or hiding the image swaps its slots
               // cleanly.
               if (placeholder == null) {
                  composer.startReplaceGroup(-2022113701);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(-2022113700);
                  Images.image(placeholder, null, fillAll, ContentScales.defaultScale, composer, 25008);
                  composer.endReplaceGroup();
               }

               // The spinner has size 28 and stroke width 2 and is centred by overlayAlignment
               // above any placeholder.
               ScreensWidgets.spinner(DefaultModifier.size(modifier, 28.0F), 2.0F, composer, 6);
               composer.endNode();
               composer.endReplaceGroup();
            }
         }

         composer.endNode();
         MutableState cornerState = this.cornerState;
         EditState editState = (EditState) cornerState.getValue();
         boolean loadingNow = (Boolean) loading.getValue();
         MutableState busy = this.busy;
         boolean working;
         // The controls are treated as working while a task is busy or after the corners have been
         // edited. Only when neither holds is working false.
         if (!(Boolean) busy.getValue() && !(Boolean) this.edited.getValue()) {
            working = false;
         } else {
            working = true;
         }

         MutableState showGuide = this.showGuide;
         boolean guideVisible = (Boolean) showGuide.getValue();
         String title = document.title;
         CornerState currentCorners = (CornerState) result.getValue();
         CornerPick cornerSource;
         String sourceName;
         // The source name comes from the origin of the corner pick stored on the current result.
         // It is null when there is no result or the result has no source.
         if (currentCorners != null && (cornerSource = currentCorners.source) != null) {
            sourceName = cornerSource.origin.label();
         } else {
            sourceName = null;
         }

         MutableState sourceLabel = this.sourceLabel;
         String label = (String) sourceLabel.getValue();
         MutableState subtitle = this.subtitle;
         String subtitleText = (String) subtitle.getValue();
         // The note appears only when the image failed to decode yet corners from an earlier
         // result exist, so the user learns why editing is blocked.
         String reopenNote = (Boolean) errorVisible.getValue() && (CornerState) result.getValue() != null
               ? "original could not be reopened \u2014 corners cannot be changed" : null;
         String[] parts = new String[6];
         MutableState footerNote = this.footerNote;
         String footer = (String) footerNote.getValue();
         parts[0] = title;
         parts[1] = sourceName;
         parts[2] = label;
         parts[3] = subtitleText;
         parts[4] = reopenNote;
         parts[5] = footer;
         // The joinToString arguments are, in order: a " · " separator, empty prefix and postfix,
         // no limit (-1), and no transform. Null parts are dropped before joining. For example,
         // title "Receipt" and label "Camera" with all other parts null give "Receipt · Camera".
         String summary = CollectionsKt.joinToString(ArraysKt.filterNotNull(parts), " \u00b7 ", "", "", -1, "...", null);
         // When all six parts are null the joined string is empty, and it becomes null so that the
         // controls get no summary at all.
         if (summary.length() == 0) {
            summary = null;
         }

         boolean hasCorners;
         // This is true as soon as either a corner result or an image size exists. It is false
         // only when both are null.
         if ((CornerState) result.getValue() == null && (IntImage) imageSize.getValue() == null) {
            hasCorners = false;
         } else {
            hasCorners = true;
         }

         // The controls bar gets its own dismiss handler, with tag 16, in its own slot, separate
         // from the header's tag 14 handler.
         boolean barDismissChanged = composer.changed(onDismiss);
         Object barRemembered = composer.rememberedValue();
         if (barDismissChanged || barRemembered == empty) {
            barRemembered = new ActionHandlerImpl(onDismiss, 16);
            composer.updateRememberedValue(barRemembered);
         }

         Modifier barModifier = ScreensWidgets.dismissible(modifier, (ActionHandler) barRemembered);
         MutableState cropEnabled = this.cropEnabled;
         CoroutineScope cornerHandler = this.cornerHandler;
         byte[] imageBytes = this.imageBytes;
         MutableState undoStack = this.undoStack;
         Object previewTransform = this.previewTransform;
         ActionHandler onConfirm = this.onConfirm;
         MutableState onReset = this.onReset;
         MutableState onSave = this.onSave;
         Map exifData = this.exifData;
         List pendingEdits = this.pendingEdits;
         // The 23 keys here are the same 23 references passed to ScanOverlayAction. Any input
         // added to that constructor needs a matching changed call here, or the action keeps stale
         // captures.
         boolean actionChanged = composer.changed(cropEnabled) | composer.changed(loading) | composer.changed(cornerState)
               | composer.changed(result) | composer.changed(imageSize) | composer.changed(footerNote) | composer.changed(busy)
               | composer.changedInstance(cornerHandler) | composer.changed(handleOverlay) | composer.changedInstance(imageBytes)
               | composer.changedInstance(document) | composer.changed(cornerStore) | composer.changed(undoStack)
               | composer.changedInstance(previewTransform) | composer.changed(detectionResult) | composer.changed(sourceLabel)
               | composer.changed(imageLoaded) | composer.changed(onDismiss) | composer.changed(onConfirm) | composer.changed(onReset)
               | composer.changed(onSave) | composer.changedInstance(exifData) | composer.changedInstance(pendingEdits);
         Object actionRemembered = composer.rememberedValue();
         if (actionChanged || actionRemembered == empty) {
            // The main controls action captures nearly every screen state, including onSave,
            // exifData and pendingEdits, which the supplier below does not receive.
            actionRemembered = new ScanOverlayAction(cropEnabled, loading, cornerState, exifData, pendingEdits, cornerHandler, result,
                  imageSize, footerNote, busy, handleOverlay, onDismiss, onConfirm, imageBytes, document, previewTransform, cornerStore,
                  undoStack, detectionResult, sourceLabel, imageLoaded, onReset, onSave);
            composer.updateRememberedValue(actionRemembered);
         }

         ActionHandler overlayAction = (ActionHandler) actionRemembered;
         // These 20 keys match the 20 constructor arguments of ScanOverlaySupplier one for one.
         // The set is the action's list without onSave, exifData and pendingEdits.
         boolean supplierChanged = composer.changed(imageSize) | composer.changed(footerNote) | composer.changed(busy)
               | composer.changedInstance(cornerHandler) | composer.changed(handleOverlay) | composer.changedInstance(imageBytes)
               | composer.changedInstance(document) | composer.changed(cornerStore) | composer.changed(undoStack)
               | composer.changedInstance(previewTransform) | composer.changed(result) | composer.changed(detectionResult)
               | composer.changed(cornerState) | composer.changed(sourceLabel) | composer.changed(loading) | composer.changed(imageLoaded)
               | composer.changed(onDismiss) | composer.changed(onConfirm) | composer.changed(onReset) | composer.changed(cropEnabled);
         Object supplierRemembered = composer.rememberedValue();
         if (supplierChanged || supplierRemembered == empty) {
            supplierRemembered = new ScanOverlaySupplier(cropEnabled, cornerState, cornerHandler, imageSize, footerNote, busy,
                  handleOverlay, onDismiss, onConfirm, imageBytes, document, previewTransform, cornerStore, undoStack, result,
                  detectionResult, sourceLabel, loading, imageLoaded, onReset);
            composer.updateRememberedValue(supplierRemembered);
         }

         Function0 overlaySupplier = (Function0) supplierRemembered;
         // These 11 keys match exactly the 11 references that ScanOverlayHandler captures,
         // including subtitle, which the two callbacks above do not capture.
         boolean handlerChanged = composer.changed(imageSize) | composer.changed(footerNote) | composer.changed(busy)
               | composer.changedInstance(cornerHandler) | composer.changedInstance(imageBytes) | composer.changedInstance(document)
               | composer.changed(subtitle) | composer.changed(handleOverlay) | composer.changed(undoStack) | composer.changed(onReset)
               | composer.changed(cornerStore);
         Object handlerRemembered = composer.rememberedValue();
         if (handlerChanged || handlerRemembered == empty) {
            handlerRemembered = new ScanOverlayHandler(imageSize, cornerHandler, footerNote, busy, handleOverlay, imageBytes, document,
                  subtitle, undoStack, onReset, cornerStore);
            composer.updateRememberedValue(handlerRemembered);
         }

         ActionHandler overlayHandler = (ActionHandler) handlerRemembered;
         boolean loadingChanged = composer.changed(loading);
         Object loadingRemembered = composer.rememberedValue();
         if (loadingChanged || loadingRemembered == empty) {
            loadingRemembered = new StateCallback(loading, 25);
            composer.updateRememberedValue(loadingRemembered);
         }

         Function0 loadingCallback = (Function0) loadingRemembered;
         MutableState onTapHandle = this.onTapHandle;
         Object repository = this.repository;
         // These seven keys cover exactly what ScanStateSupplier captures: the repository, the
         // scope, the result and detection states, the guide flag and the two tap states.
         boolean stateChanged = composer.changed(result) | composer.changed(onTapHandle) | composer.changed(repository)
               | composer.changedInstance(cornerHandler) | composer.changed(detectionResult) | composer.changed(showGuide)
               | composer.changed(onPreviewTap);
         Object stateRemembered = composer.rememberedValue();
         if (stateChanged || stateRemembered == empty) {
            stateRemembered = new ScanStateSupplier(repository, cornerHandler, result, showGuide, onTapHandle, onPreviewTap, detectionResult);
            composer.updateRememberedValue(stateRemembered);
         }

         Function0 stateSupplier = (Function0) stateRemembered;
         ActionHandler onDragEnd = this.onDragEnd;
         ActionHandler onCornerMoved = this.onCornerMoved;
         ActionHandler onBack = this.onBack;
         // These 12 keys match the ScanSessionSupplier arguments, including the three plain
         // ActionHandler fields onDragEnd, onCornerMoved and onBack.
         boolean sessionChanged = composer.changed(result) | composer.changed(imageSize) | composer.changed(footerNote)
               | composer.changedInstance(document) | composer.changed(handleOverlay) | composer.changedInstance(imageBytes)
               | composer.changed(cornerStore) | composer.changed(onReset) | composer.changed(subtitle) | composer.changed(onDragEnd)
               | composer.changed(onCornerMoved) | composer.changed(onBack);
         Object sessionRemembered = composer.rememberedValue();
         if (sessionChanged || sessionRemembered == empty) {
            sessionRemembered = new ScanSessionSupplier(document, handleOverlay, imageBytes, onDragEnd, onCornerMoved, onBack, result,
                  imageSize, footerNote, cornerStore, onReset, subtitle);
            composer.updateRememberedValue(sessionRemembered);
         }

         Function0 sessionSupplier = (Function0) sessionRemembered;
         // The remembered callbacks keep their instances between passes unless a key changed.
         // warnings and onAnalytics go straight from the fields without being remembered.
         CornerEditorUi.controls(editState, loadingNow, working, guideVisible, summary, overlayAction, overlaySupplier, this.warnings,
               overlayHandler, loadingCallback, stateSupplier, this.onAnalytics, sessionSupplier, hasCorners, barModifier, composer, 0);
         composer.endNode();
         ImageBitmap detected = (ImageBitmap) detectionResult.getValue();
         // The detected-corner overlay is shown only before the image counts as loaded. It also
         // needs a detection bitmap and exactly four corners on the document; any other corner
         // count shows nothing.
         if (!(Boolean) imageLoaded.getValue() && detected != null && document.corners.size() == 4) {
            composer.startReplaceGroup(-1656801054);
            // The overlay content is cached under its own key and gets the document, the detection
            // bitmap and both the dismiss and retry states.
            ComposeNodes.box(fillAll, null, DocCameraUtils.rememberCachedState(-931010454, new ScanOverlayOverlay(document, detected, onDismiss, onRetryAction, 0), composer), composer, 3078, 6);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-1655935193);
            composer.endReplaceGroup();
         }

         composer.endNode();
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
