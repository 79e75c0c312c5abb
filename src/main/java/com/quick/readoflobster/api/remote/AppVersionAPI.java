/*
 * Retrofit call that fetches the app version JSON from an absolute URL, which overrides any base
 * URL. The time argument is sent as query parameter t.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.AppVersionResp;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AppVersionAPI {
    @GET("https://cdn.app-assets.example/static/app/android-version.json")
    Observable<AppVersionResp> getVersion(@Query("t") long time);
}
