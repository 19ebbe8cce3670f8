package co.quanotro.hifly.navigation

import androidx.navigation.NavHostController

/** Records a new voice into a new group (the group and title segments left blank). */
fun NavHostController.navigateToVoiceClone() {
    navigate("${PageRoutes.VOICE_CLONE}//")
}

/** Makes a new digital human from an uploaded video. */
fun NavHostController.navigateToActorUpload() {
    navigate(PageRoutes.ACTOR_VIDEO_CREATE)
}

/** Makes a new digital human from a photo. */
fun NavHostController.navigateToActorRecord() {
    navigate(PageRoutes.ACTOR_PHOTO_CREATE)
}

/** The voice library: the assets screen, which lists the public voices beside the user's own. */
fun NavHostController.navigateToVoiceLibrary() {
    navigate(PageRoutes.ASSETS) { launchSingleTop = true }
}
