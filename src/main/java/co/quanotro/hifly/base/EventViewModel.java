/*
 * Adds two event streams, one for exceptions and one for responses, to the base view model's UI
 * state.
 */
package co.quanotro.hifly.base;

import co.quanotro.hifly.base.data.BaseResponse;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class EventViewModel extends BaseViewModel {
    public static final int $stable = 8;
    /**
     * With no replay and no buffer, emit suspends until every current collector takes the value.
     * Values sent while nobody collects are not kept for later.
     */
    public final MutableSharedFlow<Exception> mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Exception> events = mutableEvents;
    public final MutableSharedFlow<BaseResponse<?>> mutableEffects = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<BaseResponse<?>> effects = mutableEffects;
}
