package unnamed;

/** CameraX's ExtraCroppingQuirk (devices whose sensor crops more than it reports). */
public final class ExtraCroppingQuirk {
}
