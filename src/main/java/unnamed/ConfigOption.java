package unnamed;

/** CameraX's Config.Option: an id, its value class and an optional token. */
public final class ConfigOption implements Key {
    public final String id;
    public final Class valueClass;
    public final Object token;

    public ConfigOption(String id, Class valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }
}
