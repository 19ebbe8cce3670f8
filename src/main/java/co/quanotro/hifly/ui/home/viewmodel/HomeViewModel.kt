package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.ui.home.api.HomeRepository
import co.quanotro.hifly.ui.home.bean.Banner

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
internal class HomeViewModel @Inject constructor() : BaseViewModel<String>() {

    fun banners(errorBlock: () -> Unit = {}, successCall: (Banner) -> Unit = {}) {
        launch {
            val response = HomeRepository.banners()
            handleRequest(response, { errorBlock();false }, {
                // A null result is dropped: neither successCall nor errorBlock runs, and nothing
                // is stored.
                it.result?.let { banner ->
                    successCall(banner)
                }
            })
        }
    }
}
