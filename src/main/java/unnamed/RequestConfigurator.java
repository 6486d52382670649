package unnamed;

/** CameraX's capture-request configurator option type. */
public interface RequestConfigurator {
}
