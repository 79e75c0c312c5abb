/*
 * Fetches bubble lists and sends likes and cancelled likes for a BubbleListView. Each method pairs
 * a call from ApiFactory.getTaskAPI() with a BaseCallback registered through the inherited
 * addSubscription, and results reach the view through the inherited mView. The three list loaders
 * deliver to the same showAllBubbleData, so the view tells their results apart only by the type
 * value that each passes back unchanged.
 */
package com.quick.readoflobster.api.presenter.bubble;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.bubble.BubbleListView;
import com.quick.readoflobster.bean.bubble.BubbleAllResp;

public class BubbleListPresenter extends BasePresenter<BubbleListView> {

    public BubbleListPresenter(BubbleListView view) {
        super(view);
    }

    /**
     * 获取 泡泡 数据
     *
     * @param type 加载方式，原样回传给视图
     */
    public void getAllBubbleData(int page, final int type) {
        // type is final so the anonymous callback can capture it, and the view receives exactly
        // what the caller passed: a call with type 2 ends in showAllBubbleData(resp, 2) or
        // showAllBubbleDataError(e, 2).
        addSubscription(ApiFactory.getTaskAPI().getAllBubbleData(page),
                new BaseCallback<BubbleAllResp>() {
                    @Override
                    public void onNext(BubbleAllResp resp) {
                        mView.showAllBubbleData(resp, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showAllBubbleDataError(e, type);
                    }
                });
    }

    /**
     * 获取 特定泡泡 数据
     *
     * @param bubbleType 类型
     * @param type       加载方式，原样回传给视图
     */
    public void getTypeBubbleData(String bubbleType, int page, final int type) {
        // Uses the same response type and view methods as getAllBubbleData. Only bubbleType and
        // page differ in the request, so the view cannot tell the two results apart except by
        // type.
        addSubscription(ApiFactory.getTaskAPI().getTypeBubbleData(bubbleType, page),
                new BaseCallback<BubbleAllResp>() {
                    @Override
                    public void onNext(BubbleAllResp resp) {
                        mView.showAllBubbleData(resp, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showAllBubbleDataError(e, type);
                    }
                });
    }

    /**
     * 获取 话题下的 泡泡 数据
     *
     * @param type 加载方式，原样回传给视图
     */
    public void getTopicBubbleData(int topicId, int page, final int type) {
        // Only onNext is overridden, so showAllBubbleDataError is not called for this request. A
        // failure is left to whatever BaseCallback does by default.
        addSubscription(ApiFactory.getTaskAPI().getTopicBubbleData(topicId, page),
                new BaseCallback<BubbleAllResp>() {
                    @Override
                    public void onNext(BubbleAllResp resp) {
                        mView.showAllBubbleData(resp, type);
                    }
                });
    }

    /**
     * 点赞
     */
    public void bubbleZan(String bubbleId) {
        // Like and cancel-like each hand the raw BaseResult to their own view method, and neither
        // overrides onError.
        addSubscription(ApiFactory.getTaskAPI().bubbleZan(bubbleId),
                new BaseCallback<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        mView.showBubbleZan(result);
                    }
                });
    }

    /**
     * 取消点赞
     */
    public void bubbleCancleZan(String bubbleId) {
        addSubscription(ApiFactory.getTaskAPI().bubbleCancleZan(bubbleId),
                new BaseCallback<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        mView.showBubbleCancleZan(result);
                    }
                });
    }
}
