package unnamed;

/** What a CleanupTracker caches once built. */
public interface Loader {
}
