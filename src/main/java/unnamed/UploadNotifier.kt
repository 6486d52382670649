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
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelStoreOwner
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormPart
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import tools.swoo.bgremoval.R
import java.net.ProtocolException
import kotlin.coroutines.cancellation.CancellationException

// The library types this file uses, under the names it gives them.
private typealias ModifierChain = Modifier
private typealias ComposableContent = (Composer, Int) -> Unit
private typealias NodeComposer = Composer
private typealias MeasureStrategy = MeasurePolicy
private typealias StoreOwner = ViewModelStoreOwner
private typealias ResponseStatusLine = okhttp3.internal.http.StatusLine
private typealias HttpProtocol = okhttp3.Protocol
private typealias RequestBuilder = HttpRequestBuilder
private typealias FormEntry = FormPart<*>
private typealias PartHeadersBuilder = HeadersBuilder
private typealias ImageContentTypes = ContentType.Image

// Composer and response members under the names this file calls them by.
private fun Composer.shouldExecute(skipBit: Int, parametersChanged: Boolean) = shouldExecute(parametersChanged, skipBit)
private val Composer.compositeKeyHash: Long get() = compositeKeyHashCode
private fun Composer.currentLocalMap() = currentCompositionLocalMap
private fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()
private fun ComposableContent.call(composer: Composer, changed: Int) = invoke(composer, changed)
/**
 * Only the setter is used; it hands the lambda to updateScope, and reading the property throws.
 */
private var ScopeUpdateScope.block: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException()
    set(value) = updateScope(value)
private fun HttpResponse.status(): HttpStatusCode = status
private val HttpStatusCode.code: Int get() = value

