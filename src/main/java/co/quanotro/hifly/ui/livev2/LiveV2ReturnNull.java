package co.quanotro.hifly.ui.livev2;

import functions.OneArgAction;

public final class LiveV2ReturnNull
implements OneArgAction {
    public static final LiveV2ReturnNull INSTANCE = new LiveV2ReturnNull();

    @Override
    public final Object invoke(Object object) {
        return null;
    }
}
