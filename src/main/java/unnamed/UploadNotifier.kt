// Compose's own Layout sets node properties through ComposeUiNode, which it publishes only to inline code.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, io.ktor.utils.io.InternalAPI::class)

package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewParent
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.R
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormPart
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import java.net.ProtocolException

// The library types this file uses, under the names it gives them.
private typealias ModifierChain = Modifier
private typealias ComposableContent = (Composer, Int) -> Unit
private typealias NodeComposer = Composer
private typealias MeasureStrategy = MeasurePolicy
private typealias StoreOwner = ViewModelStoreOwner
private typealias ResponseStatusLine = okhttp3.internal.http.StatusLine
private typealias HttpProtocol = okhttp3.Protocol
private typealias RequestBuilder = HttpRequestBuilder
private typealias FormEntry<T> = FormPart<T>
private typealias PartHeadersBuilder = HeadersBuilder
private typealias ImageContentTypes = ContentType.Image
private typealias PreparedRequest = HttpStatement

object UploadNotifier {
    /**
     * Emits a single layout node for [content] with [modifier] applied.
     */
    @JvmStatic
    fun layoutContent(modifier: ModifierChain, content: ComposableContent, composer: NodeComposer, changed: Int) {
        composer.startRestartGroup(-1854833411)
        val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        // Skip the body when nothing relevant changed since the last composition.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            var remembered = composer.rememberedValue()
            // The measure policy is stored in the slot on first composition and read back on later
            // ones.
            if (remembered === Composer.Empty) {
                remembered = SharedPolicies.CONTENT
                composer.updateRememberedValue(remembered)
            }
            val measurePolicy = remembered as MeasureStrategy
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A node is created only while inserting; on recomposition the existing node is reused
            // and only its properties are set.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
            NodeUpdater.set(ComposeUiNode.SetResolvedCompositionLocals, composer, localMap)
            NodeUpdater.set(ComposeUiNode.SetCompositeKeyHash, composer, keyHash)
            NodeUpdater.init(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            NodeUpdater.set(ComposeUiNode.SetModifier, composer, materialized)
            content(composer, 6)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block re-runs this function with the same arguments when the group is
            // invalidated.
            scope.updateScope { c, _ -> layoutContent(modifier, content, c, changed or 1) }
        }
    }

    @JvmStatic
    fun findViewModelStoreOwner(view: View): StoreOwner? {
        var view2: View? = view
        while (view2 != null) {
            // The nearest view carrying the tag wins, so an owner set on a child overrides one set
            // on an ancestor.
            val owner = view2.getTag(R.id.view_tree_view_model_store_owner) as? StoreOwner
            if (owner != null) {
                return owner
            }
            val parent: ViewParent? = view2.parent
            // The walk stops once a parent is not a View, such as the window root, and then null
            // is returned.
            view2 = parent as? View
        }
        return null
    }

    @JvmStatic
    fun scaleDuration(scale: Float, duration: Long): Long {
        // A NaN scale or a scale of 1 or more leaves the duration unchanged; only scales below 1
        // alter it.
        return if (scale.isNaN() || scale >= 1f) duration
            else ColorBits.withAlpha(ColorBits.alpha(duration) * scale, duration)
    }

