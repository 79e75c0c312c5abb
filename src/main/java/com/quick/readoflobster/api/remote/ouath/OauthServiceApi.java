/*
 * Declares one Retrofit call: a POST to /api/oss/temp_token that sends the map as query parameters
 * and emits a Token through an RxJava Observable.
 */
package com.quick.readoflobster.api.remote.ouath;

import com.quick.readoflobster.api.remote.model.Token;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface OauthServiceApi {

    @POST("/api/oss/temp_token")
    Observable<Token> refreshToken(@QueryMap Map<String, String> map);

}
