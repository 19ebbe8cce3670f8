/*
 * Groups app IDs, a pay flag and three agreement page URLs as companion constants, read as
 * Constants.NAME.
 */
package co.quanotro.hifly

class Constants {
    /**
     * Because these are const vals, their values are inlined wherever they are used.
     */
    companion object {
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        const val ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID"
        const val SDK_PAY_FLAG = 1
        const val SERVICE_AGREEMENT_URL = "https://dev.example/service_agreement.html"
        const val PRIVACY_URL = "https://app.example/privacy_agreement.html"
        const val AGREEMENT_URL = "https://app.example/eula.html"
    }
}
