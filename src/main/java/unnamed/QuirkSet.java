package unnamed;

import java.util.ArrayList;
import java.util.List;

/** CameraX's Quirks: the device quirks that apply, looked up by class. */
public final class QuirkSet {
    public final List<Object> quirks = new ArrayList<>();

    /** The quirk of the given class, or null when the device doesn't have it. */
    public Object get(Class<?> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
