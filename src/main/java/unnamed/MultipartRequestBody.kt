/*
 * Builds a multipart/form-data request body for Ktor. FormParts.collect turns form entries into
 * parts that carry headers and either text or bytes. The MultipartRequestBody constructor then
 * picks a random boundary, renders each part's header block ahead of time and works out each
 * part's total length where it can. contentLength adds those lengths to the close delimiter, and
 * writeTo streams the parts in the same layout.
 */
package unnamed

import io.ktor.client.request.forms.FormPart
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writeSource
import kotlin.random.Random
import kotlinx.io.Buffer
import kotlinx.io.Source
import kotlinx.io.readByteArray
import kotlinx.io.writeString

// The library types this file uses, under the names it gives them.
private typealias MediaType = ContentType
private typealias Sink = ByteWriteChannel

/** The byte-channel and buffer calls under the names this file uses. */
private suspend fun Sink.writeAndFlush(bytes: ByteArray) { writeFully(bytes); flush() }
private suspend fun Sink.readSourceFully(source: Source) = writeSource(source)
private fun Sink.closeWithError(cause: Throwable) = cancel(cause)
private fun Buffer.writeUtf8(text: String) = writeString(text)
private fun Buffer.writeBytes(bytes: ByteArray) = write(bytes)
/**
 * A negative count drains the whole buffer; this file always passes -1 to take every header or
 * content byte written so far.
 */
private fun Buffer.readBytes(count: Int): ByteArray = if (count < 0) readByteArray() else readByteArray(count)

/** The boundary helpers under the names this file uses: take, Random, ContentType.withParameter, UTF-8. */
private fun fixedLength(length: Int, text: String) = text.take(length)
private val Randoms = object { val shared = object { fun random(): Random = Random } }
private val MediaTypes = object { fun parse(name: String, value: String) = ContentType.MultiPart.FormData.withParameter(name, value) }
private val BodyCharsets = object { val charset = Charsets.UTF_8 }
private fun Collection<*>.interableSize(default: Int) = size

/** A request body whose length and type the subclass gives as functions: Ktor's WriteChannelContent. */
abstract class RequestBody : OutgoingContent.WriteChannelContent() {
    abstract fun contentLength(): Long?
    abstract fun contentType(): ContentType
    /**
     * Ktor reads these properties, so the subclass's functions decide the reported length and
     * type.
     */
    override val contentLength: Long? get() = contentLength()
    override val contentType: ContentType get() = contentType()
}

/** One form part: its headers and its text or bytes. */
sealed class BodyPart(@JvmField val headers: Headers)
class TextPart(@JvmField val text: String, headers: Headers) : BodyPart(headers)
class ByteArrayPart(@JvmField val content: BytesSource, headers: Headers) : BodyPart(headers)

/** Bytes that can be read (again) as a source. */
class BytesSource(@JvmField val bytes: ByteArray) {
    /**
     * Each call returns a new Buffer holding the bytes, so writeTo can read the same content on
     * every run.
     */
    fun open(): Source = Buffer().apply { write(bytes) }
}

/** A part ready to write: header bytes, content and the part's whole length (null if unknown). */
class PartBuffer(@JvmField val bytes: ByteArray, @JvmField val source: BytesSource, @JvmField val length: Long?)

/** Line breaks in the multipart body. */
private object Newline {
    val bytes = "\r\n".toByteArray()
}

/** Form parts as Ktor's formData builds them: each named in a form-data Content-Disposition. */
object FormParts {
    @JvmStatic
    fun collect(vararg entries: FormPart<*>): ArrayList<BodyPart> = entries.mapTo(ArrayList()) { entry ->
        val headers = HeadersBuilder()
        headers.append("Content-Disposition", "form-data; name=${entry.key}")
        headers.appendAll(entry.headers)
        when (val value = entry.value) {
            is ByteArray -> {
                // Byte parts get their Content-Length from the array size here, which lets
                // MultipartRequestBody compute their length; text parts get theirs later from
                // their encoded bytes.
                headers.append("Content-Length", value.size.toString())
                ByteArrayPart(BytesSource(value), headers.build())
            }
            else -> TextPart(value.toString(), headers.build())
        }
    }
}

class MultipartRequestBody(parts: ArrayList<BodyPart>) : RequestBody() {
    private val mediaType: MediaType

    private val dashDashBoundary: ByteArray
    private val closeDelimiter: ByteArray
    private val closeDelimiterLength: Int
    private val partHeaderOverhead: Int

    private val bodyParts: ArrayList<PartBuffer>

    init {
        // Int.toString(16) is signed, so a piece is 1 to 9 characters and may start with '-'; 32
        // such pieces of 8 characters make 256, which is cut to the first 70.
        val boundary = fixedLength(
            70,
            buildString {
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
        // The overhead is the boundary line plus two line breaks: one after the headers and one
        // after the content. With a 70-character boundary that is 74 + 4 = 78 bytes.
        partHeaderOverhead = dashDashBoundary.size + Newline.bytes.size * 2

        bodyParts = ArrayList<PartBuffer>(parts.interableSize(10)).apply {
            for (part in parts) {
                val buffer = Buffer()
                for ((key, value) in part.headers.entries()) {
                    // A header with several values is written as one line with the values joined
                    // by "; ".
                    buffer.writeUtf8("$key: ${value.joinToString("; ")}")
                    buffer.writeBytes(Newline.bytes)
                }

                // A part's own Content-Length header is taken as its content size. A byte part
                // without one gets a null length, which makes the whole body's length unknown.
                val partContentLength = part.headers["Content-Length"]?.toLong()
                add(
                    when (part) {
                        is ByteArrayPart -> {
                            val headerBytes = buffer.readBytes(-1)
                            // Example: 10 content bytes and 40 header bytes with a 78-byte
                            // overhead give 128.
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

                            // The line is added only when no Content-Length header is present, so
                            // the header is never written twice. It is added before the header
                            // bytes are read, so their size includes it.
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
     * Once any part's length is null the fold stays null. Otherwise, for example, parts of 100 and
     * 200 bytes plus a 76-byte close delimiter give 376.
     */
    override fun contentLength(): Long? = bodyParts.fold<PartBuffer, Long?>(0) { left, right ->
        right.length?.let { left?.plus(it) }
    }?.plus(closeDelimiterLength)

    override fun contentType(): MediaType = mediaType

    override suspend fun writeTo(sink: Sink) {
        try {
            for (part in bodyParts) {
                sink.writeAndFlush(dashDashBoundary)
                sink.writeAndFlush(part.bytes)
                sink.writeAndFlush(Newline.bytes)

                // use closes each part's source after it is copied, even if the copy fails.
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
            // This runs on both the success path and the error path, so the channel is always
            // flushed and closed once writing stops.
            sink.flushAndClose()
        }
    }
}
