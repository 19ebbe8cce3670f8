package co.quanotro.hifly.ui.user.bean

/**
 * The result map of the Alipay SDK's PayTask.payV2, read by key: resultStatus ("9000" is a
 * success), result and memo.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
