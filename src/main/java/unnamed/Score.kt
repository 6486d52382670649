package unnamed

/**
 * What the corner detector found: the corners in image pixels (null when there is no page), a
 * confidence in 0..1 (0 means no page), a status word ("ok", "weak", "no-page", "bad-shape") and a
 * diagnostic line for the log.
 */
data class Score(
    @JvmField val corners: Quad?,
    @JvmField val confidence: Double,
    @JvmField val status: String,
    @JvmField val diagnostic: String,
) {
    companion object {
        /** Java's form of copy(corners = corners): the other fields are kept (the mask says so). */
        @JvmStatic
        fun copy(score: Score, corners: Quad?, unused: Any?, mask: Int): Score = score.copy(corners = corners)
    }
}
