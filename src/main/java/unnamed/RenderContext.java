package unnamed;

/** A value RecomposeLambda passes back to the composable it restarts (the smallest join: a marker). */
public interface RenderContext {
}
