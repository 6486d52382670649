package unnamed;

/** One of the two output classes MultiKeyComparator sorts first (CameraX's preview outputs; the smallest join: a marker class). */
public final class LeadingSurfaceOutput {
    private LeadingSurfaceOutput() {
    }
}
