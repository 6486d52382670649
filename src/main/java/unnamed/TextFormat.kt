package unnamed

/** Exactly one page format fits. */
data class TextFormat(@JvmField val spec: Spec) : FormatMatch {
    /** A named page format. */
    data class Spec(@JvmField val name: String) {
        override fun toString() = name
    }
}
