/*
 * Supplies a paged video list and its per-item actions: getVideoList loads a page for a category,
 * getProfit and getPreference report on an article, and articleZan and articleCancleZan toggle zan
 * for one item. Each method registers an ApiFactory Observable through addSubscription and
 * forwards the result to mView. Values the server is not sent, such as type and position, travel
 * only inside the callback.
 */
package com.quick.readoflobster.api.presenter.video;

import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.base.BaseCallback;
import com.quick.readoflobster.api.base.BasePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.video.IVideoListView;

import rx.Observable;

public class VideoListPresenter extends BasePresenter<IVideoListView> {
    public VideoListPresenter(IVideoListView view) {
        super(view);
    }

    /**
     * type is never sent in the request. It is handed back to both showVideoList and
     * showVideoListError so the view can tell which kind of load finished or failed. This is the
     * only method here that overrides onError.
     */
    public void getVideoList(int page,int categoryId,int type) {
        Observable<PostList> observable = ApiFactory.getArticleAPI().getVideos(page,categoryId);
        addSubscription(observable, new BaseCallback<PostList>() {
            @Override
            public void onNext(PostList data) {
                mView.showVideoList(data,type);
            }



            @Override
            public void onError(Throwable e) {
               mView.showVideoListError(e,type);
            }
        });
    }

    /**
     * The callback's onNext is empty, so the response is discarded and the view is not called.
     */
    public void getPreference(String articleId) {
        addSubscription(ApiFactory.getProfitAPI().getPreference(articleId),new BaseCallback() {
            @Override
            public void onNext(Object response) {

            }
        });
    }

    public void getProfit(String articleId){
        Observable<ProfitResult> observable= ApiFactory.getProfitAPI().addShareProfit(articleId);
        addSubscription(observable, new BaseCallback<ProfitResult>() {
            @Override
            public void onNext(ProfitResult data) {
                mView.showProfit(data);
            }

        });
    }


    /**
     * position travels with the callback so showZan can update the matching list item.
     */
    public void articleZan(String code,int position){
        Observable<BaseResult> observable= ApiFactory.getTaskAPI().articleZan(code);
        addSubscription(observable,new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {
                mView.showZan(data,position);
            }

        });
    }

    public void articleCancleZan(String code,int position){
        Observable<BaseResult> observable= ApiFactory.getTaskAPI().articleCancleZan(code);
        addSubscription(observable,new BaseCallback<BaseResult>() {
            @Override
            public void onNext(BaseResult data) {
                mView.showCancleZan(data,position);
            }
        });
    }
}
