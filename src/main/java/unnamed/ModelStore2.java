package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelStore2 {
	public final Context context;
	public final String name;
	public final LazyValue modelDir;
	public final LazyValue altDir;
	public final StateView states;

	public static DeferredJob sharedInstance;
	public static final ModelInfo backgroundModel;
	public static final ModelInfo cornerDetectorModel;
	public static final ModelInfo orientationModel;
	public static final ModelInfo cornerAlignerModel;
	public static final List models;
	public static final StateCell stateFlow;
	public static final WorkScope scope;
	public static final ConcurrentHashMap cache;
	public static final Object lock;

	static {
		backgroundModel = new ModelInfo(
				"u2netp.onnx",
				"309c8469258dda742793dce0ebea8e6dd393174f89934733ecc8b14c76f4ddd8",
				"Background segmentation"
		);

		cornerDetectorModel = new ModelInfo(
				"docquadnet256.ort",
				"aaef348eb81709d26f7e8974401795b141d70ba88bc69792c779fbae102eadaa",
				"Corner detector"
		);

		orientationModel = new ModelInfo(
				"docori.onnx",
				"f5516822af9262711e197ff224a8a9d884f8046a6321b762e34f8cbf082c45ef",
				"Page orientation"
		);

		cornerAlignerModel = new ModelInfo(
				"docaligner_lcnet100.onnx",
				"f4117b786e3a18470f3865c93f3c2bd69d9b998edd60f385574a5c665e79594e",
				"Corner aligner"
		);

		// This order becomes the order of entries in the initial state list.
		models = ListUtils.listOf(new ModelInfo[]{
				cornerDetectorModel,
				orientationModel,
				backgroundModel,
				cornerAlignerModel
		});

		// Every model starts out waiting, with no bytes and an unknown total size.
		ArrayList initialStates = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(models, 10));
		for (ModelInfo model : (List<ModelInfo>) models) {
			initialStates.add(new ModelState(
					model.id,
					model.description,
					0L,
					-1L,
					ModelStatus.Waiting
			));
		}

		stateFlow = QuadTracker.createStateCell(initialStates);

		Dispatcher dispatcher = lj0.a;
		scope = CoroutineActive.scopeOf(eh1.z(CaptureInfoFactory.newJob(), BackgroundDispatcher.INSTANCE));

		cache = new ConcurrentHashMap<>();
		lock = new Object();
	}

	public ModelStore2(Context context, String name) {
		this.context = context;
		this.name = name;

		this.modelDir = new LazyValue(new IndexedLambda(this, 1));

		this.altDir = new LazyValue(new IndexedLambda(this, 2));

		// Every instance exposes the same static state list, read-only, so updates from one store
		// show in all of them.
		this.states = ContinuationUtils.readOnly(stateFlow);
	}

	public static void updateSize(ModelInfo model, File file) {
		// The length is read once, so every retry records the same size.
		long length = file.length();
		updateState(model, new LongIndexedLambda(length, 3));
	}

	public static void updateState(ModelInfo model, ActionHandler handler) {
		StateCell state;
		Object current;
		ArrayList updated;
		// Retry until the list is swapped without a concurrent change in between.
		do {
			state = stateFlow;
			current = state.getValue();
			Iterable entries = (List) current;
			updated = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(entries, 10));
			for (ModelState entry : (Iterable<ModelState>) entries) {
				// Entries match on name against model.id, and every match is replaced. The handler
				// can run again on each retry, so it should have no side effects.
				if (entry.name.equals(model.id)) {
					entry = (ModelState) handler.invoke(entry);
				}
				updated.add(entry);
			}
		} while (!state.compareAndSet(current, updated));
	}

	public final File resolveFile(ModelInfo model) {
		// The directory is resolved lazily on first use and reused afterwards.
		File file = new File((File) this.modelDir.getValue(), model.fileName);
		// Returns null when the path does not exist or is not a regular file, such as a directory.
		return file.isFile() ? file : null;
	}
}
