package unnamed;

/** Compose's HitTestResult that a StreamCallback delivers into (the smallest join: a marker). */
public final class HitResult {
}
