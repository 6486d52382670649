package unnamed

/** No page format fits. */
object UnknownFormat : FormatMatch {
    override fun toString() = "Unknown"
}