object UploadNotifier {
    /**
     * Emits a single layout node for [content] with [modifier] applied.
     */
    @JvmStatic
    fun layoutContent(modifier: ModifierChain, content: ComposableContent, composer: NodeComposer, changed: Int) {
        composer.startRestartGroup(-1854833411)
        // A changed modifier sets bit 4 and an unchanged one sets bit 2, merged with the caller's
        // bits. For example, if the modifier is unchanged and changed is 16, dirty is 18 and dirty
        // and 0x13 is 18, so the body is skipped. If the modifier changed, dirty is 20 and the
        // masked value is 16, so the body runs.
        val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        // Skip the body when nothing relevant changed since the last composition.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // The measure policy is stored in the slot table on first composition. Composer.EMPTY
            // marks a slot that has not been filled yet, and later compositions read back the same
            // SharedPolicies.CONTENT.
            var remembered = composer.rememberedValue()
            if (remembered === ComposerSlots.EMPTY) {
                remembered = SharedPolicies.CONTENT
                composer.updateRememberedValue(remembered)
            }
            val measurePolicy = remembered as MeasureStrategy
            // SET_COMPOSITE_KEY_HASH takes an Int, so the Long hash is folded with Long.hashCode,
            // which XORs its two halves.
            val keyHash = composer.compositeKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val factory = UiNodeSetters.CONSTRUCTOR
            composer.startReusableNode()
            // On first composition a node is built from the factory; on recomposition the existing
            // node at this position is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // These setters must run after createNode or useNode, because composer.apply acts on
            // the current node. Each setter writes only when inserting or when the value differs
            // from the one remembered in its slot.
            NodeUpdater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy)
            NodeUpdater.set(UiNodeSetters.SET_COMPOSITION_LOCALS, composer, localMap)
            NodeUpdater.set(UiNodeSetters.SET_COMPOSITE_KEY_HASH, composer, keyHash)
            NodeUpdater.init(composer, UiNodeSetters.INIT_NODE)
            NodeUpdater.set(UiNodeSetters.SET_MODIFIER, composer, materialized)
            // The content runs inside the open node, so any nodes it emits become this node's
            // children before end(true) closes it.
            content.call(composer, 6)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        // endRestartGroup returns null when the group has nothing to restart. Otherwise the stored
        // lambda re-runs layoutContent with the same modifier and content.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = RestartCallbacks(changed, 15, modifier, content)
        }
    }

    @JvmStatic
    fun findViewModelStoreOwner(view: View): StoreOwner? {
        var view2: View? = view
        while (view2 != null) {
            val owner = view2.getTag(R.id.view_tree_view_model_store_owner) as? StoreOwner
            if (owner != null) {
                return owner
            }
            val parent: ViewParent? = ViewParents.getParentOf(view2)
            view2 = parent as? View
        }
        return null
    }

    @JvmStatic
    fun scaleDuration(scale: Float, duration: Long): Long {
        return if (scale.isNaN() || scale >= 1f) duration
            else ColorBits.withAlpha(ColorBits.alpha(duration) * scale, duration)
    }

    @JvmStatic
    fun parseStatusLine(statusLine: String): ResponseStatusLine {
        // Parses "<protocol> <3-digit code>[ <message>]".

        val codeStart: Int
        val protocol: HttpProtocol
        if (statusLine.startsWith("HTTP/1.")) {
            // "HTTP/1.x" takes eight characters, so index 7 is the minor version digit and index 8
            // must be the space before the code.
            if (statusLine.length < 9 || statusLine[8] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
            // Char subtraction gives the digit as an Int: '1' - '0' is 1. Any character other than
            // '0' or '1' falls to the else branch and throws.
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
			codeStart = 12
        } else {
            throw ProtocolException("Unexpected status line: $statusLine")
        }

        // Three characters must follow the prefix, so "ICY 20" (length 6, codeStart 4) is rejected
        // here before substring could fail.
        if (statusLine.length < codeStart + 3) throw ProtocolException("Unexpected status line: $statusLine")

        val code = statusLine.substring(codeStart, codeStart + 3).toIntOrNull()
            ?: throw ProtocolException("Unexpected status line: $statusLine")

        // The message is optional and can be empty.
        val message = if (statusLine.length > codeStart + 3) {
            // When text follows the code, a single space must separate it. "HTTP/1.1 200OK"
            // therefore throws, and "HTTP/1.1 200 " yields an empty message.
            if (statusLine[codeStart + 3] != ' ') throw ProtocolException("Unexpected status line: $statusLine")
            statusLine.substring(codeStart + 4)
        } else ""

        return ResponseStatusLine(protocol, code, message)
    }

    @JvmStatic
    fun showUploadNotification(context: Context, position: Int, totalCount: Int) {
        val mgr = NotifierCompat(context)
        // Notification channels exist only on API 26 and above. The channel is created only when
        // getNotificationChannel finds no "uploads" channel, so repeat calls leave an existing
        // channel untouched.
        if (Build.VERSION.SDK_INT >= 26) {
            val systemService = context.getSystemService(NotificationManager::class.java)
            if (systemService != null && ChannelHelper.findUploadChannel(systemService) == null) {
                ChannelHelper.prepare()
                val channel = ChannelHelper.createUploadChannel()
                ChannelHelper.configure(channel)
                systemService.createNotificationChannel(channel)
            }
        }

        // The channel id must match the one created above. Each property setter also calls the
        // matching NotificationCompat.Builder method, so the order of these assignments only
        // affects intermediate builder state.
        val notif: Notification = NotificationBuilder(context, "uploads").apply {
            notification.icon = android.R.drawable.stat_sys_upload
            contentTitle = NotificationBuilder.limitText("Sending scans to the server")
            contentText = NotificationBuilder.limitText("$position of $totalCount")
            // Both progress setters pass progressMax and progress together, so after these two
            // lines the bar shows position out of totalCount, e.g. 3 of 10.
            progressMax = totalCount
            progress = position
            enableFlag(2)
            enableFlag(8)
            silent = true
        }.build()

        try {
            // A fixed id makes every call replace the previous upload notification instead of
            // stacking new ones.
            mgr.notify(4201, notif)
        } catch (e: Throwable) {
            // notifications may be unavailable
        }
    }

    /** Sets node properties as Compose's Updater does: only when inserting or when the value changed. */
    private object NodeUpdater {
        /**
         * The remembered slot holds the last value applied. Comparing against it lets an unchanged
         * value skip both the slot write and the node update.
         */
        fun <V> set(block: ComposeUiNode.(V) -> Unit, composer: Composer, value: V) {
            if (composer.inserting || composer.rememberedValue() != value) {
                composer.updateRememberedValue(value)
                composer.apply<V, ComposeUiNode>(value) { block(it) }
            }
        }

        fun init(composer: Composer, block: ComposeUiNode.() -> Unit) {
            // Runs the block only when the node is first inserted, never on reuse.
            if (composer.inserting) composer.apply<Unit, ComposeUiNode>(Unit) { block() }
        }
    }

    private object UiNodeSetters {
        val CONSTRUCTOR = ComposeUiNode.Constructor
        val SET_MEASURE_POLICY = ComposeUiNode.SetMeasurePolicy
        val SET_COMPOSITION_LOCALS = ComposeUiNode.SetResolvedCompositionLocals
        val SET_COMPOSITE_KEY_HASH = ComposeUiNode.SetCompositeKeyHash
        val INIT_NODE = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
        val SET_MODIFIER = ComposeUiNode.SetModifier
    }

    private object ComposerSlots {
        val EMPTY = Composer.Empty
    }

    private object ModifierMaterializer {
        fun materialize(composer: Composer, modifier: Modifier) = composer.materialize(modifier)
    }

    /** Re-runs layoutContent with the same arguments when its group is invalidated. */
    private fun RestartCallbacks(changed: Int, kind: Int, modifier: ModifierChain, content: ComposableContent): (Composer, Int) -> Unit =
        { c, _ -> layoutContent(modifier, content, c, changed or 1) }

    /** The single-node layout's policy: children measured in the incoming constraints, stacked at 0,0. */
    private object SharedPolicies {
        /**
         * Every child gets the incoming constraints and is placed at the origin. The node takes
         * the largest child width and height, e.g. children of 100x50 and 80x120 give 100x120.
         * With no children it falls back to the minimum constraints.
         */
        val CONTENT = MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            val w = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            val h = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
            layout(w, h) { placeables.forEach { it.place(0, 0) } }
        }
    }

    private object ViewParents {
        fun getParentOf(view: View): ViewParent? = view.parent
    }

    /** Color bits of a packed Compose Color. */
    private object ColorBits {
        fun alpha(color: Long): Float = Color(color.toULong()).alpha
        fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }

    private fun NotifierCompat(context: Context) = NotificationManagerCompat.from(context)

    /** The "uploads" notification channel, quiet, created once. */
    private object ChannelHelper {
        // Returns null when the channel has not been created yet; the caller uses that to decide
        // whether to create it.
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

    /** NotificationCompat's builder with its settings as the properties this file sets. */
    private class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
        /**
         * Lets the apply block write notification.icon in property style; each write is forwarded
         * to setSmallIcon.
         */
        inner class Icon {
            var icon: Int = 0
                set(value) { field = value; setSmallIcon(value) }
        }

        val notification = Icon()
        var contentTitle: CharSequence? = null
            set(value) { field = value; setContentTitle(value) }
        var contentText: CharSequence? = null
            set(value) { field = value; setContentText(value) }
        var progressMax: Int = 0
            set(value) { field = value; setProgress(value, progress, false) }
        var progress: Int = 0
            set(value) { field = value; setProgress(progressMax, value, false) }
        var silent: Boolean = false
            set(value) { field = value; setSilent(value) }

        /** Flag 2 is ongoing, 8 is only-alert-once, as in Notification's flags. */
        fun enableFlag(flag: Int) {
            if (flag == Notification.FLAG_ONGOING_EVENT) setOngoing(true)
            if (flag == Notification.FLAG_ONLY_ALERT_ONCE) setOnlyAlertOnce(true)
        }

        companion object {
            /**
             * Text longer than 5120 characters is cut to its first 5120; shorter text is returned
             * unchanged.
             */
            fun limitText(text: CharSequence): CharSequence = if (text.length > 5120) text.subSequence(0, 5120) else text
        }
    }

    private object RequestMethod {
        val POST = HttpMethod.Post
    }

    private object UrlBuilders {
        fun takeFrom(url: URLBuilder, text: String) = url.takeFrom(text)
    }

    private object PartHeaders {
        val EMPTY = Headers.Empty
    }

    private fun FormEntry(key: String, value: Any, headers: Headers): FormEntry = FormPart(key, value, headers)

    private fun MultipartFormBody(parts: ArrayList<BodyPart>) = MultipartRequestBody(parts)

    private fun PreparedRequest(builder: HttpRequestBuilder, client: ClientConfig) = HttpStatement(builder, client.http)

    private suspend fun processBytes(data: ByteArray, maxSide: Int) = ImageExportUtils.processBytes(data, maxSide)

    /** Corner coordinates as plain numbers. */
    private fun ValueFormatters(kind: Int): (Double) -> CharSequence = { it.toString() }

