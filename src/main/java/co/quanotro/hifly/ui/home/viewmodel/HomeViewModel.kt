package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.agent.bean.ProjectDetail
import co.quanotro.hifly.ui.home.api.HomeRepository
import co.quanotro.hifly.ui.home.bean.Banner
import co.quanotro.hifly.ui.home.bean.HomeContent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The one HomeViewModel that is built: this file's banners, plus the members of the second copy
 * (HomeViewModel.java) that the newer home content and the project list use.
 */
@HiltViewModel
class HomeViewModel @Inject constructor() : BaseViewModel() {
    /** The home content last loaded (the Java copy's `state`); null until the first answer. */
    val pageState = MutableStateFlow<HomeContent?>(null)
    val listState = MutableStateFlow<List<ProjectDetail>>(emptyList())
    val originProjects = mutableListOf<ProjectDetail>()
    val isEnd = MutableStateFlow(false)
    var page = 1

    fun banners(errorBlock: () -> Unit = {}, successCall: (Banner) -> Unit = {}) {
        launchTask({
            val response = HomeRepository.banners()
            handleResponse(response, { errorBlock();false }, {
                // A null result is dropped: neither successCall nor errorBlock runs, and nothing
                // is stored.
                it.result?.let { banner ->
                    successCall(banner)
                }
            })
        })
    }

    fun loadHomeContent(errorBlock: () -> Unit = {}, successCall: (HomeContent) -> Unit = {}) {
        launchTask(LoadHomeContent(this, errorBlock, successCall))
    }

    /**
     * Loads the first page of the user's projects (scope 1) into originProjects, then shows them
     * in listState; action runs when the request fails.
     */
    fun launchWithDefault(action: () -> Any? = {}) {
        launchTask({
            LaunchRequestCoroutine(1, this@HomeViewModel, { action() }).invoke()
            listState.value = originProjects.toList()
        })
    }

    /** Loads the project list again (after a rename). */
    fun reload() = launchWithDefault()
}
