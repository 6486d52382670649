package unnamed;

/** One of the two output classes MultiKeyComparator sorts first (CameraX's preview outputs; a marker class). */
public final class LeadingOutput {
    private LeadingOutput() {
    }
}
