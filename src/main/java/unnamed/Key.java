package unnamed;

/** CameraX's Config.Option as a config store's key (ConfigOption is the one the app makes). */
public interface Key {
}
