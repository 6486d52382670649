package unnamed;

/** The live camera's hold state: no usable page, page held (filling), fire now, resting after a shot. */
public enum DocState {
    Searching,
    Holding,
    Firing,
    Cooldown
}
