/*
 * Runs a bottom dialog in which the user writes a comment on a topic, attaches at most one picture
 * or one video, and publishes it. Picked media arrive as EventBus events tagged with this
 * fragment's TAG. A picked video is uploaded to object storage at once, with its progress passed
 * through a static Handler to four views held in static fields, and a cover frame is uploaded
 * alongside it. publish() checks which media container is visible, picks a video, image or text
 * request, and chooses a bubble or article endpoint by type. It then dismisses the dialog and, on
 * a successful reply, posts a CommentAddEvent built from the returned comment. The static views
 * are set in onCreateView and cleared in onDestroy, and the Handler's null checks rely on that.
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
import android.widget.EditText;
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

public class BubbleReplyFragment extends DialogFragment {

    /**
     * Passed as the tag to both picker activities and compared with each incoming selection
     * event's type, so only selections started from here are handled.
     */
    private final static String TAG = "BubbleReplyFragment";

	@BindView(R.id.container_video)
	FrameLayout containerVideo;
	@BindView(R.id.container_img)
	RecyclerView containerImg;
	@BindView(R.id.et_topic)
	EditText etTopic;
	@BindView(R.id.bt_img)
	ImageView btImg;
	@BindView(R.id.bt_video)
	ImageView btVideo;
	@BindView(R.id.bt_at)
	ImageView btAt;
	@BindView(R.id.bt_publish)
	TextView btPublish;
	private Unbinder unbinder;
	/**
	 * Sent to removeFile when a video is dropped, then reset to an empty string; a non-empty
	 * value, like a non-empty videoUrl, makes the image button ask for confirmation first.
	 */
	private String videoId;
	/**
	 * These four views are static so the static Handler can reach them; every instance of this
	 * fragment shares them, and they are null outside the span between onCreateView and onDestroy.
	 */
	static Button resetUploadButton;
	static ProgressBar  progressbar;
	/**
	 * CDN URL of the uploaded cover frame; it is reset to null whenever a new video upload starts
	 * and is sent as the thumbnail of a video comment.
	 */
	private String thumb;
	// 缩略图上传已结束（成功或失败）
	private boolean coverDone;
	static ImageView removeImg;
	@BindView(R.id.videoView)
	VideoPlayer videoView;
	@BindView(R.id.duration_text)
	TextView durationText;
	@BindView(R.id.video_item)
	RelativeLayout videoItem;
	/**
	 * Null until the video upload succeeds, then CDN_SERVER + "/" + object key; publish treats
	 * non-null as a ready video, and the remove and switch-to-image actions set it back to null.
	 */
	private String videoUrl;
	/**
	 * The picked video; its width, height, byte length and duration feed the video request, and
	 * the retry button uploads it again.
	 */
	private ImageItem mImageItem;
	BubbleImgAlbumCommentAdapter adapter;
	private static final int UPDATE_PROGRESS = 0X01;
	private static final int UPLOAD_SUCCESS = 0X02;
	private static final int UPLOAD_FAIL = 0X03;
	/**
	 * Bound to the looper of the thread that constructs the fragment, so upload callbacks on
	 * worker threads hand their UI updates to that thread; the weak reference keeps a queued
	 * message from holding the fragment.
	 */
	private final MyBubbleReplyFragmentHandler mHandler = new MyBubbleReplyFragmentHandler(BubbleReplyFragment.this);
	/**
	 * Only its size is read, together with the adapter's image list, to decide whether picking a
	 * video needs confirmation.
	 */
	List<ImageItem> list = new ArrayList<>();
	static TextView tipsText;
	/**
	 * Created once per view setup and reused by every successful reply in setEventData.
	 */
	CommentAddEvent commentAddEvent;
	String topic = "";

	private static class MyBubbleReplyFragmentHandler extends Handler {
		private final WeakReference<BubbleReplyFragment> mFragment;

		public MyBubbleReplyFragmentHandler(BubbleReplyFragment fragment) {
			mFragment = new WeakReference<BubbleReplyFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			BubbleReplyFragment fragment = mFragment.get();
			// Messages are dropped when the fragment is gone or any static view has been nulled by
			// onDestroy, so a late upload callback does not touch views after destruction.
			if (fragment != null && progressbar != null && tipsText != null && resetUploadButton != null && removeImg != null) {
				// Progress hides the retry button and sets the bar to the percentage stored under
				// "process" by onProgress, for example 25 for a quarter of the file.
				if (msg.what == UPDATE_PROGRESS) {
					if (resetUploadButton != null)
						resetUploadButton.setVisibility(View.GONE);
					tipsText.setText("正在上传中，请稍候...");
					Bundle data = msg.getData();
					int process = data.getInt("process");
					progressbar.setProgress(process);
				}
				// On success the bar goes away and the remove button appears, so the user can
				// discard the uploaded video.
				if (msg.what == UPLOAD_SUCCESS) {
					progressbar.setVisibility(View.GONE);
					resetUploadButton.setVisibility(View.GONE);
					removeImg.setVisibility(View.VISIBLE);
					tipsText.setText("视频已上传完成，可以发布啦.");
					ViewUtil.showMessage(2, "视频已经上传完成，可以发布啦");
				}
				// On failure the retry button is shown; pressing it calls uploadVideo again with
				// the same item.
				if (msg.what == UPLOAD_FAIL) {
					progressbar.setVisibility(View.GONE);
					resetUploadButton.setVisibility(View.VISIBLE);
					tipsText.setText("视频上传失败，请重试");
				}
			}
		}
	}

	OssService ossService;
	private int count;
	/**
	 * When the fragment is created through newInstance, the arguments overwrite these defaults in
	 * onCreateView.
	 */
	private String topicId = "-1";
	private String type;
	/**
	 * Stores the target id under the key "bubbleId", plus type and count; onCreateView reads them
	 * back by the same keys. type selects the endpoint family in publish, and count is the comment
	 * total before this comment.
	 */
	public static  BubbleReplyFragment newInstance(String topicId,String type,int count){
		BubbleReplyFragment bubbleReplyFragment=new BubbleReplyFragment();
		Bundle bundle=new Bundle();
		bundle.putString("bubbleId",topicId);
		bundle.putString("type",type);
		bundle.putInt("count",count);
		bubbleReplyFragment.setArguments(bundle);
		return bubbleReplyFragment;

	}
	/**
	 * Builds a title-less dialog with the bottom style, anchored to the bottom edge at full width,
	 * with the screen behind dimmed to half; a touch outside closes it.
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Create dialog.
		final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.fragment_reply_bbble);

		// Setup window settings.
		Window window = dialog.getWindow();
		if (window != null) {
			WindowManager.LayoutParams windowParams = window.getAttributes();
			windowParams.gravity = Gravity.BOTTOM;
			windowParams.alpha = 1.0f;
			windowParams.dimAmount = 0.5f;
			windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(windowParams);
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		return dialog;
	}

	/**
	 * Registers for the selection events once; the isRegistered guard avoids the exception
	 * EventBus throws when the same subscriber registers twice.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Binds the annotated views and reads the arguments. The four status views must be stored in
	 * the static fields before initData runs, because initData hides removeImg.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_reply_bbble, container, false);
		unbinder=ButterKnife.bind(this, view);
		Bundle extras = getArguments();
		if (extras != null) {
			topicId = extras.getString("bubbleId");
			type=extras.getString("type");
			count = extras.getInt("count");
		}
		removeImg=view.findViewById(R.id.removeImg);
		progressbar=view.findViewById(R.id.progressbar);
		tipsText=view.findViewById(R.id.tips_text);
		resetUploadButton=view.findViewById(R.id.resetUploadButton);
		initData();
		return view;
	}

	/**
	 * Starts with neither media container shown and the image list holding only the add-image
	 * placeholder, shown in a one-column grid.
	 */
	private void initData() {
		removeImg.setVisibility(View.GONE);
		containerImg.setVisibility(View.GONE);
		containerVideo.setVisibility(View.GONE);
		initOssService();
		containerImg.setLayoutManager(new GridLayoutManagerFixed(getActivity(), 1));
		adapter = new BubbleImgAlbumCommentAdapter(getActivity(), dealEmptyImg(),containerImg);
		containerImg.setAdapter(adapter);
		initListener();
		commentAddEvent = new CommentAddEvent();

	}

	/**
	 * Builds the object-storage client in an AsyncTask's background step and writes it straight
	 * into ossService, which uploadVideo and saveBitmapFile both use.
	 */
	@SuppressLint("StaticFieldLeak")
	private void initOssService() {
		new AsyncTask<Void, Void, OssService>() {
			@Override
			protected OssService doInBackground(Void... voids) {
				ossService = AliyunOssServiceFectory.initOSS(getActivity());
				return ossService;
			}
		}.execute();
	}


	/**
	 * A list holding only this placeholder is the no-image state, used both at start and after
	 * switching to video.
	 */
	private List<BubbleImgListItem> dealEmptyImg() {
		List<BubbleImgListItem> mSequenceImageItemList = new ArrayList<>();
		// item type 2 is the "add image" placeholder
		mSequenceImageItemList.add(new BubbleImgListItem(2, new ImageItem()));
		return mSequenceImageItemList;
	}

	private void initListener() {
		//点击添加图片
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Only the placeholder cell opens the picker, passing the current item count;
				// tapping a picked image does nothing here.
				if (((BubbleImgListItem) adapter.getItem(position)).getItemType()== 2){
					ImageGridActivity.start(getActivity(),false,TAG,adapter.getData().size());
				}
			}
		});
	}

	@OnClick({R.id.bt_img, R.id.bt_video, R.id.bt_at, R.id.bt_publish,R.id.removeImg,R.id.resetUploadButton})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_img:
				// An attached or uploaded video must be discarded first, so the user is asked to
				// confirm.
				if (!TextUtils.isEmpty(videoUrl)||!TextUtils.isEmpty(videoId)) {
					showAlertDialog("img");
				}
				else{
					// If the first cell is a real image rather than the placeholder, a picture is
					// already attached and only a toast appears; the picker opens only from the
					// placeholder state.
					if (adapter.getData().size()>0&&  adapter.getData().get(0).getItemType()!= 2) {
						ToastUtil.info(getActivity(), "只能添加一张图片").show();
					}
					else{
						ImageGridActivity.start(getActivity(),false,TAG,adapter.getData().size());
					}
				// Either way the image area becomes the visible one, which is what publish checks
				// later.
				containerImg.setVisibility(View.VISIBLE);
				containerVideo.setVisibility(View.GONE);

				}
				break;
			case R.id.bt_video:
				// The returned value is not used; the confirmation below depends only on the image
				// list and list sizes.
				adapter.isUploadCompleted();
				if (adapter.getImgList().size() > 0||list.size()>0) {
					showAlertDialog("video");
				} else {
					containerImg.setVisibility(View.GONE);
					containerVideo.setVisibility(View.VISIBLE);
					VideoGridActivity.start(getActivity(),false,TAG);
				}
				break;
			case R.id.bt_at:
				// Inserts a mention marker: an empty box becomes "@", and "hi" becomes "hi @".
				if (TextUtils.isEmpty(etTopic.getText().toString())) {
					etTopic.setText("@");
				} else {
					etTopic.setText(etTopic.getText().toString() + " @");
				}
				break;
			case R.id.bt_publish:
				publish();
				break;
			// Drops the video by clearing its views and URL, asking the server to delete by
			// videoId, then blanking videoId; a later video pick re-adds videoItem because the
			// container is now empty.
			case R.id.removeImg:
				containerVideo.removeAllViews();
				videoUrl=null;
				removeFile(videoId);
				videoId="";
				break;
			// Retry after a failed upload: restores the progress UI and uploads the same picked
			// item again.
			case R.id.resetUploadButton:
				resetUploadButton.setVisibility(View.GONE);
				tipsText.setText("正在上传中，请稍候...");
				progressbar.setVisibility(View.VISIBLE);
				uploadVideo(mImageItem);
				break;
		}
	}

	private void publish() {
		// The answers come after dismiss, when getActivity() is null.
		final Context appContext = getActivity().getApplicationContext();
		// The visible container decides what kind of comment is sent. With images shown, every
		// image must be uploaded; with video shown, both the video URL and the end of the cover
		// upload are required.
		if (containerImg.getVisibility() ==View.VISIBLE) {
			if (!adapter.isUploadCompleted()) {
				ToastUtil.warning(getActivity(), "图片尚未上传完成，请稍候发布！").show();
				return;
			}
		} else if (containerVideo.getVisibility() ==View.VISIBLE) {
			if (videoUrl == null || !coverDone) {
				ToastUtil.warning(getActivity(), "视频尚未上传完成，请稍候发布！").show();
				return;
			}
		} else {
			// With neither container shown, any leftover video URL and image list are cleared, so
			// a plain text comment is sent.
			videoUrl = null;
			adapter.setList(new ArrayList<String>());
		}

		// The text is trimmed, and an empty box still publishes with topic "".
		if (etTopic.getText() != null) {
			topic = etTopic.getText().toString().trim();
		}


		// Video comment: "bubble" goes to the bubble endpoint, and article, video, album or
		// paragraph go to the article endpoint, each with thumb, the URL and the picked item's
		// size, byte length and duration cast to int.
		if (videoUrl != null) {
			if ("bubble".equals(type)) {
				ApiFactory.getTaskAPI().submitBubbleCommentVideo(topicId, topic, "video", thumb, videoUrl, (int) mImageItem.getVideo_width(), (int) mImageItem.getVideo_height(), mImageItem.getVideo_length(), (int) mImageItem.getVideo_duration()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BubbleCommentResp>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						ToastUtil.warning(appContext, "评论发布失败，请重试").show();
					}

					@Override
					public void onNext(BubbleCommentResp bubbleListResp) {
						// A success reply carries the new comment, which setEventData turns into a
						// CommentAddEvent; otherwise the server's message is shown in a toast.
						if (bubbleListResp.isSuccess()){
							BubbleCommentResp.NewObjBean sortDatas = bubbleListResp.getNew_obj();
							setEventData(sortDatas,type);

						} else {
							ToastUtil.warning(appContext, bubbleListResp.getMsg()).show();
						}
					}
				});
			}else if ("article".equals(type)||"video".equals(type)||"album".equals(type) ||"paragraph".equals(type)){
				ApiFactory.getTaskAPI().submitArticleCommentVideo(topicId, topic, "video", thumb, videoUrl, (int) mImageItem.getVideo_width(), (int) mImageItem.getVideo_height(), mImageItem.getVideo_length(), (int) mImageItem.getVideo_duration()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BubbleCommentResp>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						ToastUtil.warning(appContext, "评论发布失败，请重试").show();
					}

					@Override
					public void onNext(BubbleCommentResp bubbleListResp) {
						if (bubbleListResp.isSuccess()){
							BubbleCommentResp.NewObjBean sortDatas = bubbleListResp.getNew_obj();
							setEventData(sortDatas,type);

						} else {
							ToastUtil.warning(appContext, bubbleListResp.getMsg()).show();
						}
					}
				});
			}

		} else if (adapter.getImgList().size()>0) {
			// One request per uploaded image URL; each request sends that URL twice, together with
			// the local file's pixel size and a byte size.
			for (int i = 0; i < adapter.getImgList().size(); i++) {
				String imgUrl = adapter.getData().get(i).getImageItem().getPath();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A bounds-only decode fills outWidth and outHeight without loading pixels, for
				// example 1080 and 1920 for a portrait photo.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imgUrl, options);
				int imgWidth = options.outWidth;
				int imgHeight = options.outHeight;
				// The full bitmap is rewritten to a fixed temp file, and that file's length
				// becomes the size field; if writing fails, size stays 0.
				String filePath=AppContext.getTmpFolderPath()+"imgThumbComment.png";
				Bitmap bm = BitmapFactory.decodeFile(imgUrl);
				long size =0;
				if(BitmapUtil.writeToFile(bm, filePath)){
					File file=new File(filePath);
					size=file.length();
				}
				if ("bubble".equals(type)) {
					ApiFactory.getTaskAPI().submitBubbleCommentImg(topicId, topic, "image", adapter.getImgList().get(i),adapter.getImgList().get(i), imgWidth, imgHeight,size ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BubbleCommentResp>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							ToastUtil.warning(appContext, "评论发布失败，请重试").show();
						}

						@Override
						public void onNext(BubbleCommentResp bubbleListResp) {
							if (bubbleListResp.isSuccess()){
								BubbleCommentResp.NewObjBean sortDatas = bubbleListResp.getNew_obj();
								setEventData(sortDatas,type);

							} else {
								ToastUtil.warning(appContext, bubbleListResp.getMsg()).show();
							}
						}
					});
				}
				else if ("article".equals(type)||"video".equals(type)||"album".equals(type) ||"paragraph".equals(type)){
					ApiFactory.getTaskAPI().submitArticleCommentImg(topicId, topic, "image", adapter.getImgList().get(i),adapter.getImgList().get(i), imgWidth, imgHeight,size ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BubbleCommentResp>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							ToastUtil.warning(appContext, "评论发布失败，请重试").show();
						}

						@Override
						public void onNext(BubbleCommentResp bubbleListResp) {
							if (bubbleListResp.isSuccess()){
								BubbleCommentResp.NewObjBean sortDatas = bubbleListResp.getNew_obj();
								setEventData(sortDatas,type);

							} else {
								ToastUtil.warning(appContext, bubbleListResp.getMsg()).show();
							}
						}
					});
				}
			}
		}
	 else {
			// Text-only comment with an empty third argument, sent to the endpoint family chosen
			// by type.
			if ("bubble".equals(type)) {
				ApiFactory.getTaskAPI().submitBubbleCommentText(topicId, topic, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BubbleCommentResp>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						ToastUtil.warning(appContext, "评论发布失败，请重试").show();
					}

					@Override
					public void onNext(BubbleCommentResp bubbleListResp) {
						if (bubbleListResp.isSuccess()){
							BubbleCommentResp.NewObjBean sortDatas = bubbleListResp.getNew_obj();

							setEventData(sortDatas,type);

						} else {
							ToastUtil.warning(appContext, bubbleListResp.getMsg()).show();
						}
					}


				});
			}
			else if ("article".equals(type)||"video".equals(type)||"album".equals(type) ||"paragraph".equals(type)){
				ApiFactory.getTaskAPI().submitArticleCommentText(topicId, topic, "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BubbleCommentResp>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						ToastUtil.warning(appContext, "评论发布失败，请重试").show();
					}

					@Override
					public void onNext(BubbleCommentResp bubbleListResp) {
						if (bubbleListResp.isSuccess()){
							BubbleCommentResp.NewObjBean sortDatas = bubbleListResp.getNew_obj();

							setEventData(sortDatas,type);

						} else {
							ToastUtil.warning(appContext, bubbleListResp.getMsg()).show();
						}

					}
				});
			}
		}
		// The dialog closes right after the requests start, without waiting for them; results
		// appear only as toasts and the posted event. A type outside the listed values sends
		// nothing but still closes.
		this.dismiss();
	}

	/**
	 * Copies the reply's files, text, id, time and author into a ListBean, and copies the cover
	 * and resource digest only when files is "image" or "video". The event carries count + 1 (5
	 * becomes 6) along with type and topicId, so subscribers can add the comment and raise the
	 * total.
	 */
	private void setEventData(BubbleCommentResp.NewObjBean sortDatas,String type) {
		commentAddEvent.setCommentOrReply("comment");
		ListBean listBean = new ListBean();
		listBean.setFiles(sortDatas.getFiles());
		listBean.setContext(sortDatas.getContext());
		listBean.setId(sortDatas.getId());
		listBean.setTime(sortDatas.getTime());
		if ("image".equals(sortDatas.getFiles())||"video".equals(sortDatas.getFiles())){
			ListBean.DigestBeanX  digestBeanX = new ListBean.DigestBeanX();
			digestBeanX.setCover(sortDatas.getDigest().getCover());
			digestBeanX.setResource(sortDatas.getDigest().getResource());
			listBean.setDigest(digestBeanX);

		}
		ListBean.UserBeanX userBeanX =new ListBean.UserBeanX();
		userBeanX.setNickname(sortDatas.getUser().getNickname());
		userBeanX.setPortrait(sortDatas.getUser().getPortrait());
		listBean.setUser(userBeanX);
		commentAddEvent.setListBean(listBean);
		commentAddEvent.setCommentNun(count+1);
		commentAddEvent.setType(type);
		commentAddEvent.setId(topicId);
		EventBus.getDefault().post(commentAddEvent);
	}


	/**
	 * Handles a video picked from the picker opened with this TAG: shows it in the player with its
	 * duration, draws a cover frame and starts the upload.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onVideoSelectEvent(VideoSingleSelectedEvent event) {
		// The video item is re-added when an earlier remove or switch to images emptied the
		// container with removeAllViews.
		if (containerVideo.getChildCount() ==0){
			containerVideo.addView(videoItem);
		}
		if (TAG.equals(event.getType())){
			// mImageItem must be set before getCoverImg and uploadVideo, because both read it.
			mImageItem=event.getImageItem();
			videoItem.setVisibility(View.VISIBLE);
			getCoverImg();
			videoView.setUp(event.getImageItem().getPath(), "", 0);
			durationText.setText(event.getImageItem().getVideo_durationStr());
			uploadVideo(event.getImageItem());

		}

	}
	/**
	 * Takes the sync frame nearest 1 microsecond into the video as the preview; when that frame
	 * cannot be written to the temp file, Glide gets no source and only the placeholder shows.
	 */
	public void getCoverImg(){
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.setDataSource(mImageItem.getPath());
		Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		String filePath=AppContext.getTmpFolderPath()+"videothumb.png";
		if(BitmapUtil.writeToFile(bitmap, filePath)){

			GlideApp.with(this).asBitmap().load(filePath).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.centerCrop().placeholder(R.drawable.ic_placeholder_small)
					.into(videoView.thumbImageView);
		}else{
			GlideApp.with(this).asBitmap().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.ic_placeholder_small).into(videoView.thumbImageView);
		}
		try { mmr.release(); } catch (java.io.IOException ignored) { } // declared from API 29 on
	}

	/**
	 * Appends the picked images through dealAddImg, which first takes the placeholder out of the
	 * adapter's list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onImgSelectEvent(BubbleImageMultiSelectedEvent event) {
		if (TAG.equals(event.getType())){
			ArrayList<ImageItem> imageItems = event.getImageItems();
			adapter.addData(dealAddImg(imageItems));
		}
	}

	/**
	 * Example: the list holds only the placeholder and one image is picked. The placeholder is
	 * removed, one type 1 item is returned, and totalSize is 0 + 1, so no placeholder is added
	 * back. With nothing picked and nothing left, totalSize is 0 and a fresh placeholder is
	 * returned.
	 */
	private List<BubbleImgListItem> dealAddImg(ArrayList<ImageItem> imageItems) {
		List<BubbleImgListItem> addbubbleListItems=new ArrayList<>();
		List<BubbleImgListItem> bubbleListItems=adapter.getData();
		if (bubbleListItems!=null&&bubbleListItems.size()>0){
			for (int i=0;i<bubbleListItems.size();i++){
				if (bubbleListItems.get(i).getItemType()==2){
					// This removes items from the adapter's own list, not from the list that is
					// returned.
					bubbleListItems.remove(i);
				}
			}
		}
		if (imageItems.size()>0) {
			for (int i=0;i<imageItems.size();i++){
				addbubbleListItems.add(new BubbleImgListItem(1,imageItems.get(i)));
			}
		}
		int totalSize=bubbleListItems.size()+imageItems.size();
		if (totalSize<1){
			addbubbleListItems.add(new BubbleImgListItem(2, new ImageItem()));
		}
		return addbubbleListItems;
	}


	/**
	 * thumb and coverDone are reset first so that publish waits for this video's own cover upload.
	 */
	private void uploadVideo(final ImageItem imageItem) {
		removeImg.setVisibility(View.GONE);
		thumb = null;
		coverDone = false;
		// The object key keeps the original extension: "clip.mp4" gives suffix "mp4". A name
		// without a dot yields the whole name as suffix, because lastIndexOf returns -1 and -1 + 1
		// is 0.
		final File file = new File(imageItem.getPath());
		long videoLength = file.length();
		// The byte length is stored on mImageItem, and publish sends it as the video length.
		mImageItem.setVideo_length(videoLength);
		String fileName=file.getName();
		String fileNameSuffix=fileName.substring(fileName.lastIndexOf(".")+1);
		final String newFileName= Utils.imageName()+"."+fileNameSuffix;
		final String videosUrl="bubble/comment"+ Utils.yyMMdd() + "/"+newFileName;
		progressbar.setVisibility(View.VISIBLE);


		//上传视频
		ossService.asyncPutImage(videosUrl,
				file.getAbsolutePath(), new OSSProgressCallback<PutObjectRequest>() {
					@Override
					public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

						// The percentage is computed in double and then truncated: 512 of 2048
						// bytes gives 25.
						Message msg = mHandler.obtainMessage();
						msg.what = UPDATE_PROGRESS;
						Bundle data = new Bundle();
						data.putInt("process", (int) ((double) currentSize / (double) totalSize * 100));
						msg.setData(data);
						mHandler.sendMessage(msg);
					}
				}, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {

						// videoUrl is written on the storage callback's thread; the UI change is
						// posted to the Handler.
						String url = AppContext.CDN_SERVER + "/" + videosUrl;
						videoUrl = url;
						Message msg = mHandler.obtainMessage();
						msg.what = UPLOAD_SUCCESS;
						mHandler.sendMessage(msg);
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
						Message msg = mHandler.obtainMessage();
						msg.what = UPLOAD_FAIL;
						mHandler.sendMessage(msg);
					}
				});
		// The cover frame is extracted and its upload started while the video upload is still
		// running.
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.setDataSource(imageItem.getPath());
		Bitmap bitmap = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
		saveBitmapFile(bitmap);
		try { mmr.release(); } catch (java.io.IOException ignored) { } // declared from API 29 on

	}

	/**
	 * Uploads the cover frame. On success thumb holds its CDN URL; publish waits until the upload
	 * has ended either way.
	 */
	public void saveBitmapFile(Bitmap bitmap){
		// If the frame cannot be written, coverDone is set at once so publish is not held back,
		// and thumb stays null.
		String filePath=AppContext.getTmpFolderPath()+"videothumb.png";
		if(BitmapUtil.writeToFile(bitmap, filePath)) {
			final String fileName = Utils.imageName() + ".jpg";
			final String videosUrl= "bubble/comment"+ Utils.yyMMdd() + "/"+fileName;
			final File file=new File(filePath);
			ossService.asyncPutImage(videosUrl,
				file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						String url = AppContext.CDN_SERVER + "/" + videosUrl;
						thumb = url;
						coverDone = true;
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
						coverDone = true;
					}
				});
		} else {
			coverDone = true;
		}
	}



	/**
	 * Asks before switching media kind. Confirming "video" clears the image list and its files,
	 * restores the placeholder and opens the video picker. Confirming "img" drops the video URL,
	 * its views and the server file. Cancel leaves everything unchanged.
	 */
	private void showAlertDialog(final String type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setTitle("温馨提示");
		if ("video".equals(type)){
			builder.setMessage("如果需要上传视频，已经上传的图片将被删除，是否继续？");
		}
		else if ("img".equals(type)){
			builder.setMessage("如果需要上传图片，已经上传的视频将被删除，是否继续？");
		}

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if ("video".equals(type)){
					adapter.setList(new ArrayList<String>());
					containerImg.setVisibility(View.GONE);
					adapter.setNewData(dealEmptyImg());
					adapter.removeAllImgFile();
					containerVideo.setVisibility(View.VISIBLE);
					VideoGridActivity.start(getActivity(),false,TAG);
				}
				else if ("img".equals(type)){
					videoUrl=null;
					containerImg.setVisibility(View.VISIBLE);
					containerVideo.setVisibility(View.GONE);
					containerVideo.removeAllViews();
					removeFile(videoId);
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();
	}

	/**
	 * Delete request whose reply and any error are ignored.
	 */
	private void removeFile(String videoId) {
		ApiFactory.getTaskAPI().removeFile(videoId).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<BaseResult>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(BaseResult baseResult) {

				}
			});
	}

	/**
	 * Unbinds the views, unregisters from EventBus and nulls the static views, which makes the
	 * Handler ignore any upload message that arrives later.
	 */
	@Override
	public void onDestroy() {
		if (unbinder != null)
			unbinder.unbind();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		removeImg=null;
		progressbar=null;
		tipsText=null;
		resetUploadButton=null;
		super.onDestroy();

	}
}
