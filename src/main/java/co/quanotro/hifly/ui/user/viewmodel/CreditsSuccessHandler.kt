/*
 * Success callback for the credits request: it publishes the result to viewModel.mutableStatus,
 * records per-user flags through FeatureFlags.store(), then runs successCall.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.local.UserManager as FeatureFlags

internal class CreditsSuccessHandler(
    private val viewModel: UserViewModel,
    private val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<MyCreditsInfo>) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<MyCreditsInfo>
    ) {
        // A null result returns early, so the status, the flags and successCall are all left
        // untouched.
        val myCredits = response.result ?: return
        viewModel.mutableStatus.value = myCredits
        val membershipExpireTime = myCredits.membership_expire_time
        val key = FeatureFlags.userKey("membership_status_checked")
        FeatureFlags.store()
            .putBoolean(key, true)
        // Only a positive expire time sets the second flag; 0 or below leaves any earlier value as
        // it was.
        if (membershipExpireTime > 0) {
            val flag = FeatureFlags
                .userKey("has_opened_membership")
            FeatureFlags.store()
                .putBoolean(flag, true)
        }
        successCall.invoke()
    }
}
