package unnamed;

/** Compose's HitTestResult that a StreamCallback delivers into (a marker). */
public final class HitResult {
}
