/*
 * Routes video, image, singing, clone and subtitle-removal requests through one lazily created
 * Retrofit WorkApi service. Each override calls getService(), which reads serviceDelegate. On
 * first access that runs provideService(), then createService(), then RetrofitManager.getService,
 * and later calls reuse the cached result. Arguments and the Continuation pass through unchanged,
 * so suspension, results and exceptions come from the Retrofit proxy.
 */
package co.quanotro.hifly.ui.work.api;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import co.quanotro.hifly.http.RetrofitManager;

import co.quanotro.hifly.base.data.BaseResponse;
import co.quanotro.hifly.ui.work.bean.CreateImageVideo;
import co.quanotro.hifly.ui.work.bean.CreateSinging;
import co.quanotro.hifly.ui.work.bean.CreateSubtitleRemove;
import co.quanotro.hifly.ui.work.bean.CreateVideo;
import co.quanotro.hifly.ui.work.bean.CreateVideoClone;
import co.quanotro.hifly.ui.work.bean.GetVideos;
import co.quanotro.hifly.ui.work.bean.GuestCreateVideo;
import co.quanotro.hifly.ui.work.bean.RecommendVideos;

import retrofit2.Response;

public final class WorkRepository implements WorkApi {
    /**
     * Constructed before serviceDelegate is assigned during class initialization. The empty
     * constructor never reads it, and the methods read it only when called.
     */
    public static final WorkRepository INSTANCE = new WorkRepository();
    /**
     * kotlin.lazy without a mode argument initializes under a lock, so concurrent first calls
     * create the service once. If provideService throws, the Lazy stays uninitialized and the next
     * call tries again.
     */
    private static final Lazy serviceDelegate = LazyKt.lazy(WorkRepository::provideService);
    public static final int $stable = 8;

    /**
     * Reached only through provideService, the initializer handed to serviceDelegate.
     */
    private static final WorkApi createService() {
        return RetrofitManager.INSTANCE.getService(WorkApi.class, null);
    }

    /**
     * The cast is needed because serviceDelegate is declared as a raw Lazy.
     */
    private final WorkApi getService() {
        Lazy serviceLazy = serviceDelegate;
        return (WorkApi) serviceLazy.getValue();
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object getVideos(Integer follow, String feedType, int season, int episode, String status, Continuation<? super BaseResponse<GetVideos>> continuation) {
        // follow is a boxed Integer that may be null; it is handed to the service as given.
        return getService().getVideos(follow, feedType, season, episode, status, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object delVideo(int id, Continuation<? super BaseResponse<Unit>> continuation) {
        return getService().delVideo(id, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object recommendVideos(int page, Continuation<? super BaseResponse<RecommendVideos>> continuation) {
        return getService().recommendVideos(page, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object createVideo(CreateVideo video, Continuation<? super BaseResponse<Unit>> continuation) {
        return getService().createVideo(video, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object getVideosV2(int page, int size, String type, Continuation<? super BaseResponse<GetVideos>> continuation) {
        return getService().getVideosV2(page, size, type, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object delVideoV2(int id, Continuation<? super BaseResponse<Unit>> continuation) {
        return getService().delVideoV2(id, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object createGuestVideo(GuestCreateVideo video, Continuation<? super Response<BaseResponse<Unit>>> continuation) {
        return getService().createGuestVideo(video, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object createImageVideo(CreateImageVideo video, Continuation<? super BaseResponse<Unit>> continuation) {
        return getService().createImageVideo(video, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object recommendImage(int page, String type, Continuation<? super BaseResponse<RecommendVideos>> continuation) {
        return getService().recommendImage(page, type, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object createSinging(CreateSinging singing, Continuation<? super BaseResponse<Unit>> continuation) {
        return getService().createSinging(singing, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object recommendSinging(int page, Continuation<? super BaseResponse<RecommendVideos>> continuation) {
        return getService().recommendSinging(page, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object createVideoClone(CreateVideoClone clone, Continuation<? super BaseResponse<Unit>> continuation) {
        return getService().createVideoClone(clone, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object recommendVideoClone(int page, String type, Continuation<? super BaseResponse<RecommendVideos>> continuation) {
        return getService().recommendVideoClone(page, type, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object createSubtitleRemove(CreateSubtitleRemove remove, Continuation<? super BaseResponse<Unit>> continuation) {
        return getService().createSubtitleRemove(remove, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.WorkApi
    public Object recommendSubtitleRemove(int page, String type, Continuation<? super BaseResponse<RecommendVideos>> continuation) {
        return getService().recommendSubtitleRemove(page, type, continuation);
    }

    /**
     * Private, so INSTANCE is the only instance. It does no work and leaves service creation to
     * the first method call.
     */
    private WorkRepository() {
    }

    /**
     * Serves as the method reference for serviceDelegate. Calling it directly goes around the Lazy
     * cache and asks RetrofitManager again.
     */
    public static WorkApi provideService() {
        return createService();
    }
}
