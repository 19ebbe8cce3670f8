package co.quanotro.hifly.ui.work.bean

/**
 * 工作列表数据类
 * 
 * @property time 时间
 * @property title 视频标题
 * @property url URL
 * @property videoUrl 视频URL
 */
data class WorkList(
    val time: String, 
    val title: String, 
    val url: String,
    val videoUrl: String = ""  // 默认空字符串
)
