package co.quanotro.hifly.ui.assets

import androidx.compose.runtime.MutableState

/**
 * Fills in a default avatar name from the group title and member count while the name is blank.
 */
fun AvatarNameEffect(
    inGroup: Boolean,
    groupMembers: String?,
    groupTitleText: String,
    avatarName: MutableState<String>
) {
    // A name the user has already entered is never overwritten; only a blank name gets a default.
    if (inGroup && avatarName.value.isBlank()) {
        // A member count that is null or not numeric yields no default. For example, title "Team"
        // with "3" gives "Team-形象4".
        groupMembers?.toIntOrNull()?.let { num ->
            if (!groupTitleText.isBlank()) {
                avatarName.value = groupTitleText + "-形象" + (num + 1)
            }
        }
    }
}
