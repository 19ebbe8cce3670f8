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
    /**
     * uiState is the same object as mutableUiState.
     */
    public final MutableStateFlow mutableUiState = StateFlowKt.MutableStateFlow(new UiState<>(false, null, null, false, false, false));
    public final MutableStateFlow uiState = mutableUiState;

    /**
     * Bit 2 of i replaces the second action with a placeholder and bit 4 the third; the first
     * action is always used. For example, i = 6 replaces both.
     */
    public static void launchTask$default(BaseViewModel baseViewModel, Function2 twoArgAction, Function2 twoArgAction2, Function2 twoArgAction3, int i) {
        if ((i & 2) != 0) {
            twoArgAction2 = new PlaceholderSuspendLambdaAlt(2, null);
        }
        if ((i & 4) != 0) {
            twoArgAction3 = new PlaceholderSuspendLambda(2, null);
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(baseViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TryCatchFinallyLambda(twoArgAction, twoArgAction2, twoArgAction3, null));
    }

    public static void setLoading(BaseViewModel baseViewModel, boolean z) {
        MutableStateFlow mutableStateFlow = baseViewModel.mutableUiState;
        // The whole state is replaced, so every field except the loading flag is reset rather than
        // kept.
        UiState state = new UiState<>(z, null, null, false, false, false);
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(state);
    }

    public static Object handleResponse(BaseResponse baseResponse, Function3 composableFunction3, Function3 composableFunction32, Continuation continuation) {
        // The two functions are passed to HandleResponseLambda in swapped order.
        Object i = CoroutineScopeKt.coroutineScope(new HandleResponseLambda(baseResponse, composableFunction32, composableFunction3, null), continuation);
        // The suspension marker is passed through so the caller suspends; any other result becomes
        // Unit.
        return i == CoroutineSingletons.COROUTINE_SUSPENDED ? i : Unit.INSTANCE;
    }
}
