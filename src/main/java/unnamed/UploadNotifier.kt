package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewParent
import tools.swoo.bgremoval.R
import java.net.ProtocolException

object UploadNotifier {
    /**
     * Emits a single layout node for [content] with [modifier] applied.
     */
    @JvmStatic
    fun layoutContent(modifier: ModifierChain, content: ComposableContent, composer: NodeComposer, changed: Int) {
        composer.startRestartGroup(-1854833411)
        val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        // Skip the body when nothing relevant changed since the last composition.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            var remembered = composer.rememberedValue()
            // The measure policy is stored in the slot on first composition and read back on later
            // ones.
            if (remembered === ComposerSlots.EMPTY) {
                remembered = SharedPolicies.CONTENT
                composer.updateRememberedValue(remembered)
            }
            val measurePolicy = remembered as MeasureStrategy
            val keyHash = composer.compositeKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val factory = UiNodeSetters.CONSTRUCTOR
            composer.startReusableNode()
            // A node is created only while inserting; on recomposition the existing node is reused
            // and only its properties are set.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy)
            NodeUpdater.set(UiNodeSetters.SET_COMPOSITION_LOCALS, composer, localMap)
            NodeUpdater.set(UiNodeSetters.SET_COMPOSITE_KEY_HASH, composer, keyHash)
            NodeUpdater.init(composer, UiNodeSetters.INIT_NODE)
            NodeUpdater.set(UiNodeSetters.SET_MODIFIER, composer, materialized)
            content.call(composer, 6)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart block re-runs this function with the same arguments when the group is
            // invalidated.
            scope.block = RestartCallbacks(changed, 15, modifier, content)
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
            val parent: ViewParent? = ViewParents.getParentOf(view2)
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
        val mgr = NotifierCompat(context)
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

        val notif: Notification = NotificationBuilder(context, "uploads").apply {
            notification.icon = android.R.drawable.stat_sys_upload
            contentTitle = NotificationBuilder.limitText("Sending scans to the server")
            contentText = NotificationBuilder.limitText("$position of $totalCount")
            progressMax = totalCount
            progress = position
            enableFlag(2)
            enableFlag(8)
            // Marked silent so repeated progress updates do not alert each time.
            silent = true
        }.build()

        try {
            // The fixed ID makes each call replace the same notification instead of adding
            // another. Any failure is ignored so the caller is unaffected.
            mgr.notify(4201, notif)
        } catch (e: Throwable) {
            // notifications may be unavailable
        }
    }
}

suspend fun uploadTrainingSample(
    client: ClientConfig, uploadHost: String, accessKey: String, imageBytes: ByteArray,
    cs: CameraSettings, finderKind: String, corrected: Boolean, runLog: ByteArray?,
    cornerPositions: String?, maxDimensionHint: Int, deviceName: String, appBuild: String,
    captureMillis: Long
): Boolean {
    // Any exception becomes a false return after being reported below, so callers only ever see a
    // Boolean.
    val result = runCatching {
        val processedImage = processBytes(imageBytes, maxDimensionHint)

        // Corners are flattened into x,y pairs, so four corners give eight comma-separated numbers
        // in "quad".
        val cornersJson = cs.corners()
            .flatMap { corner -> listOf(corner.x, corner.y) }
            .joinToString(",", transform = ValueFormatters(13))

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
        builder.method = RequestMethod.POST
        UrlBuilders.takeFrom(builder.url, pureUploadUrl)
        headers.append("Authorization", "Bearer $accessKey")
        headers.append("X-Swoo-Device", deviceName)
        headers.append("X-Swoo-Build", "2.7")

        // Parts go out in this order: meta, then the optional run and corners parts, with the
        // image last.
        val dataParts = mutableListOf<FormEntry>(
            FormEntry("meta", metaJson, PartHeaders.EMPTY),
        )
        if (cornerPositions != null) {
            dataParts.add(FormEntry("run", cornerPositions, PartHeaders.EMPTY))
        }
        if (runLog != null) {
            val cornerHeaders = PartHeadersBuilder(0)
            cornerHeaders.append("Content-Type", ImageContentTypes.PNG.toString())
            cornerHeaders.append("Content-Disposition", "filename=\"corners.png\"")
            dataParts.add(FormEntry("corners", runLog, cornerHeaders.build()))
        }
        val imageHeaders = PartHeadersBuilder(0)
        imageHeaders.append("Content-Type", ImageContentTypes.JPEG.toString())
        imageHeaders.append("Content-Disposition", "filename=\"capture.jpg\"")
        dataParts.add(FormEntry("image", processedImage, imageHeaders.build()))

        builder.body = MultipartFormBody(FormParts.collect(*dataParts.toTypedArray()))
        builder.bodyType = null
        builder.method = RequestMethod.POST

        val res = PreparedRequest(builder, client).execute()

        if (res.status().code in 200..299) {
            // Size uses integer division, so 1536 bytes shows as 1kB.
            val summary = "${res.status().code} \u00b7 ${processedImage.size / 1024}kB \u00b7 $finderKind" +
                (if (corrected) " \u00b7 corrected" else "")
            UploadStats.uploadCountState.value = UploadStats.uploadCount() + 1
            UploadStats.lastUploadMillisState.value = System.currentTimeMillis()
            UploadStats.lastErrorState.value = null
            UploadStats.log("upload ok \u00b7 $summary")
        } else {
            UploadStats.reportError("HTTP ${res.status().code}")
        }
        res.status().code in 200..299
    }

    val error = result.exceptionOrNull()
    if (error != null) {
        // The error is reported as class name plus message, for example "IOException: timeout".
        UploadStats.reportError(error::class.simpleName + ": " + error.message)
    }
    return result.getOrDefault(false)
}
