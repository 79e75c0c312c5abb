/*
 * Lets the user write a post with text, an optional topic and either up to six images or one
 * video. It restores a saved draft on open and sends the post through the presenter. Publishing
 * and closing both go through saveDrift; when the presenter reports the draft saved and the
 * publish flag is set, it calls submit, and showSubmitResult finishes the activity on success. A
 * picked video is uploaded to OSS together with a cover frame, and the two completions meet in
 * registerVideoIfReady, which registers the video with the presenter once; that response saves the
 * draft again. Upload progress reaches the UI through a static Handler that uses static view
 * fields, which setupViews fills and onDestroy clears.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.oss.AliyunOssServiceFectory;
import com.quick.readoflobster.api.oss.OssService;
import com.quick.readoflobster.api.presenter.user.task.bubble.AddTopicPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.BubbleSubmitResp;
import com.quick.readoflobster.api.view.user.task.bubble.AddTopicView;
import com.quick.readoflobster.bean.ImageItem;
import com.quick.readoflobster.bean.bubble.BubbleImgListItem;
import com.quick.readoflobster.bean.bubble.BubbleUpLoadVideoResp;
import com.quick.readoflobster.bean.bubble.GetDriftResult;
import com.quick.readoflobster.bean.bubble.WarningBean;
import com.quick.readoflobster.ui.activity.user.setting.ImageGridActivity;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleImgAlbumAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.BubbleImageMultiSelectedEvent;
import com.quick.readoflobster.ui.event.VideoSingleSelectedEvent;
import com.quick.readoflobster.utils.BitmapUtil;
import com.quick.readoflobster.utils.ButtoClickUtils;
import com.quick.readoflobster.utils.PreferenceUtils;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.utils.Utils;
import com.quick.readoflobster.utils.ViewUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GridLayoutManagerFixed;
import com.quick.readoflobster.widget.VideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter results arrive through the AddTopicView show callbacks. Which of the image and video
 * containers is visible decides what publish() waits for.
 */
