/*
 * OkHttp authenticator that is called when a response asks for authentication. It first tries to
 * refresh the tokens with the stored refresh token and blocks until that call finishes. It then
 * retries the original request with whatever access token is stored in preferences. It shares the
 * access_token and refresh_token preferences with AuthenticationInterceptor, which reads the same
 * key on each request. Returning null tells OkHttp to stop and hand the failing response back to
 * the caller.
 */
package com.quick.readoflobster.api.interceptor;

import android.text.TextUtils;

import com.quick.readoflobster.App;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.remote.model.Token;
import com.quick.readoflobster.utils.PreferenceUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import rx.Observer;

public class TokenAuthenticator  implements Authenticator {


    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // 刷新 token
        String refreshToken  = PreferenceUtils.getPrefString(App.getContext(),"refresh_token",null);
        // With no refresh token stored, no refresh is tried and the current access token is
        // reused.
        if(!TextUtils.isEmpty(refreshToken)){

            HashMap<String,String> params = new HashMap<>();
            params.put("client_id","YOUR_CLIENT_ID");
            params.put("client_secret","YOUR_CLIENT_SECRET");
            params.put("grant_type","refresh_token");
            params.put("refresh_token",refreshToken);

            ApiFactory.getOauthAPI()
                    .refreshToken(params)
                    // Waits for the refresh on OkHttp's thread, so the retry below reads the new token.
                    .toBlocking()
                    .subscribe(new Observer<Token>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Token token) {
                            if(token!=null){
                                // 更新token
                                PreferenceUtils.setPrefString(App.getContext(),"access_token",token.getAccessToken());
                                PreferenceUtils.setPrefString(App.getContext(),"refresh_token",token.getRefreshToken());
                            }
                        }
                    });

        }

        String  accessToken = PreferenceUtils.getPrefString(App.getContext(),"access_token",null);
        if(!TextUtils.isEmpty(accessToken)){
            // header replaces an Authorization value already on the request.
            Request request   = response.request().newBuilder()
                    .header("Authorization","Bearer "+accessToken)
                    .build();
            return request;
        }
        // With no stored access token there is no retry.
        return null;
    }

}
