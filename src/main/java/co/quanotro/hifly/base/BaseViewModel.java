/*
 * Base view model that holds one UI state flow and runs work in its viewModelScope.
 * launchTask$default fills in default catch and finally blocks and then launches a
 * try/catch/finally lambda. setLoading replaces the state with a fresh UiState. handleResponse
 * runs success and error blocks inside a coroutineScope.
 */
package co.quanotro.hifly.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import co.quanotro.hifly.base.data.BaseResponse;
import co.quanotro.hifly.base.data.UiState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class BaseViewModel extends ViewModel {
    public static final int $stable = 8;
    public final MutableStateFlow mutableUiState = StateFlowKt.MutableStateFlow(new UiState<>(false, null, null, false, false, false));
    /**
     * The same object as mutableUiState, so subscribers to uiState see every setValue, and holders
     * of uiState can also write to it.
     */
    public final MutableStateFlow uiState = mutableUiState;

    /**
     * Bit 2 of defaultMask replaces catchBlock with a placeholder and bit 4 finallyBlock; tryBlock
     * is always used. For example, defaultMask = 6 replaces both.
     */
    public static void launchTask$default(BaseViewModel baseViewModel, Function2 tryBlock, Function2 catchBlock, Function2 finallyBlock, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            catchBlock = new PlaceholderSuspendLambdaAlt(2, null);
        }
        if ((defaultMask & 4) != 0) {
            finallyBlock = new PlaceholderSuspendLambda(2, null);
        }
        // Launched in viewModelScope, so the task is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(baseViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TryCatchFinallyLambda(tryBlock, catchBlock, finallyBlock, null));
    }

    public static void setLoading(BaseViewModel baseViewModel, boolean isLoading) {
        // A whole new UiState is built, so every field other than the loading flag goes back to
        // its default on each call.
        baseViewModel.mutableUiState.setValue(new UiState<>(isLoading, null, null, false, false, false));
    }

    public static Object handleResponse(BaseResponse baseResponse, Function3 errorBlock, Function3 successBlock, Continuation continuation) {
        Object result = CoroutineScopeKt.coroutineScope(new HandleResponseLambda(baseResponse, successBlock, errorBlock, null), continuation);
        // Passes the suspension marker through so the caller suspends. Once the scope finishes, it
        // returns Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
