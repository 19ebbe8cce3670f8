package co.quanotro.hifly

/** The notification-permission dialog's dismiss and cancel: closes the dialog. */
class DismissPermissionAction(private val vm: AppViewModel) : () -> Unit {
    override fun invoke() {
        vm.showPermission.value = false
    }
}
