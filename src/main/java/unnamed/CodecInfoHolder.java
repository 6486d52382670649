package unnamed;

/** CameraX's SurfaceSorter entry as MultiKeyComparator sorts it: config.targetClass is the output's container class. */
public final class CodecInfoHolder {
    /** The output config: the class the surface is for. */
    public static final class Config {
        public final Class targetClass;

        public Config(Class targetClass) {
            this.targetClass = targetClass;
        }
    }

    public final Config config;

    public CodecInfoHolder(Config config) {
        this.config = config;
    }
}
