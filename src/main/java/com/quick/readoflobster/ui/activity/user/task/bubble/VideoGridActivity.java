/*
 * Lets the user pick videos from external storage through MediaStore, either one by tap or several
 * with a confirm button. setupViews reads the mode and tag, asks for storage permission and then
 * starts the all-videos loader. onLoadFinished turns each cursor row into an ImageItem with
 * duration and size read from the file, groups items by parent directory into ImageSets and puts
 * an all-videos set first. VideoGridAdapter shows one set's items and edits mSelectedImages, while
 * ImageSetAdapter feeds the folder popup whose choice swaps the grid's items. Results leave
 * through EventBus after the activity backs out.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.bean.ImageItem;
import com.quick.readoflobster.bean.ImageSet;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.ui.event.VideoMultiSelectedEvent;
import com.quick.readoflobster.ui.event.VideoSingleSelectedEvent;
import com.quick.readoflobster.utils.DensityUtil;
import com.quick.readoflobster.utils.FileUtil;
import com.quick.readoflobster.utils.ImageUtil;
import com.quick.readoflobster.utils.SdcardUtil;
import com.quick.readoflobster.utils.TimeSwitch;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.utils.ViewUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 类描述：图库选择
 */
public class VideoGridActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader ids handled by onCreateLoader; LOADER_ALL is started once permission is granted,
     * while LOADER_CATEGORY expects a Bundle carrying a "path" string.
     */
    public static final int LOADER_ALL = 0;
    public static final int LOADER_CATEGORY = 1;
    /**
     * Request code for the camera activity; onActivityResult only acts on a result carrying it.
     */
    public static final int REQ_CAMERA = 1431;

    /**
     * Intent extra keys written by start and read back in setupViews.
     */
    private final static String BUNDLE_KEY_ISMULTI = "BUNDLE_KEY_ISMULTI";
    private final static String BUNDLE_KEY_TAGGER = "BUNDLE_KEY_TAGGER";

    /**
     * View types for grid cells; the grid adapter's getItemViewType returns ITEM_TYPE_NORMAL for
     * every position.
     */
    private final static int ITEM_TYPE_CAMERA = 0;
    private final static int ITEM_TYPE_NORMAL = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.tv_ok)
    TextView mOkView;
    @BindView(R.id.btn_dir)
    Button mDirView;
    @BindView(R.id.rl_footer_panel)
    RelativeLayout mFooterPanelView;
    /**
     * Side length in pixels of one square grid cell, set in setupViews and also used to cap
     * thumbnail decoding in both adapters.
     */
    private int mImageGridSize;
    /**
     * Videos picked in multi mode; the grid's check panel stops adding at nine, and a camera
     * result appends to it.
     */
    private ArrayList<ImageItem> mSelectedImages;

    /**
     * Column order matters: index 0 is the file path, 1 the display name and 2 the date added, and
     * the loader and cursor code address columns by these indexes.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media._ID};

    private VideoGridAdapter mVideoGridAdapter = null;
    private ImageSetAdapter mImageSetAdapter;

    /**
     * Folder groups rebuilt by every load, with the all-videos group at index 0; the folder
     * adapter may hold this same list object.
     */
    private ArrayList<ImageSet> mImageSetList = new ArrayList<>();

    /**
     * Set by createImageSaveFile before the camera starts and read again in onActivityResult to
     * build the item for the captured file.
     */
    private String mCurrentPhotoPath;
    private ListPopupWindow mFolderPopupWindow;
    private boolean mMulti;
    /**
     * Caller-supplied tag read from the intent and sent back unchanged with the single-selection
     * event.
     */
    private String targger;

    /**
     * Starts the picker; multi chooses between the multi-select and single-tap flows, and targger
     * travels with a single selection's event.
     */
    public static void start(Context context, boolean multi, String targger) {
        Intent intent = new Intent(context, VideoGridActivity.class);
        intent.putExtra(BUNDLE_KEY_ISMULTI, multi);
        intent.putExtra(BUNDLE_KEY_TAGGER, targger);
        intent.putExtra("title", "选择视频");
        context.startActivity(intent);

    }

    /**
     * 获取视频的时长和宽高，写入ImageItem
     */
    public static ImageItem setVideoInfo(ImageItem videoItem) {
        // A non-null duration string marks an item already filled in, so the retriever is not
        // opened again for it.
        if (videoItem.getVideo_durationStr() != null) {
            return videoItem;
        }
        String path = videoItem.getPath();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        // Metadata is read from the file path; each extracted value comes back as a string or
        // null.
        mmr.setDataSource(path);
        //时长
        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // Release errors are only logged so that the values already extracted are still applied.
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The duration metadata is in milliseconds and is stored as whole seconds, e.g. "65432"
        // becomes 65. Width, height and duration fall back to 0 when missing.
        long seconds = TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration) / 1000;
        videoItem.setVideo_duration(seconds);
        videoItem.setVideo_durationStr(TimeSwitch.secondToTime(seconds));
        videoItem.setVideo_width(TextUtils.isEmpty(width) ? 0 : Long.parseLong(width));
        videoItem.setVideo_height(TextUtils.isEmpty(height) ? 0 : Long.parseLong(height));

        return videoItem;
    }

    @OnClick(R.id.tv_ok)
    void OkClick() {
        completeMulti();
    }

    @OnClick(R.id.btn_dir)
    void showFolderListPopupwindow() {
        // Nothing to show until the permission callback in setupViews has created the folder
        // adapter.
        if (mImageSetAdapter == null) {
            return;
        }
        // The popup is created once, on first use, sized from the display.
        if (mFolderPopupWindow == null) {
            createPopupFolderList(DensityUtil.getDisplayWidth(this), DensityUtil.getDisplayHeight(this));
        }
        // The window is dimmed before toggling; the popup's dismiss listener restores full
        // opacity, so closing still ends undimmed.
        backgroundAlpha(0.3f);
        mImageSetAdapter.refreshData(mImageSetList);
        mFolderPopupWindow.setAdapter(mImageSetAdapter);
        if (mFolderPopupWindow.isShowing()) {
            mFolderPopupWindow.dismiss();
        } else {
            mFolderPopupWindow.show();
            int index = mImageSetAdapter.getSelectIndex();
            // Scrolls so the entry above the selected folder is at the top, keeping it in view;
            // e.g. selected index 3 selects row 2, while 0 stays 0.
            index = index == 0 ? index : index - 1;
            mFolderPopupWindow.getListView().setSelection(index);
        }
    }

    /**
     * 加载视频
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        //全部视频
        if (id == LOADER_ALL) {
            // All external videos, newest first by date added.
            return new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[2] + " DESC");
        }
        //指定目录下的视频
        if (id == LOADER_CATEGORY) {
            // LIKE with % on both sides matches any file whose path contains the folder path,
            // including files in its subfolders.
            return new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION, IMAGE_PROJECTION[0] + " like ?",
                    new String[]{"%" + args.getString("path") + "%"}, IMAGE_PROJECTION[2] + " DESC");
        }
        // Unknown ids give no loader.
        return null;
    }

    /**
     * 加载完成
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mImageSetList.clear();
        mDirView.setText("全部视频");

        if (data != null) {
            List<ImageItem> images = new ArrayList<>();

            int count = data.getCount();
            // With no rows the method stops here, after the folder list was cleared and the label
            // reset.
            if (count <= 0) {
                return;
            }
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                ImageItem image = new ImageItem(path, name, dateTime);
                // Metadata is read synchronously for every row, opening one retriever per video.
                setVideoInfo(image);

                images.add(image);

                // Videos are grouped by parent directory; the new set's cover is the current
                // video, which is kept only if this is the folder's first, and so newest, video
                // given the descending date order.
                File file = new File(path);
                File imageFile = file.getParentFile();

                ImageSet imageSet = new ImageSet();
                imageSet.setName(imageFile.getName());
                imageSet.setPath(imageFile.getAbsolutePath());
                imageSet.setCover(image);

                // Whether a folder is new is decided by ImageSet's own equality; an existing match
                // gets the video appended instead of a new entry.
                if (!mImageSetList.contains(imageSet)) {
                    List<ImageItem> imageList = new ArrayList<>();
                    imageList.add(image);
                    imageSet.setImageItems(imageList);
                    mImageSetList.add(imageSet);
                } else {
                    ImageSet imageSetExist = mImageSetList.get(mImageSetList.indexOf(imageSet));
                    imageSetExist.getImageItems().add(image);
                }

            } while (data.moveToNext());

            //设置全部视频文件夹

            ImageSet imageSetAll = new ImageSet();
            // The all-videos group holds every item in cursor order, so its cover images.get(0) is
            // the most recently added video; the loop above guarantees at least one item.
            imageSetAll.setName("全部视频");
            imageSetAll.setCover(images.get(0));
            imageSetAll.setImageItems(images);
            imageSetAll.setPath("/");

            // Any equal group is removed first so that exactly one all-videos entry sits at index
            // 0, the position the grid and the folder selection assume.
            if (mImageSetList.contains(imageSetAll)) {
                mImageSetList.remove(imageSetAll);
            }
            mImageSetList.add(0, imageSetAll);

            // A new grid adapter is built on every load and starts on the all-videos items.
            mVideoGridAdapter = new VideoGridAdapter(this, mImageSetList.get(0).getImageItems());
            mGridView.setAdapter(mVideoGridAdapter);
            // Folder selection is reset to the first entry when the folder adapter already exists.
            if (mImageSetAdapter != null) {
                mImageSetAdapter.setSelectIndex(0);
            }

        }
    }

    /**
     * 加载重置
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.black_arrow);
            getSupportActionBar().setTitle("选择视频");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Mode and tag come from the extras set by start; without them the picker is single-select
        // with a null tag.
        mMulti = getIntent().getBooleanExtra(BUNDLE_KEY_ISMULTI, false);
        targger = getIntent().getStringExtra(BUNDLE_KEY_TAGGER);

        if (mSelectedImages == null) {
            mSelectedImages = new ArrayList<>();
        }
        // In multi mode the OK button shows disabled, and refreshOkView enables it once something
        // is selected.
        if (mMulti) {
            mOkView.setVisibility(View.VISIBLE);
            mOkView.setEnabled(false);
            if (mSelectedImages != null || !mSelectedImages.isEmpty()) {
                refreshOkView();
            }
        } else {
            mOkView.setVisibility(View.GONE);
        }

        // Three columns share the display width minus twice dip2px(2); for example a 1080 px
        // display with dip2px(2) giving 6 yields (1080 - 12) / 3 = 356 px cells.
        mImageGridSize = (DensityUtil.getDisplayWidth(this) - ImageUtil.dip2px(2) * 2) / 3;

        // The loader and the folder adapter are created only after storage permission is granted,
        // so the folder button does nothing until then.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isGrant) {
                        if (isGrant) {
                            getSupportLoaderManager().initLoader(LOADER_ALL, null, VideoGridActivity.this);
                            mImageSetAdapter = new ImageSetAdapter(VideoGridActivity.this);
                            // If the list is still empty here the adapter keeps its own empty
                            // list; showFolderListPopupwindow refreshes it with mImageSetList each
                            // time it opens.
                            mImageSetAdapter.refreshData(mImageSetList);
                        } else {
                            ViewUtil.showMessage(3, "您没有开启文件存储权限，无法继续操作，请在设置中打开权限");
                        }
                    }
                });
    }

    /**
     * 照相获取图片
     */
    private void takePicture() {
        // Storage permission is requested again because the capture writes a file.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isGrant) {
                        if (isGrant) {
                            Intent camera2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //有可处理拍照的应用时才设置输出文件
                            if (camera2.resolveActivity(getPackageManager()) != null) {
                                //创建图片的保存路径
                                File photoFile = createImageSaveFile();
                                if (photoFile != null) {
                                    // The output file is attached only when an app can handle the
                                    // capture intent and a save file was made; API 24 and later
                                    // use a FileProvider content URI instead of a file URI.
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        camera2.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(VideoGridActivity.this, "com.quick.readoflobster.fileprovider", photoFile));
                                    } else {
                                        camera2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                                    }
                                }
                            }
                            startActivityForResult(camera2, REQ_CAMERA);
                        } else {
                            ViewUtil.showMessage(3, "您没有开启文件存储权限，无法继续操作，请在设置中打开权限");
                        }
                    }
                });

    }

    private File createImageSaveFile() {

        File storageDir = null;
        // Uses the app's temp folder, creating it if needed, when external storage is writable,
        // and otherwise the system data directory.
        if (SdcardUtil.hasSdcardAndCanWrite()) {

            //保存到应用的临时目录
            String rootDir = AppContext.getTmpFolderPath();
            File destDir = new File(rootDir);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            storageDir = destDir;
        } else {
            //保存到系统数据目录
            storageDir = Environment.getDataDirectory();
        }
        // The file name is the current time in milliseconds plus .png, which onActivityResult
        // later parses back as the item's time.
        String timeStamp = System.currentTimeMillis() + ".png";
        mCurrentPhotoPath = storageDir + "/" + timeStamp;
        return new File(mCurrentPhotoPath);
    }

    /**
     * 创建弹出的ListView
     */
    private void createPopupFolderList(int width, int height) {
        // The popup spans the display width, takes five eighths of its height (a 1920 px display
        // gives 1200 px) and anchors to the footer panel.
        mFolderPopupWindow = new ListPopupWindow(this);
        mFolderPopupWindow.setAdapter(mImageSetAdapter);
        mFolderPopupWindow.setContentWidth(width);
        mFolderPopupWindow.setWidth(width);
        mFolderPopupWindow.setHeight(height * 5 / 8);
        mFolderPopupWindow.setAnchorView(mFooterPanelView);
        mFolderPopupWindow.setModal(true);

        mDirView.setText("全部视频");
        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        mFolderPopupWindow.setAnimationStyle(R.style.ImageFolderPopupwindowAnimStyle);
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int index, long id) {
                // The indicator moves at once; dismissing and swapping the grid's data wait 100 ms
                // on a Handler for the main thread.
                mImageSetAdapter.setSelectIndex(index);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFolderPopupWindow.dismiss();
                        // The chosen set is read back from the list's adapter by position when the
                        // delayed task runs.
                        ImageSet imageSet = (ImageSet) parent.getAdapter().getItem(index);
                        if (imageSet != null) {
                            // The grid adapter keeps its current items if this set's list is
                            // empty.
                            mVideoGridAdapter.refreshData(imageSet.getImageItems());
                            //设置分类目录名字
                            mDirView.setText(imageSet.getName());
                        }
                        // Returns the grid to the top since the new folder's items replace those
                        // in view.
                        mGridView.smoothScrollToPosition(0);
                    }
                }, 100);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, dimming everything behind the popup.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 多选完成
     */
    private void completeMulti() {
        // Leaves the picker first, then posts the selection list for subscribers.
        onBackPressed();
        EventBus.getDefault().post(new VideoMultiSelectedEvent(mSelectedImages));
    }

    /**
     * 选择一个视频完成
     */
    private void completeSingle(ImageItem imageItem) {
        onBackPressed();
        // The item is sent together with targger, the tag given to start.
        EventBus.getDefault().post(new VideoSingleSelectedEvent(imageItem, targger));
    }

    @SuppressLint("StringFormatMatches")
    private void refreshOkView() {
        // With a selection, pic_select_select_complete is formatted with the count, e.g. three
        // selections put 3 into it; an empty selection restores the plain label and disables the
        // button.
        if (mSelectedImages.size() > 0) {
            //完成按钮（显示）
            mOkView.setEnabled(true);
            mOkView.setText(getResources().getString(
                    R.string.pic_select_select_complete,
                    mSelectedImages.size()));
        } else {
            mOkView.setText(getResources().getString(
                    R.string.pic_select_complete));
            mOkView.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    /**
     * 选择从照相结束
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result in multi mode is handled: the captured file becomes an
        // item, joins the selection, and the selection is sent at once.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CAMERA) {
                if (mMulti) {
                    final String path = mCurrentPhotoPath;
                    String name = FileUtil.getFileNameWithExt(mCurrentPhotoPath);
                    String timeSort = FileUtil.getFileName(mCurrentPhotoPath);
                    // The time is parsed from the file name createImageSaveFile built from the
                    // clock; parseLong throws if getFileName returns anything other than digits.
                    final ImageItem imageItem = new ImageItem(path, name, Long.parseLong(timeSort));
                    setVideoInfo(imageItem);
                    mSelectedImages.add(imageItem);
                    completeMulti();
                }
            }
        }

    }

    /**
     * Grid adapter over one folder's items; it keeps the list reference it is given and reads the
     * activity's selection, mode and cell size.
     */
    class VideoGridAdapter extends BaseAdapter {
        Context mContext;
        List<ImageItem> mImages;

        class ViewHolder {
            @BindView(R.id.iv_thumb)
            ImageView mThumbView;
            @BindView(R.id.fl_thumb_check_panel)
            FrameLayout mThumbCheckPanel;
            @BindView(R.id.iv_thumb_check)
            ImageView imgCheck;
            @BindView(R.id.duration_text)
            TextView duration_text;

            /**
             * Binds the cell's views and stores the holder as the view's tag so recycled views can
             * reuse it.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }
        }

        public VideoGridAdapter(Context context, List<ImageItem> images) {
            mContext = context;
            mImages = images;
        }

        @Override
        public int getItemViewType(int position) {
            return ITEM_TYPE_NORMAL;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (getItemViewType(position) == ITEM_TYPE_CAMERA) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image_camera, parent, false);
                convertView.setTag(null);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
            } else {
                final ViewHolder holder;
                // Recycled cells reuse the holder from their tag; new ones are inflated and bound.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_video,
                            null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                final ImageItem item = getItem(position);
                // Forces the thumbnail square at the cell size computed in setupViews.
                ViewGroup.LayoutParams params = holder.mThumbView.getLayoutParams();
                params.width = params.height = mImageGridSize;
                holder.mThumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Decoding is capped at three quarters of the cell with integer division, e.g. 356
                // / 4 * 3 = 267 px, a half-size thumbnail loads first, and the disk cache is
                // skipped.
                GlideApp.with(mContext)
                        .load(new File(item.getPath()))
                        .centerCrop()
                        .thumbnail(0.5f)
                        .override(mImageGridSize / 4 * 3, mImageGridSize / 4 * 3)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_image_place_holder)
                        .into(holder.mThumbView);

                // The checkbox follows whether the selection contains this item, by ImageItem
                // equality.
                if (mMulti) {
                    holder.imgCheck.setVisibility(View.VISIBLE);
                    if (mSelectedImages.contains(item)) {
                        holder.imgCheck.setImageResource(R.drawable.ic_comm_checkbox_on);
                    } else {
                        holder.imgCheck.setImageResource(R.drawable.ic_comm_checkbox_off);
                    }
                } else {
                    holder.imgCheck.setVisibility(View.GONE);
                }

                // A thumbnail tap only acts in single mode: the video must pass FileUtil's size
                // and duration checks, or a warning shows and the picker stays open.
                holder.mThumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mMulti) {
                            //过滤过大或过长的视频
                            if (!FileUtil.checkVideoFileSize(item.getPath()) || !FileUtil.checkVideoDuration(item.getPath())) {
                                ToastUtil.warning(mContext, "视频太大或太长，请重新选择").show();
                                return;
                            } else {
                                completeSingle(item);
                            }
                        }
                    }
                });

                // The panel toggles selection with a cap of nine: with nine chosen, tapping a
                // tenth only shows the message, while tapping a chosen one still removes it;
                // redrawing updates every checkbox and refreshOkView the button count.
                holder.mThumbCheckPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectedImages.contains(item)) {
                            mSelectedImages.remove(item);
                        } else {
                            if (mSelectedImages.size() < 9) {
                                mSelectedImages.add(item);
                            } else {
                                ViewUtil.showMessage(3, "最多一次选9张");
                            }
                        }
                        notifyDataSetChanged();
                        refreshOkView();
                    }
                });
                // The label uses the string setVideoInfo built while loading.
                holder.duration_text.setText(item.getVideo_durationStr());
            }
            return convertView;
        }

        /**
         * A null or empty list is ignored and the current items stay; the grid is redrawn either
         * way.
         */
        public void refreshData(List<ImageItem> images) {
            if (images != null && images.size() > 0) {
                mImages = images;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Folder-list adapter for the popup; lastSelected is the index of the highlighted folder,
     * starting at the all-videos entry 0.
     */
    class ImageSetAdapter extends BaseAdapter {
        private List<ImageSet> mImageSets = new ArrayList<>();
        int lastSelected = 0;
        int mImageSize;
        private Context mContext;
        private LayoutInflater mInflater;

        class ViewHolder {
            @BindView(R.id.iv_cover)
            ImageView mCoverView;
            @BindView(R.id.tv_name)
            TextView mNameView;
            @BindView(R.id.tv_size)
            TextView mSizeView;
            @BindView(R.id.iv_indicator)
            ImageView mIndicatorView;
            @BindString(R.string.pic_select_folder_pic_count)
            String folderPicCount;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }

            /**
             * Shows the folder's name, its item count formatted into folderPicCount, and its cover
             * video loaded at the same capped size as grid thumbnails.
             */
            void bindData(ImageSet data) {
                mNameView.setText(data.getName());
                mSizeView.setText(String.format(folderPicCount, data.getImageItems()
                        .size()));
                GlideApp.with(mContext)
                        .load(new File(data.getCover().getPath()))
                        .centerCrop()
                        .thumbnail(0.5f)
                        .override(mImageGridSize / 4 * 3, mImageGridSize / 4 * 3)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_image_place_holder)
                        .into(mCoverView);
            }
        }

        public ImageSetAdapter(Context context) {
            mContext = context;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mImageSize = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_72);
        }

        /**
         * A non-empty list is adopted by reference; otherwise the current list is cleared, which
         * also clears mImageSetList if that list was adopted earlier.
         */
        public void refreshData(List<ImageSet> imageSets) {
            if (imageSets != null && imageSets.size() > 0) {
                mImageSets = imageSets;
            } else {
                mImageSets.clear();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mImageSets.size();
        }

        @Override
        public ImageSet getItem(int i) {
            return mImageSets.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // New rows are inflated and the holder tags itself onto them; recycled rows read it
            // back.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_select_image_folder, viewGroup, false);
                holder = new ViewHolder(view);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.bindData(getItem(i));
            // Only the selected row shows its indicator; INVISIBLE keeps the icon's space so the
            // rows stay aligned.
            if (lastSelected == i) {
                holder.mIndicatorView.setVisibility(View.VISIBLE);
            } else {
                holder.mIndicatorView.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        public int getSelectIndex() {
            return lastSelected;
        }

        public void setSelectIndex(int i) {
            // Setting the same index skips the redraw.
            if (lastSelected == i) {
                return;
            }
            lastSelected = i;
            notifyDataSetChanged();
        }
    }
}
