package co.quanotro.hifly.base;

import kotlinx.coroutines.flow.N_2;
import kotlinx.coroutines.flow.O_2;

public class EventViewModel extends BaseViewModel {
    public static final int $stable = 8;
    /**
     * events and effects are the same objects as the mutable flows, not separate copies.
     */
    public final N_2 mutableEvents = O_2.a(0, 0, null, 7);
    public final N_2 events = mutableEvents;
    public final N_2 mutableEffects = O_2.a(0, 0, null, 7);
    public final N_2 effects = mutableEffects;
}
