/*
 * Holds a fixed catalogue of four models, each with a file name, a hex string and a description,
 * and one process-wide list of per-model run states that starts with every model Waiting. register
 * puts a file into the shared cache under the model id and then rewrites that model's state from
 * the file length. Every change to the list goes through updateState, which copies it, hands only
 * the matching entry to a handler and swaps the copy in with compare-and-set. Instances add lazily
 * resolved folders under the app's files and cache directories and a read-only view of the shared
 * list.
 */
package unnamed;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelStore2 {
	public final Context context;
	public final String name;
	public final Lazy modelDir;
	public final Lazy altDir;
	public final StateFlow states;

	public static Job prefetchJob;
	public static final ModelInfo cutoutModel;
	public static final ModelInfo detectorModel;
	public static final ModelInfo auxiliaryModel;
	public static final ModelInfo alignerModel;
	public static final List allModels;
	public static final MutableStateFlow stateFlow;
	public static final CoroutineScope scope;
	public static final ConcurrentHashMap cache;
	public static final Object lock;

	static {
		cutoutModel = new ModelInfo(
				"u2netp.onnx",
				"309c8469258dda742793dce0ebea8e6dd393174f89934733ecc8b14c76f4ddd8",
				"Background segmentation"
		);

		detectorModel = new ModelInfo(
				"docquadnet256.ort",
				"aaef348eb81709d26f7e8974401795b141d70ba88bc69792c779fbae102eadaa",
				"Corner detector"
		);

		auxiliaryModel = new ModelInfo(
				"docori.onnx",
				"f5516822af9262711e197ff224a8a9d884f8046a6321b762e34f8cbf082c45ef",
				"Page orientation"
		);

		alignerModel = new ModelInfo(
				"docaligner_lcnet100.onnx",
				"f4117b786e3a18470f3865c93f3c2bd69d9b998edd60f385574a5c665e79594e",
				"Corner aligner"
		);

		// This order fixes the order of the initial state list that observers receive.
		allModels = CollectionsKt.listOf(new ModelInfo[]{
				detectorModel,
				auxiliaryModel,
				cutoutModel,
				alignerModel
		});

		// Every model starts out waiting, with no bytes and an unknown total size.
		ArrayList initialStates = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(allModels, 10));
		for (ModelInfo model : (List<ModelInfo>) allModels) {
			initialStates.add(new RunState(
					model.id,
					model.description,
					0L,
					-1L,
					RunStatus.Waiting
			));
		}

		stateFlow = StateFlowKt.MutableStateFlow(initialStates);

		// The supervisor job keeps one failing child from cancelling its siblings, and work runs
		// on the IO dispatcher.
		scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

		cache = new ConcurrentHashMap<>();
		lock = new Object();
	}

	public ModelStore2(Context context, String name) {
		this.context = context;
		this.name = name;

		// Resolved on first use; the folder is not created here.
		this.modelDir = LazyKt.lazy(() -> new File(context.getFilesDir(), "models"));

		this.altDir = LazyKt.lazy(() -> new File(context.getCacheDir(), "models-partial"));

		// Every instance views the same static flow, whatever its context or name.
		this.states = ContinuationUtils.readOnly(stateFlow);
	}

	public static void register(ModelInfo model, File file) {
		long length = file.length();
		cache.put(model.id, file);
		// The cache entry is written before the state changes.
		updateState(model, new LongIndexedLambda(length, 3));
	}

	public static void updateState(ModelInfo model, ActionHandler handler) {
		MutableStateFlow state;
		Object current;
		ArrayList updated;
		// Retry until the list is swapped without a concurrent change in between.
		do {
			state = stateFlow;
			current = state.getValue();
			Iterable entries = (List) current;
			updated = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries, 10));
			for (RunState entry : (Iterable<RunState>) entries) {
				// Matched by name against the model id; other entries are copied unchanged, and if
				// none match, an equal list is republished.
				if (entry.name.equals(model.id)) {
					entry = (RunState) handler.invoke(entry);
				}
				updated.add(entry);
			}
		} while (!state.compareAndSet(current, updated));
	}

	public final File localFile(ModelInfo model) {
		File file = new File((File) this.modelDir.getValue(), model.fileName);
		// Null when the file is missing or is a directory.
		return file.isFile() ? file : null;
	}
}
