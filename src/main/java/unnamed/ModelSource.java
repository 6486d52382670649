package unnamed;

/** Gives a model's bytes, or null while the model is not on this device. */
public interface ModelSource {
    Object load();
}
