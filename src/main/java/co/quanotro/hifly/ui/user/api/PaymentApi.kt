/*
 * Declares the two suspend Retrofit calls of the payment flow: starting a payment, then checking
 * it, both wrapped in BaseResponse.
 */
package co.quanotro.hifly.ui.user.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.Payment
import co.quanotro.hifly.ui.user.bean.PaymentInit

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {
  @POST("api/v1/plutus/payment/init")
  suspend fun payInit(@Body paymentInit: PaymentInit): BaseResponse<Payment>

  /**
   * The check body is a plain string map whose keys this interface does not fix, and success
   * carries no payload.
   */
  @POST("api/v1/plutus/payment/check")
  suspend fun payCheck(@Body map: HashMap<String, String>): BaseResponse<Unit>
}
