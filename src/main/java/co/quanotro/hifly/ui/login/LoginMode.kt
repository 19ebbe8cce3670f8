package co.quanotro.hifly.ui.login

/** The step of the SMS-code login page: entering the phone number, then the code sent to it. */
enum class LoginMode {
    Phone,
    Code,
}
