/*
 * Resolves the API, account and pay base URLs. A value saved in the MMKV store "url" wins;
 * otherwise the debug or release host is chosen from BaseApplication.isDebugMode. Saved values are
 * used as Retrofit base URLs, which must end with "/".
 */
package co.quanotro.hifly.http

import co.quanotro.hifly.base.BaseApplication
import com.tencent.mmkv.MMKV

object UrlManager {

    private const val MMKV_ID ="url"
    private const val KEY_DEFAULT_IP_AND_PORT ="data_default_Url_and_port"
    private const val KEY_USER_IP_AND_PORT ="data_user_Url_and_port"
    private const val KEY_PAY_IP_AND_PORT ="data_pay_Url_and_port"

    private val mmkv by lazy {
        MMKV.mmkvWithID(MMKV_ID)
    }

    private fun getDefaultIpAddressRemote() = if(BaseApplication.isDebugMode) "https://api-dev.example/" else "https://api.example/"

    private fun getUserUrlRemote() = if(BaseApplication.isDebugMode) "https://account-dev.example/" else "https://account.example/"

    private fun getPayUrlRemote() = if(BaseApplication.isDebugMode) "https://pay-dev.example/" else "https://pay.example/"

    fun saveDefaultUrl(ip:String) {
        mmkv.encode(KEY_DEFAULT_IP_AND_PORT,ip)
    }

    /**
     * The fallback is evaluated on every call, so switching debug mode changes the result only
     * while nothing is saved.
     */
    fun getDefaultUrl() = mmkv.decodeString(KEY_DEFAULT_IP_AND_PORT,getDefaultIpAddressRemote())!!

    fun saveUserUrl(ip:String) {
        mmkv.encode(KEY_USER_IP_AND_PORT,ip)
    }

    fun getUserUrl() = mmkv.decodeString(KEY_USER_IP_AND_PORT,getUserUrlRemote())!!

    /**
     * Reads the same way as getUserUrl, with the pay host as its fallback.
     */
    fun getPayUrl() = mmkv.decodeString(KEY_PAY_IP_AND_PORT,getPayUrlRemote())!!

}
