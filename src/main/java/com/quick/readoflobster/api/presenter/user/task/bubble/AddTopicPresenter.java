/*
 * Wraps six task-API requests used while composing a drift: register a video, submit, save a
 * drift, read a drift, remove an uploaded file and read a warning. Each reply goes to its own view
 * method. The presenter keeps no state, so the view has to pass back in any ids or urls it got
 * from earlier replies.
 */
package com.quick.readoflobster.api.presenter.user.task.bubble;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.BubbleSubmitResp;
import com.quick.readoflobster.api.view.user.task.bubble.AddTopicView;
import com.quick.readoflobster.bean.bubble.BubbleUpLoadVideoResp;
import com.quick.readoflobster.bean.bubble.GetDriftResult;
import com.quick.readoflobster.bean.bubble.WarningBean;

public class AddTopicPresenter extends BasePresenter<AddTopicView> {

    public AddTopicPresenter(AddTopicView view) {
        super(view);
    }

    /**
     * All six values are forwarded in order. isHD is an int, not a boolean. size is a long, so a
     * file larger than 2,147,483,647 bytes still fits where an int would overflow.
     */
    public void upLoadVideo(String name, String videoCover, int width, int height, int isHD, long size){
        addSubscription(ApiFactory.getTaskAPI().upLoadVideo(name, videoCover, width, height, isHD, size), new BaseCallback<BubbleUpLoadVideoResp>() {
            @Override
            public void onNext(BubbleUpLoadVideoResp bubbleUpLoadVideoResp) {
                mView.showUpLoadVideoResp(bubbleUpLoadVideoResp);
            }
        });
    }

    /**
     * Takes no arguments and gets back a BubbleSubmitResp, a different type from the BaseResult
     * that saveDrift returns.
     */
    public void submit(){
        addSubscription(ApiFactory.getTaskAPI().submit(), new BaseCallback<BubbleSubmitResp>() {
            @Override
            public void onNext(BubbleSubmitResp bubbleSubmitResp) {
               mView.showSubmitResult(bubbleSubmitResp);
            }
        });
    }

    /**
     * Each id parameter is a single String, so the caller must join several tag or resource ids
     * before calling.
     */
    public void saveDrift(String tag_ids,String detail,String resource_ids,String resource_type,String resource_url){
        addSubscription(ApiFactory.getTaskAPI().saveDrift(tag_ids, detail, resource_ids, resource_type, resource_url), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showSaveDriftResp(baseResult);
            }
        });
    }

    /**
     * Returns a GetDriftResult, the same type that BubbleCommentListPresenter.getBubbleDetail
     * receives.
     */
    public void getDrift(){
        addSubscription(ApiFactory.getTaskAPI().getDrift(), new BaseCallback<GetDriftResult>() {
            @Override
            public void onNext(GetDriftResult getDriftResult) {
                mView.showDriftResp(getDriftResult);
            }
        });
    }

    /**
     * uri identifies the file to drop, and the reply is a plain BaseResult sent to
     * showRemoveFileResp.
     */
    public void removeFile(String uri){
        addSubscription(ApiFactory.getTaskAPI().removeFile(uri), new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                mView.showRemoveFileResp(baseResult);
            }
        });
    }

    /**
     * The method and view callback both keep the Warnning spelling, so a rename has to change both
     * together.
     */
    public void getWarnning(){
        addSubscription(ApiFactory.getTaskAPI().getWarnning(), new BaseCallback<WarningBean>() {
            @Override
            public void onNext(WarningBean warningBean) {
                mView.showWarnningResp(warningBean);
            }
        });
    }

}
