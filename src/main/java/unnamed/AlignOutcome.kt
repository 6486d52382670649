package unnamed

/** What the aligner's heatmaps say about a frame (see [Heatmaps.decode]). */
sealed class AlignOutcome

/**
 * Four page-shaped corners, in 0..1 of the image (top-left, top-right, bottom-right, bottom-left),
 * the mean of their peaks, and whether a weaker peak was taken to keep the four on one page.
 */
class AlignFound(
    @JvmField val corners: ArrayList<Point>,
    @JvmField val score: Double,
    @JvmField val tookWeaker: Boolean,
) : AlignOutcome()

/** Channel [channel] has no peak of at least the minimum; [best] is its highest value. */
class AlignNoCorner(@JvmField val channel: Int, @JvmField val best: Double) : AlignOutcome()

/** Four corners were found but their shape ([shape], 0..1, see [Heatmaps.shapeScore]) is no page. */
class AlignNotPage(@JvmField val shape: Double) : AlignOutcome()

/**
 * Channel [channel] has two strong peaks ([first] and [second], the second at [secondAt] in 0..1
 * of the image) and neither reading is page-shaped; [bestShape] is the better shape of the two.
 */
class AlignAmbiguous(
    @JvmField val channel: Int,
    @JvmField val first: Double,
    @JvmField val second: Double,
    @JvmField val secondAt: Point,
    @JvmField val bestShape: Double,
) : AlignOutcome()
