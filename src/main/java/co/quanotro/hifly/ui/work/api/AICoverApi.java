/*
 * Declares Retrofit endpoints for creating, deleting and listing covers and for listing cover
 * styles, written as Kotlin suspend functions. Each takes a trailing Continuation and returns
 * Object, so the caller gets either the BaseResponse or the suspension marker.
 */
package co.quanotro.hifly.ui.work.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import co.quanotro.hifly.base.data.BaseResponse;

public interface AICoverApi {
    @POST("api/app/v1/projects/covers")
    Object create(@Body CreateCoverRequest createCoverRequest, Continuation<? super BaseResponse<CoverTemplate>> continuation);

    @DELETE("api/app/v1/projects/covers/{id}")
    Object delete(@Path("id") String id, Continuation<? super BaseResponse<Object>> continuation);

    /**
     * size and page are sent as query parameters. Styles takes only size and reuses the CoverList
     * response type.
     */
    @GET("api/app/v1/projects/covers")
    Object covers(@Query("size") int size, @Query("page") int page, Continuation<? super BaseResponse<CoverList>> continuation);

    @GET("api/app/v1/projects/cover_styles")
    Object styles(@Query("size") int size, Continuation<? super BaseResponse<CoverList>> continuation);
}
