/*
 * Replays one of two large composables with their captured state and callbacks. The constructor
 * taking a LiveV2UiState sets kind 0, and invoke hands everything to c_2.e. The constructor taking
 * a fragment G_2 and RecommendVideos sets kind 1, and invoke hands everything to
 * VoiceDialogsKt.workVideoPicker. The fields owner, videos, label and onDone are loosely typed
 * because each constructor stores a different type in them, and invoke casts them back per kind.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.work.bean.RecommendVideos;
import co.quanotro.hifly.view.VoiceDialogsKt;
import core.AnyFunction;
import core.Unit;
import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class LiveV2ContentLambda implements TwoArgAction {
    public final int kind;
    public final Object owner;
    public final Object videos;
    public final TwoArgAction action;
    public final Object label;
    public final OneArgAction onSelect;
    public final NoArgAction onConfirm;
    public final NoArgAction onCancel;
    public final OneArgAction onDismiss;
    public final NoArgAction onRetry;
    public final AnyFunction onDone;

    /**
     * Kind 1: owner is the fragment, videos the RecommendVideos, label a String and onDone a
     * two-argument callback. The trailing flags value is not stored.
     */
    public LiveV2ContentLambda(androidx.fragment.app.G_2 owner, RecommendVideos videos, TwoArgAction action, String label, OneArgAction onSelect, NoArgAction onConfirm, NoArgAction onCancel, OneArgAction onDismiss, NoArgAction onRetry, TwoArgAction onDone, int flags) {
        this.kind = 1;
        this.owner = owner;
        this.videos = videos;
        this.action = action;
        this.label = label;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onDone = onDone;
    }

    /**
     * Kind 0: owner is the UI state, videos and label hold one-argument callbacks, and onDone
     * holds a no-arg callback, unlike in kind 1.
     */
    public LiveV2ContentLambda(LiveV2UiState owner, OneArgAction onSelect, TwoArgAction action, OneArgAction onDismiss, NoArgAction onConfirm, OneArgAction videos, OneArgAction label, NoArgAction onCancel, NoArgAction onRetry, NoArgAction onDone, int flags) {
        this.kind = 0;
        this.owner = owner;
        this.onSelect = onSelect;
        this.action = action;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.videos = videos;
        this.label = label;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // kind selects which composable this lambda renders
        switch (this.kind) {
            case 0:
                LiveV2UiState liveV2UiState = (LiveV2UiState) this.owner;
                OneArgAction videosCallback = (OneArgAction) this.videos;
                OneArgAction labelCallback = (OneArgAction) this.label;
                NoArgAction doneCallback = (NoArgAction) this.onDone;
                androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerObject;
                ((Number) ((Integer) changedObject)).intValue();
                // The unboxed changed value above is discarded; the cast only requires
                // changedObject to be an Integer. Both branches pass a fixed constant through
                // c_2.L rather than the incoming value.
                com.bumptech.glide.c_2.e(liveV2UiState, this.onSelect, this.action, this.onDismiss, this.onConfirm, videosCallback, labelCallback, this.onCancel, this.onRetry, doneCallback, composer, androidx.compose.runtime.c_2.L(100663297));
                return Unit.INSTANCE;
            default:
                VoiceDialogsKt.workVideoPicker((androidx.fragment.app.G_2) this.owner, (RecommendVideos) this.videos, this.action, (String) this.label, this.onSelect, this.onConfirm, this.onCancel, this.onDismiss, this.onRetry, (TwoArgAction) this.onDone, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(196609));
                return Unit.INSTANCE;
        }
    }
}
