/*
 * Supplies three composable bodies behind one Function2, chosen by the kind field that each
 * constructor fixes. Kind 0 builds the main scan screen, kind 1 hands its fields to the storage
 * section, and any other kind builds the loyalty step section. For kind 0, invoke remembers state
 * holders, launchers and handlers in the composer's slot table, collects the model and update
 * flows, may show an update alert, and decodes the source and result image bytes into bitmaps. It
 * then picks a navigation tab whose content AnimatedContent switches. The Object-typed fields hold
 * different types per kind, so each branch's casts only hold for instances built by the matching
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.app.ActivityOptionsCompat;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import java.util.Iterator;
import java.util.List;

/**
 * Each instance is a composable lambda: invoke receives the Composer and the changed-flags Integer
 * and returns Unit, so it can be passed wherever Compose expects a Function2 content slot.
 */
public final class ScanHostContent implements Function2 {
    /**
     * Holds a ModelStore2 for kinds 0 and 1 but a CoroutineScope for kind 2, so the cast in invoke
     * must match the kind.
     */
    public final Object scanState;
    /**
     * Holds an UpdateChecker for kinds 0 and 1 and a Scheduler for kind 2.
     */
    public final Object pageState;
    public final Session session;
    public final Callback navigation;
    public final List downloads;
    public final CameraConfig settings;
    /**
     * A String for kinds 0 and 1, but the language-list MutableState for kind 2.
     */
    public final Object label;
    public final Action onDismiss;
    /**
     * Selects the branch in invoke; it is set only by the constructors, to 0, 1 or 2.
     */
    public final int kind;

    /**
     * Builds the main-screen variant; scanState and pageState may be null, and the flows they
     * expose are then skipped.
     */
    public ScanHostContent(ModelStore2 scanState, UpdateChecker pageState, Session session, Callback navigation, List downloads, CameraConfig settings, String label, Action onDismiss) {
        this.kind = 0;
        this.scanState = scanState;
        this.pageState = pageState;
        this.session = session;
        this.navigation = navigation;
        this.downloads = downloads;
        this.settings = settings;
        this.label = label;
        this.onDismiss = onDismiss;
    }

    /**
     * Builds the storage-section variant from the same values as kind 0, in a different parameter
     * order.
     */
    public ScanHostContent(Session session, String str, Callback navigation, CameraConfig settings, List downloads, ModelStore2 scanState, UpdateChecker pageState, Action onDismissSubscriptions, int i) {
        this.kind = 1;
        this.session = session;
        this.label = str;
        this.navigation = navigation;
        this.settings = settings;
        this.downloads = downloads;
        this.scanState = scanState;
        this.pageState = pageState;
        this.onDismiss = onDismissSubscriptions;
    }

    /**
     * Builds the loyalty variant, storing the scope, scheduler and language list in the Object
     * fields that other kinds use for the store, checker and label.
     */
    public ScanHostContent(Session session, Callback navigation, List downloads, CameraConfig settings, CoroutineScope scope, Scheduler scheduler, Action onDismissLogoutDialog, MutableState languageList) {
        this.kind = 2;
        this.session = session;
        this.navigation = navigation;
        this.downloads = downloads;
        this.settings = settings;
        this.scanState = scope;
        this.pageState = scheduler;
        this.onDismiss = onDismissLogoutDialog;
        this.label = languageList;
    }

