/*
 * A single ActionHandler whose behavior is picked by the case index fixed at construction; handle
 * casts its argument to the type that case expects and usually returns Unit. Its cases configure
 * ONNX Runtime session options, log camera completion callbacks, divide integers, choose an
 * AnimatedContent transition between scan stages, read point coordinates, and rewrite RunState
 * copies. Case 13 builds a Ktor plugin that renders requests with a charset list header value and
 * a chosen charset. A checked OrtException is passed through sneakyThrow, so handle need not
 * declare it.
 */
package unnamed;

import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession.SessionOptions;

import android.util.Log;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.ContentTransform;
import androidx.compose.ui.geometry.Offset;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.RenderRequestHook;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.TransformResponseBodyHook;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StateActionHandler implements ActionHandler {
    /**
     * Selects the branch in handle; every value from 0 to 28 has its own case, and any other
     * value, negative ones included, falls to the default RunState branch.
     */
    public final int caseIndex;

    public StateActionHandler(int i) {
        this.caseIndex = i;
    }

    // Rethrows a checked exception without declaring it, so it reaches the caller unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Each case casts obj to its own expected type, so a wrong argument type throws
     * ClassCastException, and cases that unbox or dereference obj fail on null.
     */
    @Override // unnamed.ActionHandler
    public final Object handle(Object obj) {
        switch (this.caseIndex) {
            case 0:
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
            case 16:
                // Ktor plugin bodies (0, 9 response validation, 10 default transformers, 14, 15) and
                // Compose/CameraX internals (8 snapshot write observers, 16): the libraries install
                // and run their own copies, whose hook handlers are not part of the app.
                throw new UnsupportedOperationException("runs inside its library: case " + this.caseIndex);
            // Cases 1, 2, 11, 12 and 17 to 20 use their argument for nothing beyond an optional
            // cast and return Unit.
            case 1:
                Offset offset = (Offset) obj;
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // CPU session setup: full graph optimization, four intra-op threads and sequential
                // operator execution.
                SessionOptions sessionOptions = (SessionOptions) obj;
                try {
                    sessionOptions.setOptimizationLevel(SessionOptions.OptLevel.ALL_OPT);
                    sessionOptions.setIntraOpNumThreads(4);
                    sessionOptions.setExecutionMode(SessionOptions.ExecutionMode.SEQUENTIAL);
                } catch (OrtException e) {
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            case 4:
                // ONNX Runtime's own intra-op pool is cut to one thread with spinning disabled,
                // while the XNNPACK provider is given four threads of its own.
                SessionOptions sessionOptions2 = (SessionOptions) obj;
                try {
                    sessionOptions2.setOptimizationLevel(SessionOptions.OptLevel.ALL_OPT);
                    sessionOptions2.setIntraOpNumThreads(1);
                    sessionOptions2.addConfigEntry("session.intra_op.allow_spinning", "0");
                    Map<String, String> singletonMap = Collections.singletonMap("intra_op_num_threads", "4");
                    sessionOptions2.addXnnpack(singletonMap);
                } catch (OrtException e) {
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            case 5:
                SessionOptions sessionOptions3 = (SessionOptions) obj;
                try {
                    // Only adds the NNAPI execution provider and leaves every other option
                    // unchanged.
                    sessionOptions3.addNnapi();
                } catch (OrtException e) {
                    throw sneakyThrow(e);
                }
                return Unit.INSTANCE;
            case 6:
                Throwable th = (Throwable) obj;
                // The Throwable is ignored, and the message is written only when the CXCP tag is
                // debug-loggable according to DocCameraUtils.
                if (DocCameraUtils.isDebugLoggable("CXCP")) {
                    Log.d("CXCP", "setTorchIfRequired: torch control completed");
                }
                return Unit.INSTANCE;
            case 7:
                Throwable th2 = (Throwable) obj;
                if (DocCameraUtils.isDebugLoggable("CXCP")) {
                    Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed");
                }
                return Unit.INSTANCE;
            case 11:
                HttpClientConfig pipelineConfigBuilder = (HttpClientConfig) obj;
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                ClientPluginBuilder dispatchActionQuiet2 = (ClientPluginBuilder) obj;
                // The plugin config is read as an OrderedStore, which supplies the weighted
                // charsets, the read charsets and the response charset.
                OrderedStore orderedStore = (OrderedStore) dispatchActionQuiet2.getPluginConfig();
                // Case 13 builds a list of charset names. Read charsets that have no weight are
                // listed bare, followed by weighted ones as "name;q=weight". For example, readKeys
                // {ISO-8859-1} and regions {UTF-8=0.8} give "ISO-8859-1,UTF-8;q=0.8" (the store's
                // SegmentsLoaderService and PartRange hold the read keys and the weighted regions).
                LinkedHashMap linkedHashMap = orderedStore.PartRange;
                Set set = orderedStore.SegmentsLoaderService;
                List pairs;
                // The empty, single and multi-entry branches all yield the map entries as
                // Pairs in insertion order.
                if (linkedHashMap.isEmpty()) {
                    pairs = EmptyList.INSTANCE;
                } else {
                    Iterator it2 = linkedHashMap.entrySet().iterator();
                    if (!it2.hasNext()) {
                        pairs = EmptyList.INSTANCE;
                    } else {
                        Map.Entry entry = (Map.Entry) it2.next();
                        if (!it2.hasNext()) {
                            pairs = Collections.singletonList(new Pair(entry.getKey(), entry.getValue()));
                        } else {
                            ArrayList arrayList = new ArrayList(linkedHashMap.size());
                            arrayList.add(new Pair(entry.getKey(), entry.getValue()));
                            do {
                                Map.Entry entry2 = (Map.Entry) it2.next();
                                arrayList.add(new Pair(entry2.getKey(), entry2.getValue()));
                            } while (it2.hasNext());
                            pairs = arrayList;
                        }
                    }
                }
                // CaseComparator(14) fixes the order in which weighted entries are appended to the
                // header.
                List sortedWith = CollectionsKt.sortedWith(pairs, new CaseComparator(14));
                Charset charset = orderedStore.charset;
                ArrayList arrayList2 = new ArrayList();
                // Read charsets that also carry a weight are dropped here, so each charset appears
                // once in the header, with its weight where it has one.
                Iterator it3 = set.iterator();
                while (it3.hasNext()) {
                    Object next = it3.next();
                    if (!linkedHashMap.containsKey((Charset) next)) {
                        arrayList2.add(next);
                    }
                }
                List sortedWith2 = CollectionsKt.sortedWith(arrayList2, new CaseComparator(13));
                // A header is only built when some charset differs from the default one.
                boolean needsHeader = false;
                for (Object key : set) {
                    if (!Intrinsics.areEqual((Charset) key, CharsetDefaults.DEFAULT)) {
                        needsHeader = true;
                        break;
                    }
                }
                // The weighted keys are scanned only when no read charset already differs from
                // CharsetDefaults.DEFAULT; a configuration holding only the default leaves header
                // null.
                if (!needsHeader) {
                    for (Object key : linkedHashMap.keySet()) {
                        if (!Intrinsics.areEqual((Charset) key, CharsetDefaults.DEFAULT)) {
                            needsHeader = true;
                            break;
                        }
                    }
                }
                String header = null;
                if (needsHeader) {
                    StringBuilder stringBuilder = new StringBuilder();
                    Iterator it4 = sortedWith2.iterator();
                    while (it4.hasNext()) {
                        Charset charset2 = (Charset) it4.next();
                        // A comma is written only once something precedes it, so the list never
                        // starts with a comma.
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        String name = charset2.name();
                        stringBuilder.append(name);
                    }
                    Iterator it5 = sortedWith.iterator();
                    while (it5.hasNext()) {
                        Pair colorStop = (Pair) it5.next();
                        Charset charset3 = (Charset) colorStop.getFirst();
                        float floatValue = ((Number) colorStop.getSecond()).floatValue();
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        // A weight outside 0..1 goes to ErrorUtil.fail, after which handle returns
                        // null and neither hook is installed.
                        if (!(0.0d <= floatValue && floatValue <= 1.0d)) {
                            ErrorUtil.fail("Check failed.");
                            return null;
                        }
                        // Rounds to two decimals: a weight of 0.456 becomes round(45.6) = 46, then
                        // 0.46.
                        double rounded = Math.round(floatValue * 100.0f) / 100.0d;
                        String name2 = charset3.name();
                        stringBuilder.append(name2 + ";q=" + rounded);
                    }
                    header = stringBuilder.toString();
                }
                // The request charset is the first unweighted read charset, else the first
                // weighted charset, else CharsetDefaults.DEFAULT when both lists are empty.
                Charset charset4 = (Charset) CollectionsKt.firstOrNull(sortedWith2);
                if (charset4 == null) {
                    Pair colorStop2 = (Pair) CollectionsKt.firstOrNull(sortedWith);
                    if (colorStop2 != null) {
                        charset4 = (Charset) colorStop2.getFirst();
                    } else {
                        charset4 = null;
                    }
                    if (charset4 == null) {
                        charset4 = CharsetDefaults.DEFAULT;
                    }
                }
                // Request rendering gets the header (possibly null) and the chosen charset, while
                // response body transformation uses the store's own charset field.
                dispatchActionQuiet2.on(RenderRequestHook.INSTANCE, new HeaderValue(header, charset4, null));
                dispatchActionQuiet2.on(TransformResponseBodyHook.INSTANCE, new CharsetHolder(charset, null));
                return Unit.INSTANCE;
            case 17:
                Object pendingState = obj;
                return Unit.INSTANCE;
            case 18:
                Object captureEvent = obj;
                return Unit.INSTANCE;
            case 19:
                List list2 = (List) obj;
                return Unit.INSTANCE;
            case 20:
                Object selection = obj;
                return Unit.INSTANCE;
            case 21:
                // Integer division truncates toward zero: 30 gives 2 and -30 gives -2.
                return Integer.valueOf(((Integer) obj).intValue() / 12);
            case 22:
                // Negates before dividing, so 48 gives -2 and 30 gives -1, because -30/24
                // truncates to -1.
                return Integer.valueOf((-((Integer) obj).intValue()) / 24);
            case 23:
                AnimatedContentTransitionScope transitionScope = (AnimatedContentTransitionScope) obj;
                ScanStage initialStage = (ScanStage) transitionScope.getInitialState();
                ScanStage targetStage = (ScanStage) transitionScope.getTargetState();
                ScanStage[] captureStageArray = new ScanStage[4];
                captureStageArray[0] = ScanStage.Front;
                captureStageArray[1] = ScanStage.Preparing;
                captureStageArray[2] = ScanStage.Flip;
                captureStageArray[3] = ScanStage.Back;
                // Front, Preparing, Flip and Back form the group of capture stages.
                Set captureStages = ArrayHelpers.toSet(captureStageArray);
                ContentTransform contentTransition;
                // Moving between capture stages, or from Back to Review, keeps the default animation.
                if ((captureStages.contains(initialStage) && captureStages.contains(targetStage))
                        || (initialStage == ScanStage.Back && targetStage == ScanStage.Review)) {
                    contentTransition = AnimatedContentKt.togetherWith(EnterAnimation.DEFAULT, ExitAnimation.DEFAULT);
                } else {
                    // Every other move, such as Review back to Front, uses the ScreenTransitions
                    // enter and exit pair.
                    contentTransition = AnimatedContentKt.togetherWith(ScreenTransitions.enter, ScreenTransitions.exit);
                }
                return contentTransition;
            case 24:
                Float f2 = (Float) obj;
                // Unboxing throws on null; otherwise the value is discarded.
                f2.floatValue();
                return Unit.INSTANCE;
            case 25:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 26:
                Point point = (Point) obj;
                // Cases 26 and 27 return the point's x and y fields.
                return point.x;
            case 27:
                Point point2 = (Point) obj;
                return point2.y;
            case 28:
                // Mask bits 0 and 1 keep the name and description: the bytes become 0, the total
                // -1 (unknown) and the status Running.
                return RunState.copy$default((RunState) obj, 0L, -1L, RunStatus.Running, 3);
            default:
                // Mask 15 keeps the name, description, bytes and total; only the status becomes Failed.
                RunState runState2 = (RunState) obj;
                return RunState.copy$default(runState2, 0L, 0L, RunStatus.Failed, 15);
        }
    }
}
