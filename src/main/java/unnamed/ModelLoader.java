package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads one model's bytes from the store for a runner that opens it in ONNX Runtime: the file
 * registered for the model, else the one in the store's folder; null while it is not downloaded.
 * The int is the index of the merged lambda this loader stood for (23, reading the model).
 */
public final class ModelLoader implements ModelSource {
    public final ModelStore2 store;
    public final ModelInfo model;
    public final int caseIndex;

    public ModelLoader(ModelStore2 store, ModelInfo model, int caseIndex) {
        this.store = store;
        this.model = model;
        this.caseIndex = caseIndex;
    }

    @Override
    public Object load() {
        File file = (File) ModelStore2.cache.get(model.id);
        if (file == null || !file.isFile()) {
            file = store.localFile(model);
        }
        if (file == null) {
            Log.i("ModelLoader", model.fileName + " is not downloaded yet");
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Log.w("ModelLoader", "could not read " + file, e);
            return null;
        }
    }
}