    /**
     * Dispatches on kind and always returns Unit, so callers only see the composition side
     * effects.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // rememberedValue returns this sentinel for a slot not yet written, so each comparison
        // with it below creates a value only on the first composition, or when a key has changed.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ModelStore2 modelStore = (ModelStore2) this.scanState;
                UpdateChecker updateChecker = (UpdateChecker) this.pageState;
                String labelText = (String) this.label;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                // In Compose's flag encoding, low bits equal to 2 mean the parameters are
                // unchanged, which lets shouldExecute skip the body; the else branch then calls
                // skipToGroupEnd so the slot table stays aligned.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Object[] saveInputs = new Object[0];
                    // Each rememberedValue and updateRememberedValue reads and writes the next
                    // slot in call order, so these calls must run in the same order on every
                    // recomposition; branches that differ are wrapped in replace groups.
                    Object initialDismissed = composer.rememberedValue();
                    if (initialDismissed == empty) {
                        initialDismissed = new DefaultActions(5);
                        composer.updateRememberedValue(initialDismissed);
                    }
                    // The remembered init action must yield a MutableState holding a Boolean,
                    // since the tab choice later casts its value to Boolean; rememberSaveable lets
                    // it outlive recreation.
                    MutableState downloadsDismissed = (MutableState) ScanUtils.rememberSaveable(saveInputs, (Action) initialDismissed, composer);
                    // With no store there is no flow, and the downloads list falls back to empty.
                    StateFlow statesSource = modelStore != null ? modelStore.states : null;
                    State observedStates;
                    if (statesSource == null) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching between having and lacking a flow does not shift later slots.
                        composer.startReplaceGroup(-737838180);
                        composer.endReplaceGroup();
                        observedStates = null;
                    } else {
                        composer.startReplaceGroup(668935429);
                        // Collecting as State makes this body recompose whenever the store emits a
                        // new list.
                        observedStates = StateHolder3.collectAsState(statesSource, composer);
                        composer.endReplaceGroup();
                    }
                    List statesValue = observedStates != null ? (List) observedStates.getValue() : null;
                    // Both a null store and a null emitted value end up as the shared empty list,
                    // so later code never handles a null list.
                    List list = statesValue == null ? EmptyItems.EMPTY : statesValue;
                    // The update status is read the same way; with no checker, status stays null
                    // and no dialog is shown.
                    StateFlow statusSource = updateChecker != null ? updateChecker.status : null;
                    State observedStatus;
                    if (statusSource == null) {
                        composer.startReplaceGroup(-737273732);
                        composer.endReplaceGroup();
                        observedStatus = null;
                    } else {
                        composer.startReplaceGroup(668953637);
                        observedStatus = StateHolder3.collectAsState(statusSource, composer);
                        composer.endReplaceGroup();
                    }
                    String status = observedStatus != null ? (String) observedStatus.getValue() : null;
                    // Remembers which status string the dialog has already dealt with; it starts
                    // null.
                    Object shownStatusValue = composer.rememberedValue();
                    if (shownStatusValue == empty) {
                        shownStatusValue = StateHolder3.mutableStateOf(null);
                        composer.updateRememberedValue(shownStatusValue);
                    }
                    MutableState shownStatus = (MutableState) shownStatusValue;
                    // The dialog is composed only while status is non-null and differs from
                    // shownStatus: with status "A" and shownStatus null it shows, and once
                    // shownStatus holds "A" it stops until a different string arrives.
                    if (status != null && !status.equals((String) shownStatus.getValue())) {
                        composer.startReplaceGroup(-736379257);
                        // The dismiss action is created once and kept, so the dialog receives the
                        // same instance on each recomposition.
                        Object dismissAction = composer.rememberedValue();
                        if (dismissAction == empty) {
                            dismissAction = new DefaultActions(6);
                            composer.updateRememberedValue(dismissAction);
                        }
                        // The title and button lambdas receive shownStatus and the checker, which
                        // lets the dialog's own controls change shownStatus; the text slot is the
                        // shared instance from ScanUtils.
                        Dialogs.AlertDialog((Action) dismissAction,
                                DocCameraUtils.rememberCachedState(-1402136158, new DialogTitleLambda(status, updateChecker, shownStatus), composer), null,
                                DocCameraUtils.rememberCachedState(-105681244, new DialogButtonLambda(status, shownStatus, 1), composer),
                                DocCameraUtils.rememberCachedState(1190773670, new DialogTextLambda(status, 0, (byte) 0), composer), ScanUtils.composableSlot02, null, 0L, 0L, 0L, 0L,
                                null, composer, 1772598, 16276);
                        composer.endReplaceGroup();
                    } else {
                        // The empty group keeps the slot layout matching the dialog branch's group
                        // when no dialog is shown.
                        composer.startReplaceGroup(-735635443);
                        composer.endReplaceGroup();
                    }
                    // The selected tool starts null, which selects the Home tab.
                    Object selectedToolValue = composer.rememberedValue();
                    if (selectedToolValue == empty) {
                        selectedToolValue = StateHolder3.mutableStateOf(null);
                        composer.updateRememberedValue(selectedToolValue);
                    }
                    MutableState selectedTool = (MutableState) selectedToolValue;
                    // The client config is made once per composition entry and is the key for the
                    // effect, the result callback and the scan action below.
                    Object clientConfigValue = composer.rememberedValue();
                    if (clientConfigValue == empty) {
                        clientConfigValue = ImageExportUtils.createDefaultPipeline();
                        composer.updateRememberedValue(clientConfigValue);
                    }
                    ClientConfig clientConfig = (ClientConfig) clientConfigValue;
                    // ResultCallback is rebuilt only when the config instance changes, which, with
                    // a once-created config, means only on first composition.
                    boolean changed = composer.changed(clientConfig);
                    Object resultCallback = composer.rememberedValue();
                    if (changed || resultCallback == empty) {
                        resultCallback = new ResultCallback(clientConfig);
                        composer.updateRememberedValue(resultCallback);
                    }
                    // Runs a DisposableEffect keyed on the config, so its setup runs on entering
                    // composition and its disposal runs on leaving or on a key change.
                    ScanUtils.composableSlot04(clientConfig, (ActionHandler) resultCallback, composer);
                    // A composition-bound coroutine scope, created once; it drives the scan action
                    // and is passed to the content.
                    Object scopeValue = composer.rememberedValue();
                    if (scopeValue == empty) {
                        scopeValue = ScanUtils.createConvexFlowState(composer);
                        composer.updateRememberedValue(scopeValue);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
                    List appNames = ImageExportUtils.appNames;
                    CompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
                    Context context = (Context) composer.consume(localContext);
                    // A second scope, separate from the first, serves only the context action
                    // below.
                    Object scopeValue2 = composer.rememberedValue();
                    if (scopeValue2 == empty) {
                        scopeValue2 = ScanUtils.createConvexFlowState(composer);
                        composer.updateRememberedValue(scopeValue2);
                    }
                    CoroutineScope coroutineScope2 = (CoroutineScope) scopeValue2;
                    // The non-short-circuit | makes both changed calls run every time; each
                    // records a value in its own slot, so skipping one would misalign every later
                    // slot.
                    boolean contextChanged = composer.changed(coroutineScope2) | composer.changed(context);
                    Object contextActionValue = composer.rememberedValue();
                    if (contextChanged || contextActionValue == empty) {
                        contextActionValue = new ContextAction(coroutineScope2, context, 6);
                        composer.updateRememberedValue(contextActionValue);
                    }
                    Scheduler contextScheduler = (Scheduler) contextActionValue;
                    // The build info is read through the composer, while the device info needs
                    // none.
                    String buildInfo = ImageExportUtils.getBuildInfo(composer);
                    String deviceInfo = ImageExportUtils.getDeviceInfo();
                    // Each handler below reads the application context again and is rebuilt only
                    // when that context instance changes.
                    Context applicationContext = ((Context) composer.consume(localContext)).getApplicationContext();
                    boolean changed2 = composer.changed(applicationContext);
                    Object handlerValue = composer.rememberedValue();
                    if (changed2 || handlerValue == empty) {
                        handlerValue = new CutoutActions(applicationContext, 3);
                        composer.updateRememberedValue(handlerValue);
                    }
                    ActionHandler actionHandler = (ActionHandler) handlerValue;
                    Context applicationContext2 = ((Context) composer.consume(localContext)).getApplicationContext();
                    boolean changed3 = composer.changed(applicationContext2);
                    Object sourceValue = composer.rememberedValue();
                    if (changed3 || sourceValue == empty) {
                        sourceValue = new ScanAction(2, applicationContext2);
                        composer.updateRememberedValue(sourceValue);
                    }
                    ActionSource actionSource = (ActionSource) sourceValue;
                    Context applicationContext3 = ((Context) composer.consume(localContext)).getApplicationContext();
                    boolean changed4 = composer.changed(applicationContext3);
                    Object handlerValue2 = composer.rememberedValue();
                    if (changed4 || handlerValue2 == empty) {
                        handlerValue2 = new CutoutActions(applicationContext3, 2);
                        composer.updateRememberedValue(handlerValue2);
                    }
                    ActionHandler actionHandler2 = (ActionHandler) handlerValue2;
                    // False keeps the Scanner tab unselected until something sets it.
                    Object scannerOpenValue = composer.rememberedValue();
                    if (scannerOpenValue == empty) {
                        scannerOpenValue = StateHolder3.mutableStateOf(Boolean.FALSE);
                        composer.updateRememberedValue(scannerOpenValue);
                    }
                    MutableState scannerOpen = (MutableState) scannerOpenValue;
                    Object messageValue = composer.rememberedValue();
                    if (messageValue == empty) {
                        messageValue = StateHolder3.mutableStateOf(null);
                        composer.updateRememberedValue(messageValue);
                    }
                    MutableState messageState = (MutableState) messageValue;
                    Object sourceImageValue = composer.rememberedValue();
                    if (sourceImageValue == empty) {
                        sourceImageValue = StateHolder3.mutableStateOf(null);
                        composer.updateRememberedValue(sourceImageValue);
                    }
                    MutableState sourceImage = (MutableState) sourceImageValue;
                    Object resultImageValue = composer.rememberedValue();
                    if (resultImageValue == empty) {
                        resultImageValue = StateHolder3.mutableStateOf(null);
                        composer.updateRememberedValue(resultImageValue);
                    }
                    MutableState resultImage = (MutableState) resultImageValue;
                    // The model mode starts as OnDevice, and the server URL starts from
                    // ApiConfig.removeUrl; both go to the scan action.
                    Object modelModeValue = composer.rememberedValue();
                    if (modelModeValue == empty) {
                        modelModeValue = StateHolder3.mutableStateOf(ModelMode.OnDevice);
                        composer.updateRememberedValue(modelModeValue);
                    }
                    MutableState modelMode = (MutableState) modelModeValue;
                    Object serverUrlValue = composer.rememberedValue();
                    if (serverUrlValue == empty) {
                        serverUrlValue = StateHolder3.mutableStateOf(ApiConfig.removeUrl);
                        composer.updateRememberedValue(serverUrlValue);
                    }
                    MutableState serverUrl = (MutableState) serverUrlValue;
                    // The processing flag starts false and is shared by the scan action and the
                    // content.
                    Object processingValue = composer.rememberedValue();
                    if (processingValue == empty) {
                        processingValue = StateHolder3.mutableStateOf(Boolean.FALSE);
                        composer.updateRememberedValue(processingValue);
                    }
                    MutableState processing = (MutableState) processingValue;
                    Object sourceInfoValue = composer.rememberedValue();
                    if (sourceInfoValue == empty) {
                        sourceInfoValue = StateHolder3.mutableStateOf(null);
                        composer.updateRememberedValue(sourceInfoValue);
                    }
                    MutableState sourceInfo = (MutableState) sourceInfoValue;
                    Object resultInfoValue = composer.rememberedValue();
                    if (resultInfoValue == empty) {
                        resultInfoValue = StateHolder3.mutableStateOf(null);
                        composer.updateRememberedValue(resultInfoValue);
                    }
                    MutableState resultInfo = (MutableState) resultInfoValue;
                    Object previewValue = composer.rememberedValue();
                    if (previewValue == empty) {
                        previewValue = StateHolder3.mutableStateOf(null);
                        composer.updateRememberedValue(previewValue);
                    }
                    MutableState previewState = (MutableState) previewValue;
                    // Both image handlers wrap the same four states, source image, result image
                    // and their two info holders, differing only in their mode argument.
                    Object imageStateValue = composer.rememberedValue();
                    if (imageStateValue == empty) {
                        imageStateValue = new ImageState(sourceImage, resultImage, sourceInfo, resultInfo, 0);
                        composer.updateRememberedValue(imageStateValue);
                    }
                    ActionHandler imageActionHandler = (ActionHandler) (ImageActionHandler) imageStateValue;
                    Context context1 = (Context) composer.consume(localContext);
                    // Mode 0 asks for the GetContent contract; the ListItem is new on each pass,
                    // while rememberLauncherForActivityResult keeps the launcher itself.
                    ListItem listItem = new ListItem(0);
                    boolean changed5 = composer.changed(context1);
                    Object pickHandlerValue = composer.rememberedValue();
                    // The pick result handler is rebuilt when the context changes and receives the
                    // first image handler.
                    if (changed5 || pickHandlerValue == empty) {
                        pickHandlerValue = new DeferredAction(context1, imageActionHandler, 21);
                        composer.updateRememberedValue(pickHandlerValue);
                    }
                    ItemList rememberList = ListUtils.rememberList(listItem, (ActionHandler) pickHandlerValue, composer, 0);
                    // ItemList equality compares the wrapped launcher by identity, so the fresh
                    // wrapper made on each pass counts as unchanged, and the pick action is not
                    // rebuilt needlessly.
                    boolean changed6 = composer.changed(rememberList);
                    Object pickActionValue = composer.rememberedValue();
                    if (changed6 || pickActionValue == empty) {
                        pickActionValue = new ActionItem(27, rememberList);
                        composer.updateRememberedValue(pickActionValue);
                    }
                    Action pickAction = (Action) pickActionValue;
                    Object imageStateValue2 = composer.rememberedValue();
                    if (imageStateValue2 == empty) {
                        imageStateValue2 = new ImageState(sourceImage, resultImage, sourceInfo, resultInfo, 1);
                        composer.updateRememberedValue(imageStateValue2);
                    }
                    ActionHandler imageActionHandler2 = (ActionHandler) (ImageActionHandler) imageStateValue2;
                    // The whole camera block sits in one replace group, so a device without a
                    // camera uses a consistent, shorter slot layout.
                    composer.startReplaceGroup(-558540665);
                    Context context2 = (Context) composer.consume(localContext);
                    Action cameraAction;
                    // Camera capture is only offered on devices that have a camera
                    if (!context2.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                        composer.endReplaceGroup();
                        // Without a camera the content receives a null camera action.
                        cameraAction = null;
                    } else {
                        // Holds the pending capture between launching the camera and receiving its
                        // result.
                        Object pendingCaptureValue = composer.rememberedValue();
                        if (pendingCaptureValue == empty) {
                            pendingCaptureValue = StateHolder3.mutableStateOf(null);
                            composer.updateRememberedValue(pendingCaptureValue);
                        }
                        MutableState pendingCapture = (MutableState) pendingCaptureValue;
                        // Any mode other than 0 selects TakePicture.
                        ListItem listItem2 = new ListItem(2);
                        Object captureHandlerValue = composer.rememberedValue();
                        if (captureHandlerValue == empty) {
                            // Created once and never rebuilt, since the handler and state it wraps
                            // are themselves remembered instances.
                            captureHandlerValue = new DeferredAction(imageActionHandler2, pendingCapture, 20);
                            composer.updateRememberedValue(captureHandlerValue);
                        }
                        ItemList rememberList2 = ListUtils.rememberList(listItem2, (ActionHandler) captureHandlerValue, composer, 0);
                        // Both changed calls run here too, for the same slot-alignment reason as
                        // above.
                        boolean changed7 = composer.changed(context2) | composer.changed(rememberList2);
                        Object cameraActionValue = composer.rememberedValue();
                        if (changed7 || cameraActionValue == empty) {
                            // The camera action needs the context, the launcher and the
                            // pending-capture state together.
                            cameraActionValue = new ItemAction(context2, rememberList2, pendingCapture, 12);
                            composer.updateRememberedValue(cameraActionValue);
                        }
                        cameraAction = (Action) cameraActionValue;
                        composer.endReplaceGroup();
                    }
                    // This handler is rebuilt when the context changes and goes to the content as
                    // its last argument.
                    Context context3 = (Context) composer.consume(localContext);
                    boolean changed8 = composer.changed(context3);
                    Object handlerValue3 = composer.rememberedValue();
                    if (changed8 || handlerValue3 == empty) {
                        handlerValue3 = new CutoutActions(context3, 1);
                        composer.updateRememberedValue(handlerValue3);
                    }
                    ActionHandler actionHandler3 = (ActionHandler) handlerValue3;
                    // changed on a byte array compares by reference, so a new array triggers a
                    // fresh decode, while an array changed in place does not.
                    boolean sourceChanged = composer.changed((byte[]) sourceImage.getValue());
                    Object sourceBitmapValue = composer.rememberedValue();
                    if (sourceChanged || sourceBitmapValue == empty) {
                        byte[] bytes = (byte[]) sourceImage.getValue();
                        Bitmap bitmap;
                        // BitmapFactory returns null for bytes it cannot decode; both that and
                        // missing bytes store null, so the content gets no bitmap in either case.
                        if (bytes != null
                                && (bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length)) != null) {
                            sourceBitmapValue = new BitmapResult(bitmap);
                        } else {
                            sourceBitmapValue = null;
                        }
                        composer.updateRememberedValue(sourceBitmapValue);
                    }
                    BitmapResult sourceBitmap = (BitmapResult) sourceBitmapValue;
                    // The result image is decoded the same way, keyed on its own array.
                    boolean resultChanged = composer.changed((byte[]) resultImage.getValue());
                    Object resultBitmapValue = composer.rememberedValue();
                    if (resultChanged || resultBitmapValue == empty) {
                        byte[] bytes = (byte[]) resultImage.getValue();
                        Bitmap bitmap;
                        if (bytes != null
                                && (bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length)) != null) {
                            resultBitmapValue = new BitmapResult(bitmap);
                        } else {
                            resultBitmapValue = null;
                        }
                        composer.updateRememberedValue(resultBitmapValue);
                    }
                    BitmapResult resultBitmap = (BitmapResult) resultBitmapValue;
                    Session currentSession = this.session;
                    // The scan action is keyed on the scope, session and config; the MutableState
                    // arguments are remembered instances and stay stable.
                    boolean scanChanged = composer.changed(coroutineScope) | composer.changed(currentSession) | composer.changed(clientConfig);
                    Object scanActionValue = composer.rememberedValue();
                    if (scanChanged || scanActionValue == empty) {
                        scanActionValue = new ScanStateAction(coroutineScope, sourceImage, processing, resultInfo, resultImage, sourceInfo, currentSession, clientConfig, modelMode, serverUrl);
                        composer.updateRememberedValue(scanActionValue);
                    }
                    Action scanAction = (Action) scanActionValue;
                    // Unfinished downloads take precedence unless the user dismissed them
                    boolean downloadPending = false;
                    // With downloads not dismissed and the list [Done, Running], the second entry
                    // is not Done, so downloadPending becomes true.
                    if (!(Boolean) downloadsDismissed.getValue() && !list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            // The loop stops at the first entry whose status is not Done.
                            if (((RunState) iterator.next()).status != RunStatus.Done) {
                                downloadPending = true;
                                break;
                            }
                        }
                    }
                    // Precedence is Downloads, then Scanner, then Loyalty, then Home, then
                    // Remover: with no pending download, scannerOpen false and selectedTool null
                    // the tab is Home, and any tool other than Loyalty gives Remover.
                    NavigationTab navigationTab = downloadPending ? NavigationTab.Downloads
                            : ((Boolean) scannerOpen.getValue()).booleanValue() ? NavigationTab.Scanner
                            : (ToolType) selectedTool.getValue() == ToolType.Loyalty ? NavigationTab.Loyalty
                            : (ToolType) selectedTool.getValue() == null ? NavigationTab.Home : NavigationTab.Remover;
                    Object transitionValue = composer.rememberedValue();
                    if (transitionValue == empty) {
                        // The transition spec is created once and reused on every tab change.
                        transitionValue = new HandlerFactory(3);
                        composer.updateRememberedValue(transitionValue);
                    }
                    // AnimatedContent animates whenever navigationTab changes; the cached content
                    // must be a Function4, since ScanUtils casts it so, and it receives every
                    // state and handler built above.
                    ScanUtils.AnimatedContentKeyed(navigationTab, null, (ActionHandler) transitionValue, null, "screen", null,
                            DocCameraUtils.rememberCachedState(-1899163344,
                            new ScanContent(list, modelStore, downloadsDismissed, updateChecker, currentSession, this.navigation, this.downloads, this.settings, coroutineScope, actionHandler2, clientConfig, labelText, deviceInfo, buildInfo, actionHandler, this.onDismiss, actionSource, messageState,
                            scannerOpen, selectedTool, contextScheduler, scanAction, sourceImage, processing, sourceBitmap, modelMode, serverUrl, pickAction, cameraAction, sourceInfo, resultInfo, resultBitmap, previewState, resultImage, actionHandler3), composer),
                            composer, 1597824, 42);
                } else {
                    // Skipping here leaves every remembered slot of this group untouched.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Kind 1 has no skip check of its own; it passes the composer straight to the storage
            // section.
            case 1: {
                String labelText = (String) this.label;
                ModelStore2 modelStore = (ModelStore2) this.scanState;
                UpdateChecker updateChecker = (UpdateChecker) this.pageState;
                // The flag value goes through updateChangedFlags before being handed on as the
                // changed argument.
                StorageScreenKt.StorageSection(this.session, labelText, this.navigation, this.settings, this.downloads, modelStore, updateChecker, this.onDismiss, (Composer) composerArg, KeyMixer.mixKey(19173817));
                return unit;
            }
            // Any kind other than 0 or 1 lands here; only the third constructor sets kind 2.
            default: {
                CoroutineScope scope = (CoroutineScope) this.scanState;
                Scheduler scheduler = (Scheduler) this.pageState;
                MutableState languageList = (MutableState) this.label;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Session currentSession = this.session;
                    boolean sessionChanged = composer.changed(currentSession);
                    Object saverValue = composer.rememberedValue();
                    // A new ImageSaver is made only when the session instance changes.
                    if (sessionChanged || saverValue == empty) {
                        saverValue = new ImageSaver(currentSession, 1);
                        composer.updateRememberedValue(saverValue);
                    }
                    ImageSaver imageSaver = (ImageSaver) saverValue;
                    // Both changed calls run, for the same slot-alignment reason as in kind 0.
                    boolean schedulerChanged = composer.changed(scope) | composer.changed(scheduler);
                    Object deferredValue = composer.rememberedValue();
                    if (schedulerChanged || deferredValue == empty) {
                        deferredValue = new DeferredAction(scope, scheduler, 1);
                        composer.updateRememberedValue(deferredValue);
                    }
                    ActionHandler deferredHandler = (ActionHandler) deferredValue;
                    Action dismissAction = this.onDismiss;
                    boolean dismissChanged = composer.changed(dismissAction);
                    Object wrapperValue = composer.rememberedValue();
                    if (dismissChanged || wrapperValue == empty) {
                        // The wrapper is rebuilt only when the dismiss action passed in changes.
                        wrapperValue = new ActionWrapper(dismissAction, 0);
                        composer.updateRememberedValue(wrapperValue);
                    }
                    Action wrappedDismiss = (Action) wrapperValue;
                    Object stateActionValue = composer.rememberedValue();
                    if (stateActionValue == empty) {
                        // Created once, since the language-list state it wraps is the same
                        // instance for the lifetime of this lambda.
                        stateActionValue = new StateAction(languageList, 5);
                        composer.updateRememberedValue(stateActionValue);
                    }
                    Action stateAction = (Action) stateActionValue;
                    // By position, the deferred handler becomes onCaptureClick, the wrapped
                    // dismiss becomes onBack and the state action becomes onScanClick.
                    CardScreensKt.LoyaltyStepSection(this.navigation, imageSaver, this.downloads, this.settings, deferredHandler, wrappedDismiss, stateAction, composer, 1572864);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /*
     * The helpers this class calls under the names it knew them by, on the real Compose,
     * activity-result and app calls (shadowing the package's classes of those names here only).
     */
    static final class ScanUtils {
        /**
         * One shared instance serves as the dialog's text slot on every composition.
         */
        static final Function2 composableSlot02 = new DialogTextLambda(null, 1, (byte) 0);

