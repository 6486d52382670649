package stubs;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for CameraX's MutableOptionsBundle: option key to value; {@code y} = insertOption. */
public class OptionBundle {
    final Map<CameraX.Option, Object> values = new LinkedHashMap<>();

    public void y(CameraX.Option option, Object value) {
        values.put(option, value);
    }

    public Object get(CameraX.Option option) {
        return values.get(option);
    }
}
