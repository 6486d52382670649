package unnamed

/** A finished scan as the corpus records it: its report, the output image, the mode and the orientation time. */
class ScanOutcome(
    @JvmField val report: ScanReport,
    @JvmField val output: IntImage,
    @JvmField val mode: String,
    @JvmField val orientMillis: Long,
)