    @JvmStatic
    fun parseStatusLine(statusLine: String): ResponseStatusLine {
        // Parses "<protocol> <3-digit code>[ <message>]".

        val codeStart: Int
        val protocol: HttpProtocol
        if (statusLine.startsWith("HTTP/1.")) {
            if (statusLine.length < 9 || statusLine[8] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
            // Index 7 holds the minor version digit. For "HTTP/1.1 200 OK" it is 1, index 8 is a
            // space, and the code starts at index 9.
            val httpMinorVersion = statusLine[7] - '0'
            codeStart = 9
            protocol = when (httpMinorVersion) {
                0 -> HttpProtocol.HTTP_1_0
                1 -> HttpProtocol.HTTP_1_1
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }
        } else if (statusLine.startsWith("ICY ")) {
            protocol = HttpProtocol.HTTP_1_0
            codeStart = 4
		} else if (statusLine.startsWith("SOURCETABLE ")) {
			protocol = HttpProtocol.HTTP_1_1
			// 12 is the length of "SOURCETABLE " including its trailing space.
			codeStart = 12
        } else {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        // Exactly three characters must follow the prefix for the code, so "ICY 20" is rejected
        // here.
        if (statusLine.length < codeStart + 3) throw ProtocolException("Unexpected status line: $statusLine")

        val code = statusLine.substring(codeStart, codeStart + 3).toIntOrNull()
            ?: throw ProtocolException("Unexpected status line: $statusLine")

        // The message is optional and can be empty.
        val message = if (statusLine.length > codeStart + 3) {
            // Text after the code must be separated by a space. "HTTP/1.1 200" and "HTTP/1.1 200 "
            // both give an empty message, and "HTTP/1.1 2000" is rejected.
            if (statusLine[codeStart + 3] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
            statusLine.substring(codeStart + 4)
        } else ""

        return ResponseStatusLine(protocol, code, message)
    }

    @JvmStatic
    fun showUploadNotification(context: Context, position: Int, totalCount: Int) {
        val mgr = NotificationManagerCompat.from(context)
        // Notification channels exist only from API 26, and the upload channel is created only
        // when it is not already registered.
        if (Build.VERSION.SDK_INT >= 26) {
            val systemService = context.getSystemService(NotificationManager::class.java)
            if (systemService != null && ChannelHelper.findUploadChannel(systemService) == null) {
                ChannelHelper.prepare()
                val channel = ChannelHelper.createUploadChannel()
                ChannelHelper.configure(channel)
                systemService.createNotificationChannel(channel)
            }
        }

        val notif: Notification = NotificationCompat.Builder(context, "uploads").apply {
            setSmallIcon(android.R.drawable.stat_sys_upload)
            setContentTitle("Sending scans to the server")
            setContentText("$position of $totalCount")
            setProgress(totalCount, position, false)
            setOngoing(true)
            setOnlyAlertOnce(true)
            // Marked silent so repeated progress updates do not alert each time.
            setSilent(true)
        }.build()

        try {
            // The fixed ID makes each call replace the same notification instead of adding
            // another. Any failure is ignored so the caller is unaffected.
            mgr.notify(4201, notif)
        } catch (e: Throwable) {
            // notifications may be unavailable
        }
    }

    /** Sets node properties as Compose's Updater does: only when inserting or when the value changed. */
    private object NodeUpdater {
        fun <V> set(block: ComposeUiNode.(V) -> Unit, composer: Composer, value: V) {
            if (composer.inserting || composer.rememberedValue() != value) {
                composer.updateRememberedValue(value)
                composer.apply<V, ComposeUiNode>(value) { block(it) }
            }
        }

        fun init(composer: Composer, block: ComposeUiNode.() -> Unit) {
            if (composer.inserting) composer.apply<Unit, ComposeUiNode>(Unit) { block() }
        }
    }

    /** The single-node layout's policy: children measured in the incoming constraints, stacked at 0,0. */
    private object SharedPolicies {
        val CONTENT = MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            val w = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            val h = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
            layout(w, h) { placeables.forEach { it.place(0, 0) } }
        }
    }

    /** Color bits of a packed Compose Color. */
    private object ColorBits {
        fun alpha(color: Long): Float = Color(color.toULong()).alpha
        fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }

    /** The "uploads" notification channel, quiet, created once. */
    private object ChannelHelper {
        fun findUploadChannel(manager: NotificationManager): android.app.NotificationChannel? =
            manager.getNotificationChannel("uploads")

        fun prepare() {}

        fun createUploadChannel() =
            android.app.NotificationChannel("uploads", "Uploads", NotificationManager.IMPORTANCE_LOW)

        fun configure(channel: android.app.NotificationChannel) {
            channel.description = "Training samples sent to the server"
            channel.setShowBadge(false)
        }
    }

@JvmStatic
suspend fun uploadTrainingSample(
    client: ClientConfig, uploadHost: String, accessKey: String, imageBytes: ByteArray,
    cs: Quad, finderKind: String, corrected: Boolean, cornersPng: ByteArray?,
    runLog: String?, maxDimensionHint: Int, deviceName: String, appBuild: String,
    captureMillis: Long
): Boolean {
    // Any exception becomes a false return after being reported below, so callers only ever see a
    // Boolean.
    val result = runCatching {
        val processedImage = ImageExportUtils.processBytes(imageBytes, maxDimensionHint)

        // Corners are flattened into x,y pairs, so four corners give eight comma-separated numbers
        // in "quad".
        val cornersJson = cs.corners()
            .flatMap { corner -> listOf(corner.x, corner.y) }
            .joinToString(",")

        val metaJson = buildString {
            append("{\"quad\":[$cornersJson],")
            append("\"finder\":\"$finderKind\",")
            append("\"corrected\":$corrected,")
            // Double quotes become apostrophes so these free-text values cannot end the JSON
            // string early.
            append("\"device\":\"${deviceName.replace('"', '\'')}\",")
            append("\"appBuild\":\"${appBuild.replace('"', '\'')}\",")
            append("\"millis\":$captureMillis}")
        }

