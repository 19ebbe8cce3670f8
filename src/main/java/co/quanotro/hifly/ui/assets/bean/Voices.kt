package co.quanotro.hifly.ui.assets.bean

/**
 * total is kept apart from list and need not equal list.size.
 */
data class Voices(
    val list: List<VoiceList>,
    val total: Int
)

/**
 * Each group member becomes one entry of the group, with model, status and sub_level fixed at 0;
 * null members give an empty list and total 0.
 */
fun VoiceGroupsItem.toVoices() : Voices{
    val voiceList = (this.members ?: emptyList()).map { voice ->
        VoiceList(
            display_name = voice.title,
            group_cover_url = this.cover_url,
            group_id = this.id,
            group_title = this.title ?: "",
            id = voice.id,
            level = voice.tts_level,
            sub_level = 0,
            model = 0,
            name = voice.voice_name,
            preview_text = voice.preview_text,
            status = 0,
            previewUrl = voice.previewUrl,
        )
    }
    return Voices(list = voiceList, total = voiceList.size)
}

fun VoiceList.updatePlayback(isPlaying: Boolean? = null, url: String? = null): VoiceList {
    // A null argument keeps the current value, so this cannot clear previewUrl.
    return this.copy(isPlaying = isPlaying?:this.isPlaying, previewUrl = url?:this.previewUrl)
}

/**
 * At most one voice is left playing; if no id matches, every voice ends up stopped.
 */
fun Voices.updateSingleVoice(id: Int, isPlaying: Boolean, url: String?): Voices {
    val updatedList = this.list.map { voice ->
        if (voice.id == id) {
            // 更新当前匹配 ID 的 Voice
            voice.copy(isPlaying = isPlaying, previewUrl = url ?: voice.previewUrl)
        } else {
            // 将其他所有的 Voice 设置为停止播放
            voice.copy(isPlaying = false)
        }
    }

    // 返回一个新的 Voices，并替换 list 属性
    return this.copy(list = updatedList)
}

fun Voices.updateVoice(id: Int, isPlaying: Boolean, url: String?): Voices {
    val index = list.indexOfFirst { it.id == id } // 找到匹配的 ID

    return if (index != -1) {
        // Unlike updateSingleVoice, a null url clears previewUrl and other voices keep their
        // playing state.
        val updatedList = list.toMutableList()
        // 替换该 Voice 为新的复制对象，更新 isPlaying 和 url
        updatedList[index] = updatedList[index].copy(isPlaying = isPlaying, previewUrl = url)
        // 返回一个新的 Voices，并替换 list 属性
        this.copy(list = updatedList)
    } else {
        // 如果没找到 id 匹配的项，返回原始的 Voices
        this
    }
}
