package unnamed.imagesupport;

import java.util.List;

import unnamed.EmptyCollection;
import unnamed.Feature;
import unnamed.ScreenElement;
import unnamed.SessionConfig;
import unnamed.UseCaseMissing;

/**
 * CameraX's DefaultFeatureGroupResolver for a camera (package unnamed's ValueHolder is a Kotlin
 * typealias). Its resolution and requirement checks are not in the program.
 */
public final class ValueHolder {
    public final int kind;
    public final ScreenElement camera;

    public ValueHolder(int kind, ScreenElement camera) {
        this.kind = kind;
        this.camera = camera;
    }

    public Object resolve(SessionConfig sessionConfig, List preferredFeatures, int index, EmptyCollection resolved) {
        throw new IllegalStateException("The feature-group resolution is not in the program");
    }

    public static UseCaseMissing checkRequirement(Feature feature, List useCases) {
        throw new IllegalStateException("The feature requirement check is not in the program");
    }
}
