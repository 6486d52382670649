package unnamed;

/** Compose foundation's LegacyTextFieldState (the text field the input node serves). */
public interface LegacyTextFieldState {
}
