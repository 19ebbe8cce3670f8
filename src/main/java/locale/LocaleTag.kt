/*
 * Wraps a Locale so that equality, hashing and string form all follow its language tag.
 */
package locale

import java.util.Locale

class LocaleTag(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleTag) return false
        if (this === other) return true
        // Distinct Locale objects with the same tag compare equal.
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int = locale.toLanguageTag().hashCode()
    override fun toString(): String {
        return locale.toLanguageTag()
    }

    companion object
}