public class AddTopicActivity extends BaseMvpActivity<AddTopicPresenter> implements AddTopicView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.et_topic)
    EditText etTopic;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.container_img)
    RecyclerView containerImg;
    @BindView(R.id.container_video)
    FrameLayout containerVideo;

    @BindView(R.id.bt_at)
    ImageView btAt;
    @BindView(R.id.bt_img)
    ImageView btImg;
    @BindView(R.id.bt_video)
    ImageView btVideo;
    @BindView(R.id.bt_publish)
    TextView btPublish;
    @BindView(R.id.iv_off)
    ImageView ivOff;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.video_item)
    RelativeLayout videoItem;
    @BindView(R.id.videoView)
    VideoPlayer videoView;
    /**
     * Static so the static MyHandler can reach it without holding the activity. It is set in
     * setupViews and reset to null in onDestroy, which is why the handler checks it for null.
     */
    static ProgressBar progressbar;
    @BindView(R.id.duration_text)
    TextView durationText;

    BubbleImgAlbumAdapter adapter;

    /**
     * The video selection being uploaded. Callbacks compare against it by identity to ignore
     * results from an earlier selection.
     */
    private ImageItem mImageItem;
    /**
     * Server id of the current video, passed to removeFile when the video is dropped and reset to
     * "" afterwards.
     */
    private String videoId;
    /**
     * Non-null only once the current video's upload succeeded or a video draft was restored.
     * publish() refuses to continue while the video container is shown and this is null.
     */
    private String videoUrl;
    private String thumb;
    /**
     * thumb, coverDone and videoRegistered are read and written only while holding the activity's
     * monitor, as videoUrl is in the upload callback. coverDone becomes true even when the cover
     * failed, with thumb left null.
     */
    private boolean coverDone;
    private boolean videoRegistered;
    /**
     * Created on a background thread by initOssService, so it stays null until that task finishes.
     */
    OssService ossService;
    static ImageView removeImg;

    List<ImageItem> list = new ArrayList<>();

    /**
     * "0" until a topic is chosen from the topic list or restored from a draft.
     */
    private String topicId = "0";
    /**
     * Set by publish() and cleared by closing. showSaveDriftResp submits only while it is true, so
     * a saved draft is published only after the user asked for it.
     */
    private boolean publish = false;

    /**
     * The topic list must answer this request with RESULT_CODE for onActivityResult to apply its
     * extras.
     */
    private static final int REQUEST_CODE = 10000;
    private static final int RESULT_CODE = 10001;

    /**
     * Built when the activity is constructed, so it is bound to the main thread's looper and its
     * messages run there.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Message codes for MyHandler: progress carries a 0 to 100 value under "process"; success and
     * failure carry no data.
     */
    private static final int UPDATE_PROGRESS = 1;
    private static final int UPLOAD_SUCCESS = 2;
    private static final int UPLOAD_FAIL = 3;

    static TextView tipsText;
    static Button resetUploadButton;

    /**
     * Filled only by a successful location fix, with district holding the province. Before that,
     * or after an error, they stay null and are passed to saveDrift as null.
     */
    private String district;
    private String city;
    private String location;
    private AMapLocationClient mLocationClient;

    private static final String TAG = "AddTopicActivity";


    public static void start(Context context) {
        Intent intent = new Intent(context, AddTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the topic list result is handled. topicId takes the returned id even when the name
        // is empty, but the label changes only for a non-empty name, e.g. "News" becomes "# News
        // #".
        if(resultCode == RESULT_CODE && requestCode == REQUEST_CODE){
            topicId = data.getStringExtra("topicId");
            String topicName = data.getStringExtra("topicName");
            if(!TextUtils.isEmpty(topicName)){
                tv.setText("# "+topicName+" #");
            }
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(mToolbar, "文章转换");

        removeImg = findViewById(R.id.removeImg);
        progressbar = findViewById(R.id.progressbar);
        tipsText = findViewById(R.id.tips_text);
        resetUploadButton = findViewById(R.id.resetUploadButton);

        // The last warning time is kept as a float of epoch milliseconds. The warning is fetched
        // again only when more than 86,400,000 ms (24 hours) have passed, and the default 0 makes
        // an unset preference fetch it.
        float tips_time = PreferenceUtils.getPrefFloat(AddTopicActivity.this, "warning_time", 0);
        long tim = System.currentTimeMillis();
        if((tim - tips_time)> 24*60*60*1000){
            presenter.getWarnning();
        }


        // Both containers start hidden; whichever the draft or the user's first pick shows later
        // decides the post type in publish().
        removeImg.setVisibility(View.GONE);
        containerImg.setVisibility(View.GONE);
        containerVideo.setVisibility(View.GONE);

        // Guarded so the activity is not registered twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Started before any upload can be picked, but it runs asynchronously, so ossService may
        // still be null for a short time.
        initOssService();

        containerImg.setLayoutManager(new GridLayoutManagerFixed(this, 3));
        // The adapter begins empty; images come from the draft or from picker events.
        adapter = new BubbleImgAlbumAdapter(this, dealEmptyImg(), containerImg);
        containerImg.setAdapter(adapter);

        // The location and the draft are requested together, and neither waits for the other.
        initLocation();
        presenter.getDrift();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items of type 2 open the image picker; picked and restored images are
                // created as type 1 and do nothing here. The current item count is passed to the
                // picker.
                BubbleImgListItem item = (BubbleImgListItem) adapter.getItem(position);
                if(item.getItemType() == 2){
                    // isRemove is a static flag on the adapter class. It is cleared before opening
                    // the picker, as onImgSelectEvent also does.
                    BubbleImgAlbumAdapter.isRemove = false;
                    ImageGridActivity.start(AddTopicActivity.this, true, "AddTopicActivity", adapter.getData().size());
                }
            }
        });
    }

    private void initLocation() {

        //声明AMapLocationClient对象
        mLocationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationOption.setLocationCacheEnable(false);
        // setOnceLocation(true) asks for a single fix, and disabling the cache keeps a stale
        // cached position from being reused.
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // The listener is attached after startLocation. Fields change only on error code 0, so a
        // null or failed result leaves them as they were.
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        district = aMapLocation.getProvince();
                        city = aMapLocation.getCity();
                        location = aMapLocation.getAddress();
                    }
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private void initOssService() {
        // The field is assigned inside doInBackground on the background thread, not from a result
        // callback.
        new AsyncTask<Void, Void, OssService>() {
            @Override
            protected OssService doInBackground(Void... params) {
                ossService = AliyunOssServiceFectory.initOSS(AddTopicActivity.this);
                return ossService;
            }
        }.execute();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected AddTopicPresenter createPresenter() {
        return new AddTopicPresenter(this);
    }

    @OnClick({R.id.bt_at, R.id.bt_img, R.id.bt_video, R.id.bt_publish, R.id.iv_off, R.id.tv, R.id.removeImg,R.id.resetUploadButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_at:
                // Puts "@" into an empty box, or else appends " @", e.g. "hi" becomes "hi @".
                if(TextUtils.isEmpty(etTopic.getText().toString())){
                    etTopic.setText("@");
                }else{
                    etTopic.setText(etTopic.getText().toString()+" @");
                }
                break;
            case R.id.bt_img:
                // Images are allowed only when no video is present; otherwise the user must first
                // confirm dropping the video.
                if(TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(videoId)) {
                    containerImg.setVisibility(View.VISIBLE);
                    containerVideo.setVisibility(View.GONE);
                    // Six is the cap: with six items in the adapter the picker is not opened.
                    if (adapter.getData().size() >= 6) {
                        ToastUtil.info(AddTopicActivity.this, "最多选择6张图片").show();
                        return;
                    }
                    ImageGridActivity.start(AddTopicActivity.this, true, "AddTopicActivity", adapter.getData().size());
                }else{
                    showAlertDialog("img");
                }
                break;
            case R.id.bt_video:
                adapter.isUploadCompleted();
                // Any image in the adapter's list or in the local list means switching to video
                // needs confirmation that the images will be deleted.
                if(adapter.getImgList().size()>0 || list.size()>0){
                    showAlertDialog("video");
                }else{
                    containerImg.setVisibility(View.GONE);
                    containerVideo.setVisibility(View.VISIBLE);
                    VideoGridActivity.start(AddTopicActivity.this,false,"AddTopicActivity");
                }
                break;
            case R.id.bt_publish:
                // A second tap that comes too soon after the first is ignored, so the post is not
                // sent twice.
                if (ButtoClickUtils.isFastDoubleClick()){
                    return;
                }
                publish();
                break;
            case R.id.iv_off:
                // Closing saves the text, topic and location as a draft without submitting, since
                // publish is false when the save response arrives.
                publish = false;
                saveDrift();
                finish();
                break;
            case R.id.tv:
                startActivityForResult(new Intent(AddTopicActivity.this,TopicListActivity.class),REQUEST_CODE);
                break;

            case R.id.removeImg:
                // Removes the player view from its container; onVideoSelectEvent adds it back on
                // the next pick. The server copy is then deleted by id and the id cleared.
                containerVideo.removeAllViews();
                videoUrl = null;
                JzvdStd.releaseAllVideos();
                presenter.removeFile(videoId);
                videoId = "";
                break;

            case R.id.resetUploadButton:
                // Retries with the same selection, which resets the upload state and uploads the
                // cover again as well.
                resetUploadButton.setVisibility(View.GONE);
                tipsText.setText("正在上传中，请稍候...");
                progressbar.setVisibility(View.VISIBLE);
                uploadVideo(mImageItem);
                break;
            default:
                break;
        }
    }

    private void saveDrift(){
        // An empty box is sent as "", otherwise the trimmed text, e.g. "  hello " becomes "hello".
        // A box holding only spaces is not empty here, so it is sent trimmed to "".
        if(TextUtils.isEmpty(etTopic.getText().toString())) {
            presenter.saveDrift(topicId, district, city, location, "");
        }else{
            presenter.saveDrift(topicId, district, city, location, etTopic.getText().toString().trim());
        }
    }

    /**
     * This only starts the chain: the submit itself happens in showSaveDriftResp after the draft
     * save succeeds.
     */
    private void publish() {
        publish = true;
        // The visible container decides the post type. Images must all be uploaded and a video
        // must have its URL. With neither shown the post is text only, so leftover video and image
        // data are cleared before saving.
        if(containerImg.getVisibility() == View.VISIBLE){
            if(!adapter.isUploadCompleted()){
                ToastUtil.warning(AddTopicActivity.this, "图片尚未上传完成，请稍候发布！").show();
            }else{
                saveDrift();
            }
        }else if(containerVideo.getVisibility() == View.VISIBLE){
            if(videoUrl == null){
                ToastUtil.warning(AddTopicActivity.this, "视频尚未上传完成，请稍候发布！").show();
            }else{
                saveDrift();
            }
        }else{
            videoUrl = null;
            adapter.setList(new ArrayList<>());
            saveDrift();
        }
    }

    @Override
    public void showWarnningResp(WarningBean baseResult) {
        WritingProtocolDialog dialog = new WritingProtocolDialog();
        dialog.setTextContext(baseResult.getWarning());
        dialog.show(getSupportFragmentManager(), "WritingProtocolDialog");
        // Records the current time so setupViews skips the request for the next 24 hours.
        PreferenceUtils.setPrefFloat(this, "warning_time", System.currentTimeMillis());
    }

    @Override
    public void showUpLoadVideoResp(BubbleUpLoadVideoResp baseResult) {
        // Runs once per registered video so the saved draft includes it. If publish was already
        // set, the save response goes on to submit.
        saveDrift();
    }

    @Override
    public void showSaveDriftResp(BaseResult baseResult) {
        // A failed save shows the server message and stays open; a success without publish does
        // nothing further.
        if(baseResult.isSuccess()){
            if(publish) {
                presenter.submit();
            }
        }else{
            ToastUtil.warning(AddTopicActivity.this, baseResult.getMsg()).show();
        }
    }

    @Override
    public void showRemoveFileResp(BaseResult result) {
    }

    @Override
    public void showSubmitResult(BubbleSubmitResp result) {
        if(result.isSuccess()){
            // With links, the message waits for the user to confirm before finishing; otherwise a
            // toast is shown and the activity finishes at once. On failure it stays open so the
            // user can retry.
            if(result.isLinks()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddTopicActivity.this);
                builder.setTitle("消息提示").setMessage(result.getMsg()).setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
            }else{
                ToastUtil.info(AddTopicActivity.this, result.getMsg()).show();
                finish();
            }
        }else{
            ToastUtil.warning(AddTopicActivity.this, result.getMsg()).show();
        }
    }

    @Override
    public void showDriftResp(GetDriftResult driftResult) {
        // An empty id means there is no draft, and nothing is restored.
        if(!TextUtils.isEmpty(driftResult.getId())) {
            if(!TextUtils.isEmpty(driftResult.getThought())){
                etTopic.setText(driftResult.getThought());
            }
            // The draft's type picks which container is shown; an unrecognised type leaves both as
            // they were.
            if("text".equals(driftResult.getType())){
                containerVideo.setVisibility(View.GONE);
                containerImg.setVisibility(View.GONE);
            }else if("image".equals(driftResult.getType())){
                containerImg.setVisibility(View.VISIBLE);
                if(driftResult.getImages()!=null && driftResult.getImages().size() > 0){
                    // The adapter is cleared first, so restored images replace anything already
                    // present instead of adding to it.
                    adapter.setNewData(new ArrayList<>());
                    for(int i = 0; i < driftResult.getImages().size(); i++){
                        ImageItem item = new ImageItem();
                        item.setPath(driftResult.getImages().get(i).getCover());
                        item.setName("草稿");
                        // The draft image's server id is kept in the item's duration-string field,
                        // and its cover URL serves as the path.
                        item.setVideo_durationStr(driftResult.getImages().get(i).getId());
                        BubbleImgListItem listItem =  new BubbleImgListItem(1, item);
                        adapter.addData(listItem);
                    }
                }else {
                    adapter.setNewData(dealEmptyImg());
                }
            }else if("video".equals(driftResult.getType())){
                containerVideo.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                videoItem.setVisibility(View.VISIBLE);
                // A restored video counts as uploaded: videoUrl is set from the draft so publish()
                // accepts it without a new upload, and the delete button is shown.
                videoView.setUp(driftResult.getVideo().getResource(), "", 0);
                GlideApp.with(AddTopicActivity.this).asBitmap().load(driftResult.getVideo().getCover()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.ic_placeholder_big).into(videoView.thumbImageView);
                videoId = driftResult.getVideo().getId();
                videoUrl = driftResult.getVideo().getResource();
                removeImg.setVisibility(View.VISIBLE);
            }

            if(driftResult.getTopic()!=null) {
                tv.setText("# "+driftResult.getTopic().getName()+" #");
                topicId = driftResult.getTopic().getId()+"";
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSelectEvent(VideoSingleSelectedEvent event) {
        // After removeAllViews the player view is detached, so it is added back before being
        // shown.
        if (containerVideo.getChildCount() == 0){
            containerVideo.addView(videoItem);
        }
        // Only selections tagged with the name given to VideoGridActivity.start are handled.
        // mImageItem is set before getCoverImg and uploadVideo, which both read it.
        if("AddTopicActivity".equals(event.getType())){
            mImageItem = event.getImageItem();
            videoItem.setVisibility(View.VISIBLE);
            getCoverImg();
            videoView.setUp(event.getImageItem().getPath(), "", 0);
            durationText.setText(event.getImageItem().getVideo_durationStr());
            uploadVideo(event.getImageItem());
        }
    }

    public void getCoverImg(){
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        //根据视频路径获取
        media.setDataSource(mImageItem.getPath());
        // getFrameAtTime takes microseconds, so this asks for the sync frame nearest to 1 µs, the
        // start of the video.
        Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        String cachePath = AppContext.getTmpFolderPath() + "videothumb.png";
        boolean isSuccess = BitmapUtil.writeToFile(bitmap, cachePath);
        if (isSuccess) {
            // The same temp path is rewritten for every video, so a time-based signature keeps
            // Glide from showing a bitmap cached for the previous file.
            GlideApp.with(AddTopicActivity.this).asBitmap().load(cachePath).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.ic_placeholder_small).into(videoView.thumbImageView);
        }else{
            // When the frame could not be written, the request is built with no source, so no
            // frame is loaded.
            GlideApp.with(AddTopicActivity.this).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.ic_placeholder_small).into(videoView.thumbImageView);

        }
        //释放资源
        try { media.release(); } catch (java.io.IOException ignored) { } // declared from API 29 on
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgSelectEvent(BubbleImageMultiSelectedEvent event){
        ArrayList<ImageItem> images = event.getImageItems();
        // New picks upload even after a removal, and are appended to the images already in the adapter.
        BubbleImgAlbumAdapter.isRemove = false;
        // New picks are appended after the images already in the adapter.
        adapter.addData(dealAddImg(images));
        adapter.getData();
    }

    private List<BubbleImgListItem> dealAddImg(ArrayList<ImageItem> images) {
        List<BubbleImgListItem> imgs = new ArrayList<>();
        // An empty pick yields an empty list; every picked image becomes a type 1 item.
        if(images.size() > 0){
            for(int i = 0; i < images.size(); i++){
                imgs.add(new BubbleImgListItem(1, images.get(i)));
            }
        }
        return imgs;
    }

    private List<BubbleImgListItem> dealEmptyImg() {
        // Returns a new empty list on each call, so the adapter never shares one.
        List<BubbleImgListItem> imgs = new ArrayList<>();
        return imgs;
    }

    /**
     * 上传视频
     */
    private void uploadVideo(final ImageItem mImageItem) {
        // The delete button is hidden during the upload and shown again by the success message.
        removeImg.setVisibility(View.GONE);
        // Clears the previous selection's state under the same monitor the callbacks use, so
        // registration waits for this upload and this cover.
        synchronized (this) {
            videoUrl = null;
            thumb = null;
            coverDone = false;
            videoRegistered = false;
        }
        File file = new File(mImageItem.getPath());
        // In both callers the parameter and the field are the same item, so the size lands on the
        // selection being uploaded.
        this.mImageItem.setVideo_length(file.length());
        String fileName = file.getName();
        // The extension is the text after the last dot, e.g. "clip.mp4" gives "mp4". A name with
        // no dot gives the whole name, since lastIndexOf returns -1.
        String prefix = fileName.substring(fileName.lastIndexOf(".") + 1);
        String name = Utils.imageName() + "." + prefix;
        // The key has the form bubble/<yyMMdd date>/<generated name>.<ext>, and the same key
        // builds the CDN URL on success.
        final String remote = "bubble/" + Utils.yyMMdd() + "/" + name;
        progressbar.setVisibility(View.VISIBLE);
        ossService.asyncPutImage(remote, file.getAbsolutePath(), new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Message message = mHandler.obtainMessage();
                message.what = UPDATE_PROGRESS;
                Bundle bundle = new Bundle();
                // Percent from 0 to 100, e.g. 512 KB of 2048 KB gives 25. A zero total makes the
                // double division NaN or Infinity, which the int cast turns into 0 or
                // Integer.MAX_VALUE.
                bundle.putInt("process", (int) ((double)currentSize / (double)totalSize * 100));
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest requestObj, PutObjectResult resultObj) {
                String url = AppContext.CDN_SERVER + "/" + remote;
                // Holding the activity's monitor keeps this check and the write of videoUrl from
                // interleaving with uploadVideo's reset or with registerVideoIfReady.
                synchronized (AddTopicActivity.this) {
                    // A newer selection has replaced this one, so its result is dropped.
                    if (AddTopicActivity.this.mImageItem != mImageItem) {
                        return;
                    }
                    videoUrl = url;
                }

                // Sent only for the current selection, because a stale success returns above.
                Message message = mHandler.obtainMessage();
                message.what = UPLOAD_SUCCESS;
                mHandler.sendMessage(message);

                // Registration waits until the cover upload has finished as well.
                registerVideoIfReady();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常.
                Message message = mHandler.obtainMessage();
                // This message makes MyHandler hide the progress bar and show the retry button.
                message.what = UPLOAD_FAIL;
                mHandler.sendMessage(message);
            }
        });

        // The cover is extracted and uploaded right after the video upload starts, so both run at
        // once and either may finish first.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        //根据视频路径获取
        media.setDataSource(mImageItem.getPath());
        Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        saveBitmapFile(bitmap);
        //释放资源
        try { media.release(); } catch (java.io.IOException ignored) { } // declared from API 29 on
    }

    private synchronized void coverFinished(ImageItem item, String url) {
        // A cover for an older selection is ignored, so it cannot mark the newer one as ready.
        if (item != mImageItem) {
            return;
        }
        thumb = url;
        coverDone = true;
        registerVideoIfReady();
    }

    private synchronized void registerVideoIfReady() {
        // Called by both completions. For example, if the video finishes first, videoUrl is set
        // but coverDone is false, so it returns; when the cover finishes, it registers.
        // videoRegistered limits this to once per selection until uploadVideo resets it.
        if (videoRegistered || videoUrl == null || !coverDone) {
            return;
        }
        videoRegistered = true;
        // Duration, width and height are narrowed to int.
        presenter.upLoadVideo(videoUrl, thumb, (int) mImageItem.getVideo_duration(), (int) mImageItem.getVideo_width(), (int) mImageItem.getVideo_height(), mImageItem.getVideo_length());
    }

    /**
     * If writing or uploading fails, the video is registered without a cover.
     */
    public void saveBitmapFile(Bitmap bitmap){
        // Captures the selection at the start so the cover result is reported against the item it
        // was made for, even if the user picks again.
        final ImageItem item = mImageItem;
        String cachePath = AppContext.getTmpFolderPath() + "videothumb.png";
        boolean isSuccess = BitmapUtil.writeToFile(bitmap, cachePath);
        if (isSuccess) {
            // The cover gets its own generated name under the same dated folder as the video.
            String name = Utils.imageName() + ".jpg";
            final String remote = "bubble/" + Utils.yyMMdd() + "/" + name;
            File file = new File(cachePath);
            // No progress callback is passed, because only completion matters for the cover.
            ossService.asyncPutImage(remote, file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest requestObj, PutObjectResult resultObj) {
                    String url = AppContext.CDN_SERVER + "/" + remote;
                    coverFinished(item, url);

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常.
                    coverFinished(item, null);
                }
            });
        } else {
            coverFinished(item, null);
        }
    }

    private void showAlertDialog(final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("温馨提示");
        // Any other type leaves the dialog without a message.
        if("video".equals(type)){
            builder.setMessage("如果需要上传视频，已经上传的图片将被删除，是否继续？");
        }else if("img".equals(type)){
            builder.setMessage("如果需要上传图片，已经上传的视频将被删除，是否继续？");
        }
        //设置确定按钮
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Confirming video deletes the images from the adapter and, through
                // removeAllImgFile, their files, then opens the video picker.
                if ("video".equals(type)) {
                    //删除 选择图片
                    adapter.setList(new ArrayList<>());
                    containerImg.setVisibility(View.GONE);
                    adapter.setNewData(dealEmptyImg());
                    adapter.removeAllImgFile();
                    containerVideo.setVisibility(View.VISIBLE);
                    VideoGridActivity.start(AddTopicActivity.this, false, "AddTopicActivity");
                } else if ("img".equals(type)) {
                    //删除选择视频
                    videoUrl = null;
                    containerImg.setVisibility(View.VISIBLE);
                    containerVideo.setVisibility(View.GONE);
                    containerVideo.removeAllViews();
                    presenter.removeFile(videoId);
                    videoId = "";
                    ImageGridActivity.start(AddTopicActivity.this, true, "AddTopicActivity", adapter.getData().size());
                }
            }
        });
        //设置取消按钮，什么都不做，直接关闭对话框
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        //显示对话框
        builder.create().show();
    }

    /**
     * Static with a weak reference, so queued messages don't keep a destroyed activity alive; it
     * reaches the views through the static fields.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AddTopicActivity> mActivity;

        public MyHandler(AddTopicActivity activity) {
            mActivity = new WeakReference<AddTopicActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddTopicActivity activity = mActivity.get();
            // Messages that arrive after onDestroy cleared the static views are dropped.
            if (activity != null && progressbar != null) {
                if(msg.what == UPDATE_PROGRESS){
                    resetUploadButton.setVisibility(View.GONE);
                    tipsText.setText("正在上传中，请稍候...");
                    int process = msg.getData().getInt("process");
                    progressbar.setProgress(process);
                }
                if(msg.what == UPLOAD_SUCCESS){
                    progressbar.setVisibility(View.GONE);
                    resetUploadButton.setVisibility(View.GONE);
                    removeImg.setVisibility(View.VISIBLE);
                    tipsText.setText("视频已上传完成，可以发布啦." );
                    ViewUtil.showMessage(2,"视频已经上传完成，可以发布啦");
                }

                if(msg.what == UPLOAD_FAIL){
                    progressbar.setVisibility(View.GONE);
                    resetUploadButton.setVisibility(View.VISIBLE);
                    tipsText.setText("视频上传失败，请重试");
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the client is released.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Another instance may have replaced the static views since; they are cleared only while
        // they still belong to this one, so a newer screen keeps its references.
        if (removeImg == findViewById(R.id.removeImg)) {
            removeImg = null;
            progressbar = null;
            tipsText = null;
            resetUploadButton = null;
        }
        super.onDestroy();
        // After this, no more selection events reach this instance.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
