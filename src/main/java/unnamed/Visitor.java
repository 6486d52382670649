package unnamed;

/** CameraX's Config.OptionMatcher: called for each matching option; false stops the walk. */
public interface Visitor {
    boolean onOptionMatched(Key option);
}
