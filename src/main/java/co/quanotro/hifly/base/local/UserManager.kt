/*
 * Keeps the signed-in user's session in the MMKV store with ID "user": the user record, token,
 * bind flag, last phone, first-launch flag and privacy consent version. Login state comes from the
 * token. saveToken and logout also push that state into App.appViewModel, so the view model and
 * the store change together. The @JvmStatic wrappers give Java callers other names for the same
 * reads. The consent flags are derived from isAgreed, and the membership flag from the token.
 */
package co.quanotro.hifly.base.local

import co.quanotro.hifly.App
import co.quanotro.hifly.base.data.userInfo
import com.tencent.mmkv.MMKV

object UserManager {

    private const val MMKV_MAP_ID = "user"
    private const val KEY_BIND_ACCOUNT = "bindAccount"
    private const val KEY_FIRST_APP = "first_app"
    private const val KEY_LAST_USER_PHONE = "lastUserPhone"
    private const val KEY_USER = "user_data"
    private const val KEY_TOKEN = "token"

    /**
     * Opened lazily on first use, so MMKV must already be initialised before any member here is
     * touched.
     */
    private val mmkv by lazy {
        MMKV.mmkvWithID(MMKV_MAP_ID)
    }

    fun saveUser(user: userInfo) {
        mmkv.encode(KEY_USER, user)
    }

    fun getUser() = mmkv.decodeParcelable(KEY_USER, userInfo::class.java)

    /**
     * True exactly when a non-empty token is stored; the user record is not checked.
     */
    val isLogin get() = getToken().isNotEmpty()

    fun bindAccount(bindAccount: Boolean) {
        mmkv.encode(KEY_BIND_ACCOUNT, bindAccount)
    }

    fun isBindAccount() = mmkv.decodeBool(KEY_BIND_ACCOUNT, false)

    /**
     * Defaults to true until saveFirstApp writes a value, and logout leaves it in place.
     */
    val isFirstApp: Boolean
        get() = mmkv.decodeBool(KEY_FIRST_APP,true)


    fun saveFirstApp(isFirstApp: Boolean){
        mmkv.encode(KEY_FIRST_APP,isFirstApp)
    }

    /**
     * A null token skips the view-model update but is still passed to encode. A non-null one sets
     * the login flag, from whether it is non-empty, before it is written.
     */
    fun saveToken(token: String?) {
        token?.let {
            App.appViewModel.setIsLogin(it.isNotEmpty())
        }
        mmkv.encode(KEY_TOKEN, token)
    }

    fun getToken(): String = mmkv.decodeString(KEY_TOKEN, "")!!

    fun saveLastUserPhone(userName: String) {
        mmkv.encode(KEY_LAST_USER_PHONE, userName)
    }

    fun getLastUserPhone() = mmkv.decodeString(KEY_LAST_USER_PHONE, "")!!

    /**
     * The unbind call uses the phone from the view-model user, not the stored record. The method
     * then clears view-model state and removes four keys; the first-launch flag and the consent
     * version survive.
     */
    @JvmStatic
    fun logout() {
        App.appViewModel.pushUnBindAccount(App.appViewModel.user.value?.phone ?: "")
        App.appViewModel.setIsLogin(false)
        App.appViewModel.setUser(null)
        mmkv.remove(KEY_BIND_ACCOUNT)
        mmkv.remove(KEY_USER)
        mmkv.remove(KEY_TOKEN)
        mmkv.remove(KEY_LAST_USER_PHONE)
    }

    private const val KEY_PRIVACY_CONSENT_VERSION = "privacy_consent_version"

    /** The consent version that PrivacyConsentAction writes when the user accepts. */
    private const val PRIVACY_CONSENT_VERSION = 2

    /** The store that the newer code reads and writes directly. */
    @JvmStatic
    fun store(): MMKV = mmkv

    /**
     * Returns the same instance as store() and preferences(), so writes through any of them share
     * the keys used above.
     */
    @JvmStatic
    fun prefs(): MMKV = mmkv

    @JvmStatic
    fun preferences(): MMKV = mmkv

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin

    @JvmStatic
    fun authToken(): String = getToken()

    @JvmStatic
    fun currentUser(): userInfo? = getUser()

    /** A key kept apart for each signed-in user. */
    @JvmStatic
    fun userKey(name: String): String = "${name}_${currentUser()?.uid ?: ""}"

    /**
     * prefKey and scopedKey return exactly what userKey does. With uid 42, "draft" becomes
     * "draft_42"; the uid is read from the stored record on each call.
     */
    @JvmStatic
    fun prefKey(name: String): String = userKey(name)

    @JvmStatic
    fun scopedKey(name: String): String = userKey(name)

    /**
     * Reads the stored consent version, or 0 if absent, and requires at least 2: a stored 1 gives
     * false, while 2 or 3 gives true.
     */
    @JvmStatic
    fun isAgreed(): Boolean = mmkv.decodeInt(KEY_PRIVACY_CONSENT_VERSION, 0) >= PRIVACY_CONSENT_VERSION

    /**
     * Every flag from here down is isAgreed or its negation, so they all flip together when the
     * consent version is written.
     */
    @JvmStatic
    fun isPrivacyConsentPending(): Boolean = !isAgreed()

    @JvmStatic
    fun isPrivacyDeclined(): Boolean = !isAgreed()

    /** True while the consent steps of PrivacyConsentAction have not run yet. */
    @JvmStatic
    fun isPushEnabled(): Boolean = !isAgreed()

    @JvmStatic
    fun isNotifyAllowed(): Boolean = isAgreed()

    /** Device identifiers are read only after privacy consent. */
    @JvmStatic
    fun isDeviceIdDisabled(): Boolean = !isAgreed()

    @JvmStatic
    val isAdvertiserProbeDisabled: Boolean get() = !isAgreed()

    // analytics
    /** Membership status can be looked up only for a signed-in user. */
    @JvmStatic
    fun isMembershipEnabled(): Boolean = isLoggedIn()
}