/**
 * Uploads one capture as a multipart POST and returns true only for a 2xx response. The request
 * carries a JSON meta part, an optional run log, an optional corners PNG and the processed image
 * as the last part. Success updates UploadStats, and any failure is reported there instead.
 */
@JvmStatic

suspend fun uploadTrainingSample(
    client: ClientConfig, uploadHost: String, accessKey: String, imageBytes: ByteArray,
    cs: Quad, finderKind: String, corrected: Boolean, cornersPng: ByteArray?,
    runLog: String?, maxDimensionHint: Int, deviceName: String, appBuild: String,
    captureMillis: Long
): Boolean {
    // Any exception but a cancellation becomes a false return after being reported below, so
    // callers only ever see a Boolean.
    val result = runCatching {
        val processedImage = processBytes(imageBytes, maxDimensionHint)

        // Each corner contributes its x then its y, so four corners give eight comma-separated
        // numbers inside the quad array.
        val cornersJson = cs.corners()
            .flatMap { corner -> listOf(corner.x, corner.y) }
            .joinToString(",", transform = ValueFormatters(13))

        val metaJson = buildString {
            append("{\"quad\":[$cornersJson],")
            append("\"finder\":\"$finderKind\",")
            append("\"corrected\":$corrected,")
            // Double quotes in device and build names are turned into apostrophes so they cannot
            // close the JSON string early.
            append("\"device\":\"${deviceName.replace('"', '\'')}\",")
            append("\"appBuild\":\"${appBuild.replace('"', '\'')}\",")
            append("\"millis\":$captureMillis}")
        }

        // Trailing slashes are trimmed first, so a host ending in "//" still yields a single slash
        // before "training-sample".
        val pureUploadUrl = uploadHost.trimEnd('/') + "/training-sample"

        val builder = RequestBuilder()
        val headers = builder.headers
        builder.method = RequestMethod.POST
        UrlBuilders.takeFrom(builder.url, pureUploadUrl)
        headers.append("Authorization", "Bearer $accessKey")
        headers.append("X-Swoo-Device", deviceName)
        headers.append("X-Swoo-Build", "2.7")

        // The meta part is always present and is always first. The run log and corners parts are
        // added only when non-null, and the image is appended last.
        val dataParts = mutableListOf<FormEntry>(
            FormEntry("meta", metaJson, PartHeaders.EMPTY),
        )
        if (runLog != null) {
            dataParts.add(FormEntry("run", runLog, PartHeaders.EMPTY))
        }
        if (cornersPng != null) {
            // Each file part gets its own header set naming the content type and the file name the
            // server sees.
            val cornerHeaders = PartHeadersBuilder(0)
            cornerHeaders.append("Content-Type", ImageContentTypes.PNG.toString())
            cornerHeaders.append("Content-Disposition", "filename=\"corners.png\"")
            dataParts.add(FormEntry("corners", cornersPng, cornerHeaders.build()))
        }
        val imageHeaders = PartHeadersBuilder(0)
        imageHeaders.append("Content-Type", ImageContentTypes.JPEG.toString())
        imageHeaders.append("Content-Disposition", "filename=\"capture.jpg\"")
        dataParts.add(FormEntry("image", processedImage, imageHeaders.build()))

        builder.body = MultipartFormBody(FormParts.collect(*dataParts.toTypedArray()))
        builder.bodyType = null
        builder.method = RequestMethod.POST

        // execute sends the request and returns the response; network errors thrown here are
        // caught by runCatching.
        val res = PreparedRequest(builder, client).execute()

        // Only 200 through 299 count as success. The summary divides the byte count by 1024 with
        // integer division, e.g. 153700 bytes shows as 150kB.
        if (res.status().code in 200..299) {
            val summary = "${res.status().code} \u00b7 ${processedImage.size / 1024}kB \u00b7 $finderKind" +
                (if (corrected) " \u00b7 corrected" else "")
            // The count is read and then written, so it rises by one per successful upload. The
            // last error is cleared so the stats reflect this success.
            UploadStats.uploadCountState.value = UploadStats.uploadCount() + 1
            UploadStats.lastUploadMillisState.value = System.currentTimeMillis()
            UploadStats.lastErrorState.value = null
            UploadStats.log("upload ok \u00b7 $summary")
        } else {
            // A non-2xx status is recorded as, for example, "HTTP 500", and the function returns
            // false without throwing.
            UploadStats.reportError("HTTP ${res.status().code}")
        }
        res.status().code in 200..299
    }

    val error = result.exceptionOrNull()
    // A cancellation is passed on to the caller, not reported as a failed upload.
    if (error is CancellationException) throw error
    if (error != null) {
        // The report combines the exception's simple class name and its message, e.g.
        // "ProtocolException: Unexpected status line".
        UploadStats.reportError(error::class.simpleName + ": " + error.message)
    }
    // On success this is the 2xx check computed inside runCatching; after any reported exception
    // it is false.
    return result.getOrDefault(false)
}
}
