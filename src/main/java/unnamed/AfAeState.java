package unnamed;

/** The 3A states of a Camera2 frame: AF state, AE state (FocusState) and AWB state (AeState). */
public interface AfAeState {
    AfMode getAfMode();

    FocusState getFocusState();

    AeState getAeState();
}