        val pureUploadUrl = uploadHost.trimEnd('/') + "/training-sample"

        val builder = RequestBuilder()
        val headers = builder.headers
        builder.method = HttpMethod.Post
        builder.url.takeFrom(pureUploadUrl)
        headers.append("Authorization", "Bearer $accessKey")
        headers.append("X-Swoo-Device", deviceName)
        headers.append("X-Swoo-Build", "2.7")

        // Parts go out in this order: meta, then the optional run and corners parts, with the
        // image last.
        val dataParts = mutableListOf<FormEntry<*>>(
            FormEntry("meta", metaJson, Headers.Empty),
        )
        if (runLog != null) {
            dataParts.add(FormEntry("run", runLog, Headers.Empty))
        }
        if (cornersPng != null) {
            val cornerHeaders = PartHeadersBuilder(0)
            cornerHeaders.append("Content-Type", ImageContentTypes.PNG.toString())
            cornerHeaders.append("Content-Disposition", "filename=\"corners.png\"")
            dataParts.add(FormEntry("corners", cornersPng, cornerHeaders.build()))
        }
        val imageHeaders = PartHeadersBuilder(0)
        imageHeaders.append("Content-Type", ImageContentTypes.JPEG.toString())
        imageHeaders.append("Content-Disposition", "filename=\"capture.jpg\"")
        dataParts.add(FormEntry("image", processedImage, imageHeaders.build()))

        builder.body = MultipartRequestBody(FormParts.collect(*dataParts.toTypedArray()))
        builder.bodyType = null
        builder.method = HttpMethod.Post

        val res = PreparedRequest(builder, client.http).execute()

        if (res.status.value in 200..299) {
            // Size uses integer division, so 1536 bytes shows as 1kB.
            val summary = "${res.status.value} \u00b7 ${processedImage.size / 1024}kB \u00b7 $finderKind" +
                (if (corrected) " \u00b7 corrected" else "")
            UploadStats.uploadCountState.value = UploadStats.sentCount() + 1
            UploadStats.lastUploadMillisState.value = System.currentTimeMillis()
            UploadStats.lastError.value = null
            UploadStats.log("upload ok \u00b7 $summary")
        } else {
            UploadStats.reportError("HTTP ${res.status.value}")
        }
        res.status.value in 200..299
    }

    val error = result.exceptionOrNull()
    if (error != null) {
        // The error is reported as class name plus message, for example "IOException: timeout".
        UploadStats.reportError(error::class.simpleName + ": " + error.message)
    }
    return result.getOrDefault(false)
}
}