        /**
         * Passes 0 as the changed flags, so the call reports no known-stable inputs.
         */
        static Object rememberSaveable(Object[] inputs, Function0 init, Composer composer) {
            return RememberSaveableKt.rememberSaveable(inputs, init, composer, 0);
        }

        /**
         * A DisposableEffect whose effect re-runs only when key changes.
         */
        static void composableSlot04(Object key, Function1 effect, Composer composer) {
            EffectsKt.DisposableEffect(key, effect, composer, 0);
        }

        /**
         * The scope is tied to this composition and uses an empty extra context; callers remember
         * it so one scope survives recompositions.
         */
        static CoroutineScope createConvexFlowState(Composer composer) {
            return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
        }

        /**
         * Casts content to Function4 for AnimatedContent, so passing any other type fails with
         * ClassCastException.
         */
        static void AnimatedContentKeyed(Object target, Modifier modifier, Function1 transitionSpec, Alignment alignment, String label, Function1 contentKey, Object content, Composer composer, int changed, int defaults) {
            AnimatedContentKt.AnimatedContent(target, modifier, transitionSpec, alignment, label, contentKey, (Function4) content, composer, changed, defaults);
        }
    }

    /** The storage section (kind 1): the first-commit StorageScreenKt's StorageSection. */
    static final class StorageScreenKt {
        /**
         * Forwards every argument unchanged to the package-level storage section.
         */
        static void StorageSection(Session session, String label, Callback navigation, CameraConfig settings, List downloads, ModelStore2 modelStore, UpdateChecker updateChecker, Action onDismiss, Composer composer, int changed) {
            unnamed.StorageScreenKt.StorageSection(session, label, navigation, settings, downloads, modelStore, updateChecker, onDismiss, composer, changed);
        }
    }

