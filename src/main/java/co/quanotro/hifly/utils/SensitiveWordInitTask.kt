/*
 * A suspending entry point that only delegates to the checker's reload of sensitive words.
 */
package co.quanotro.hifly.utils

/**
 * 敏感词刷新任务。
 */
object SensitiveWordInitTask {
    suspend fun run() {
        SensitiveWordChecker.reloadSensitiveWords()
    }
}
