/*
 * Classifies a selected span of text and keeps only the most recent result in cacheState. A call
 * first checks, under the mutex, whether the cached text and selection match the request, and
 * returns early on a hit. On a miss it builds a request from the packed selection range and the
 * chosen locales, then stores the new result under the mutex. The lock is held only for the check
 * and the store, not while classifyText runs.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TextClassifierCache(
    val scope: AppCoroutineScope,
    val context: Context,
    val preferences: TextNodeType,
    val localeSettings: UserLocaleList?
) {
    val mutex = Mutex()
    val cacheState = MutableStateFlow<TextClassificationResult?>(null)
    val lock = Any()
    var classifier: TextClassifier? = null

    /**
     * The classifier parameter is used, not the classifier field.
     */
    suspend fun classifyTextCached(sequence: CharSequence, selection: Long, classifier: TextClassifier) {
        // Skip classification when the same text and selection were already classified
        val cached = mutex.withLock {
            val cached = cacheState.value
            // A hit needs both an equal range and text equal by ==. A null cache always misses.
            cached != null && CaptureStateUtils.rangesEqual(selection, cached.selection) && sequence == cached.text
        }

        if (cached) {
            return Unit
        }

        val request = TextClassification.Request.Builder(
            sequence,
            CaptureStateUtils.rangeStart(selection),
            CaptureStateUtils.rangeEnd(selection)
        )
            .setDefaultLocales(buildLocaleList())
            .build()

        val result = classifier.classifyText(request)

        return mutex.withLock {
            // The new result replaces the previous one, so only one entry is ever cached.
            cacheState.value = TextClassificationResult(sequence, selection, result)
        }
    }

    /**
     * Uses the user's locale list when one is given, otherwise only the first of the platform's
     * current locales.
     */
    fun buildLocaleList(): LocaleList {
        if (localeSettings != null) {
            val locales = localeSettings.locales.map { it.locale }.toTypedArray()
            return LocaleList(*locales)
        }
        val defaultLocale = PlatformLocales.delegate.current().locales[0].locale
        return LocaleList(defaultLocale)
    }
}
