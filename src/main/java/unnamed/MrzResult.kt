package unnamed

/** A machine-readable zone found on the page: its type and its measured size in mm. */
data class MrzResult(@JvmField val type: String, @JvmField val sizeMm: Double)
