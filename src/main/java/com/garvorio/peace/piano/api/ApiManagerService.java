/*
 * Retrofit interface with a single call that POSTs a Feedback as the request body and emits the
 * response body as a String.
 */
package com.garvorio.peace.piano.api;

import com.garvorio.peace.piano.entity.Feedback;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiManagerService {

    @POST("v1/front/feedback")
    public Observable<String> feedback(@Body Feedback feedback);
}
