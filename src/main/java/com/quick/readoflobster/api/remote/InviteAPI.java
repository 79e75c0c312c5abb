/*
 * Declares Retrofit endpoints under /api/invite and /api/qrcode, each returning an RxJava
 * Observable built from its annotations; only bonusList takes a page argument.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.InviteDataResp;
import com.quick.readoflobster.api.response.ShareResp;
import com.quick.readoflobster.api.response.model.ProfitDetail;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InviteAPI {

    /**
     * Query values ride in the URL even on this POST: bonusList("u", 1, 2, 3) sends
     * /api/invite/bonus_list?users=u&type=1&groupid=2&p=3.
     */
    @POST("/api/invite/bonus_list")
    Observable<List<ProfitDetail>> bonusList(@Query("users") String users,@Query("type") int type,@Query("groupid") int groupid,@Query("p") int page);

    @GET("/api/invite/data")
    Observable<InviteDataResp> data(@Query("users") String users);

    @POST("/api/qrcode/invite")
    Observable<ShareResp> getShareData();
}
