package unnamed;

/** Compose's FocusEventModifierNode (onFocusEvent) under the app's names. */
public interface EventTarget {
    void onEvent(EventListener what);
}
