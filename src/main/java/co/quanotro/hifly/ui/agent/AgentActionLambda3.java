/*
 * Packs many screen actions into one no-argument callable: invoke() switches on caseId and sends
 * five stored objects to the matching screen logic. That logic covers saving a scene name,
 * submitting an agent project and opening media pickers behind a biometric consent spec. It also
 * covers reloading asset lists, uploading a recorded mp3, duplicating a template, loading project
 * detail and checking an order. The remaining branches refresh the user screen, open a finished
 * video or launch sheet coroutines. Each constructor fixes caseId and fills firstArg to fifthArg
 * in its own order, and the matching case casts each slot back to the type that constructor
 * stored. Most branches hand the work to a view-model task or a coroutine launch and then return
 * Unit, and any throwable from a branch is rethrown through sneakyThrow.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import co.quanotro.hifly.AppViewModel;
import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.base.BaseApplication;
import co.quanotro.hifly.base.BaseViewModel;
import co.quanotro.hifly.navigation.BiometricConsentConfig;
import co.quanotro.hifly.navigation.BiometricConsentSpec;
import co.quanotro.hifly.navigation.NavigationTarget;
import co.quanotro.hifly.ui.agent.bean.ProjectDetail;
import co.quanotro.hifly.ui.agent.viewmodel.FetchProjectContinuation;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;
import co.quanotro.hifly.ui.assets.RefreshStopCallback;
import co.quanotro.hifly.ui.assets.SwipeRefreshAction;
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem;
import co.quanotro.hifly.ui.assets.bean.VoicesKt;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import co.quanotro.hifly.ui.assets.viewmodel.LoadDigitalHumanGroupsContinuation;
import co.quanotro.hifly.ui.assets.viewmodel.UploadMediaWithCallbacks;
import co.quanotro.hifly.ui.bean.MediaType;
import co.quanotro.hifly.ui.home.DuplicateProjectCoroutine;
import co.quanotro.hifly.ui.home.viewmodel.HomeViewModel;
import co.quanotro.hifly.ui.home.viewmodel.LoadProjectDetail;
import co.quanotro.hifly.ui.user.PurchaseResultCallback;
import co.quanotro.hifly.ui.user.UserRefreshEffect;
import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrderResult;
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel;
import co.quanotro.hifly.ui.work.GenerateFailFeedbackKt;
import co.quanotro.hifly.ui.work.WorkScreenKt2;
import co.quanotro.hifly.ui.work.bean.GetVideosItem;
import co.quanotro.hifly.ui.work.bean.VideoStatus;
import co.quanotro.hifly.utils.Analytics;
import co.quanotro.hifly.utils.AudioController;
import co.quanotro.hifly.utils.ToastThrottle;
import co.quanotro.hifly.view.ConfirmPaymentSelection;
import co.quanotro.hifly.view.HideSheetThenSelectTab;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * The slot names carry no fixed meaning: firstArg is a Context in case 8, a view model in case 7
 * and a coroutine scope in case 11. Any edit to a case must keep its casts in step with the
 * constructor that fills it.
 */
public final class AgentActionLambda3 implements Function0 {
    /**
     * Chooses the branch in invoke(). Values 0 to 14 have their own case, and any other value
     * falls into the default branch, which launches ConfirmPaymentSelection.
     */
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    /**
     * Case 2 constructor. It stores the consent function, the media-kind state, the URI list, the
     * launcher and the fragment.
     */
    public AgentActionLambda3(Function2 decide, MutableState state, List uris, androidx.activity.compose.p_2 launcher, androidx.fragment.app.G_2 fragment) {
        this.caseId = 2;
        this.firstArg = decide;
        this.secondArg = state;
        this.thirdArg = uris;
        this.fourthArg = launcher;
        this.fifthArg = fragment;
    }

