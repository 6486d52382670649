/*
 * Builds ScanReport values that differ only in format, dpi, rotation and MRZ result, and pins the
 * single line of text that describe() produces, including which segments drop out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ScanReportTest {
    /**
     * The fixed fields are a 1000×1414 scan with aspect 1.41459, printed to three decimals as
     * 1.414, and a time of 420 ms.
     */
    private static ScanReport report(ImageFormat format, Integer dpi, Rotation rotation, MrzResult mrz) {
        return new ScanReport(1000, 1414, 1.41459, true, "", "A4", false, rotation, 420, format, dpi, 30, 12, mrz);
    }

    @Test
    public void describesTheScanOnOneLine() {
        // At 300 dpi the report adds a note that it falls short of 500, and the MRZ width 88.04
        // prints as 88.0mm.
        assertEquals("1000\u00d71414 \u00b7 aspect 1.414 \u2192 A4 \u00b7 A4 \u00b7 TD3 88.0mm \u00b7 300 dpi (short of 500 \u2014 move closer)"
                        + " \u00b7 rotated 90\u00b0 \u00b7 420 ms",
                report(new TextFormat(new TextFormat.Spec("A4")), 300, Rotation.Cw90, new MrzResult("TD3", 88.04)).describe());
    }

    @Test
    public void listsEveryFittingFormatAndLeavesOutUnknowns() {
        List<Object> formats = new ArrayList<>(List.of(new TextFormat.Spec("A4"), new TextFormat.Spec("Letter")));
        // AmbiguousFormat lists every candidate joined by '|', and at 500 dpi no shortfall note
        // appears.
        assertEquals("1000\u00d71414 \u00b7 aspect 1.414 \u2192 A4 \u00b7 A4|Letter \u00b7 500 dpi \u00b7 420 ms",
                report(new AmbiguousFormat(new ArrayList<>(formats)), 500, Rotation.None, null).describe());
        // With UnknownFormat, no dpi, no rotation and no MRZ, those segments are left out entirely
        // rather than printed empty.
        assertEquals("1000\u00d71414 \u00b7 aspect 1.414 \u2192 A4 \u00b7 420 ms",
                report(UnknownFormat.INSTANCE, null, Rotation.None, null).describe());
    }
}
