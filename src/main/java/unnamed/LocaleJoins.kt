package unnamed

/**
 * Compose text's LocaleList and Locale as TextClassifierCache reads them (the user's locales, each
 * with its platform locale), and the platform's current locales (Compose's AndroidLocaleDelegate).
 */
class UserLocaleList(@JvmField val locales: List<UserLocale>)

class UserLocale(@JvmField val locale: java.util.Locale)

object PlatformLocales {
    @JvmField
    val delegate = CurrentLocales()

    class CurrentLocales {
        /** The platform's current locales, in order. */
        fun current(): UserLocaleList {
            val platform = android.os.LocaleList.getDefault()
            return UserLocaleList((0 until platform.size()).map { UserLocale(platform[it]) })
        }
    }
}
