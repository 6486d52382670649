package unnamed;

import java.util.Map;

/** Ktor's StringValues entry (a name and its values) under its short name: equal to any map entry with the same key and value. */
public final class vr1 implements Map.Entry {
    public final Object key;
    public final Object value;

    public vr1(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map.Entry && kotlin.jvm.internal.Intrinsics.areEqual(((Map.Entry) other).getKey(), key)
                && kotlin.jvm.internal.Intrinsics.areEqual(((Map.Entry) other).getValue(), value);
    }

    @Override
    public int hashCode() {
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
