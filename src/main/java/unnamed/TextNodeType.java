package unnamed;

/**
 * Constant order fixes the ordinal of each kind of text node.
 */
public enum TextNodeType {
    EditableText,
    StaticText
}
