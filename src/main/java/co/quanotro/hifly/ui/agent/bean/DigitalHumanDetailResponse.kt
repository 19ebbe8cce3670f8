package co.quanotro.hifly.ui.agent.bean

// 数字人详情（带 tts_voice）
data class DigitalHumanDetailResponse(
    val digital_human: DigitalHumanDetail? = null,
    val tts_voice: DigitalHumanTtsVoice? = null // 数字人的音色（可能为 null）
)
