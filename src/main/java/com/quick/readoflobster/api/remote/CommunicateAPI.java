/*
 * Retrofit interface for messaging, red packets and lucky bags. It covers sending text, image,
 * packet and bag messages; reading conversation logs and session lists; searching the address
 * book; and opening, activating, deactivating, buying and listing lucky bags. Receivers and ids
 * are substituted into the URL path through @Path, while page numbers, keywords and message text
 * travel as query parameters. No call here sends a users parameter; only the path ids and query
 * values say what is being asked for.
 */
package com.quick.readoflobster.api.remote;

import com.quick.readoflobster.api.response.AppreciateCount;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.response.CommunicateListResp;
import com.quick.readoflobster.api.response.CommunicateLogsResp;
import com.quick.readoflobster.api.response.CommunicatePickedInfoResp;
import com.quick.readoflobster.api.response.CommunicateTextResp;
import com.quick.readoflobster.api.response.ContributeResp;
import com.quick.readoflobster.api.response.ExchangeResp;
import com.quick.readoflobster.api.response.LuckBagInfo;
import com.quick.readoflobster.api.response.LuckyBagResult;
import com.quick.readoflobster.api.response.PacketCardResp;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CommunicateAPI {
        // 发送文字消息
        @POST("/api/commun-msg/sent_text_msg/{receiver}")
        Observable<CommunicateTextResp> sendTextMessage(@Path("receiver") int receiver, @Query("context") String context);


        // 图片 上传
        @Multipart
        @POST("/api/commun-msg/sent_image/{receiver}")
        Observable<CommunicateTextResp> sendImgMessage(@Path("receiver") int receiver,@Query("context") String context, @Part MultipartBody.Part imagePart);

        // 获取与单个用户的通信记录
        @POST("/api/commun-msg/logs/{receiver}")
        Observable<CommunicateLogsResp> getCommunicateLogs(@Path("receiver") int receiver, @Query("page") int p);


        // 获取会话列表
        @POST("/api/commun-msg/session")
        Observable<CommunicateListResp> getCommunicateList(@Query("page") int p);
        // 打开红包
        @POST("/api/commun-packet/open/{id}")
        Observable<CommunicatePickedInfoResp> openPicket(@Path("id") int id);
        /**
         * Here receiver is a String, while sendTextMessage and sendImgMessage take an int; either
         * way the value ends up as text in the same kind of path segment. redPackCardId fills the
         * second segment.
         */
        @POST("/api/commun-msg/sent_packet/{receiver}/{redPackCardId}")
        Observable<CommunicateTextResp> sendTeachPicketMessage(@Path("receiver") String rec, @Path("redPackCardId") int redPackCardId);

        /**
         * search and getMasterAndAppreciateList return the same CommunicateList type; search
         * differs only by its keyword parameter.
         */
        @POST("/api/address-book/query")
        Observable<CommunicateList> search(@Query("keyword") String keyword, @Query("page") int p);
        @POST("/api/address-book")
        Observable<CommunicateList> getMasterAndAppreciateList(@Query("page") int p);

        @POST("/api/address-book/contibute_rank")
        Observable<ContributeResp> getContibuteRank(@Query("page") int p);

        @POST("/api/address-book/count")
        Observable<AppreciateCount> getAppreciateNum();

        @POST("/api/lucky-bag")
        Observable<LuckyBagResult> getLuckyBagInfo();

        @POST("/api/lucky-bag/list/lack")
        Observable<LuckBagInfo> getLackLuckyBag(@Query("page") int p);

        @POST("/api/lucky-bag/list/reach")
        Observable<LuckBagInfo> getFullLuckyBag(@Query("page") int p);

        /**
         * Returns a bare list of ExchangeResp for the lucky-bag market, with no page parameter.
         */
        @POST("/api/lucky-bag/market")
        Observable<List<ExchangeResp>> getBagMarketInfo();

        /**
         * As in sendTeachPicketMessage, receiver is a String path segment, and bag is the
         * lucky-bag id placed after it.
         */
        @POST("/api/commun-msg/sent_lucky_bag/{receiver}/{bag}")
        Observable<BaseResult> sendLuckyBag(@Path("receiver") String rec, @Path("bag") int bag);

        @POST("/api/lucky-bag/open/{id}")
        Observable<BaseResult> openLuckyBag(@Path("id") int id);

        @POST("/api/lucky-bag/activite/{id}")
        Observable<BaseResult> activiteLuckyBag(@Path("id") int id);

        @POST("/api/lucky-bag/deactivate/{id}")
        Observable<BaseResult> deactivateLuckyBag(@Path("id") int id);

        /**
         * amount goes into the path rather than a query parameter, so each quantity produces a
         * distinct URL.
         */
        @POST("/api/lucky-bag/buy/{amount}")
        Observable<BaseResult> exchangeBag(@Path("amount") int amount);
        @POST("/api/red-packet-card/activite")
        Observable<PacketCardResp> getPacketCardActive();


}
