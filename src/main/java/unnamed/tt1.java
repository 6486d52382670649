package unnamed;

/** Compose's Modifier.Node under its short name (a BaseHolder, the full join). */
public abstract class tt1 extends BaseHolder {
}
