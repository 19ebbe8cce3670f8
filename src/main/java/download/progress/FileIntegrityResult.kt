package download.progress

/**
 * 文件完整性检查结果
 * @property isValid 文件是否完整
 * @property actualSize 实际文件大小
 * @property expectedSize 预期文件大小
 * @property corruptionPoint 损坏位置
 */
data class FileIntegrityResult(
    val isValid: Boolean,
    val actualSize: Long,
    val expectedSize: Long,
    val corruptionPoint: Long? = null,
    val errorMessage: String? = null
)
