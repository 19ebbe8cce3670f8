package co.quanotro.hifly.ui.livev2

// Each entry point runs as its own coroutine.
class LoadInitialStateAction(private val repository: LiveV2Repository) {
    /**
     * Each call only delegates; any order between config and styles is left to callers.
     */
    suspend fun loadConfig() {
        repository.loadConfig()
    }

    suspend fun loadStyles() {
        repository.loadStyles()
    }
}
