/*
 * Lets callers reach the payment endpoints through one singleton, which forwards each call to a
 * Retrofit service bound to the payment base URL.
 */
package co.quanotro.hifly.ui.user.api

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.http.RetrofitManager
import co.quanotro.hifly.http.UrlManager
import co.quanotro.hifly.ui.user.bean.Payment
import co.quanotro.hifly.ui.user.bean.PaymentInit

import java.util.HashMap

object PaymentRepository : PaymentApi {
  /**
   * Built on first use, so the payment URL is read once then and kept for the life of the process;
   * the other repository passes no URL here.
   */
  private val service by lazy {
    RetrofitManager.getService(PaymentApi::class.java, UrlManager.getPayUrl()) as PaymentApi
  }

  override suspend fun payInit(paymentInit: PaymentInit): BaseResponse<Payment> {
    return service.payInit(paymentInit)
  }

  override suspend fun payCheck(map: HashMap<String, String>): BaseResponse<Unit> {
    return service.payCheck(map)
  }
}