    static final class CardScreensKt {
        /**
         * Forwards every argument unchanged; the handler and two actions fill the capture, back
         * and scan slots.
         */
        static void LoyaltyStepSection(Callback callback, ImageSaver imageSaver, List items, CameraConfig config, ActionHandler onCaptureClick, Function0 onBack, Function0 onScanClick, Composer composer, int changed) {
            unnamed.CardScreensKt.LoyaltyStepSection(callback, imageSaver, items, config, onCaptureClick, onBack, onScanClick, composer, changed);
        }
    }

    static final class EmptyItems {
        /**
         * One immutable empty list, used whenever no download states are available.
         */
        static final List EMPTY = CollectionsKt.emptyList();
    }

    static final class KeyMixer {
        /**
         * Runs the given value through updateChangedFlags and returns the result.
         */
        static int mixKey(int flags) {
            return RecomposeScopeImplKt.updateChangedFlags(flags);
        }
    }

    static final class ImageExportUtils {
        /**
         * Reads the package-level list once, when this class is initialised.
         */
        static final List appNames = unnamed.ImageExportUtils.appNames;

        static ClientConfig createDefaultPipeline() {
            return unnamed.ImageExportUtils.createDefaultPipeline();
        }

        /**
         * Supplies 0 as the changed flags to the composable getter.
         */
        static String getBuildInfo(Composer composer) {
            return unnamed.ImageExportUtils.getBuildInfo(composer, 0);
        }

