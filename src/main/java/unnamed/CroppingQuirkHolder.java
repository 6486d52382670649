/*
 * Reads ExtraCroppingQuirk from the current CameraQuirks set. Both variants perform the same
 * lookup; variant 1 additionally reads CameraQuirks.DEFAULT without using it.
 */
package unnamed;

public final class CroppingQuirkHolder {
    public final ExtraCroppingQuirk quirk;

    public CroppingQuirkHolder(int variant) {
        switch (variant) {
            case 1: {
                QuirkSet defaults = CameraQuirks.DEFAULT;
                this.quirk = (ExtraCroppingQuirk) CameraQuirks.current().get(ExtraCroppingQuirk.class);
                return;
            }
            default: {
                ExtraCroppingQuirk found = (ExtraCroppingQuirk) CameraQuirks.current().get(ExtraCroppingQuirk.class);
                this.quirk = found;
                return;
            }
        }
    }
}
