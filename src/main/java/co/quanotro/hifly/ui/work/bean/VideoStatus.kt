/*
 * Maps the integer status codes 1, 2 and 3 to processing, success and failure, with helpers that
 * test a raw code against each value.
 */
package co.quanotro.hifly.ui.work.bean

/**
 * 创建视频状态
 */
enum class VideoStatus(val value: Int) {
    /**
     * 处理中
     */
    PROCESSING(1),
    
    /**
     * 处理成功
     */
    SUCCESS(2),
    
    /**
     * 视频生成失败
     */
    FAILED(3);
    
    companion object {
        /**
         * 根据整数值获取状态
         */
        fun fromValue(value: Int): VideoStatus {
            // Any code other than 1, 2 or 3, such as 0 or 4, falls back to PROCESSING, while the
            // is* helpers return false for that same code.
            return when (value) {
                1 -> PROCESSING
                2 -> SUCCESS
                3 -> FAILED
                else -> PROCESSING // 默认为处理中
            }
        }
        
        /**
         * 判断是否正在处理中
         */
        fun isProcessing(status: Int): Boolean = status == PROCESSING.value
        
        /**
         * 判断是否已完成
         */
        fun isCompleted(status: Int): Boolean = status == SUCCESS.value
        
        /**
         * 判断是否失败
         */
        fun isFailed(status: Int): Boolean = status == FAILED.value
    }
}
