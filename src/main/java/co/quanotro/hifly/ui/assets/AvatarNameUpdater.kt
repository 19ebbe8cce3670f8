/*
 * Sets a default avatar name when the item belongs to a group and no name has been entered. Any
 * other case leaves the state unchanged.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AvatarNameUpdater(
    private val inGroup: Boolean,
    private val groupMembers: String?,
    private val groupTitleText: String,
    private val avatarName: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (inGroup && avatarName.value.isBlank()) {
            // A member count that is null or not numeric gives null, so no default is written.
            val avatarCount = groupMembers?.toIntOrNull()
            if (avatarCount != null && groupTitleText.isNotBlank()) {
                // For example, title "Team" and members "3" give "Team", a dash, the fixed suffix,
                // then 4.
                avatarName.value = groupTitleText + "-\u5f62\u8c61" + (avatarCount + 1)
            }
        }
    }
}
