package unnamed;

/** A value RecomposeLambda passes back to the composable it restarts (a marker). */
public interface ThemeSpec {
}
