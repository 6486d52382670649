package unnamed

/**
 * Each part is written as the boundary line, its headers, a line break, the content and a line
 * break. The close delimiter follows the last part.
 */
class MultipartRequestBody(parts: ArrayList<BodyPart>) : RequestBody() {
    private val mediaType: MediaType

    private val dashDashBoundary: ByteArray
    private val closeDelimiter: ByteArray
    private val closeDelimiterLength: Int
    private val partHeaderOverhead: Int

    private val bodyParts: ArrayList<PartBuffer>

    init {
        val boundary = fixedLength(
            70,
            buildString {
                // 32 random ints rendered in hex, then passed through fixedLength with 70.
                repeat(32) {
                    append(Randoms.shared.random().nextInt().toString(16))
                }
            }
        )
        mediaType = MediaTypes.parse("boundary", boundary)

        val charset = BodyCharsets.charset
        dashDashBoundary = "--$boundary\r\n".toByteArray(charset)
        closeDelimiter = "--$boundary--\r\n".toByteArray(charset)
        closeDelimiterLength = closeDelimiter.size
        // These are the bytes a part adds besides its headers and content. With a 74-byte boundary
        // line and 2-byte newlines, this is 78.
        partHeaderOverhead = dashDashBoundary.size + Newline.bytes.size * 2

        bodyParts = ArrayList<PartBuffer>(parts.interableSize(10)).apply {
            for (part in parts) {
                val buffer = Buffer()
                for ((key, value) in part.headers.entries()) {
                    buffer.writeUtf8("$key: ${value.joinToString("; ")}")
                    buffer.writeBytes(Newline.bytes)
                }

                // A non-numeric Content-Length header throws NumberFormatException here.
                val partContentLength = part.headers["Content-Length"]?.toLong()
                add(
                    when (part) {
                        is ByteArrayPart -> {
                            val headerBytes = buffer.readBytes(-1)
                            PartBuffer(
                                headerBytes,
                                part.content,
                                partContentLength?.plus(partHeaderOverhead + headerBytes.size)
                            )
                        }

                        is TextPart -> {
                            val contentBuffer = Buffer()
                            contentBuffer.writeUtf8(part.text)
                            val contentBytes = contentBuffer.readBytes(-1)
                            val source = BytesSource(bytes = contentBytes)

                            // The header is added only when absent. The length below always uses
                            // the encoded byte count.
                            if (partContentLength == null) {
                                buffer.writeUtf8("Content-Length: ${contentBytes.size}")
                                buffer.writeBytes(Newline.bytes)
                            }

                            val headerBytes = buffer.readBytes(-1)
                            PartBuffer(
                                headerBytes,
                                source,
                                (contentBytes.size + partHeaderOverhead + headerBytes.size).toLong()
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Once any part length is null the result stays null. With no parts it is the close delimiter
     * length.
     */
    override fun contentLength(): Long? = bodyParts.fold<PartBuffer, Long?>(0) { left, right ->
        right.length?.let { left?.plus(it) }
    }?.plus(closeDelimiterLength)

    override fun contentType(): MediaType = mediaType

    suspend fun writeTo(sink: Sink) {
        try {
            for (part in bodyParts) {
                sink.writeAndFlush(dashDashBoundary)
                sink.writeAndFlush(part.bytes)
                sink.writeAndFlush(Newline.bytes)

                part.source.open().use { partSource ->
                    sink.readSourceFully(partSource)
                }
                sink.writeAndFlush(Newline.bytes)
            }
            sink.writeAndFlush(closeDelimiter)
        } catch (e: Throwable) {
            // Failures are reported through the sink instead of being rethrown.
            sink.closeWithError(e)
        } finally {
            // This also runs after closeWithError.
            sink.flushAndClose()
        }
    }
}
