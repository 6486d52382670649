/*
 * Immutable value record of one finished scan. It provides field-by-field equality, hashing and a
 * debug string, and describe() builds the one-line text from these fields.
 */
package unnamed;

import java.util.Objects;
import kotlin.collections.CollectionsKt;

/**
 * Summary of one scan: output size, aspect, format, timings and an optional MRZ.
 */
public final class ScanReport {

    public final int outWidth, outHeight;
    public final double aspect;
    /** False when the aspect is only an estimate (see {@link #aspectNote}). */
    public final boolean aspectTrusted;
    public final String aspectNote;
    /** Name of the size the aspect was snapped to, if any. */
    public final String snappedTo;
    public final boolean inverted;
    public final Rotation autoRotation;
    public final long millis;
    public final ImageFormat format;
    /** Resolution in dpi, if known. */
    public final Integer dpi;
    /**
     * The warp and polarity timings take part in equality and hashing, but describe() does not
     * print them.
     */
    public final long warpMillis, polarityMillis;
    public final MrzResult mrz;

    public ScanReport(int outWidth, int outHeight, double aspect, boolean aspectTrusted,
                      String aspectNote, String snappedTo, boolean inverted, Rotation autoRotation,
                      long millis, ImageFormat format, Integer dpi, long warpMillis,
                      long polarityMillis, MrzResult mrz) {
        this.outWidth = outWidth;
        this.outHeight = outHeight;
        this.aspect = aspect;
        this.aspectTrusted = aspectTrusted;
        this.aspectNote = aspectNote;
        this.snappedTo = snappedTo;
        this.inverted = inverted;
        this.autoRotation = autoRotation;
        this.millis = millis;
        this.format = format;
        this.dpi = dpi;
        this.warpMillis = warpMillis;
        this.polarityMillis = polarityMillis;
        this.mrz = mrz;
    }

    public final Rotation getAutoRotation() {
        return autoRotation;
    }

    /** One-line human-readable summary of the scan. */
    public String describe() {
        StringBuilder sb = new StringBuilder()
                .append(outWidth).append("\u00d7").append(outHeight)
                .append(" \u00b7 aspect ").append(((int) (aspect * 1000)) / 1000.0);
        if (snappedTo != null) sb.append(" \u2192 ").append(snappedTo);
        // aspectNote is printed only when the aspect is untrusted. A null note then appears as the
        // text null.
        if (!aspectTrusted) sb.append(" (estimated: ").append(aspectNote).append(")");

        if (format instanceof TextFormat) {
            sb.append(" \u00b7 ").append(((TextFormat) format).spec.name);
        } else if (format instanceof AmbiguousFormat) {
            // Several formats fit: list them all, separated by '|'.
            Iterable<?> both = ((AmbiguousFormat) format).formats;
            // A limit of -1 means no limit, so the "..." marker is not used. Each element passes
            // through a TruncateTransform built with 24.
            sb.append(" \u00b7 ").append(CollectionsKt.joinToString(both, "|", "", "", -1, "...", new TruncateTransform(24)));
        } else if (!format.equals(UnknownFormat.INSTANCE)) {
            // Unexpected format subtype.
            Exhaustive.fail();
            // If Exhaustive.fail returns normally, describe yields null instead of text.
            // UnknownFormat falls through and adds nothing.
            return null;
        }
        if (mrz != null) {
            // The size is cut to one decimal: 12.57 mm gives 125.7, which is cast to 125 and
            // printed as 12.5mm.
            sb.append(" \u00b7 ").append(mrz.type)
              .append(" ").append(((int) (mrz.sizeMm * 10)) / 10.0).append("mm");
        }
        if (dpi != null) {
            sb.append(" \u00b7 ").append((int) dpi).append(" dpi");
            // Below 500 dpi a hint to move closer is appended. Exactly 500 gets no hint.
            if ((int) dpi < 500) sb.append(" (short of 500 \u2014 move closer)");
        }
        if (inverted) sb.append(" \u00b7 inverted");
        // Rotation is reported only when it differs from Rotation.None.
        if (autoRotation != Rotation.None) sb.append(" \u00b7 rotated ").append(autoRotation.degrees).append("\u00b0");
        return sb.append(" \u00b7 ").append(millis).append(" ms").toString();
    }

    @Override
    public boolean equals(Object o) {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. aspectNote and
        // format are dereferenced directly, so they must be non-null, while snappedTo, dpi and mrz
        // may be null.
        if (this == o) return true;
        if (!(o instanceof ScanReport)) return false;
        ScanReport other = (ScanReport) o;
        return outWidth == other.outWidth && outHeight == other.outHeight
                && Double.compare(aspect, other.aspect) == 0 && aspectTrusted == other.aspectTrusted
                && aspectNote.equals(other.aspectNote) && Objects.equals(snappedTo, other.snappedTo)
                && inverted == other.inverted && autoRotation == other.autoRotation && millis == other.millis
                && format.equals(other.format) && Objects.equals(dpi, other.dpi)
                && warpMillis == other.warpMillis && polarityMillis == other.polarityMillis
                && Objects.equals(mrz, other.mrz);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and uses 0 for a null
        // snappedTo, dpi or mrz. This matches the fields and comparisons that equals uses.
        int result = Integer.hashCode(outWidth) * 31;
        result = (Integer.hashCode(outHeight) + result) * 31;
        result = (Double.hashCode(aspect) + result) * 31;
        result = (Boolean.hashCode(aspectTrusted) + result) * 31;
        result = (aspectNote.hashCode() + result) * 31;
        result = (result + (snappedTo == null ? 0 : snappedTo.hashCode())) * 31;
        result = (Boolean.hashCode(inverted) + result) * 31;
        result = (autoRotation.hashCode() + result) * 31;
        result = (Long.hashCode(millis) + result) * 31;
        result = (format.hashCode() + result) * 31;
        result = (result + (dpi == null ? 0 : dpi.hashCode())) * 31;
        result = (Long.hashCode(warpMillis) + result) * 31;
        result = (Long.hashCode(polarityMillis) + result) * 31;
        return result + (mrz == null ? 0 : mrz.hashCode());
    }

    @Override
    public String toString() {
        return "ScanReport(outWidth=" + outWidth + ", outHeight=" + outHeight + ", aspect=" + aspect
                + ", aspectTrusted=" + aspectTrusted + ", aspectNote=" + aspectNote + ", snappedTo=" + snappedTo
                + ", inverted=" + inverted + ", autoRotation=" + autoRotation + ", millis=" + millis
                + ", format=" + format + ", dpi=" + dpi + ", warpMillis=" + warpMillis
                + ", polarityMillis=" + polarityMillis + ", mrz=" + mrz + ")";
    }
}