    @Override
    public final Object invoke() {
        // Any throwable, checked or not, passes through the catch and is rethrown by sneakyThrow,
        // so invoke() needs no throws clause.
        try {
            switch (this.caseId) {
                case 0:
                    // Case 0 hands the scene name, context, view model and both states to
                    // saveSceneName. A ContextAction built on the same context goes in as the last
                    // argument.
                    SwapFaceSubmitKt.saveSceneName((String) this.thirdArg, (Context) this.firstArg, (SceneListViewModel) this.fourthArg, (MutableState) this.secondArg, (State) this.fifthArg, new androidx.navigation.compose.ContextAction((Context) this.firstArg, 2));
                    return Unit.INSTANCE;
                case 1:
                    MutableState errorToast = (MutableState) this.fifthArg;
                    MutableState statusDialogShow = (MutableState) this.secondArg;
                    Context context = (Context) this.firstArg;
                    SceneListViewModel sceneListViewModel = (SceneListViewModel) this.fourthArg;
                    String projectId = (String) this.thirdArg;
                    // Both callbacks share statusDialogShow; only agentStateCallback also gets
                    // errorToast.
                    ErrorToastAction function1Provider = new ErrorToastAction(context, statusDialogShow, 3);
                    AgentStateCallback agentStateCallback = new AgentStateCallback(statusDialogShow, errorToast, 1);
                    // The id is spliced into a JSON-shaped text. For example, projectId "p1" logs
                    // {"project_id":"p1"} under the SceneListViewModel tag.
                    Log.e("SceneListViewModel", "===== AgentProjectSubmit params =====\n{\"project_id\":\"" + projectId + "\"}");
                    r8.a_2.c("SceneListViewModel").B("===== AgentProjectSubmit params ===== projectId=".concat(projectId), null);
                    // Runs the fetch as a view-model task. The continuation gets the project id,
                    // the same view model and both callbacks built above.
                    BaseViewModel.launchTask$default(sceneListViewModel, new FetchProjectContinuation(projectId, sceneListViewModel, function1Provider, agentStateCallback, null), null, null, 6);
                    break;
                case 2:
                    Function2 decide = (Function2) this.firstArg;
                    MutableState state = (MutableState) this.secondArg;
                    List uris = (List) this.thirdArg;
                    androidx.activity.compose.p_2 launcher = (androidx.activity.compose.p_2) this.fourthArg;
                    androidx.fragment.app.G_2 fragment = (androidx.fragment.app.G_2) this.fifthArg;
                    // A state value of 0 picks NavigationTarget.Face with the "image" label. Any
                    // other value, e.g. 1, picks FaceAndVoice with "video". The state is read
                    // separately for each choice.
                    BiometricConsentSpec biometricConsentSpec = new BiometricConsentSpec(((Number) state.getValue()).intValue() == 0 ? NavigationTarget.Face : NavigationTarget.FaceAndVoice, "agent_segment_material", "agent_scene_edit", "upload_click", ((Number) state.getValue()).intValue() == 0 ? "image" : "video", "open_gallery");
                    // decide receives the spec together with a MediaPickerAction2 (variant 0) that
                    // holds the URIs, launcher, fragment and state. Whether and when that action
                    // runs is up to decide.
                    decide.invoke(biometricConsentSpec, new MediaPickerAction2(uris, launcher, fragment, state, 0));
                    break;
                case 3:
                    androidx.fragment.app.G_2 fragment2 = (androidx.fragment.app.G_2) this.firstArg;
                    Function1 runOrRequest = (Function1) this.thirdArg;
                    // With no fragment the click is dropped, and runOrRequest is never called.
                    if (fragment2 == null) {
                        break;
                    }
                    // The wrapper holds the consent function from fourthArg, the URI list from
                    // secondArg, the launcher and the fragment, and is passed to runOrRequest.
                    runOrRequest.invoke(new Y2.g_2((Function2) this.fourthArg, (List) this.secondArg, (androidx.activity.compose.p_2) this.fifthArg, fragment2, 2));
                    break;
                case 4:
                    Function2 requestConsent = (Function2) this.thirdArg;
                    List selectedUris = (List) this.fourthArg;
                    androidx.activity.compose.p_2 activityResultLauncher = (androidx.activity.compose.p_2) this.secondArg;
                    androidx.fragment.app.G_2 fragment3 = (androidx.fragment.app.G_2) this.fifthArg;
                    Context context2 = (Context) this.firstArg;
                    // Audio upload uses the Voice target with its own tracking labels. Unlike case
                    // 2, the wrapper receives the Context rather than a state.
                    BiometricConsentSpec biometricConsentSpec2 = new BiometricConsentSpec(NavigationTarget.Voice, "agent_music_material", "agent_scene_edit", "upload_audio_click", "audio", "open_audio_picker");
                    requestConsent.invoke(biometricConsentSpec2, new Y2.g_2(selectedUris, activityResultLauncher, fragment3, context2, 3));
                    break;
                case 5:
                    VoiceGroupsItem group = (VoiceGroupsItem) this.firstArg;
                    AssetsViewModel vm = (AssetsViewModel) this.thirdArg;
                    androidx.compose.runtime.o0_2 selectedGroupId = (androidx.compose.runtime.o0_2) this.fourthArg;
                    androidx.compose.runtime.o0_2 selectedTab = (androidx.compose.runtime.o0_2) this.fifthArg;
                    MutableState isDetailLoading = (MutableState) this.secondArg;
                    // The tapped group id is written into selectedGroupId before the tab check, so
                    // the selection changes on both paths.
                    int groupId = group.getId();
                    ((androidx.compose.runtime.q1_2) selectedGroupId).j(groupId);
                    // On tab 0 the group is refreshed through updateGroup, whose callback receives
                    // isDetailLoading. On any other tab the voices come straight from the group
                    // object in hand, and isDetailLoading is set to true at once.
                    if (((androidx.compose.runtime.q1_2) selectedTab).i() == 0) {
                        AssetsViewModel.updateGroup(vm, group.getId(), new androidx.compose.foundation.gestures.V_2(28, isDetailLoading), 14);
                    } else {
                        vm.setVoices(VoicesKt.toVoices(group));
                        isDetailLoading.setValue(Boolean.TRUE);
                    }
                    break;
                case 6:
                    AssetsViewModel assetsViewModel = (AssetsViewModel) this.firstArg;
                    com.king.ultraswiperefresh.G_2 refreshLayout = (com.king.ultraswiperefresh.G_2) this.thirdArg;
                    androidx.compose.runtime.o0_2 selectedGroupId2 = (androidx.compose.runtime.o0_2) this.fourthArg;
                    androidx.compose.runtime.o0_2 voiceTabIndex = (androidx.compose.runtime.o0_2) this.secondArg;
                    androidx.compose.runtime.o0_2 selectedTab2 = (androidx.compose.runtime.o0_2) this.fifthArg;
                    // When selectedGroupId reads 0, voiceTabIndex decides the reload. Index 0
                    // loads the voice page, index 1 loads project assets, and any other index only
                    // calls k(false) on the refresh layout, with no load started.
                    if (((androidx.compose.runtime.q1_2) selectedGroupId2).i() == 0) {
                        androidx.compose.runtime.q1_2 tabIndex = (androidx.compose.runtime.q1_2) voiceTabIndex;
                        if (tabIndex.i() == 0) {
                            AssetsViewModel.loadVoicePage$default(assetsViewModel, new RefreshStopCallback(refreshLayout, 2), new SwipeRefreshAction(refreshLayout, 3), 3);
                        } else if (tabIndex.i() == 1) {
                            AssetsViewModel.loadProjectsAssets$default(assetsViewModel, new RefreshStopCallback(refreshLayout, 0), new SwipeRefreshAction(refreshLayout, 0), 7);
                        } else {
                            refreshLayout.k(false);
                        }
                    } else if (((androidx.compose.runtime.q1_2) selectedTab2).i() == 0) {
                        RefreshStopCallback stopCallback = new RefreshStopCallback(refreshLayout, 1);
                        SwipeRefreshAction refreshAction = new SwipeRefreshAction(refreshLayout, 1);
                        BaseViewModel.launchTask$default(assetsViewModel, new LoadDigitalHumanGroupsContinuation(0, 0, true, assetsViewModel, stopCallback, refreshAction, null), null, null, 6);
                    } else {
                        refreshLayout.k(false);
                    }
                    return Unit.INSTANCE;
                case 7:
                    AssetsViewModel vm2 = (AssetsViewModel) this.firstArg;
                    State uploadResult = (State) this.fifthArg;
                    p2.I_2 navController = (p2.I_2) this.fourthArg;
                    // When the recorder's h flag is set, its j and h flags are cleared before the
                    // upload begins.
                    if (AudioController.getRecorder().h) {
                        AudioController.getRecorder().j = false;
                        E4.e_2 recorder = AudioController.getRecorder();
                        recorder.j = false;
                        recorder.h = false;
                    }
                    // The recording flag is cleared in every case, including when the recorder's h
                    // flag was already off.
                    AudioController.recording = false;
                    int audioType = MediaType.AUDIO.getValue();
                    androidx.compose.foundation.text.selection.D0_2 onUploadStart = new androidx.compose.foundation.text.selection.D0_2(24);
                    androidx.compose.foundation.gestures.s0_2 onUploaded = new androidx.compose.foundation.gestures.s0_2(vm2, uploadResult, navController, (String) this.thirdArg, (String) this.secondArg, 3);
                    // The loading state is shown before the task is launched. onUploaded carries
                    // the view model, upload result, nav controller, file path and duration that
                    // the constructor stored.
                    BaseViewModel.showLoading(vm2, true);
                    // The upload is described by the "mp3" extension and the AUDIO media type
                    // value. onUploadStart and onUploaded are handed to UploadMediaWithCallbacks.
                    BaseViewModel.launchTask$default(vm2, new UploadMediaWithCallbacks("mp3", audioType, vm2, onUploadStart, onUploaded, null), null, null, 6);
                    return Unit.INSTANCE;
                case 8:
                    String destId = (String) this.thirdArg;
                    Context context3 = (Context) this.firstArg;
                    CoroutineScope coroutineScope = (CoroutineScope) this.fourthArg;
                    MutableState isBusy = (MutableState) this.secondArg;
                    p2.I_2 navController2 = (p2.I_2) this.fifthArg;
                    // A null or blank id, e.g. "  ", becomes null. That path only shows the
                    // response_error toast and returns, with no tracking and no launch.
                    String templateId = (destId == null || StringsKt.isBlank(destId)) ? null : destId;
                    if (templateId == null) {
                        androidx.compose.runtime.m_2.u(context3, StringResourceIds.response_error, "getString(...)", ToastThrottle.INSTANCE, context3);
                        return Unit.INSTANCE;
                    }
                    // While isBusy holds true, further taps return here with no effect. isBusy is
                    // set just before the launch and passed into DuplicateProjectCoroutine.
                    if (((Boolean) isBusy.getValue()).booleanValue()) {
                        return Unit.INSTANCE;
                    }
                    // Tracking runs only after both guards pass, so blank ids and taps made while
                    // busy are not counted.
                    Analytics.trackEvent("template_use_click", MapsKt.mapOf(new Pair("page_route", "ShortcutPreviewPage"), new Pair("template_id", templateId)));
                    isBusy.setValue(Boolean.TRUE);
                    // The duplication runs on the scope passed in, with the context, nav
                    // controller, template id and the busy state.
                    kotlinx.coroutines.D_2.v(coroutineScope, null, null, new DuplicateProjectCoroutine(context3, navController2, templateId, isBusy, null), 3);
                    break;
                case 9:
                    MutableState toastTitle = (MutableState) this.secondArg;
                    HomeViewModel homeViewModel = (HomeViewModel) this.fourthArg;
                    Context resourceProvider = (Context) this.firstArg;
                    MutableState errorToastState = (MutableState) this.fifthArg;
                    // A project detail without an id does nothing: no task is launched and no
                    // toast is shown.
                    String projectDetailId = ((ProjectDetail) this.thirdArg).getId();
                    if (projectDetailId == null) {
                        return Unit.INSTANCE;
                    }
                    androidx.navigation.compose.ContextAction stringResourceProvider = new androidx.navigation.compose.ContextAction(resourceProvider, 11);
                    D0.P_2 errorToast2 = new D0.P_2(homeViewModel, toastTitle, errorToastState, 20);
                    // The detail load runs as a HomeViewModel task. Its error wrapper is built
                    // from the view model and both toast states, and the ContextAction is built on
                    // the stored context.
                    BaseViewModel.launchTask$default(homeViewModel, new LoadProjectDetail(projectDetailId, homeViewModel, stringResourceProvider, errorToast2, null), null, null, 6);
                    break;
                case 10:
                    UserViewModel vm3 = (UserViewModel) this.thirdArg;
                    State paymentResult = (State) this.fifthArg;
                    Context context4 = (Context) this.firstArg;
                    p2.I_2 navController3 = (p2.I_2) this.fourthArg;
                    MutableState isLoading2 = (MutableState) this.secondArg;
                    // The constructor stored orderInfo, a MutableState, in fifthArg; it is read
                    // here only as a State.
                    PermanentCreditsOrderResult permanentCreditsOrderResult = (PermanentCreditsOrderResult) paymentResult.getValue();
                    String payOrderId;
                    // A missing order result or a null pay_order_id falls back to "".
                    // checkOrderStatus is called even then.
                    if (permanentCreditsOrderResult == null || (payOrderId = permanentCreditsOrderResult.getPay_order_id()) == null) {
                        payOrderId = "";
                    }
                    // The purchase callback keeps the view model, context, nav controller and
                    // loading state for its result handling.
                    UserViewModel.checkOrderStatus(vm3, payOrderId, new PurchaseResultCallback(vm3, context4, navController3, isLoading2, 0));
                    return Unit.INSTANCE;
                case 11:
                    com.king.ultraswiperefresh.G_2 swipRefresh = (com.king.ultraswiperefresh.G_2) this.thirdArg;
                    UserViewModel vm4 = (UserViewModel) this.secondArg;
                    State isLoading3 = (State) this.fifthArg;
                    AppViewModel appViewModel = (AppViewModel) this.fourthArg;
                    // The refresh coroutine is launched on the stored scope. It takes the
                    // swipe-refresh layout, the app and user view models, and the loading state.
                    kotlinx.coroutines.D_2.v((CoroutineScope) this.firstArg, null, null, new UserRefreshEffect(swipRefresh, appViewModel, vm4, isLoading3, null), 3);
                    return Unit.INSTANCE;
                case 12:
                    BiometricConsentConfig onAgreeAfterRequest = (BiometricConsentConfig) this.firstArg;
                    List selectedMediaUri = (List) this.thirdArg;
                    androidx.activity.compose.p_2 activityResultLauncher2 = (androidx.activity.compose.p_2) this.fourthArg;
                    androidx.fragment.app.G_2 fragment4 = (androidx.fragment.app.G_2) this.fifthArg;
                    MutableState videoCloneResult = (MutableState) this.secondArg;
                    // The consent function is read from the config's runOrRequest field, not from
                    // a constructor argument.
                    Function2 runOrRequest2 = onAgreeAfterRequest.runOrRequest;
                    BiometricConsentSpec spec = new BiometricConsentSpec(NavigationTarget.Voice, "video_clone", "video_clone", "upload_audio_click", "audio", "open_audio_picker");
                    // The picker action here is MediaPickerAction2 variant 1, and videoCloneResult
                    // is the state it receives.
                    runOrRequest2.invoke(spec, new MediaPickerAction2(selectedMediaUri, activityResultLauncher2, fragment4, videoCloneResult, 1));
                    break;
                case 13:
                    GetVideosItem item = (GetVideosItem) this.thirdArg;
                    p2.p_2 navController4 = (p2.I_2) this.fourthArg;
                    Context context5 = (Context) this.firstArg;
                    androidx.compose.runtime.o0_2 tabSnapshot = (androidx.compose.runtime.o0_2) this.fifthArg;
                    MutableState errorMsg = (MutableState) this.secondArg;
                    // Completed videos open WorkInfoPage, failed ones set the error message state,
                    // and any other status shows the processing toast.
                    if (VideoStatus.Companion.isCompleted(item.getStatus())) {
                        // Records the work id under the analytics_work_id label on
                        // savedStateHandle. If backStackEntry or its handle is null, this step is
                        // skipped.
                        p2.j backStackEntry = navController4.b.g();
                        if (backStackEntry != null) {
                            androidx.lifecycle.b0_2 savedStateHandle = backStackEntry.b();
                            if (savedStateHandle != null) {
                                savedStateHandle.c(String.valueOf(item.getId()), "analytics_work_id");
                            }
                        }
                        // The entry is looked up a second time, and the tab route name goes under
                        // analytics_list_type.
                        p2.j backStackEntry2 = navController4.b.g();
                        if (backStackEntry2 != null) {
                            androidx.lifecycle.b0_2 savedStateHandle2 = backStackEntry2.b();
                            if (savedStateHandle2 != null) {
                                savedStateHandle2.c(WorkScreenKt2.tabRouteName(tabSnapshot), "analytics_list_type");
                            }
                        }
                        // Encoding keeps the URL a single route segment. For example, "a b/c"
                        // becomes "a%20b%2Fc". The title is encoded as a route segment as well.
                        String url = Uri.encode(item.getUrl());
                        // Both parts are encoded, so a title "T" and a url "a/b" give the route
                        // "WorkInfoPage/T/a%2Fb".
                        p2.p_2.e(navController4, "WorkInfoPage/" + Uri.encode(item.getTitle()) + "/" + url);
                    } else if (VideoStatus.Companion.isFailed(item.getStatus())) {
                        // The feedback is built from the item's error message with a null code.
                        errorMsg.setValue(GenerateFailFeedbackKt.fromCodeAndMessage(null, item.getError_message()));
                    } else {
                        // The processing toast gets the application instance as its last argument,
                        // not context5.
                        androidx.compose.runtime.m_2.u(context5, StringResourceIds.video_status_processing, "getString(...)", ToastThrottle.INSTANCE, BaseApplication.Companion.getInstance());
                    }
                    break;
                case 14:
                    // HideSheetThenSelectTab is launched on the stored scope with the sheet state,
                    // the Function0 from fourthArg, the Function1 from secondArg and the tab
                    // holder from fifthArg.
                    kotlinx.coroutines.D_2.v((CoroutineScope) this.firstArg, null, null, new HideSheetThenSelectTab((androidx.compose.material3.N3_2) this.thirdArg, (Function0) this.fourthArg, (Function1) this.secondArg, (androidx.compose.runtime.o0_2) this.fifthArg, null), 3);
                    break;
                default:
                    // Reached for caseId values with no case of their own, including any outside 0
                    // to 14. It launches ConfirmPaymentSelection with the sheet state, a Function2
                    // and two states.
                    kotlinx.coroutines.D_2.v((CoroutineScope) this.firstArg, null, null, new ConfirmPaymentSelection((androidx.compose.material3.N3_2) this.thirdArg, (Function2) this.fourthArg, (MutableState) this.secondArg, (MutableState) this.fifthArg, null), 3);
                    break;
            }
            // Branches that break out of the switch end here, and several branches return Unit
            // directly instead.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Case 8 constructor. The name becomes the template id that is checked for blank input, and
     * isDuplicating acts as the busy guard.
     */
    public AgentActionLambda3(String name, Context ctx, CoroutineScope scope, MutableState isDuplicating, p2.I_2 navController) {
        this.caseId = 8;
        this.thirdArg = name;
        this.firstArg = ctx;
        this.fourthArg = scope;
        this.secondArg = isDuplicating;
        this.fifthArg = navController;
    }

    /**
     * Case 9 constructor. The item's id decides whether any load happens at all.
     */
    public AgentActionLambda3(ProjectDetail item, HomeViewModel vm, Context resourceProvider, MutableState toastTitle, MutableState errorToast) {
        this.caseId = 9;
        this.thirdArg = item;
        this.fourthArg = vm;
        this.firstArg = resourceProvider;
        this.secondArg = toastTitle;
        this.fifthArg = errorToast;
    }

    /**
     * Case 1 constructor. statusDialogShow and errorToast are shared with the callbacks built in
     * invoke().
     */
    public AgentActionLambda3(SceneListViewModel vm, String projectId, Context context, MutableState statusDialogShow, MutableState errorToast) {
        this.caseId = 1;
        this.fourthArg = vm;
        this.thirdArg = projectId;
        this.firstArg = context;
        this.secondArg = statusDialogShow;
        this.fifthArg = errorToast;
    }

    /**
     * Case 4 constructor. The Context ends up in the audio picker wrapper.
     */
    public AgentActionLambda3(Function2 requestConsent, List selectedUris, androidx.activity.compose.p_2 activityResultLauncher, androidx.fragment.app.G_2 fragment, Context context) {
        this.caseId = 4;
        this.thirdArg = requestConsent;
        this.fourthArg = selectedUris;
        this.secondArg = activityResultLauncher;
        this.fifthArg = fragment;
        this.firstArg = context;
    }

    /**
     * Case 7 constructor. The file path and duration go only to the upload completion callback.
     */
    public AgentActionLambda3(AssetsViewModel vm, State uploadResult, p2.I_2 navController, String filePath, String duration) {
        this.caseId = 7;
        this.firstArg = vm;
        this.fifthArg = uploadResult;
        this.fourthArg = navController;
        this.thirdArg = filePath;
        this.secondArg = duration;
    }

    /**
     * Case 10 constructor. orderInfo is later read for its pay order id.
     */
    public AgentActionLambda3(UserViewModel vm, MutableState orderInfo, Context context, p2.I_2 navController, MutableState loading) {
        this.caseId = 10;
        this.thirdArg = vm;
        this.fifthArg = orderInfo;
        this.firstArg = context;
        this.fourthArg = navController;
        this.secondArg = loading;
    }

    /**
     * Case 13 constructor. The item's status decides between navigation, the error message and the
     * toast.
     */
    public AgentActionLambda3(GetVideosItem item, p2.I_2 navController, Context context, androidx.compose.runtime.o0_2 tabIndex, MutableState status) {
        this.caseId = 13;
        this.thirdArg = item;
        this.fourthArg = navController;
        this.firstArg = context;
        this.fifthArg = tabIndex;
        this.secondArg = status;
    }

    /**
     * A generic constructor whose second slot must be a MutableState. The caller must pass a
     * caseId whose casts fit the arguments; otherwise invoke() fails with a ClassCastException,
     * which the catch rethrows.
     */
    public AgentActionLambda3(Object first, Object third, Object fourth, Object fifth, MutableState second, int caseId) {
        this.caseId = caseId;
        this.firstArg = first;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.fifthArg = fifth;
        this.secondArg = second;
    }

    /**
     * A generic constructor with an untyped second slot. Its parameter order (first, third,
     * fourth, second, fifth) differs from the other generic constructor, so arguments must be
     * placed with care.
     */
    public AgentActionLambda3(Object first, Object third, Object fourth, Object second, Object fifth, int caseId) {
        this.caseId = caseId;
        this.firstArg = first;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.secondArg = second;
        this.fifthArg = fifth;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the same throwable object is thrown. The
        // RuntimeException return type lets invoke() write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
