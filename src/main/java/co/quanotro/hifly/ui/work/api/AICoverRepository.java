/*
 * Exposes the cover endpoints through a singleton that forwards every call to a Retrofit service
 * obtained once, in the private constructor. Each override passes its arguments and Continuation
 * unchanged, so results, suspension and exceptions come straight from that delegate.
 */
package co.quanotro.hifly.ui.work.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import co.quanotro.hifly.http.RetrofitManager;

import co.quanotro.hifly.base.data.BaseResponse;

public final class AICoverRepository implements AICoverApi {
    public static final int $stable;
    /**
     * Assigned once while INSTANCE is built, before any method can be called, and read by all four
     * overrides.
     */
    private final AICoverApi delegate;
    /**
     * Built during class initialization, so the first use of AICoverRepository also calls
     * RetrofitManager.getService. An exception there surfaces as a class initialization error.
     */
    public static final AICoverRepository INSTANCE = new AICoverRepository();

    @Override // co.quanotro.hifly.ui.work.api.AICoverApi
    @POST("api/app/v1/projects/covers")
    public Object create(@Body CreateCoverRequest request, Continuation<? super BaseResponse<CoverTemplate>> continuation) {
        return delegate.create(request, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.AICoverApi
    @DELETE("api/app/v1/projects/covers/{id}")
    public Object delete(@Path("id") String id, Continuation<? super BaseResponse<Object>> continuation) {
        return delegate.delete(id, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.AICoverApi
    @GET("api/app/v1/projects/covers")
    public Object covers(@Query("size") int size, @Query("page") int page, Continuation<? super BaseResponse<CoverList>> continuation) {
        return delegate.covers(size, page, continuation);
    }

    @Override // co.quanotro.hifly.ui.work.api.AICoverApi
    @GET("api/app/v1/projects/cover_styles")
    public Object styles(@Query("size") int size, Continuation<? super BaseResponse<CoverList>> continuation) {
        return delegate.styles(size, continuation);
    }

    private AICoverRepository() {
        delegate = RetrofitManager.INSTANCE.getService(AICoverApi.class, null);
    }

    static {
        // Set in the static block, which runs after INSTANCE has already been constructed.
        $stable = 8;
    }
}
