package unnamed

/**
 * What the app keeps on the device: its images and downloads in MediaStore (count and bytes), and
 * the recorded training corpus (folders, their bytes, how many carry the uploaded.txt marker and
 * how many don't).
 */
data class StorageStats(
    @JvmField val mediaCount: Int,
    @JvmField val mediaBytes: Long,
    @JvmField val corpusCount: Int,
    @JvmField val corpusBytes: Long,
    @JvmField val uploadedCount: Int,
    @JvmField val pendingCount: Int,
)

/** Receives fresh storage figures on the main thread (SuspendTaskLambda case 9 computes them). */
fun interface StorageStatsView {
    fun show(stats: StorageStats)
}
