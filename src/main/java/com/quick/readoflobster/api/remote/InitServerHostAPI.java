/*
 * Retrofit call that fetches the server host JSON from an absolute URL, which overrides any base
 * URL, with time sent as query parameter t.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.InitServerHostResp;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface InitServerHostAPI {
    @GET("https://cdn.app-assets.example/static/app/server.json")
    Observable<InitServerHostResp> getBaseUrl(@Query("t") long time);
}
