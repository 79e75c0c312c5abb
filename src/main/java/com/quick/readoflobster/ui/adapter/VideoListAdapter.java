/*
 * Feeds a multi-type list in which the view type picks the layout: 5 is a playable video row, 10
 * and 11 are native ad layouts, and 14 is a refresh-click row. Only type 5 gets data bound here.
 * That bind sets up the VideoPlayer with the post's MP4, cover and source avatar, fills the counts
 * and like icon, registers the child-click targets, and attaches a state listener. When playback
 * starts for a logged-in user, the listener sends a preference request and starts a 20-second
 * timer. If the timer runs out it requests the read profit and toasts it. Pause, error, completion
 * or back press cancel the timer through the shared subscribe field.
 */
package com.quick.readoflobster.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.bean.ArticleListItem;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.VideoPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<ArticleListItem, BaseViewHolder> {
    private Context mContext;

    /**
     * Holds the most recent profit timer started by any video row. It is shared across rows, and
     * each stop callback cancels it and sets it back to null.
     */
    private Subscription subscribe;

    public VideoListAdapter(Context mContext, @Nullable List<ArticleListItem> list) {
        super(list);
        this.mContext = mContext;

        // These numbers must match the values ArticleListItem reports as its item type, or the row
        // cannot find a layout.
        addItemType(5, R.layout.item_video_list);
        addItemType(10, R.layout.listitem_ad_native_express);
        addItemType(11, R.layout.listitem_ad_native_express);
        addItemType(14,
                R.layout.item_article_refresh_click);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ArticleListItem item) {
        // Types 14, 10 and 11 only use their inflated layouts, because just case 5 fills any
        // views.
        switch (helper.getItemViewType()) {
            case 5:
                // Final so the player callbacks below can read the post after convert returns.
                final Post post = item.getPost();

                VideoPlayer videoView = helper.getView(R.id.vieoView);
                videoView.setUp(item.getPost().getMp4(), "", 1);
                // Sets the title size in sp on every bind, so a reused player always gets the same
                // size.
                videoView.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                // DiskCacheStrategy.RESOURCE caches the decoded, center-cropped bitmap, so
                // scrolling back reuses it without decoding again.
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(post.getThumb())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder_small)
                        .into(videoView.thumbImageView);


                // If the source picture fails to load, the launcher icon is shown in its place.
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(post.getSource_pic())
                        .error(R.mipmap.ic_launcher)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into((ImageView) helper.getView(R.id.ivAvatar));

                // Both states set a background so a recycled row never keeps another post's liked
                // icon.
                if (post.isUp()) {
                    helper.getView(R.id.iv_zan).setBackgroundResource(R.drawable.recommended_new_ic_goodh);
                } else {
                    helper.getView(R.id.iv_zan).setBackgroundResource(R.drawable.video_new_ic_good);
                }

                helper.setText(R.id.tvFrom, post.getSource_name())
                        .setText(R.id.tvCommentCount, post.getComment_count() + "")
                        .setText(R.id.tv_zan, post.getUp_count() + "")
                        .setText(R.id.tv_title, item.getPost().getTitle())
                        .setText(R.id.tvDuration, item.getPost().getDuration() + "");

                // Each of these ids is reported through the adapter's item-child click callback.
                // The host tells comment, more, title, info, source and like taps apart by view
                // id.
                helper.addOnClickListener(R.id.ll_comment)
                        .addOnClickListener(R.id.ivMore)
                        .addOnClickListener(R.id.tv_title)
                        .addOnClickListener(R.id.ll_info)
                        .addOnClickListener(R.id.ll_resource)
                        .addOnClickListener(R.id.ll_zan);

                videoView.setOnStateListener(new VideoPlayer.OnStateListener() {
                    @Override
                    public void onVideoPlay() {
                        // The duration label is hidden once playback starts, since the player
                        // shows progress itself.
                        helper.getView(R.id.tvDuration).setVisibility(View.GONE);
                        // Guests get neither the preference call nor the profit timer.
                        if (AppContext.isUserLogedin()) {
                            // Fire-and-forget: every callback is empty, so the result and any
                            // error are dropped.
                            ApiFactory.getProfitAPI().getPreference(post.getCode())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<BaseResult>() {
                                        @Override
                                        public void onCompleted() {
                                            // nothing
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // nothing
                                        }

                                        @Override
                                        public void onNext(BaseResult profitResult) {
                                        }
                                    });
                            //开始计时，如果超过设定时间没有停止，就发送获取收益请求
                            subscribe = Observable
                                    .timer(20000L, TimeUnit.MILLISECONDS)
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            // Observable.timer emits once after 20000 ms (20 s) on
                                            // RxJava's computation scheduler. The profit request
                                            // then runs on io and returns on the main thread.
                                            ApiFactory.getProfitAPI().getReadProfit(post.getCode())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Observer<ProfitResult>() {
                                                        @Override
                                                        public void onCompleted() {
                                                            // nothing
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            // nothing
                                                        }

                                                        @Override
                                                        public void onNext(ProfitResult profitResult) {
                                                            // The profit toast appears only on success. Failed
                                                            // results and errors show nothing.
                                                            if (profitResult.isSuccess()) {
                                                                ToastUtil.profit(mContext, profitResult.getProfit(), profitResult.getMsg()).show();
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        // Pausing before the timer fires, for example at 12 s, cancels it, so no
                        // profit request goes out for that run. Nulling the field keeps later stop
                        // callbacks from acting twice.
                        if (subscribe != null && !subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                            subscribe = null;
                        }
                    }

                    // Going fullscreen leaves the timer running, so the 20 s count carries on.
                    @Override
                    public void onVideoFullscreen() {

                    }

                    @Override
                    public void onVideoError() {
                        // A playback error stops the pending profit timer.
                        if (subscribe != null && !subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                            subscribe = null;
                        }
                    }

                    @Override
                    public void onVideoCompelate() {
                        // Finishing before 20 s, for example a 15 s clip, cancels the timer, so no
                        // profit is requested.
                        if (subscribe != null && !subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                            subscribe = null;
                        }
                    }

                    @Override
                    public void onBackPress() {
                        // Leaving with the back key also drops the pending timer.
                        if (subscribe != null && !subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                            subscribe = null;
                        }
                    }
                });
                break;
            // Ad rows need no binding here, so both types fall through to break.
            case 10:
            case 11:
                break;
        }
    }
}
