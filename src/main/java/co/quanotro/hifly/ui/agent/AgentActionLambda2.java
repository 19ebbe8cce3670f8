/*
 * Bundles six different no-argument UI actions into one class: each constructor sets kind and
 * stores its captured values in the shared fields, and invoke switches on kind to cast them back.
 * The actions cover choosing a scene, choosing a material, opening an upload picker, buying
 * permanent credits, opening the gallery after a consent step and finishing an upload. Field names
 * do not describe their contents for every kind, so the constructor that set kind decides what
 * each field holds. Every branch returns B9.y.INSTANCE.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import account.UserSession;
import co.quanotro.hifly.R;
import co.quanotro.hifly.base.BaseViewModelKt;
import co.quanotro.hifly.navigation.BiometricConsentConfig;
import co.quanotro.hifly.navigation.BiometricConsentSpec;
import co.quanotro.hifly.navigation.NavigationTarget;
import co.quanotro.hifly.ui.agent.bean.MaterialItem;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsLambdas;
import co.quanotro.hifly.ui.bean.UpLoad;
import co.quanotro.hifly.ui.livev2.PickSource;
import co.quanotro.hifly.ui.livev2.UploadActionsKt;
import co.quanotro.hifly.ui.user.PurchaseResultCallback;
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo;
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackageItem;
import co.quanotro.hifly.ui.user.viewmodel.PurchaseCreditsTask;
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel;
import co.quanotro.hifly.ui.work.OpenGalleryAction;
import co.quanotro.hifly.ui.work.UploadProgressKt;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import github.leavesczy.matisse.Matisse;

import java.util.List;

import util.ToastUtil;

public final class AgentActionLambda2 implements O9.a_2 {
    /**
     * Set only by the constructors, to a value from 0 to 5, and read once per call to pick a
     * branch in invoke; 5 is handled by the default branch.
     */
    public final int kind;
    public final Object context;
    public final Object source;
    /**
     * Means something different for each kind: a flag reset to false in kinds 0 and 2, the chosen
     * MaterialItem in kind 1, an agreement Boolean in kind 3, a String tested for emptiness in
     * kind 4, and a state passed to updateProgress in kind 5.
     */
    public final MutableState busyState;
    /**
     * Holds a MyCreditsInfo in kind 3 and is read there; every other kind passes it on to the
     * helper it calls.
     */
    public final MutableState creditsState;
    public final Object payload;
    public final Object selectedState;
    public final Object navController;
    public final Object resultState;

    /**
     * Kind 3, credit purchase: payload holds the state that shows the membership dialog,
     * selectedState holds the chosen package, and resultState is handed to the success callback.
     */
    public AgentActionLambda2(Context context, UserViewModel source, MutableState busyState, MutableState creditsState, MutableState payload, State selectedState, p2.I_2 navController, MutableState resultState) {
        this.kind = 3;
        this.context = context;
        this.source = source;
        this.busyState = busyState;
        this.creditsState = creditsState;
        this.payload = payload;
        this.selectedState = selectedState;
        this.navController = navController;
        this.resultState = resultState;
    }

    /**
     * Kind 2, upload picker: source, navController and resultState hold the three launchers in the
     * order openPicker takes them.
     */
    public AgentActionLambda2(MutableState busyState, androidx.activity.compose.p_2 source, Context context, androidx.activity.compose.p_2 navController, Matisse payload, androidx.activity.compose.p_2 resultState, MutableState selectedState, MutableState creditsState) {
        this.kind = 2;
        this.busyState = busyState;
        this.source = source;
        this.context = context;
        this.navController = navController;
        this.payload = payload;
        this.resultState = resultState;
        this.selectedState = selectedState;
        this.creditsState = creditsState;
    }

    /**
     * Kind 0, scene choice: source is the entry and navController the controller for the
     * NavigationCallback, payload is the scene id, and resultState holds the SceneListViewModel.
     */
    public AgentActionLambda2(MutableState busyState, p2.j source, p2.I_2 navController, String payload, Context context, SceneListViewModel resultState, MutableState creditsState, MutableState selectedState) {
        this.kind = 0;
        this.busyState = busyState;
        this.source = source;
        this.navController = navController;
        this.payload = payload;
        this.context = context;
        this.resultState = resultState;
        this.creditsState = creditsState;
        this.selectedState = selectedState;
    }

    /**
     * Kind 5, upload done: payload is the url, navController holds the WorkViewModel2, and context
     * holds the progress state.
     */
    public AgentActionLambda2(String payload, UpLoad source, WorkViewModel2 navController, MutableState busyState, androidx.compose.runtime.o0_2 context, MutableState creditsState, MutableState resultState, MutableState selectedState) {
        this.kind = 5;
        this.payload = payload;
        this.source = source;
        this.navController = navController;
        this.busyState = busyState;
        this.context = context;
        this.creditsState = creditsState;
        this.resultState = resultState;
        this.selectedState = selectedState;
    }

    /**
     * Kind 1, material choice: source is the coroutine scope, payload a text passed to the job,
     * and navController the callback the job receives.
     */
    public AgentActionLambda2(kotlinx.coroutines.z_2 source, MutableState busyState, String payload, O9.f_2 navController, Context context, MutableState creditsState, MutableState resultState, MutableState selectedState) {
        this.kind = 1;
        this.source = source;
        this.busyState = busyState;
        this.payload = payload;
        this.navController = navController;
        this.context = context;
        this.creditsState = creditsState;
        this.resultState = resultState;
        this.selectedState = selectedState;
    }

    /**
     * Kind 4, gallery: source is the consent config, payload the uri list, context the launcher,
     * resultState the Matisse picker and selectedState the activity.
     */
    public AgentActionLambda2(p2.I_2 navController, MutableState busyState, BiometricConsentConfig source, List payload, androidx.activity.compose.p_2 context, Matisse resultState, androidx.fragment.app.G_2 selectedState, MutableState creditsState) {
        this.kind = 4;
        this.navController = navController;
        this.busyState = busyState;
        this.source = source;
        this.payload = payload;
        this.context = context;
        this.resultState = resultState;
        this.selectedState = selectedState;
        this.creditsState = creditsState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                p2.j entry = (p2.j) this.source;
                p2.I_2 controller = (p2.I_2) this.navController;
                String sceneId = (String) this.payload;
                Context ctx = (Context) this.context;
                SceneListViewModel viewModel = (SceneListViewModel) this.resultState;
                State selected = (State) this.selectedState;
                // The flag is reset before selectScene is called; the NavigationCallback built
                // next carries the entry and controller into selectScene.
                this.busyState.setValue(Boolean.FALSE);
                NavigationCallback callback = new NavigationCallback(entry, controller, 1);
                AgentContentKt.selectScene(sceneId, ctx, viewModel, this.creditsState, selected, callback);
                return B9.y.INSTANCE;
            }
            case 1: {
                kotlinx.coroutines.z_2 scope = (kotlinx.coroutines.z_2) this.source;
                String text = (String) this.payload;
                O9.f_2 onResult = (O9.f_2) this.navController;
                Context ctx = (Context) this.context;
                MutableState result = (MutableState) this.resultState;
                MutableState selected = (MutableState) this.selectedState;
                // The item is read when the action fires, not when it is built, so the current
                // choice is used; with no item, or an item whose id is null, nothing is launched.
                MaterialItem item = (MaterialItem) this.busyState.getValue();
                if (item == null) {
                    return B9.y.INSTANCE;
                }
                String id = item.getId();
                if (id == null) {
                    return B9.y.INSTANCE;
                }
                // Hands the job and the captured scope to kotlinx.coroutines.D_2.v; the job gets
                // the id and the item together with the states it may update, busyState among
                // them.
                kotlinx.coroutines.D_2.v(scope, null, null, new MaterialSelectJob(id, text, item, onResult, ctx, this.creditsState, result, selected, this.busyState, null), 3);
                return B9.y.INSTANCE;
            }
            case 2: {
                androidx.activity.compose.p_2 firstLauncher = (androidx.activity.compose.p_2) this.source;
                Context ctx = (Context) this.context;
                androidx.activity.compose.p_2 secondLauncher = (androidx.activity.compose.p_2) this.navController;
                Matisse matisse = (Matisse) this.payload;
                androidx.activity.compose.p_2 thirdLauncher = (androidx.activity.compose.p_2) this.resultState;
                State selected = (State) this.selectedState;
                // Resets the flag and opens the picker with PickSource.Upload, passing the three
                // launchers in their stored order.
                this.busyState.setValue(Boolean.FALSE);
                UploadActionsKt.openPicker(firstLauncher, ctx, secondLauncher, matisse, thirdLauncher, selected, this.creditsState, PickSource.Upload);
                return B9.y.INSTANCE;
            }
            case 3: {
                Context ctx = (Context) this.context;
                UserViewModel userViewModel = (UserViewModel) this.source;
                MutableState showMembershipDialog = (MutableState) this.payload;
                State selectedPackage = (State) this.selectedState;
                p2.I_2 controller = (p2.I_2) this.navController;
                MutableState result = (MutableState) this.resultState;
                // busyState must hold a non-null Boolean here, since the cast unboxes it; without
                // agreement, a toast shows the agreement tip and neither the membership nor the
                // package is checked.
                boolean agreed = (Boolean) this.busyState.getValue();
                if (!agreed) {
                    ToastUtil.show(ctx.getString(R.string.point_recharge_agree_tip));
                    return B9.y.INSTANCE;
                }
                // Only members whose membership has not expired may buy permanent credits.
                boolean activeMember = false;
                MyCreditsInfo credits = (MyCreditsInfo) this.creditsState.getValue();
                // Missing credits info counts as level 0. Example: level 2 and not expired makes
                // an active member; level 2 and expired, or level 0, opens the membership dialog
                // instead.
                if ((credits != null ? credits.getCurrent_membership_level() : 0) > 0) {
                    // The state is read a second time here; a null value at this point counts as
                    // not expired.
                    MyCreditsInfo currentCredits = (MyCreditsInfo) this.creditsState.getValue();
                    if (!(currentCredits != null && currentCredits.getMembership_expired())) {
                        activeMember = true;
                    }
                }
                if (!activeMember) {
                    showMembershipDialog.setValue(Boolean.TRUE);
                    return B9.y.INSTANCE;
                }
                PermanentCreditsPackageItem creditsPackage = (PermanentCreditsPackageItem) selectedPackage.getValue();
                // With no package chosen the purchase stops without any message.
                if (creditsPackage == null) {
                    return B9.y.INSTANCE;
                }
                long id = creditsPackage.getId();
                // On success the callback gets the view model, context, controller and result
                // state; the purchase task gets the package id and runs through launchRequest on
                // userViewModel.
                PurchaseResultCallback onSuccess = new PurchaseResultCallback(userViewModel, ctx, controller, result, 1);
                AssetsLambdas onError = new AssetsLambdas(28);
                BaseViewModelKt.launchRequest(userViewModel, new PurchaseCreditsTask(id, 5, userViewModel, onError, onSuccess, null), null, null, 6);
                return B9.y.INSTANCE;
            }
            case 4: {
                p2.I_2 controller = (p2.I_2) this.navController;
                BiometricConsentConfig consentConfig = (BiometricConsentConfig) this.source;
                List uris = (List) this.payload;
                androidx.activity.compose.p_2 launcher = (androidx.activity.compose.p_2) this.context;
                Matisse matisse = (Matisse) this.resultState;
                androidx.fragment.app.G_2 activity = (androidx.fragment.app.G_2) this.selectedState;
                // The String in busyState must be non-null because length() is called on it; any
                // non-empty value skips both the login step and the gallery.
                if (((String) this.busyState.getValue()).length() == 0) {
                    // A user who is not logged in is sent with the controller and "LoginPage" to
                    // p2.p_2.e, and the gallery is not opened.
                    if (!UserSession.isLoggedIn()) {
                        p2.p_2.e(controller, "LoginPage");
                    } else {
                        // OpenGalleryAction is not run here; it is handed to the consent config's
                        // runOrRequest with a spec for NavigationTarget.Face.
                        consentConfig.runOrRequest.invoke(new BiometricConsentSpec(NavigationTarget.Face, "photo_talking", "picture_talking", "upload_click", "image", "open_gallery"), new OpenGalleryAction(uris, launcher, matisse, activity, this.creditsState, 0));
                    }
                }
                return B9.y.INSTANCE;
            }
            default: {
                // Reached for kind 5, the only other value a constructor sets.
                String url = (String) this.payload;
                UpLoad upLoad = (UpLoad) this.source;
                WorkViewModel2 workViewModel = (WorkViewModel2) this.navController;
                androidx.compose.runtime.o0_2 progress = (androidx.compose.runtime.o0_2) this.context;
                MutableState result = (MutableState) this.resultState;
                MutableState selected = (MutableState) this.selectedState;
                Integer integer = 100;
                // Reports progress 100 before the url is stored in resultState and the upload's
                // oss key in selectedState.
                UploadProgressKt.updateProgress(workViewModel, this.busyState, progress, this.creditsState, integer);
                result.setValue(url);
                selected.setValue(upLoad.getOss_key());
                return B9.y.INSTANCE;
            }
        }
    }
}
