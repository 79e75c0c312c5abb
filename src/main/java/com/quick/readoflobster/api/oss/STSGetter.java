/*
 * Supplies the OSS client with federation tokens by sending a GET to the configured URL with the
 * session cookie attached and reading four fields from its JSON reply.
 */
package com.quick.readoflobster.api.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quick.readoflobster.api.interceptor.AddCookiesInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches temporary OSS credentials from the app's server (url), sending the session cookie; the
 * OSS client asks again when they expire.
 */
public class STSGetter extends OSSFederationCredentialProvider {

    private final String stsServer;

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        // A new client is built for each fetch, with only the cookie interceptor.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AddCookiesInterceptor()).build();
        try (Response response = client.newCall(new Request.Builder().url(stsServer).build()).execute()) {
            // A non-2xx reply or a missing body throws here; the catch below rewraps that
            // exception too, keeping it as the cause.
            if (!response.isSuccessful() || response.body() == null) {
                throw new ClientException("STS server answered " + response.code());
            }
            JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
            return new OSSFederationToken(json.get("AccessKeyId").getAsString(),
                    json.get("AccessKeySecret").getAsString(),
                    json.get("SecurityToken").getAsString(),
                    json.get("Expiration").getAsString());
        } catch (Exception e) {
            // Every failure, including a missing JSON field that makes get return null, ends as a
            // ClientException with the cause kept.
            throw new ClientException("could not get OSS credentials: " + e.getMessage(), e);
        }
    }
}
