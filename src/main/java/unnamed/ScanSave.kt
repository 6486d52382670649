package unnamed

/**
 * The finished scan as the gallery keeps it (ContextAction 6): the rectified page as a JPEG whose
 * EXIF holds the scan's metadata (InteropUtils.buildScanMetadata through
 * ImageExportUtils.encodeJpegWithExif); null when the capture was not scanned.
 */
fun CaptureOutcome.scanJpeg(): ByteArray? {
    val scan = result ?: return null
    val page = scan.page.image
    // the page's resolution from its format's long side: ID-1 for cards, A4 for paper
    val format = if (scan.mode == DocumentType.IdCard) DocFormat.Id1 else DocFormat.A4
    val dpi = Math.round(maxOf(page.width, page.height) * 25.4 / format.U).toInt()
    // the report reads "corners: <finder> <confidence>% ..."
    val finder = report?.removePrefix("corners: ")?.substringBefore(' ')?.ifEmpty { null } ?: "unknown"
    // the chosen corners, 0..1 of the frame (the page's quad in source pixels when none came)
    val outline = live?.takeIf { it.size == 4 }?.map { Point(it.x.toDouble(), it.y.toDouble()) }
        ?.let { Quad(it[0], it[1], it[2], it[3]) } ?: scan.page.quad
    val pipeline = WarpPipeline(listOf("$finder corners", "perspective warp", "${page.width}\u00d7${page.height}"))
    val record = ScanRecord(outline, ScanProcessing(ProcessingMode("colour"), Rectification(pipeline)), scan.mode, dpi, finder, false)
    val metadata = InteropUtils.buildScanMetadata(record, "colour", ImageExportUtils.getDeviceInfo())
    return ImageExportUtils.encodeJpegWithExif(page, dpi, metadata)
}
