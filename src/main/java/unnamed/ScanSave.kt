package unnamed

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * The finished scan as the gallery keeps it (ContextAction 6): the rectified page as a JPEG whose
 * EXIF holds the scan's metadata (InteropUtils.buildScanMetadata through
 * ImageExportUtils.encodeJpegWithExif); null when the capture was not scanned.
 */
fun CaptureOutcome.scanJpeg(): ByteArray? = scanAs(StatusType.Jpeg, null)

/**
 * A scan to save in the format picked in the review's "Save as" dialog (StorageScreenKt.StatusLabel);
 * [corners] are the user's corners on [frame] when they moved one (the page is warped again from them).
 */
class SaveAs(@JvmField val outcome: CaptureOutcome, @JvmField val format: StatusType, @JvmField val frame: IntImage?, @JvmField val corners: Quad?)

/**
 * The scanned page in [format] with the scan's metadata: a JPEG with EXIF, a PNG with its pHYs dpi and
 * iTXt chunks (PngChunks), or a PDF page of the page's printed size; null when the capture was not scanned.
 */
fun CaptureOutcome.scanAs(format: StatusType, save: SaveAs?): ByteArray? {
    val scan = result ?: return null
    val frame = save?.frame
    val moved = save?.corners?.takeIf { frame != null }
    val page = if (moved != null) warpPage(frame!!, moved) else scan.page.image
    // the page's resolution from its format's long side: ID-1 for cards, A4 for paper
    val size = if (scan.mode == DocumentType.IdCard) DocFormat.Id1 else DocFormat.A4
    val dpi = Math.round(maxOf(page.width, page.height) * 25.4 / size.U).toInt()
    val finder = usedFinder()?.ifEmpty { null } ?: "unknown"
    // the chosen corners (the user's when moved), 0..1 of the frame (the page's quad in source pixels when none came)
    val outline = moved?.fractionsOf(frame!!) ?: live?.takeIf { it.size == 4 }?.map { Point(it.x.toDouble(), it.y.toDouble()) }
        ?.let { Quad(it[0], it[1], it[2], it[3]) } ?: scan.page.quad
    val pipeline = WarpPipeline(listOf("$finder corners", "perspective warp", "${page.width}\u00d7${page.height}"))
    val record = ScanRecord(outline, ScanProcessing(ProcessingMode("colour"), Rectification(pipeline)), scan.mode, dpi, finder, moved != null)
    val metadata = InteropUtils.buildScanMetadata(record, "colour", ImageExportUtils.getDeviceInfo())
    return when (format) {
        StatusType.Jpeg -> ImageExportUtils.encodeJpegWithExif(page, dpi, metadata)
        StatusType.Pdf -> ImageExportUtils.encodePdf(page, dpi, metadata)
        StatusType.Png -> {
            val bitmap = Bitmap.createBitmap(page.pixels, page.width, page.height, Bitmap.Config.ARGB_8888)
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            bitmap.recycle()
            PngChunks.addPhysAndTextChunks(out.toByteArray(), dpi, metadata)
        }
    }
}

/** The finder whose corners the scan used, as the outcome's report names it ("corners: detector 87% ..."). */
fun CaptureOutcome.usedFinder(): String? = report?.removePrefix("corners: ")?.substringBefore(' ')

/** The quad's corners as fractions (0..1) of [frame]'s width and height, as the corpus keeps them. */
fun Quad.fractionsOf(frame: IntImage): Quad {
    val q = corners().map { Point(it.x / frame.width, it.y / frame.height) }
    return Quad(q[0], q[1], q[2], q[3])
}
