package unnamed;

/** The tools Home offers besides the document scanner (which has its own flag). */
public enum ToolType {
    Remover,
    Loyalty
}
