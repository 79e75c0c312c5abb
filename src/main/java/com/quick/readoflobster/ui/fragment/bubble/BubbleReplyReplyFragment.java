/*
 * Shows a bottom-sheet dialog where the user writes a reply to a comment, may attach images or one
 * video, and posts it to one of two reply endpoint families chosen by the type argument. Images
 * are picked and tracked through the grid adapter. A video is uploaded straight to OSS storage
 * with a first-frame cover, and progress goes through a main-thread Handler that drives the shared
 * progress views. Picker screens answer through EventBus events filtered by this fragment's tag
 * string, so the fragment registers in onCreate and unregisters in onDestroy. publish checks that
 * any visible upload has finished, sends the request, closes the dialog and, on success, posts a
 * CommentAddEvent for the new reply.
 */
package com.quick.readoflobster.ui.fragment.bubble;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.oss.AliyunOssServiceFectory;
import com.quick.readoflobster.api.oss.OssService;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.BubbleCommentResp;
import com.quick.readoflobster.bean.ImageItem;
import com.quick.readoflobster.bean.bubble.BubbleImgListItem;
import com.quick.readoflobster.bean.bubble.ListBean;
import com.quick.readoflobster.ui.activity.user.setting.ImageGridActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.VideoGridActivity;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleImgAlbumCommentAdapter;
import com.quick.readoflobster.ui.event.BubbleImageMultiSelectedEvent;
import com.quick.readoflobster.ui.event.CommentAddEvent;
import com.quick.readoflobster.ui.event.VideoSingleSelectedEvent;
import com.quick.readoflobster.utils.BitmapUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.utils.Utils;
import com.quick.readoflobster.utils.ViewUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GridLayoutManagerFixed;
import com.quick.readoflobster.widget.MentionEditText;
import com.quick.readoflobster.widget.VideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BubbleReplyReplyFragment extends DialogFragment {
    private static final String TAG = "BubbleReplyReplyFragment";

    /**
     * Message codes for mHandler: a progress tick, a finished video upload and a failed video
     * upload, each handled by its own branch in handleMessage.
     */
    private static final int UPDATE_PROGRESS = 1;
    private static final int UPLOAD_SUCCESS = 2;
    private static final int UPLOAD_FAIL = 3;
    /**
     * Built as a field initializer, so the Handler binds to the looper of the thread that creates
     * the fragment; OSS callbacks post here instead of touching views from their own thread.
     */
    private final MyBubbleReplyReplyFragmentHandler mHandler = new MyBubbleReplyReplyFragmentHandler(this);

    /**
     * Reply count passed in through the arguments; setEventData reports count + 1 as the new
     * total.
     */
    private int count;

    @BindView(R.id.bt_at)
    ImageView btAt;

    @BindView(R.id.bt_video)
    ImageView btVideo;

    @BindView(R.id.bt_img)
    ImageView btImg;

    @BindView(R.id.bt_publish)
    TextView btPublish;

    @BindView(R.id.et_topic)
    MentionEditText etTopic;

    @BindView(R.id.container_img)
    RecyclerView containerImg;
    @BindView(R.id.container_video)
    FrameLayout containerVideo;

    @BindView(R.id.videoView)
    VideoPlayer videoView;
    @BindView(R.id.duration_text)
    TextView durationText;
    @BindView(R.id.video_item)
    RelativeLayout videoItem;


    /**
     * These views are static so the static handler class can reach them without a fragment
     * reference; onCreateView reassigns them for each new view and onDestroy nulls them.
     */
    static ImageView removeImg;

    static ProgressBar progressbar;
    static TextView tipsText;
    static Button resetUploadButton;

    /**
     * Read only by the video button check, where a non-empty list makes the confirmation dialog
     * appear.
     */
    List<ImageItem> list = new ArrayList<>();

    /**
     * Selects the endpoint family in publish: "bubble" uses the bubble reply calls, while
     * "article", "video", "album" and "paragraph" use the article reply calls.
     */
    private String type;

    private Unbinder unbinder;
    /**
     * One instance is reused for every successful reply; setEventData overwrites its fields before
     * each post.
     */
    CommentAddEvent commentAddEvent;
    //上传
    OssService ossService;

    // 上传视频关联信息
    private String videoUrl;
    // 视频文件Id
    private String videoId;
    // 视频的第一帧作为缩略图
    private String thumb;
    // 缩略图上传已结束（成功或失败）
    private boolean coverDone;

    // 要发布的barrage或评论bubbleId
    private String topicId = "-1";
    // 要回复的评论或回复的Id
    private String commentId = "-1";

    /**
     * When non-empty, initData puts it into the text box as a leading mention.
     */
    private String nickname;

    /**
     * The picked video. publish sends its width, height, length and duration with the reply, and
     * the retry button uploads it again.
     */
    private ImageItem mImageItem;

    /**
     * Holds type 2 (empty add cell) and type 1 (picked image) items; publish sends the strings
     * from its getImgList as image urls.
     */
    BubbleImgAlbumCommentAdapter adapter;

    /**
     * Arguments go into a Bundle so they survive fragment re-creation; onCreateView reads them
     * back under the same keys.
     */
    public static BubbleReplyReplyFragment newInstance(String bubbleId, String commentId, String nickname,String type,int count) {
        BubbleReplyReplyFragment fragment = new BubbleReplyReplyFragment();
        Bundle args = new Bundle();
        args.putString("bubbleId", bubbleId);
        args.putString("commentId", commentId);
        args.putString("nickname", nickname);
        args.putString("type", type);
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    public BubbleReplyReplyFragment() {
    }


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style and the window settings below pin the dialog to the bottom edge
        // at full width, with a 50% dim behind it.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.fragment_reply_bbble);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.alpha = 1.0f;
            params.dimAmount = 0.5f;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if an already registered subscriber is registered again, so the guard
        // keeps this call safe to repeat.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_bbble, container, false);
        // Binding must happen before initData, which reads etTopic, containerImg and
        // containerVideo.
        unbinder = ButterKnife.bind(this, view);
        //初始化数据
        Bundle arguments = getArguments();
        // Without arguments, topicId and commentId stay "-1" and type stays null, so publish
        // matches no type and sends no request.
        if (arguments != null) {
            topicId = arguments.getString("bubbleId");
            commentId = arguments.getString("commentId");
            nickname = arguments.getString("nickname");
            type = arguments.getString("type");
            count = arguments.getInt("count");
        }
        // These views are looked up by hand into the static fields rather than bound, because the
        // static handler reads them.
        removeImg = view.findViewById(R.id.removeImg);
        progressbar = view.findViewById(R.id.progressbar);
        tipsText = view.findViewById(R.id.tips_text);
        resetUploadButton = view.findViewById(R.id.resetUploadButton);
        // Must follow the static lookups, since initData hides removeImg.
        initData();
        return view;
    }

    private void initData() {
        if (!TextUtils.isEmpty(nickname)) {
            // For example, nickname "x" gives "@x "; the trailing space makes typing start after
            // the mention.
            etTopic.setText("@" + nickname + " ");
        }
        // Both attachment areas start hidden, and publish treats "neither visible" as a text-only
        // reply.
        removeImg.setVisibility(View.GONE);
        containerImg.setVisibility(View.GONE);
        containerVideo.setVisibility(View.GONE);
        initOssService();
        // One-column grid; the adapter starts with the single empty cell from dealEmptyImg.
        containerImg.setLayoutManager(new GridLayoutManagerFixed(getActivity(), 1));
        containerImg.setAdapter(adapter = new BubbleImgAlbumCommentAdapter(getActivity(), dealEmptyImg(), containerImg));
        initListener();
        commentAddEvent = new CommentAddEvent();
    }

    @SuppressLint("StaticFieldLeak")
    private void initOssService() {
        // The client is built off the main thread and written to ossService from the background
        // thread; uploadVideo and saveBitmapFile read that field later.
        new AsyncTask<Void, Void, OssService>() {
            @Override
            protected OssService doInBackground(Void... params) {
                ossService = AliyunOssServiceFectory.initOSS(getActivity());
                return ossService;
            }
        }.execute();
    }

    /**
     * Type 2 marks the empty add-image cell, and its ImageItem carries no path.
     */
    private List<BubbleImgListItem> dealEmptyImg() {
        List<BubbleImgListItem> list = new ArrayList<>();
        list.add(new BubbleImgListItem(2, new ImageItem()));
        return list;
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the type 2 cell reacts. The picker gets this fragment's tag string, so its
                // result event comes back here, plus the current cell count.
                BubbleImgListItem item = (BubbleImgListItem) adapter.getItem(position);
                if (item.getItemType() == 2) {
                    ImageGridActivity.start(getActivity(), false, "BubbleReplyReplyFragment", adapter.getData().size());
                }
            }
        });
    }

    @OnClick({R.id.bt_at, R.id.bt_img, R.id.bt_video, R.id.bt_publish,R.id.removeImg,R.id.resetUploadButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // An empty box becomes "@"; otherwise " @" is appended, so "hi" becomes "hi @".
            case R.id.bt_at:
                if (TextUtils.isEmpty(etTopic.getText().toString())) {
                    etTopic.setText("@");
                } else {
                    etTopic.setText(etTopic.getText().toString() + " @");
                }
                break;
            case R.id.bt_video:
                adapter.isUploadCompleted();
                // When images are present, the user is asked first, because picking a video
                // discards them. Otherwise the video area is shown before the picker opens, so the
                // chosen clip appears there.
                if (adapter.getImgList().size() > 0 || list.size() > 0) {// 判断内存中是否有图片信息
                    showAlertDialog("video");
                } else {
                    containerImg.setVisibility(View.GONE);
                    containerVideo.setVisibility(View.VISIBLE);
                    VideoGridActivity.start(getActivity(), false, "BubbleReplyReplyFragment");
                }
                break;
            case R.id.bt_img:
                // A non-empty value in either video field counts as an attached video.
                if (!TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(videoId)) {
                    // 判断内存中是否有视频信息
                    showAlertDialog("img");
                } else {
                    // If the first cell is not the type 2 cell, an image is already attached; only
                    // one is allowed, so a toast is shown instead of the picker.
                    if (adapter.getData().size() > 0) {
                        BubbleImgListItem bubbleImgListItem = adapter.getData().get(0);
                        if (bubbleImgListItem.getItemType() != 2) {
                            ToastUtil.info(getActivity(), "只能添加一张图片").show();
                        } else {
                            ImageGridActivity.start(getActivity(), false, "BubbleReplyReplyFragment", adapter.getData().size());
                        }
                    } else {
                        ImageGridActivity.start(getActivity(), false, "BubbleReplyReplyFragment", adapter.getData().size());
                    }
                    // The image area is shown on every path through this branch, the toast case
                    // included.
                    containerImg.setVisibility(View.VISIBLE);
                    containerVideo.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_publish:
                publish();
                break;
            case R.id.removeImg:
                // Drops the preview and the uploaded url, so publish falls back to image or text.
                // videoId is cleared only after the removal request has been sent with its old
                // value.
                containerVideo.removeAllViews();
                containerVideo.setVisibility(View.GONE);
                videoUrl = null;
                removeFile(videoId);
                videoId = "";
                break;
            case R.id.resetUploadButton:
                //重新上传
                resetUploadButton.setVisibility(View.GONE);
                tipsText.setText("正在上传中，请稍候...");
                progressbar.setVisibility(View.VISIBLE);
                uploadVideo(mImageItem);
                break;
            default:
                break;
        }

    }

    private void publish() {
        // The application context is captured before dismiss, so response callbacks can still show
        // toasts after the dialog is gone.
        final Context appContext = getActivity().getApplicationContext();
        //判断上传图片,上传视频是否完成
        if (containerImg.getVisibility() == View.VISIBLE) {
            if (!adapter.isUploadCompleted()) {
                ToastUtil.warning(getActivity(), "图片尚未上传完成，请稍候发布！").show();
                return;
            }
        } else if (containerVideo.getVisibility() == View.VISIBLE) {
            // A video reply needs its url and a finished cover attempt. thumb can still be null if
            // the cover upload failed; the reply is then sent without a cover url.
            if (videoUrl == null || !coverDone) {
                ToastUtil.warning(getActivity(), "视频尚未上传完成，请稍候发布！").show();
                return;
            }
        } else {
            //都不显示，则图片或视频已经被删除
            videoUrl = null;
            // Neither area is shown, so the video url is cleared and the adapter gets an empty url
            // list, removing attachments the user took away.
            List<String> imgList = new ArrayList<>();
            adapter.setList(imgList);

        }
        String subject = "";
        // The text is trimmed and may be empty; it is sent as it is.
        if (etTopic.getText() != null) {
            subject = etTopic.getText().toString().trim();
        }
        //判断是否有视频
        if (videoUrl != null) {
            // Video reply: width, height and duration are cast to int, length is the file size
            // stored by uploadVideo, and commentId names the comment being answered.
            if ("bubble".equals(type)) {
                ApiFactory.getTaskAPI()
                        .submitBubbleCommentReplyVideo(topicId, subject, "video", thumb, videoUrl, (int) mImageItem.getVideo_width(), (int) mImageItem.getVideo_height(), mImageItem.getVideo_length(), (int) mImageItem.getVideo_duration(), commentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BubbleCommentResp>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.warning(appContext, "回复发布失败，请重试").show();

                            }

                            @Override
                            public void onNext(BubbleCommentResp taskComment) {
                                // A delivered response can still report isSuccess false; its
                                // message is then shown and no event is posted.
                                if (taskComment.isSuccess()){
                                    BubbleCommentResp.NewObjBean newObj = taskComment.getNew_obj();
                                    setEventData(newObj);
                                } else {
                                    ToastUtil.warning(appContext, taskComment.getMsg()).show();
                                }

                            }
                        });
            } else if ("article".equals(type) || "video".equals(type)|| "album".equals(type)|| "paragraph".equals(type)){
                // Same fields as the bubble call, on the article reply endpoint used for article,
                // video, album and paragraph targets.
                ApiFactory.getTaskAPI()
                        .submitArticleCommentReplyVideo(topicId, subject, "video", thumb, videoUrl, (int) mImageItem.getVideo_width(), (int) mImageItem.getVideo_height(), mImageItem.getVideo_length(), (int) mImageItem.getVideo_duration(),commentId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BubbleCommentResp>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.warning(appContext, "回复发布失败，请重试").show();

                            }

                            @Override
                            public void onNext(BubbleCommentResp taskComment) {
                                if (taskComment.isSuccess()){
                                    BubbleCommentResp.NewObjBean newObj = taskComment.getNew_obj();
                                    setEventData(newObj);
                                } else {
                                    ToastUtil.warning(appContext, taskComment.getMsg()).show();
                                }
                            }
                        });
            }

        } else {
            //图片列表不为空
            if (adapter.getImgList().size() > 0) {
                // One reply request is sent for each image url in the adapter's list.
                for (int i = 0; i < adapter.getImgList().size(); i++) {
                    //获取图片宽，高，size
                    int width = 0, height = 0;
                    long size = 0;
                    // Bounds pass: with inJustDecodeBounds set, outWidth and outHeight are filled
                    // without allocating pixels. The flag is then cleared for a full decode.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // The path comes from adapter.getData() at the same index i as the url list.
                    String path = adapter.getData().get(i).getImageItem().getPath();
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    width = options.outWidth;
                    height = options.outHeight;
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(path, options);
                    // The decoded bitmap is re-encoded to one fixed temp file, and its length
                    // becomes the reported size. Each iteration overwrites the same file, and size
                    // stays 0 if the write fails.
                    String localPath = AppContext.getTmpFolderPath() + "imgThumbCommentComment.png";
                    if (BitmapUtil.writeToFile(bitmap, localPath)) {
                        File file = new File(localPath);
                        size = file.length();
                    }

                    //image url
                    if ("bubble".equals(type)) {
                        // The uploaded url goes in as both url arguments, followed by the width,
                        // height and size measured above.
                        ApiFactory.getTaskAPI()
                                .submitBubbleCommentReplyImg(topicId, subject, "image", adapter.getImgList().get(i), adapter.getImgList().get(i), width, height, size, commentId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BubbleCommentResp>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.warning(appContext, "回复发布失败，请重试").show();

                                    }

                                    @Override
                                    public void onNext(BubbleCommentResp taskComment) {
                                        if (taskComment.isSuccess()){
                                            BubbleCommentResp.NewObjBean newObj = taskComment.getNew_obj();
                                            setEventData(newObj);
                                        } else {
                                            ToastUtil.warning(appContext, taskComment.getMsg()).show();
                                        }
                                    }
                                });
                    } else if ("article".equals(type) || "video".equals(type)|| "album".equals(type)|| "paragraph".equals(type)){

                        ApiFactory.getTaskAPI()
                                .submitArticleCommentReplyImg(topicId, subject, "image", adapter.getImgList().get(i), adapter.getImgList().get(i), width, height, size, commentId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<BubbleCommentResp>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.warning(appContext, "回复发布失败，请重试").show();

                                    }

                                    @Override
                                    public void onNext(BubbleCommentResp taskComment) {
                                        if (taskComment.isSuccess()){
                                            BubbleCommentResp.NewObjBean newObj = taskComment.getNew_obj();
                                            setEventData(newObj);
                                        } else {
                                            ToastUtil.warning(appContext, taskComment.getMsg()).show();
                                        }
                                    }
                                });
                    }

                }
            } else {
                //发布文本
                if ("bubble".equals(type)) {
                    // Text reply: the files argument is empty.
                    ApiFactory.getTaskAPI()
                            .submitBubbleCommentReplyText(topicId, subject, "", commentId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BubbleCommentResp>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.warning(appContext, "回复发布失败，请重试").show();

                                }

                                @Override
                                public void onNext(BubbleCommentResp taskComment) {
                                    if (taskComment.isSuccess()){
                                        BubbleCommentResp.NewObjBean newObj = taskComment.getNew_obj();
                                        setEventData(newObj);
                                    } else {
                                        ToastUtil.warning(appContext, taskComment.getMsg()).show();
                                    }
                                }
                            });
                } else if ("article".equals(type) || "video".equals(type)|| "album".equals(type)|| "paragraph".equals(type)){
                    ApiFactory.getTaskAPI()
                            .submitArticleCommentReplyText(topicId, subject, "", commentId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BubbleCommentResp>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.warning(appContext, "回复发布失败，请重试").show();

                                }

                                @Override
                                public void onNext(BubbleCommentResp taskComment) {
                                    if (taskComment.isSuccess()){
                                        BubbleCommentResp.NewObjBean newObj = taskComment.getNew_obj();
                                        setEventData(newObj);
                                    } else {
                                        ToastUtil.warning(appContext, taskComment.getMsg()).show();
                                    }
                                }
                            });
                }

            }
        }
        // Runs right after the requests are subscribed, without waiting for responses; results
        // arrive later through the appContext toasts and the posted event.
        dismiss();
    }

    /**
     * Copies the server's new reply into a ListBean and posts it in commentAddEvent, marked
     * "reply" and carrying commentId so listeners can find the parent comment. The digest (cover
     * and resource) is copied only when files is "image" or "video". The count goes out raised by
     * one, so 4 becomes 5.
     */
    private void setEventData(BubbleCommentResp.NewObjBean newObj) {
        commentAddEvent.setCommentOrReply("reply");
        ListBean listBean = new ListBean();
        listBean.setFiles(newObj.getFiles());
        listBean.setContext(newObj.getContext());
        listBean.setId(newObj.getId());
        listBean.setTime(newObj.getTime());
        if ("image".equals(newObj.getFiles()) || "video".equals(newObj.getFiles())) {
            ListBean.DigestBeanX digestBeanX = new ListBean.DigestBeanX();
            digestBeanX.setCover(newObj.getDigest().getCover());
            digestBeanX.setResource(newObj.getDigest().getResource());
            listBean.setDigest(digestBeanX);
        }
        ListBean.UserBeanX userBeanX = new ListBean.UserBeanX();
        userBeanX.setNickname(newObj.getUser().getNickname());
        userBeanX.setPortrait(newObj.getUser().getPortrait());
        listBean.setUser(userBeanX);
        commentAddEvent.setCommentNun(count + 1);
        commentAddEvent.setId(commentId);
        commentAddEvent.setListBean(listBean);
        EventBus.getDefault().post(commentAddEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSelectEvent(VideoSingleSelectedEvent event) {
        // Re-adds the preview item, because removing the video or switching to images empties
        // containerVideo with removeAllViews.
        if (containerVideo.getChildCount() == 0) {
            containerVideo.addView(videoItem);
        }
        // Other screens use the same event type, so only events tagged with this fragment's name
        // are handled.
        if ("BubbleReplyReplyFragment".equals(event.getType())) {
            //更新进度
            mImageItem = event.getImageItem();
            videoItem.setVisibility(View.VISIBLE);
            // mImageItem has to be set first, because getCoverImg and uploadVideo both read it.
            getCoverImg();
            videoView.setUp(event.getImageItem().getPath(), "", 0);
            durationText.setText(event.getImageItem().getVideo_durationStr());
            uploadVideo(event.getImageItem());
        }
    }

    /**
     * 获取视频封面，当封面获取失败时，显示默认封面
     */
    public void getCoverImg() {
        // The frame time is in microseconds, so 1 with OPTION_CLOSEST_SYNC asks for the sync frame
        // nearest the start. The frame is written to videothumb.png in the temp folder, the same
        // file saveBitmapFile uses.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        //根据文件路径获取缩略图
        retriever.setDataSource(mImageItem.getPath());
        //取视频开头处最近的关键帧
        Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        //保存截图
        String localPath = AppContext.getTmpFolderPath() + "videothumb.png";
        if (BitmapUtil.writeToFile(bitmap, localPath)) {
            GlideApp.with(this)
                    .asBitmap()
                    .load(localPath)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder_small)
                    .into(videoView.thumbImageView);
        } else {
            // With no load source, Glide shows only the placeholder in the thumbnail view.
            GlideApp.with(this)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder_small)
                    .into(videoView.thumbImageView);
        }
        try { retriever.release(); } catch (java.io.IOException ignored) { } // declared from API 29 on
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgSelectEvent(BubbleImageMultiSelectedEvent event) {
        // Selections meant for other screens are ignored.
        if ("BubbleReplyReplyFragment".equals(event.getType())) {
            ArrayList<ImageItem> imageItems = event.getImageItems();
            // Besides building the new cells, dealAddImg removes the empty cells from the adapter
            // before the new ones are appended.
            adapter.addData(dealAddImg(imageItems));
        }
    }

    /**
     * Wraps each picked item as a type 1 cell and calls adapter.remove on any type 2 cell found in
     * the adapter's data. An empty cell is returned again only when the adapter data size plus the
     * selection size is below 1: with 0 + 0 one comes back, with 0 + 2 two image cells and no
     * empty cell come back.
     */
    private List<BubbleImgListItem> dealAddImg(ArrayList<ImageItem> item) {
        List<BubbleImgListItem> resultList = new ArrayList<>();
        List<BubbleImgListItem> list = adapter.getData();
        //移除图片空数据
        if (list != null && list.size()>0){
            for (int i=0;i<list.size();i++){
                BubbleImgListItem bubbleImgListItem = list.get(i);
                if (bubbleImgListItem.getItemType() == 2){
                    adapter.remove(i);
                }
            }
        }
        //添加新数据
        if (item.size()>0){
            for (int i=0;i<item.size();i++){
                resultList.add(new BubbleImgListItem(1,item.get(i)));
            }
        }
        //最后添加空数据
        if (list.size()+item.size()<1) {
            resultList.add(new BubbleImgListItem(2,new ImageItem()));
        }
        return resultList;
    }

    /**
     * Starts the video upload under a generated key, then takes the first sync frame and starts
     * the cover upload through saveBitmapFile. thumb and coverDone are reset first, so publish
     * waits for this new cover.
     */
    private void uploadVideo(ImageItem item) {
        removeImg.setVisibility(View.GONE);
        thumb = null;
        coverDone = false;
        File file = new File(item.getPath());
        // The length is stored on mImageItem, which publish reads for the video length argument.
        mImageItem.setVideo_length(file.length());
        String name = file.getName();
        // The extension is the text after the last dot, so "clip.mp4" gives "mp4". With no dot,
        // lastIndexOf returns -1 and the whole name is used.
        String ext = name.substring(name.lastIndexOf(".") + 1);
        final String fileName = Utils.imageName() + "." + ext;
        // The key is "bubble/comment" plus Utils.yyMMdd(), a slash and the generated name; on
        // success the same key is appended to CDN_SERVER to form videoUrl.
        final String videoPath = "bubble/comment" + Utils.yyMMdd() + "/" + fileName;

        progressbar.setVisibility(View.VISIBLE);
        ossService.asyncPutImage(videoPath, file.getAbsolutePath(),
                new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest
                                                   putObjectRequest, long l, long l1) {
                        Message message = mHandler.obtainMessage();
                        message.what = UPDATE_PROGRESS;
                        Bundle bundle = new Bundle();
                        // Percent of bytes sent over the total: 512 of 2048 gives 25. The double
                        // division keeps the fraction before scaling.
                        bundle.putInt("process", (int) (100 * ((double) l / (double) l1)));
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }
                }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Set on the callback thread; publish treats a non-null videoUrl as a
                        // finished upload.
                        videoUrl = AppContext.CDN_SERVER + "/" + videoPath;
                        //上传成功发送消息，通知ui更新
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPLOAD_SUCCESS;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        //上传失败
                        Message msg = mHandler.obtainMessage();
                        // Failure shows the retry button through the handler, and videoUrl stays
                        // null, so publish keeps refusing while the video area is visible.
                        msg.what = UPLOAD_FAIL;
                        mHandler.sendMessage(msg);
                    }
                });
        // The cover frame is taken from the same file right after the upload starts, not after it
        // finishes.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        //根据文件路径获取缩略图
        retriever.setDataSource(item.getPath());
        //取视频开头处最近的关键帧
        Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        saveBitmapFile(bitmap);
        try { retriever.release(); } catch (java.io.IOException ignored) { } // declared from API 29 on
    }

    /**
     * Uploads the frame saved at the temp path under its own generated name. thumb is set only
     * when this upload succeeds; publish waits until it has ended either way.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        // Writes to the same videothumb.png temp file that getCoverImg uses, with a frame taken
        // the same way.
        String path = AppContext.getTmpFolderPath() + "videothumb.png";
        if (BitmapUtil.writeToFile(bitmap, path)) {
            // The cover gets its own generated name with a .jpg suffix, in the same dated folder
            // as the video.
            String fileName = Utils.imageName() + ".jpg";
            final String videoPath = "bubble/comment" + Utils.yyMMdd() + "/" + fileName;
            File file = new File(path);
            // No progress callback is given, since only the end of the cover upload matters.
            ossService.asyncPutImage(videoPath, file.getAbsolutePath(), null,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            thumb = AppContext.CDN_SERVER + "/" + videoPath;
                            coverDone = true;
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // A failure still ends the wait, leaving thumb null.
                            coverDone = true;
                        }
                    });
        } else {
            // If the frame cannot be written there is nothing to upload, so the wait ends at once.
            coverDone = true;
        }
    }

    /**
     * type "video" or "img" picks the warning text and what the confirm button discards; cancel
     * leaves everything unchanged.
     */
    private void showAlertDialog(final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("温馨提示");
        if ("video".equals(type)) {
            builder.setMessage("如果需要上传视频，已经上传的图片将被删除，是否继续？");
        } else if ("img".equals(type)) {
            builder.setMessage("如果需要上传图片，已经上传的视频将被删除，是否继续？");
        }
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Images are dropped: the url list is emptied, the cells reset to the single empty
                // cell and the adapter's files removed, then the video picker opens.
                if ("video".equals(type)) {
                    //删除图片，显示视频
                    List<String> imgList = new ArrayList<>();
                    adapter.setList(imgList);
                    containerImg.setVisibility(View.GONE);
                    adapter.setNewData(dealEmptyImg());
                    adapter.removeAllImgFile();
                    containerVideo.setVisibility(View.VISIBLE);
                    VideoGridActivity.start(getActivity(), false, "BubbleReplyReplyFragment");
                } else if ("img".equals(type)) {
                    //删除视频，显示图片
                    videoUrl = null;
                    // The video is dropped, but the image picker is not opened here; the user taps
                    // the image button again.
                    containerImg.setVisibility(View.VISIBLE);
                    containerVideo.setVisibility(View.GONE);
                    containerVideo.removeAllViews();
                    removeFile(videoId);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Asks the server to delete the file by id; the response and any error are ignored.
     */
    private void removeFile(String fileId) {
        ApiFactory.getTaskAPI()
                .removeFile(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult shortResult) {
                    }
                });
    }

    /**
     * 上传视频，图片更新ui
     */
    private static class MyBubbleReplyReplyFragmentHandler extends Handler {
        /**
         * A weak reference keeps a pending message from holding a closed fragment; handleMessage
         * does nothing once the fragment is gone or no longer added.
         */
        private final WeakReference<BubbleReplyReplyFragment> mFragment;

        public MyBubbleReplyReplyFragmentHandler(BubbleReplyReplyFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BubbleReplyReplyFragment fragment = mFragment.get();
            if (fragment != null && fragment.isAdded()) {
                if (msg.what == UPDATE_PROGRESS) {
                    //更新ProgressBar
                    resetUploadButton.setVisibility(View.GONE);
                    tipsText.setText("正在上传中，请稍候...");
                    int process = msg.getData().getInt("process");
                    progressbar.setProgress(process);
                }
                if (msg.what == UPLOAD_SUCCESS) {
                    //上传成功
                    progressbar.setVisibility(View.GONE);
                    resetUploadButton.setVisibility(View.GONE);
                    removeImg.setVisibility(View.VISIBLE);
                    tipsText.setText("视频已上传完成，可以发布啦.");
                    ViewUtil.showMessage(2, "视频已经上传完成，可以发布啦");
                }
                if (msg.what == UPLOAD_FAIL) {
                    //上传失败
                    progressbar.setVisibility(View.GONE);
                    // Failure reveals resetUploadButton, whose click calls uploadVideo again.
                    resetUploadButton.setVisibility(View.VISIBLE);
                    tipsText.setText("视频上传失败，请重试");
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Views are unbound and the EventBus subscription dropped, so late events never reach a
        // destroyed view. The static views are nulled because static fields outlive this instance.
        if (unbinder != null)
            unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        removeImg=null;
        progressbar=null;
        tipsText=null;
        resetUploadButton=null;
        super.onDestroy();
    }
}
