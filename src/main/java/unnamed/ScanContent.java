/*
 * Draws the main screen's animated content for one NavigationTab. Compose's animated-content
 * machinery calls invoke with the animation scope, the target tab, the composer and a change mask.
 * invoke hands this object and the tab to ShellScreensKt.ScanScreen, so every field below reaches
 * that screen as one bundle. The object keeps no state of its own beyond what the constructor is
 * given.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

/**
 * The AnimatedContent body of the main screen: draws the screen of the NavigationTab it is given
 * (ShellScreens.ScanScreen) from what the main screen remembered for it.
 */
public final class ScanContent implements Function4<Object, Object, Composer, Integer, Unit> {
    /**
     * The fields are the screen's inputs: plain values, actions and handlers, and MutableState
     * holders. The holders are the same objects the caller holds, so a write through any of them
     * is seen by every holder of that state.
     */
    public final List downloadStates;
    public final ModelStore2 modelStore;
    public final MutableState downloadsDismissed;
    public final UpdateChecker updateChecker;
    public final Session session;
    public final Object detector;
    public final List finderRows;
    public final Object settings;
    public final CoroutineScope scope;
    public final ActionHandler cornerLookup;
    public final Object clientConfig;
    public final String label;
    public final String deviceInfo;
    public final String buildInfo;
    public final ActionHandler correctionRecorder;
    public final Action onDismiss;
    public final Action openAppSettings;
    public final MutableState message;
    public final MutableState scannerOpen;
    public final MutableState selectedTool;
    public final Function1 saveScan;
    public final Action removeBackground;
    public final MutableState sourceImage;
    public final MutableState processing;
    public final BitmapResult sourceBitmap;
    public final MutableState modelMode;
    public final MutableState serverUrl;
    public final Action pickImage;
    public final Action takePhoto;
    public final MutableState sourceInfo;
    public final MutableState resultInfo;
    public final BitmapResult resultBitmap;
    public final MutableState preview;
    public final MutableState resultImage;
    public final ActionHandler share;

    /**
     * Each argument is stored as given, in the field of the same name. Nothing is copied or
     * null-checked, so the lists stay the caller's own objects and reflect any later change made
     * to them.
     */
    public ScanContent(List downloadStates, ModelStore2 modelStore, MutableState downloadsDismissed, UpdateChecker updateChecker, Session session, Object detector, List finderRows, Object settings, CoroutineScope scope, ActionHandler cornerLookup, Object clientConfig, String label, String deviceInfo, String buildInfo, ActionHandler correctionRecorder, Action onDismiss, Action openAppSettings, MutableState message,
            MutableState scannerOpen, MutableState selectedTool, Function1 saveScan, Action removeBackground, MutableState sourceImage, MutableState processing, BitmapResult sourceBitmap, MutableState modelMode, MutableState serverUrl, Action pickImage, Action takePhoto, MutableState sourceInfo, MutableState resultInfo, BitmapResult resultBitmap, MutableState preview, MutableState resultImage, ActionHandler share) {
        this.downloadStates = downloadStates;
        this.modelStore = modelStore;
        this.downloadsDismissed = downloadsDismissed;
        this.updateChecker = updateChecker;
        this.session = session;
        this.detector = detector;
        this.finderRows = finderRows;
        this.settings = settings;
        this.scope = scope;
        this.cornerLookup = cornerLookup;
        this.clientConfig = clientConfig;
        this.label = label;
        this.deviceInfo = deviceInfo;
        this.buildInfo = buildInfo;
        this.correctionRecorder = correctionRecorder;
        this.onDismiss = onDismiss;
        this.openAppSettings = openAppSettings;
        this.message = message;
        this.scannerOpen = scannerOpen;
        this.selectedTool = selectedTool;
        this.saveScan = saveScan;
        this.removeBackground = removeBackground;
        this.sourceImage = sourceImage;
        this.processing = processing;
        this.sourceBitmap = sourceBitmap;
        this.modelMode = modelMode;
        this.serverUrl = serverUrl;
        this.pickImage = pickImage;
        this.takePhoto = takePhoto;
        this.sourceInfo = sourceInfo;
        this.resultInfo = resultInfo;
        this.resultBitmap = resultBitmap;
        this.preview = preview;
        this.resultImage = resultImage;
        this.share = share;
    }

    @Override
    public Unit invoke(Object animatedScope, Object tab, Composer composer, Integer changed) {
        ShellScreensKt.ScanScreen(this, (NavigationTab) tab, composer, 0);
        return Unit.INSTANCE;
    }
}
