package unnamed

/** The steps of a two-sided card scan. */
enum class ScanStage { Front, Preparing, Flip, Back, Review }
