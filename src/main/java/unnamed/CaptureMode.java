package unnamed;

/** The step of the two-sided card capture: front, turn the card over, back, then review. */
public enum CaptureMode {
    Front,
    Flip,
    Back,
    Review
}
