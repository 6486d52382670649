package unnamed

/** A saved scan as its metadata describes it (InteropUtils.buildScanMetadata). */
class ScanRecord(
    @JvmField val outline: Quad,
    @JvmField val processing: ScanProcessing?,
    @JvmField val kind: DocumentType,
    @JvmField val dpi: Int,
    @JvmField val finder: String,
    @JvmField val correctedByHand: Boolean,
)

/** How the page was processed: its colour mode and its rectification (null when not rectified). */
class ScanProcessing(@JvmField val mode: ProcessingMode?, @JvmField val rectification: Rectification?)

/** A colour mode by its label ("colour", "grey", "black & white"). */
class ProcessingMode(@JvmField val label: String)

class Rectification(@JvmField val pipeline: WarpPipeline)

/** The rectification's steps, in order. */
class WarpPipeline(@JvmField val steps: List<String>) {
    fun describe(): String = steps.joinToString(" \u2192 ")
}
