/*
 * Lets the user pick device images, or take a new photo, and reports the choice through EventBus
 * before closing. A CursorLoader reads MediaStore images newest first; onLoadFinished groups them
 * by parent folder, puts an all-images entry first and feeds that list to the grid. The footer
 * button opens a popup of folders, and picking one swaps the grid's list. In multi mode,
 * check-panel taps build mSelectedImages within a limit and the OK view posts the list; in single
 * mode a thumbnail tap posts one item. A camera tile at grid position 0 starts a capture into a
 * file whose path survives recreation through the saved state.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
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
import com.quick.readoflobster.ui.event.BubbleImageMultiSelectedEvent;
import com.quick.readoflobster.ui.event.ImageMultiSelectedEvent;
import com.quick.readoflobster.ui.event.ImageSingleSelectedEvent;
import com.quick.readoflobster.utils.DensityUtil;
import com.quick.readoflobster.utils.FileUtil;
import com.quick.readoflobster.utils.ImageUtil;
import com.quick.readoflobster.utils.SdcardUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own loader callback for the MediaStore query started in setupViews.
 */
public class ImageGridActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Request code passed to startActivityForResult for the capture intent and matched again in
     * onActivityResult.
     */
    public static final int REQ_CAMERA = 1431;
    /**
     * 是否是多选
     */
    private static final String BUNDLE_KEY_ISMULTI = "BUNDLE_KEY_ISMULTI";
    /**
     * Intent extra naming the calling screen; its value selects which event class is posted and,
     * for "AddTopicActivity", the pick limit and the file size check.
     */
    private static final String TYPE = "TYPE";
    /**
     * Saved-state key for mCurrentPhotoPath, so the capture target path is still known if the
     * activity is recreated while the camera app is open.
     */
    private static final String BUNDLE_KEY_PHOTO_PATH = "BUNDLE_KEY_PHOTO_PATH";
    /**
     * Columns read by index: 0 is the file path, 1 the display name, 2 the date added, which is
     * also the sort key in both loader queries.
     */
    private final String[] IMAGE_PROJECTION = {MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};
    @BindView(R.id.rl_footer_panel)
    RelativeLayout mFooterPanelView;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.tv_ok)
    TextView mOkView;
    @BindView(R.id.btn_dir)
    Button mDirView;
    /**
     * 0代表全部  1代表文件夹
     */
    public static final int LOADER_ALL = 0;
    public static final int LOADER_CATEGORY = 1;
    /**
     * Intent extra holding how many images the caller already has; for AddTopicActivity the pick
     * limit is 6 minus this value.
     */
    private static final String SIZE = "size";
    /**
     * 图片网格适配器
     */
    private ImageGridAdapter mImageGridAdapter = null;
    /**
     * 文件夹列表弹框
     */
    private ListPopupWindow mFolderPopupWindow;
    /**
     * 文件夹列表集合
     */
    private ArrayList<ImageSet> mImageSetList = new ArrayList<>();
    /**
     * 弹出列表适配器
     */
    private ImageSetAdapter mImageSetAdapter;
    /**
     * 用户已选择的图片
     */
    private ArrayList<ImageItem> mSelectedImages;
    /**
     * 拍照图片路径
     */
    private String mCurrentPhotoPath;
    /**
     * ImageView大小
     */
    private int mImageGridSize;
    /**
     * True when several images may be chosen and confirmed with the OK view; false when one tap
     * returns a single image.
     */
    private boolean mMulti;

    private String type;
    /**
     * Reads as 0 when the activity is started through the overload without a size.
     */
    private int size;

    /**
     * GridView用到的两个Item
     */
    private static final int ITEM_TYPE_CAMERA = 0;
    /**
     * Grid position 0 always uses the camera type and every other position the normal type.
     */
    private static final int ITEM_TYPE_NORMAL = 1;

    /**
     * Starts the picker with no size extra, so size reads as 0 and an AddTopicActivity caller may
     * pick up to 6 images.
     */
    public static void start(Context context, boolean multi, String type) {
        Intent starter = new Intent(context, ImageGridActivity.class);
        starter.putExtra(BUNDLE_KEY_ISMULTI, multi);
        starter.putExtra(TYPE, type);
        context.startActivity(starter);
    }

    /**
     * Adds the count the caller already holds, which lowers the AddTopicActivity limit.
     */
    public static void start(Context context, boolean multi, String type, int size) {
        Intent starter = new Intent(context, ImageGridActivity.class);
        starter.putExtra(BUNDLE_KEY_ISMULTI, multi);
        starter.putExtra(TYPE, type);
        starter.putExtra(SIZE, size);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    /**
     * 完成多选
     */
    @OnClick(R.id.tv_ok)
    void OkClick() {
        completeMulti();
    }

    /**
     * 文件夹列表
     */
    @OnClick(R.id.btn_dir)
    void showFolderListPopupwindow() {
        // The popup is built lazily on first use, sized to the full display width and five eighths
        // of its height.
        if (mFolderPopupWindow == null) {
            createPopupFolderList(DensityUtil.getDisplayWidth(this), DensityUtil.getDisplayHeight(this));
        }
        // Dims the window behind the popup; the popup's dismiss listener restores full opacity.
        backgroundAlpha(0.3f);
        // Rebinding the current folder list each time lets the popup pick up the folders found by
        // the latest load.
        mImageSetAdapter.refreshData(mImageSetList);
        mFolderPopupWindow.setAdapter(mImageSetAdapter);
        if (mFolderPopupWindow.isShowing()) {
            mFolderPopupWindow.dismiss();
        } else {
            mFolderPopupWindow.show();
            int index = mImageSetAdapter.getSelectIndex();
            // Scrolls to one row above the selected folder so it is not pinned to the very top;
            // selected index 3 scrolls to 2, while index 0 stays 0.
            index = index == 0 ? index : index - 1;
            mFolderPopupWindow.getListView().setSelection(index);
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (toolbar != null) {
            toolbar.setTitle("");
            title.setText("图片");
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }


        mMulti = getIntent().getBooleanExtra(BUNDLE_KEY_ISMULTI, false);
        type = getIntent().getStringExtra(TYPE);
        size = getIntent().getIntExtra(SIZE, 0);
        // Restores the capture path after recreation so onActivityResult can still build the
        // ImageItem for the new photo.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString(BUNDLE_KEY_PHOTO_PATH);
        }
        if (mSelectedImages == null) {
            mSelectedImages = new ArrayList<>();
        }
        // The OK view starts disabled; refreshOkView enables it once a selection exists.
        if (mMulti) {
            mOkView.setVisibility(View.VISIBLE);
            mOkView.setEnabled(false);
            if (mSelectedImages != null || !mSelectedImages.isEmpty()) {
                refreshOkView();
            }
        } else {
            mOkView.setVisibility(View.GONE);
        }
        // Cell width is the display width minus two 2dp gaps, split across three columns; with a
        // 1080px display and dip2px(2.0f) giving 6, that is (1080 - 12) / 3 = 356.
        mImageGridSize = (DensityUtil.getDisplayWidth(this) - ImageUtil.dip2px(2.0f) * 2) / 3;

        // Starts the MediaStore query for all images; results arrive in onLoadFinished, which
        // builds the folder list and the grid adapter.
        getSupportLoaderManager().initLoader(LOADER_ALL, null, this);   // 加载所有的图片
        // 图片文件夹的adapter
        mImageSetAdapter = new ImageSetAdapter(this);
        // Called while mImageSetList is still empty, so the adapter starts with no folders until
        // the popup rebinds it.
        mImageSetAdapter.refreshData(mImageSetList);
    }

    /**
     * 第一步 开始执行拍照操作
     */
    private void takePicture() {

        // 第二步，用Intent来启动第三方应用，进行拍摄
        // 将拍照的程序命名为“android.media.action.IMAGE_CAPTURE，跳转至拍照程序
        // 返回的是带有时间戳的图片
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有拍照Activity 若有 可进行下一步 若没有 容易出现闪退问题
        if (intent.resolveActivity(getPackageManager()) != null) {
            // createImageSaveFile also records the file's path in mCurrentPhotoPath, which
            // onActivityResult reads back when the camera returns.
            File photoFile = createImageSaveFile();
            // 获得URI 以文件形式
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N a content Uri is needed to share the file with the camera app;
                // FileProvider throws if the authority or the file's location is not configured
                // for the app's provider.
                photoUri = FileProvider.getUriForFile(this,
                        "com.quick.readoflobster.fileprovider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                photoUri = Uri.fromFile(photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }
            startActivityForResult(intent, REQ_CAMERA);
        }
    }

    /**
     * @return 创建图片路径
     */
    private File createImageSaveFile() {
        // Uses the app temp folder when external storage is writable, creating it if absent, and
        // otherwise the system data directory.
        File rootFile;
        if (SdcardUtil.hasSdcardAndCanWrite()) {
            rootFile = new File(AppContext.getTmpFolderPath());
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
        } else {
            rootFile = Environment.getDataDirectory();
        }
        // The base name is System.currentTimeMillis(), which onActivityResult parses back as the
        // image's dateTime.
        String fileName = System.currentTimeMillis() + ".png";
        File imageFile = new File(rootFile + "/" + fileName);
        mCurrentPhotoPath = rootFile + "/" + fileName;
        return imageFile;
    }

    /**
     * 创建弹出的ListView
     */
    private void createPopupFolderList(int width, int height) {
        mFolderPopupWindow = new ListPopupWindow(this);
        mFolderPopupWindow.setAdapter(mImageSetAdapter);
        mFolderPopupWindow.setContentWidth(width);
        mFolderPopupWindow.setWidth(width);
        // Popup height is five eighths of the height passed in; 1920 gives 1200.
        mFolderPopupWindow.setHeight(height * 5 / 8);
        // Anchored to the footer panel that holds the folder button.
        mFolderPopupWindow.setAnchorView(mFooterPanelView);
        // Modal, so outside touches dismiss the popup instead of reaching the grid.
        mFolderPopupWindow.setModal(true);

        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        mFolderPopupWindow.setAnimationStyle(R.style.ImageFolderPopupwindowAnimStyle);
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // Moves the indicator to the tapped row first; setSelectIndex redraws only if the
                // index changed.
                mImageSetAdapter.setSelectIndex(position);
                // Dismissal and the grid swap run 100 ms later through a Handler on this thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFolderPopupWindow.dismiss();
                        ImageSet imageSet = (ImageSet) parent.getAdapter().getItem(position);
                        if (null != imageSet) {
                            // The grid now shows this folder's own list object; folder 0 is the
                            // all-images list.
                            mImageGridAdapter.refreshData(imageSet.getImageItems());
                            mDirView.setText(imageSet.getName());
                        }
                        mGridView.smoothScrollToPosition(0);// 将列表智能滚到0位置
                    }
                }, 100);
            }
        });

    }

    /**
     * Sets the alpha of the whole activity window: 0.3 while the folder popup is open and 1 after
     * it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts the selected list itself, not a copy, then closes the picker; AddTopicActivity callers
     * receive a BubbleImageMultiSelectedEvent, and all others an ImageMultiSelectedEvent.
     */
    private void completeMulti() {
        if ("AddTopicActivity".equals(type)) {
            EventBus.getDefault().post(new BubbleImageMultiSelectedEvent(mSelectedImages));
        } else {
            EventBus.getDefault().post(new ImageMultiSelectedEvent(mSelectedImages));
        }
        onBackPressed();
    }

    /**
     * 完成单选
     */
    private void completeSingle(ImageItem item) {
        // The two reply screens receive the image as a one-element list in the multi-select event
        // class along with the type; every other caller gets a single-item event.
        if ("BubbleReplyFragment".equals(type) || "BubbleReplyReplyFragment".equals(type)) {
            ArrayList<ImageItem> temp = new ArrayList<>();
            temp.add(item);
            EventBus.getDefault().post(new BubbleImageMultiSelectedEvent(temp, type));
        } else {
            EventBus.getDefault().post(new ImageSingleSelectedEvent(item, type));
        }
        onBackPressed();
    }

    @SuppressLint("StringFormatMatches")
    private void refreshOkView() {
        // When anything is selected, the view is enabled and the count goes into the text, so two
        // picks fill the completion string with 2; otherwise it shows the plain completion text
        // and is disabled.
        if (mSelectedImages.size() > 0) {
            mOkView.setEnabled(true);
            mOkView.setText(getResources().getString(R.string.pic_select_select_complete, mSelectedImages.size()));
        } else {
            mOkView.setText(getResources().getString(R.string.pic_select_complete));
            mOkView.setEnabled(false);
        }
    }

    @NonNull
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // LOADER_ALL returns every external image, newest first.
        if (id == LOADER_ALL) {
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    null, null, IMAGE_PROJECTION[2] + " DESC");
        } else if (id == LOADER_CATEGORY) {
            // LOADER_CATEGORY matches paths containing the "path" string from args with a LIKE
            // pattern, so it needs a non-null args bundle; setupViews starts only LOADER_ALL.
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    IMAGE_PROJECTION[0] + " like ?", new String[]{"%" + args.getString("path") + "%"},
                    IMAGE_PROJECTION[2] + " DESC");
        }
        // Any other id yields no loader.
        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Cleared first so a reload does not duplicate folders. With zero rows the method returns
        // early, leaving the folder list empty and the grid showing only the camera tile.
        mImageSetList.clear();
        // A null cursor leaves the grid adapter untouched.
        if (cursor != null) {
            List<ImageItem> images = new ArrayList<>();
            if (cursor.getCount() <= 0) {
                mImageGridAdapter = new ImageGridAdapter(this, images);
                mGridView.setAdapter(mImageGridAdapter);
                return;
            }
            // Rows come sorted by date added, newest first, so the first image seen for each
            // folder, which becomes its cover, is the newest in it.
            cursor.moveToFirst();
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                ImageItem item = new ImageItem(path, name, dateTime);
                images.add(item);
                File temp = new File(path);
                File parentFile = temp.getParentFile();
                // A fresh ImageSet is built for each row and matched against existing ones with
                // contains and indexOf, so merging by folder relies on ImageSet.equals.
                ImageSet imageSet = new ImageSet();
                imageSet.setName(parentFile.getName());
                imageSet.setPath(parentFile.getAbsolutePath());
                imageSet.setCover(item);
                if (!mImageSetList.contains(imageSet)) {
                    List<ImageItem> imageItems = new ArrayList<>();
                    imageItems.add(item);
                    imageSet.setImageItems(imageItems);
                    mImageSetList.add(imageSet);
                } else {
                    // An existing folder keeps its first cover and its list; only the new item is
                    // appended.
                    ImageSet exist = mImageSetList.get(mImageSetList.indexOf(imageSet));
                    exist.getImageItems().add(item);
                }
            } while (cursor.moveToNext());
            // Pseudo-folder for all images, with path "/" and the newest image as cover; it goes
            // in at index 0, the row the popup shows first and the one the selected index defaults
            // to.
            ImageSet allImagesFolder = new ImageSet();
            allImagesFolder.setName("全部图片");
            allImagesFolder.setCover(images.get(0));
            allImagesFolder.setImageItems(images);
            allImagesFolder.setPath("/");
            // Removes an entry equal to the pseudo-folder, if present, before the pseudo-folder is
            // inserted at the front.
            if (mImageSetList.contains(allImagesFolder)) {
                mImageSetList.remove(allImagesFolder);
            }
            mImageSetList.add(0, allImagesFolder);
            // A new grid adapter is created on each load, wrapping the same list object as folder
            // 0.
            mImageGridAdapter = new ImageGridAdapter(this, mImageSetList.get(0).getImageItems());
            mGridView.setAdapter(mImageGridAdapter);
        }
    }

    /**
     * Nothing is released here; the adapters keep the lists built from the last cursor.
     */
    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * 弹框中文件夹的adapter
     */
    class ImageSetAdapter extends BaseAdapter {

        /**
         * Holds the list passed to refreshData itself, so after the popup opens it is the
         * activity's mImageSetList.
         */
        private List<ImageSet> mImageSets = new ArrayList<>();
        private LayoutInflater mInflater;
        /**
         * 上一次已经加载过的目录位置
         */
        int lastSelected = 0;

        /**
         * 文件夹封面大小
         */
        int mImageSize;

        private Context mContext;

        ImageSetAdapter(Context context) {
            this.mContext = context;
            // The inflater is fetched once and used for all rows.
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 预先计算
            mImageSize = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_72);
        }

        /**
         * A non-empty list replaces the held reference; null or empty input clears whatever list
         * is currently held, in place.
         */
        void refreshData(List<ImageSet> imageSets) {
            if (imageSets != null && imageSets.size() > 0)
                mImageSets = imageSets;
            else
                mImageSets.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mImageSets.size();
        }

        @Override
        public ImageSet getItem(int position) {
            return mImageSets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row gets a ViewHolder, which tags itself on the view, and a
            // reused row returns that holder from its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_select_image_folder, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindData(getItem(position));
            // Only the row at lastSelected shows the indicator; both branches are needed because
            // recycled rows keep their old visibility.
            if (lastSelected == position) {
                holder.mIndicatorView.setVisibility(View.VISIBLE);
            } else {
                holder.mIndicatorView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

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


            /**
             * Binding through ButterKnife fills the view fields and the count format string from
             * the generated binder.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }

            void bindData(ImageSet data) {
                mNameView.setText(data.getName());
                // The count format receives the number of images in the folder.
                mSizeView.setText(String.format(folderPicCount, data.getImageItems().size()));
                // Covers load straight from the file without disk caching, center-cropped and
                // downsampled to three quarters of the grid cell; a 356 px cell gives 356 / 4 * 3
                // = 267 px.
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

        /**
         * Read by showFolderListPopupwindow to scroll the popup near the chosen folder.
         */
        int getSelectIndex() {
            return lastSelected;
        }

        public void setSelectIndex(int i) {
            // Passing the same index returns without notifying, which avoids a needless redraw.
            if (lastSelected == i) {
                return;
            }
            lastSelected = i;
            notifyDataSetChanged();
        }
    }

    class ImageGridAdapter extends BaseAdapter {


        /**
         * This is the same list object the ImageSet holds, not a copy.
         */
        List<ImageItem> mImages;
        Context mContext;


        ImageGridAdapter(Context context, List<ImageItem> images) {
            this.mContext = context;
            this.mImages = images;
        }

        /**
         * Null or empty input keeps the previous images but still notifies.
         */
        public void refreshData(List<ImageItem> images) {
            if (images != null && images.size() > 0)
                mImages = images;
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return (position == 0) ? ITEM_TYPE_CAMERA : ITEM_TYPE_NORMAL;
        }

        @Override
        public int getCount() {
            // One extra slot is added for the camera tile; 5 images give 6 cells.
            return mImages.size() + 1;
        }

        @Override
        public ImageItem getItem(int position) {
            // Position 0 is the camera tile and has no ImageItem; image positions shift down by
            // one, so position 3 reads mImages.get(2).
            if (position == 0) {
                return null;
            }
            return mImages.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            int viewType = getItemViewType(position);
            // The camera tile is inflated fresh each time and never reuses convertView; its tag is
            // cleared.
            if (viewType == ITEM_TYPE_CAMERA) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_select_image_camera, parent, false);
                view.setTag(null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
            } else {
                ViewHolder holder;
                // Normal cells are recycled by view type, so a non-null convertView here is an
                // image cell carrying a ViewHolder tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                final ImageItem item = getItem(position);
                ViewGroup.LayoutParams params = holder.mThumbView.getLayoutParams();
                // Forces a square thumbnail of the computed cell size.
                params.width = params.height = mImageGridSize;
                holder.mThumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMulti) {

                        }
                    }
                });
                GlideApp.with(mContext)
                        .load(new File(item.getPath()))
                        .centerCrop()
                        .thumbnail(0.5f)
                        .override(mImageGridSize / 4 * 3, mImageGridSize / 4 * 3)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_image_place_holder)
                        .into(holder.mThumbView);
                // The check mark shows whether the item is in mSelectedImages, which relies on
                // ImageItem.equals; it is hidden in single mode.
                if (mMulti) {//是多选图片
                    holder.imgCheck.setVisibility(View.VISIBLE);
                    if (mSelectedImages.contains(item)) { // 如果集合中包括当前条目
                        holder.imgCheck.setImageResource(R.drawable.ic_comm_checkbox_on);
                    } else {
                        holder.imgCheck.setImageResource(R.drawable.ic_comm_checkbox_off);
                    }
                } else {
                    holder.imgCheck.setVisibility(View.GONE);
                }
                // In single mode, tapping the thumbnail returns the image at once; in multi mode,
                // selection goes through the check panel.
                holder.mThumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mMulti) {
                            completeSingle(item);
                        }
                    }
                });
                // Toggles selection: a selected item is removed without any check, while adding is
                // capped.
                holder.mThumbCheckPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectedImages.contains(item)) {
                            mSelectedImages.remove(item);
                        } else {
                            // 判断图片大小
                            if ("AddTopicActivity".equals(type)) {
                                // AddTopicActivity picks must pass FileUtil.checkImgFileSize and
                                // stay under 6 minus size; with size 2, four are allowed and a
                                // fifth shows the limit toast.
                                try {
                                    boolean isSuccess = FileUtil.checkImgFileSize(item.getPath());
                                    // 当检测图片大小 可执行下一步操作
                                    if (isSuccess) {
                                        if (mSelectedImages.size() < (6 - size)) {
                                            mSelectedImages.add(item);
                                        } else {
                                            ToastUtil.normal(mContext, "最多选择" + (6 - size) + "张图片", true).show();
                                        }
                                    } else {
                                        ToastUtil.warning(mContext, "图片太大不能添加").show();
                                    }
                                } catch (IOException e) {
                                    // A failed size check is only logged, and the item stays
                                    // unselected.
                                    e.printStackTrace();
                                }
                            } else {
                                // Every other caller may hold at most one image.
                                if (mSelectedImages.size() < 1) {
                                    mSelectedImages.add(item);
                                } else {
                                    ToastUtil.normal(mContext, "最多选择1张图片", true).show();
                                }
                            }

                        }
                        // Redraws all cells so the check marks match, then updates the OK view
                        // count.
                        notifyDataSetChanged();
                        refreshOkView();
                    }
                });
                view = convertView;
            }
            return view;
        }

        class ViewHolder {
            @BindView(R.id.iv_thumb)
            ImageView mThumbView;
            @BindView(R.id.fl_thumb_check_panel)
            FrameLayout mThumbCheckPanel;
            @BindView(R.id.iv_thumb_check)
            ImageView imgCheck;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture path across recreation; setupViews reads it back.
        outState.putString(BUNDLE_KEY_PHOTO_PATH, mCurrentPhotoPath);
    }

    /**
     * 当Activity返回来的，拍照回来的处理情况
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 拍照
            if (requestCode == REQ_CAMERA) {
                // In multi mode the photo is added within the pick limit and the selection is
                // finished at once. Single mode returns the photo.
                // 回来的是图片的地址信息
                String path = mCurrentPhotoPath;
                String name = FileUtil.getFileNameWithExt(mCurrentPhotoPath);
                // The dateTime comes from the file's base name, which createImageSaveFile made
                // from System.currentTimeMillis().
                long dateTime = Long.parseLong(FileUtil.getFileName(mCurrentPhotoPath));
                ImageItem imageItem = new ImageItem(path, name, dateTime);
                if (mMulti) {//多选时保留已选择的图片
                    // Uses the same limit as the check panel: 6 minus size for AddTopicActivity
                    // and 1 otherwise; with size 4, there is room for 2.
                    int max = "AddTopicActivity".equals(type) ? 6 - size : 1;
                    if (mSelectedImages.size() < max) {
                        mSelectedImages.add(imageItem);
                        // 完成多选，分发这些选中的图片
                        completeMulti();
                    } else {
                        // At the limit the photo is not added and the picker stays open.
                        ToastUtil.normal(this, "最多选择" + max + "张图片", true).show();
                    }
                } else {
                    completeSingle(imageItem);
                }
            }
        }
    }
}
