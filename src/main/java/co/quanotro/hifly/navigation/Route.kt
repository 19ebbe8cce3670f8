/*
 * Holds the route name strings in one place. The values are case-sensitive and mixed in style, for
 * example LOGIN is "LoginPage" while HOME is "home", so callers should use the constants rather
 * than retype them.
 */
package co.quanotro.hifly.navigation

object Route {
    const val MAIN = "main"

    const val HOME = "home"

    const val USER = "user"

    const val WEB = "web"

    const val REFRESH = "refreshSample"

    const val VIDEO = "videoSample"

    const val ASSETS = "assets"

    const val MATISSE = "matisseSample"

    const val TEST = "test"

    const val LOGIN = "LoginPage"

    const val WORK = "work"

    const val WORK_INFO = "WorkInfoPage"

    const val VOICE_CLONE = "VoiceClonePage"

    const val EDIT_VIDEO = "EditVideoPage"

    const val VOICE_CLONE_RESULT = "VoiceCloneResultPage"

    const val PURCHASE = "PurchasePage"

    const val UNSUBSCRIBE = "UnsubscribePage"
}
