// The client config keeps its engine block internal; createDefaultPipeline applies it as HttpClient(engine) does.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.OkHttpClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shared utility functions for image export, EXIF metadata, build info,
 * and pipeline creation.
 */
object ImageExportUtils {

    @JvmField
    val appNames = listOf("Swoo Scans", "Swoo Cutouts", "BGRemove")

    @JvmField
    val readImagesPermission: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    /** readImagesPermission under the names the storage screen uses. */
    @JvmField
    val storagePermission: String = readImagesPermission

    @JvmField
    val requiredPermissions: List<String> = listOf(readImagesPermission)

    @JvmStatic
    @Composable
    fun getBuildInfo(): String {
        val context = LocalContext.current
        // Keyed on context, so the package lookup and file stat run once per context. Any failure
        // yields "build unknown".
        return remember(context) {
            runCatching {
                val pkgInfo = context.packageManager.getPackageInfo(
                    context.packageName, 0
                )
                // The build date is taken from the APK file's last-modified time.
                val buildDate = SimpleDateFormat(
                    "dd MMM HH:mm", Locale.UK
                ).format(Date(File(pkgInfo.applicationInfo!!.sourceDir).lastModified()))
                "v${pkgInfo.versionName} · built $buildDate"
            }.getOrDefault("build unknown")
        }
    }

    @JvmStatic
    fun getDeviceInfo(): String =
        "${Build.MANUFACTURER} ${Build.MODEL} (SDK ${Build.VERSION.SDK_INT})"

    @JvmStatic
    fun createDefaultPipeline(): ClientConfig {
        val builder = PipelineBuilder()
        val config = PipelineConfig()
        config.exifFormatter = MergedLambda(2)
        config.jpgQuality = 10
        builder.configure.invoke(config)
        return ClientConfig(
            pipeline = Pipeline(config),
            hub = builder,
        )
    }

    /** The capture re-encoded for upload, its longest side at most [quality] pixels. */
    @JvmStatic
    suspend fun processBytes(data: ByteArray, quality: Int): ProcessResult =
        withContext(Dispatchers.IO) {
            processBytesBlock(data, quality)
        }

    /**
     * Encode an IntImage to JPEG with EXIF metadata.
     */
    @JvmStatic
    fun encodeJpegWithExif(
        image: IntImage,
        quality: Int,
        exif: Map<String, String>,
    ): ByteArray {
        val bitmap = Bitmap.createBitmap(image.pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        val os = ByteArrayOutputStream()
        // Compression quality is fixed at 92. The quality argument is written only as the EXIF X
        // and Y resolution.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 92, os)
        bitmap.recycle()
        val jpegRaw = os.toByteArray()

        // ExifInterface saves attributes into a file, so the JPEG goes through a temp file. That
        // file is deleted on both the success and failure paths.
        val tempFile = File.createTempFile("exif_", ".jpg")
        try {
            tempFile.writeBytes(jpegRaw)
            val exifReader = ExifInterface(tempFile)
            exifReader.setAttribute("XResolution", "$quality/1")
            exifReader.setAttribute("YResolution", "$quality/1")
            // In EXIF, a ResolutionUnit of 2 means inches, so the resolution reads as dots per
            // inch.
            exifReader.setAttribute("ResolutionUnit", "2")

            val software = exif["Software"]
            if (software != null) exifReader.setAttribute("Software", software)
            val model = exif["Model"]
            if (model != null) exifReader.setAttribute("Model", model)

            // Keys other than Software and Model are stored together in UserComment as key=value
            // lines.
            val extra = exif.filterKeys { it != "Software" && it != "Model" }
            if (extra.isNotEmpty()) {
                exifReader.setAttribute("UserComment",
                    extra.entries.joinToString("\n") {
                        "${it.key}=${it.value}"
                    }
                )
            }
            exifReader.saveAttributes()
            return tempFile.readBytes()
        } catch (e: Exception) {
            Log.w("Save", "could not write EXIF", e)
            return jpegRaw
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Encode an IntImage to PDF with metadata.
     * Uses dots-per-inch to calculate the PDF page size so the image
     * is physically sized correctly.
     */
    @JvmStatic
    fun encodePdf(
        image: IntImage,
        dpi: Int,
        exif: Map<String, String>,
    ): ByteArray {
        val pdfDoc = PdfDocument()
        // PDF pages are measured in points, at 72 per inch. For example, 2480 px at 300 dpi gives
        // 595.2, which becomes 595 pt. Each side is at least 1 pt.
        val pageWidth = (image.width * 72.0 / dpi).toInt().coerceAtLeast(1)
        val pageHeight = (image.height * 72.0 / dpi).toInt().coerceAtLeast(1)
        val pageInfo = PdfDocument.PageInfo.Builder(
            pageWidth,
            pageHeight,
            1,
        ).create()
        val page = pdfDoc.startPage(pageInfo)

        val bitmap = Bitmap.createBitmap(image.pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
        page.canvas.drawBitmap(bitmap, null, android.graphics.Rect(0, 0, pageWidth, pageHeight), Paint().apply {
            isFilterBitmap = true
        })
        pdfDoc.finishPage(page)

        val os = ByteArrayOutputStream()
        pdfDoc.writeTo(os)
        pdfDoc.close()
        // The bitmap is recycled only after the document has been written out.
        bitmap.recycle()

        val rawPdf = os.toByteArray()
        val meta = StringBuilder()
        // The metadata is appended after the PDF body as lines that start with %, which PDF treats
        // as comments. Newlines in values are replaced so each entry stays on one line.
        meta.append("\n%% Swoo scan\n")
        exif.forEach { (k, v) ->
            meta.append("%% $k: ${v.replace('\n', ' ')}\n")
        }
        return rawPdf + meta.toString().toByteArray()
    }
}

/** A JPEG ready to send. */
typealias ProcessResult = ByteArray

/**
 * Decodes [data], scales it down so that its longest side is at most [maxSide] (never up) and
 * encodes it as JPEG at quality 92; bytes that don't decode are sent as they are.
 */
private fun processBytesBlock(data: ByteArray, maxSide: Int): ProcessResult {
    val decoded = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return data
    val longest = maxOf(decoded.width, decoded.height)
    val scaled = if (maxSide in 1 until longest) {
        val f = maxSide.toDouble() / longest
        Bitmap.createScaledBitmap(
            decoded, maxOf(1, (decoded.width * f).roundToInt()), maxOf(1, (decoded.height * f).roundToInt()), true,
        )
    } else {
        decoded
    }
    val os = ByteArrayOutputStream()
    scaled.compress(Bitmap.CompressFormat.JPEG, 92, os)
    if (scaled !== decoded) scaled.recycle()
    decoded.recycle()
    return os.toByteArray()
}

/** OkHttpConfig's fields under the names createDefaultPipeline sets: the OkHttp builder block and the client cache size. */
private var PipelineConfig.exifFormatter: OkHttpClient.Builder.() -> Unit
    get() = throw UnsupportedOperationException()
    set(value) = config(value)
private var PipelineConfig.jpgQuality: Int
    get() = clientCacheSize
    set(value) { clientCacheSize = value }

/** The client config's engine block (none here: the default client sets no engine options). */
private val PipelineBuilder.configure: PipelineConfig.() -> Unit
    get() = engineConfig

/** OkHttpConfig's default builder block: follow redirects, also across protocols, and retry failed connections. */
@Suppress("UNUSED_PARAMETER")
private fun MergedLambda(kind: Int): OkHttpClient.Builder.() -> Unit = {
    followRedirects(true)
    followSslRedirects(true)
    retryOnConnectionFailure(true)
}
