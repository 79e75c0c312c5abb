/*
 * Shows the images picked for a bubble post and uploads each new one to OSS as soon as its image
 * row is bound, keeping the results by adapter position. Rows whose item name is "草稿" are already
 * on the server. For those rows, the file id is recorded so removeFile can delete it later. For
 * other rows, uploadImg writes a temporary PNG and upLoadImg sends it. The OSS callback then
 * stores the CDN url, or "" on failure, in map. It also posts a message so mHandler can switch
 * that row between progress, retry and remove views. Uploads need ossService, which a background
 * task started in the constructor sets, and isUploadCompleted must run before getImgList returns
 * fresh urls.
 */
package com.quick.readoflobster.ui.adapter.task.bubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.oss.AliyunOssServiceFectory;
import com.quick.readoflobster.api.oss.OssService;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.bean.ImageItem;
import com.quick.readoflobster.bean.bubble.BubbleImgListItem;
import com.quick.readoflobster.utils.BitmapUtil;
import com.quick.readoflobster.utils.Utils;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BubbleImgAlbumCommentAdapter extends BaseMultiItemQuickAdapter<BubbleImgListItem, BaseViewHolder> {
    /**
     * Maps an adapter position to the CDN url of its uploaded image, or to "" after a failed
     * upload. The upLoadImg callbacks write it, and isUploadCompleted reads it.
     */
    Map<Integer, String> map = new HashMap<>();
    /**
     * Maps an adapter position to the server file id of a "草稿" row, which convert takes from
     * getVideo_durationStr.
     */
    Map<Integer, String> upLoadImageIdMap = new HashMap<>();
    /**
     * 上传用图片Url list
     */
    private List<String> list = new ArrayList<>();
    /**
     * Stays null until the constructor's background task returns, and upLoadImg dereferences it
     * without a check.
     */
    private OssService ossService;
    /**
     * Holds only the most recent success. The url for each position is kept in map.
     */
    private String imageUrl;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * These view fields point at the most recently bound image row and are overwritten on every
     * convert, so uploadImg and setIndex act on that row's views.
     */
    private ProgressBar progressbar;
    private Button resetUploadButton;
    private ImageView mImageView, removeImg;
    private TextView tv_photo_index;
    /**
     * Holds position + 1 of the last bound row that is not a draft.
     */
    private int index;

    public BubbleImgAlbumCommentAdapter(Context context, List<BubbleImgListItem> data, RecyclerView recyclerView) {
        super(data);
        this.context = context;
        this.recyclerView = recyclerView;
        if (ossService == null) {
            //如果没有初始化
            new AsyncTask<Void, Void, OssService>() {
                @Override
                protected OssService doInBackground(Void... params) {
                    ossService = AliyunOssServiceFectory.initOSS(context);
                    return ossService;
                }
            }.execute();
        }
        // Type 1 is an image row and type 2 the add row. Only type 1 does work in convert.
        addItemType(1, R.layout.item_bubble_img_comment);
        addItemType(2, R.layout.item_bubble_img_add_comment);
    }

    /**
     * 使用message来实现子条目进度progressbar
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 is the adapter position captured when the upload began. what is 10 for success
            // and -1 for failure. For example, a success at position 2 hides that row's progress
            // bar and retry button and shows its remove icon.
            int number = msg.arg1;
            if (number >= 0) {
                ProgressBar progressBar = (ProgressBar) getViewByPosition(recyclerView, number, R.id.progressbar);
                ImageView removeImg = (ImageView) getViewByPosition(recyclerView, number, R.id.removeImg);
                Button resetUploadButton = (Button) getViewByPosition(recyclerView, number, R.id.resetUploadButton);
                // A row removed or scrolled away since the upload began has no views here.
                if (progressBar == null || removeImg == null || resetUploadButton == null) {
                    return;
                }
                if (msg.what == 10) {

                    progressBar.setVisibility(View.GONE);
                    resetUploadButton.setVisibility(View.GONE);
                    removeImg.setVisibility(View.VISIBLE);
                }
                // After a failure, the retry button is the row's only action until uploadImg runs
                // again.
                if (msg.what == -1) {
                    progressBar.setVisibility(View.GONE);
                    resetUploadButton.setVisibility(View.VISIBLE);
                    removeImg.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 删除已上传的图片.
     */
    private void removeFile(String fileId) {
        // The request runs on the io scheduler, and its result and any error are dropped, so the
        // maps never learn whether the delete worked.
        ApiFactory.getTaskAPI().removeFile(fileId)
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
                    public void onNext(BaseResult baseResult) {

                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadImg(ImageItem item, int position) {
        // The whole file is decoded and rewritten to one fixed temp path, so each upload reuses
        // the same imgthumb.png. If writeToFile returns false, nothing is sent and map gets no
        // entry for the position.
        Bitmap bm = BitmapFactory.decodeFile(item.getPath());
        String filePath = AppContext.getTmpFolderPath() + "imgthumb.png";
        if (BitmapUtil.writeToFile(bm, filePath)) {
            String fileName = Utils.imageName() + ".jpg";
            // The object key is "bubble/", the value of Utils.yyMMdd(), a slash, then
            // Utils.imageName() plus ".jpg". The same key is appended to CDN_SERVER on success.
            String saveFilePath = "bubble" + "/" + Utils.yyMMdd() + "/" + fileName;
            upLoadImg(item, position, new File(filePath), saveFilePath);
            // When called from convert, this is the row being bound. When called from the retry
            // button, it is whichever row was bound last.
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    public void setIndex(int index) {
        this.index = index;
        // Needs an image row to have been bound first, because tv_photo_index is set only in
        // convert.
        tv_photo_index.setText(String.valueOf(index));
    }

    public List<String> getImgList() {
        // Returns the live list that isUploadCompleted clears and refills, not a copy.
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * 删除图片.
     */
    public void removeAllImgFile() {
        // Deletes every recorded draft file id on the server. Only map is emptied afterwards, and
        // upLoadImageIdMap keeps its entries.
        for (Map.Entry<Integer, String> entry : upLoadImageIdMap.entrySet()) {
            removeFile(entry.getValue());
        }
        map.clear();
    }

    /**
     * 上传图片
     */
    private void upLoadImg(ImageItem item, int position, File file, String fileUrl) {
        // The callbacks touch views only by posting to mHandler. The position is the one captured
        // at call time, so a row moved before completion still reports under its old key.
        ossService.asyncPutImage(fileUrl, file.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                imageUrl = AppContext.CDN_SERVER + "/" + fileUrl;
                Message msg = new Message();
                msg.what = 10;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
                // Success stores the CDN url under the position. Failure stores "" so
                // isUploadCompleted stays false until a retry overwrites it.
                map.put(position, imageUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Message msg = new Message();
                msg.what = -1;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
                map.put(position, "");
            }
        });
    }

    /**
     * 根据position判断是否全部上传完毕
     */
    public boolean isUploadCompleted() {
        // The list is rebuilt from map on each call. The first empty value returns false and may
        // leave list only partly filled.
        list.clear();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            list.add(value);
        }
        // A picked image still uploading, or not written, has no url yet.
        for (int i = 0; i < getData().size(); i++) {
            // Draft rows and the add row are skipped. For example, with an image uploading at
            // position 0 and the add row at 1, map lacks key 0, so the result is false.
            if (getData().get(i).getItemType() == 1 && !"草稿".equals(getData().get(i).getImageItem().getName()) && !map.containsKey(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void convert(BaseViewHolder helper, BubbleImgListItem item) {
        final ImageItem imageItem = item.getImageItem();
        switch (helper.getItemViewType()) {
            case 1:
                progressbar = (ProgressBar) helper.getView(R.id.progressbar);
                resetUploadButton = (Button) helper.getView(R.id.resetUploadButton);
                mImageView = helper.getView(R.id.edt_selection_img);
                tv_photo_index = helper.getView(R.id.tv_photo_index);
                removeImg = (ImageView) helper.getView(R.id.removeImg);
                // A draft needs no upload. Its remove icon shows at once, and its file id is filed
                // under its current position.
                if ("草稿".equals(imageItem.getName())) {
                    removeImg.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                    upLoadImageIdMap.put(helper.getAdapterPosition(), imageItem.getVideo_durationStr());
                }

                if (item != null) {
                    GlideApp.with(context).asBitmap().load(AppContext.imgUrl(imageItem.getPath()))//集合中的图片路径
                            .transform(new GlideRoundTransformCenterCrop(4))
                            .into(mImageView);

                    // Each bind of a non-draft row starts a fresh upload for its position and
                    // makes its number position + 1.
                    if (!"草稿".equals(imageItem.getName())) {
                        uploadImg(imageItem, helper.getAdapterPosition());
                        setIndex(helper.getAdapterPosition() + 1);
                    }
                }
                if ("草稿".equals(imageItem.getName())) {
                    // A draft shows its own position + 1, while other rows show index, which
                    // setIndex just set during this bind.
                    tv_photo_index.setText(String.valueOf(helper.getAdapterPosition() + 1));
                } else {
                    tv_photo_index.setText(String.valueOf(index));
                }
                resetUploadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry reads the current adapter position, so the new result is keyed
                        // where the row sits now.
                        uploadImg(imageItem, helper.getAdapterPosition());
                        resetUploadButton.setVisibility(View.GONE);
                    }
                });
                helper.addOnClickListener(R.id.removeImg);
                // The listener is replaced on each bind. The row is removed first, then both maps
                // are read by its position, and the keys of later rows move down by one.
                setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.removeImg:
                                // The item is fetched before removal because its name decides
                                // whether a map entry is dropped.
                                BubbleImgListItem removed = getItem(position);
                                remove(position);
                                if (upLoadImageIdMap.containsKey(position)) {
                                    String str = upLoadImageIdMap.get(position);
                                    removeFile(str);
                                }
                                if (!"草稿".equals(removed.getImageItem().getName())) {
                                    map.remove(position);
                                }
                                upLoadImageIdMap.remove(position);
                                // For example, with 4 rows, removing position 1 leaves a size of
                                // 3. The loop then moves keys 2 and 3 down to 1 and 2, and the
                                // bound reaches the old last index.
                                for (int key = position + 1; key <= getData().size(); key++) {
                                    if (map.containsKey(key)) {
                                        map.put(key - 1, map.remove(key));
                                    }
                                    if (upLoadImageIdMap.containsKey(key)) {
                                        upLoadImageIdMap.put(key - 1, upLoadImageIdMap.remove(key));
                                    }
                                }
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }

    }
}
