/*
 * Runs the actor photo submit. It first logs an actor_create_submit event with the page route, the
 * create type and a model version. It then reads the voice, text and extra input from the held
 * state objects and passes them, with two new callbacks, to
 * AssetsViewModel.createDigitalHuman$default. The state objects are captured by reference at
 * construction and read only when invoke runs, so each call sees their current values.
 */
package co.quanotro.hifly.ui.assets;

import android.content.Context;

import androidx.compose.runtime.q1_2;

import co.quanotro.hifly.ui.agent.AgentGeneratingContent;
import co.quanotro.hifly.ui.assets.bean.LivePortraitProviderInfo;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import co.quanotro.hifly.utils.Analytics;

import java.util.Map;

public final class ActorPhotoSubmitAction implements O9.a_2 {
    public final LivePortraitProviderInfo asset;
    public final boolean content;
    public final String setContent;
    public final AssetsViewModel StickerContent;
    public final Long setContentBackgroundColor;
    public final androidx.compose.runtime.o0_2 valueOf;
    public final androidx.compose.runtime.q0_2 restoredState$delegate;
    public final androidx.compose.runtime.q0_2 workViewModel$delegate;
    public final androidx.compose.runtime.q0_2 assetsViewModel$delegate;
    public final androidx.compose.runtime.q0_2 activityResultLauncher$delegate;
    public final androidx.compose.runtime.q0_2 asset$delegate;
    public final Context errorData$delegate;
    public final String workViewModel;
    public final p2.I_2 value;

    /**
     * Stores each argument unchanged; the o0_2 argument must be a q1_2 at runtime, because invoke
     * casts it.
     */
    public ActorPhotoSubmitAction(LivePortraitProviderInfo livePortraitProviderInfo, boolean z, String str, AssetsViewModel assetsViewModel, Long l,
            androidx.compose.runtime.o0_2 intState, androidx.compose.runtime.q0_2 mutableState, androidx.compose.runtime.q0_2 mutableState2,
            androidx.compose.runtime.q0_2 mutableState3, androidx.compose.runtime.q0_2 mutableState4, androidx.compose.runtime.q0_2 mutableState5,
            Context context, String str2, p2.I_2 navHostController) {
        this.asset = livePortraitProviderInfo;
        this.content = z;
        this.setContent = str;
        this.StickerContent = assetsViewModel;
        this.setContentBackgroundColor = l;
        this.valueOf = intState;
        this.restoredState$delegate = mutableState;
        this.workViewModel$delegate = mutableState2;
        this.assetsViewModel$delegate = mutableState3;
        this.activityResultLauncher$delegate = mutableState4;
        this.asset$delegate = mutableState5;
        this.errorData$delegate = context;
        this.workViewModel = str2;
        this.value = navHostController;
    }

    @Override
    public final Object invoke() {
        B9.n_2 pageRoute = new B9.n_2("page_route", "actor_photo_create");
        B9.n_2 createType = new B9.n_2("actor_create_type", "photo");
        LivePortraitProviderInfo providerInfo = this.asset;
        String title;
        // The model_version entry uses the provider title, and falls back to the text of the int
        // state's i() when the provider or its title is null.
        if (providerInfo == null || (title = providerInfo.getTitle()) == null) {
            title = String.valueOf(((q1_2) this.valueOf).i());
        }
        Map map = kotlin.collections.C_2.F(pageRoute, createType, new B9.n_2("model_version", title));
        // Logging comes before the create call, so the event is sent on every invoke, whatever the
        // create call then does.
        Analytics.logEvent("actor_create_submit", map);
        String selectedVoice = (String) this.restoredState$delegate.getValue();
        // When content is true, the text is the fixed setContent string and the extra input comes
        // from assetsViewModel$delegate; otherwise the text comes from workViewModel$delegate and
        // the input is null.
        String text = this.content ? this.setContent : (String) this.workViewModel$delegate.getValue();
        String requireInput = this.content ? (String) this.assetsViewModel$delegate.getValue() : null;
        Integer modelVersion = ((q1_2) this.valueOf).i();
        // Both callbacks are built fresh on each invoke; the first gets two of the held states,
        // and the second gets the context, the workViewModel string and value.
        AgentGeneratingContent firstCallback = new AgentGeneratingContent(this.activityResultLauncher$delegate, this.asset$delegate, 1);
        SubmitNavigateAction secondCallback = new SubmitNavigateAction(0, this.errorData$delegate, this.workViewModel, this.value);
        AssetsViewModel.createDigitalHuman$default(this.StickerContent, 3, selectedVoice, text, this.setContentBackgroundColor, requireInput,
                modelVersion, Boolean.FALSE, firstCallback, secondCallback, 288);
        return B9.y.INSTANCE;
    }
}