        static String getDeviceInfo() {
            return unnamed.ImageExportUtils.getDeviceInfo();
        }
    }

    /** The picker's and the camera's contracts: kind 0 GetContent (an image), 2 TakePicture. */
    static final class ListItem {
        /**
         * The contract handed to rememberLauncherForActivityResult.
         */
        final ActivityResultContract contract;

        ListItem(int kind) {
            // Only 0 yields GetContent; every other value, including the 2 used for the camera,
            // yields TakePicture.
            contract = kind == 0 ? new ActivityResultContracts.GetContent() : new ActivityResultContracts.TakePicture();
        }
    }

    static final class ListUtils {
        /**
         * Wraps the remembered launcher in a new ItemList on every call; the wrapper's equality
         * keeps that from counting as a change.
         */
        static ItemList rememberList(ListItem item, ActionHandler onResult, Composer composer, int changed) {
            return new ItemList(ActivityResultRegistryKt.rememberLauncherForActivityResult(item.contract, onResult, composer, changed));
        }
    }

    /** The remembered launcher, as the callers hand it on. */
    static final class ItemList extends ActivityResultLauncher {
        /**
         * All ActivityResultLauncher calls are forwarded to this managed launcher.
         */
        final ManagedActivityResultLauncher launcher;

        ItemList(ManagedActivityResultLauncher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void launch(Object input, ActivityOptionsCompat options) {
            // Launching goes through the managed launcher, so results reach the callback given to
            // rememberList.
            launcher.launch(input, options);
        }

        @Override
        public void unregister() {
            // Unregistering is left to the managed launcher as well.
            launcher.unregister();
        }

        @Override
        public ActivityResultContract getContract() {
            return launcher.getContract();
        }

        @Override
        public boolean equals(Object other) {
            // Two wrappers are equal only when they hold the very same launcher instance, which
            // keeps composer.changed from firing on each new wrapper.
            return other instanceof ItemList && ((ItemList) other).launcher == launcher;
        }

        @Override
        public int hashCode() {
            // Hashing the launcher keeps hashCode consistent with equals.
            return launcher.hashCode();
        }
    }

    /** The main screen's roles of its remembered handlers. */
    interface ImageActionHandler extends ActionHandler {
    }

    /**
     * A marker subtype with no members of its own, used as the cast target for the remembered
     * action source.
     */
    interface ActionSource extends Action {
    }

    /**
     * A marker subtype of Function1 with no members of its own, typing the context action and the
     * loyalty scheduler.
     */
    interface Scheduler extends Function1 {
    }
}
