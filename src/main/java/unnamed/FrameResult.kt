package unnamed

/** One finder's answer for a frame: the page's corners in frame pixels and the finder's score. */
data class FrameResult(@JvmField val quad: Quad, @JvmField val score: Double)
