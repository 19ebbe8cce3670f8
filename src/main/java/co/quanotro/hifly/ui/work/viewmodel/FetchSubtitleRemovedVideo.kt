package co.quanotro.hifly.ui.work.viewmodel

/** Loads subtitle removal's config (costs, models, fixed video size) into recordState. */
suspend fun WorkViewModel2.fetchSubtitleRemovedVideo(identifier: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
    RemoveSubtitleRequestLambda(0, identifier, this, onFailure, onSuccess)()
}
