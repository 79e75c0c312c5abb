/*
 * Runs a grid of picked images (type 1) and an add tile (type 2), and uploads each non-draft image
 * to OSS when its row is bound. A successful upload stores the CDN url in map by adapter position
 * and then registers the url with the server, which returns an image id kept in upLoadImageIdMap.
 * A failed upload stores an empty url, and mHandler switches the row between progress, delete and
 * retry views. Removing a row deletes the server file and shifts keys in both maps so they track
 * adapter positions. Callers check isUploadCompleted before reading getImgList.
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
import android.util.Log;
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
import com.quick.readoflobster.bean.bubble.BubbleUpLoadImgResp;
import com.quick.readoflobster.utils.BitmapUtil;
import com.quick.readoflobster.utils.Utils;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BubbleImgAlbumAdapter extends BaseMultiItemQuickAdapter<BubbleImgListItem, BaseViewHolder> {

    /**
     * Null until the background task started in the constructor returns, and upLoadImg needs it
     * set.
     */
    private OssService ossService;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * The url of the most recent successful upload.
     */
    private String imageUrl;
    /**
     * Maps an adapter position to its CDN url, or to "" after a failed upload. Draft rows are
     * never put here.
     */
    Map<Integer,String> map=new HashMap<>();

    /**
     * Maps an adapter position to a server image id. It is filled after upload registration, and
     * by bind for drafts.
     */
    Map<Integer,String> upLoadImageIdMap=new HashMap<>();

    /**
     * Filled only by isUploadCompleted, which clears it first.
     */
    private List<String> list=new ArrayList<>();

    private int index;
    /**
     * These views belong to whichever type-1 row was bound last. So uploadImg and setIndex act on
     * that row, not on the row being uploaded.
     */
    private TextView tv_photo_index;
    private ProgressBar progressbar;
    /**
     * Read by the removeFile success callback when it re-keys upLoadImageIdMap. It stays -1 until
     * a row is removed.
     */
    private int removePosition=-1;
    private Button resetUploadButton;

    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 上传结束后 更新加载图标、删除和重传按钮
            int pos = msg.arg1;
            if (pos < 0)
                return;
            ProgressBar progressBar= (ProgressBar) getViewByPosition(recyclerView,pos, R.id.progressbar);
            ImageView imageView= (ImageView) getViewByPosition(recyclerView, pos, R.id.removeImg);
            Button resetButton= (Button) getViewByPosition(recyclerView,pos,R.id.resetUploadButton);
            // A row removed or scrolled away since the upload began has no views here.
            if (progressBar == null || imageView == null || resetButton == null)
                return;
            // 显示删除
            if(msg.what==10){
                progressBar.setVisibility(View.GONE);
                resetButton.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
            // 显示重传
            if(msg.what==-1){
                progressBar.setVisibility(View.GONE);
                resetButton.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }

        }
    };

    /**
     * @param data 布局数据
     */
    public BubbleImgAlbumAdapter(Context context, List<BubbleImgListItem> data,RecyclerView recyclerView) {
        super(data);
        this.context =context;
        this.recyclerView=recyclerView;
        // The field has no value yet at this point, so the task always runs and sets ossService
        // off the calling thread.
        if (ossService == null) {
            new AsyncTask<Void, Void, OssService>() {
                @Override
                protected OssService doInBackground(Void... voids) {
                    ossService = AliyunOssServiceFectory.initOSS(context);
                    return ossService;
                }
            }.execute();
        }

        // 添加布局种类 = 绑定布局
        addItemType(1, R.layout.item_bubble_img);
        // convert does nothing for the add tile, so it has no upload or index logic.
        addItemType(2, R.layout.item_bubble_img_add);
    }

    /**
     * 删除图片 以及对应关系
     * @param fileId
     */
    private void removeFile(String fileId) {
        // upLoadImageIdMap is re-keyed only when the server answers with onNext. It uses the
        // removePosition field as it stands at that moment. Errors are ignored, and the map then
        // stays as it was.
        ApiFactory.getTaskAPI().removeFile(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        // 删除已上传成功的对应的imageID的集合
                        changeMap(removePosition);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Keys above the removed position move down by one so they follow adapter positions after
     * remove(), and the removed key goes. Example: keys 0, 1, 2 with removal at 1 give key 2 the
     * new key 1, and key 0 stays.
     */
    private void changeMap(int removePosition) {
        Map<Integer,String> newImageIdMap=new HashMap<>();
        Iterator<Map.Entry<Integer,String>> iterator=upLoadImageIdMap.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<Integer,String> entry=iterator.next();
            if(entry.getKey()>removePosition){
                newImageIdMap.put(entry.getKey()-1,entry.getValue());
                iterator.remove();
            }else if(entry.getKey()<removePosition){
                newImageIdMap.put(entry.getKey(),entry.getValue());
            }
        }
        // newImageIdMap already holds every kept entry at its final key, so the old contents are
        // replaced wholesale.
        upLoadImageIdMap.clear();
        upLoadImageIdMap.putAll(newImageIdMap);
    }


    /**
     * A thumbnail of the picked image is written to a temporary file, then uploaded under
     * "bubble/<yyMMdd>/<random name>.jpg".
     */
    private void uploadImg(ImageItem imageItem, int adapterPositon) {
        String targetPath = "";
        Bitmap bitmap = null;
        bitmap = BitmapUtil.getImageThumbnail(imageItem.getPath());

        // Positions 0 to 5 each get their own temporary file, so uploads of different rows don't
        // overwrite each other, while a retry at the same position reuses its file. Any other
        // position leaves targetPath empty.
        switch (adapterPositon) {
            case 0:
                targetPath = AppContext.getTmpFolderPath() + "imgthumb1.png";
                break;
            case 1:
                targetPath = AppContext.getTmpFolderPath() + "imgthumb2.png";
                break;
            case 2:
                targetPath = AppContext.getTmpFolderPath() + "imgthumb3.png";
                break;
            case 3:
                targetPath = AppContext.getTmpFolderPath() + "imgthumb4.png";
                break;
            case 4:
                targetPath = AppContext.getTmpFolderPath() + "imgthumb5.png";
                break;
            case 5:
                targetPath = AppContext.getTmpFolderPath() + "imgthumb6.png";
                break;

        }
        // If the write fails, nothing is uploaded and map gets no key for this position.
        // isUploadCompleted then returns false for this picked image.
        if (BitmapUtil.writeToFile(bitmap, targetPath)) {
            // 生成名字
            String pictureName = Utils.imageName() + ".jpg";
            String upPath = "bubble/" + Utils.yyMMdd() + "/" + pictureName;
            // 上传图片
            File pictureFile = new File(targetPath);
            upLoadImg(imageItem, adapterPositon, pictureFile, upPath);
            // This shows the progress bar of the last bound row.
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    private void upLoadImg(ImageItem imageItem, int adapterPositon, File pictureFile, String upPath) {
        ossService.asyncPutImage(upPath, pictureFile.getAbsolutePath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 存储url
                String imgUrl = AppContext.CDN_SERVER + "/" + upPath;
                imageUrl=imgUrl;
                Message message=new Message();
                message.what=10;
                message.arg1=adapterPositon;
                mHandler.sendMessage(message);
                map.put(adapterPositon,imageUrl);

                // 获取图片尺寸
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded, so no pixels are loaded. The width and height are
                // those of the original picked file.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageItem.getPath(), options);
                int width = options.outWidth;
                int height = options.outHeight;
                // The size is that of the uploaded thumbnail file, not the original.
                long bitmapSize = pictureFile.length();
                // 提交图片地址、长宽和文件大小
                ApiFactory.getTaskAPI().upLoadImg(imgUrl, imgUrl, width, height,bitmapSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BubbleUpLoadImgResp>() {
                            @Override
                            public void onNext(BubbleUpLoadImgResp resultResult) {
                                // 获得图片的ID
                                String imageId = resultResult.getImage().getId();
                                // 和对应的位置关联起来
                                upLoadImageIdMap.put(adapterPositon,imageId);
                                // 删除图片的话，需要根据id来取得对应的id 进行删除
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The empty url keeps isUploadCompleted false until a retry succeeds and
                // overwrites this key.
                Message message=new Message();
                message.what=-1;
                message.arg1=adapterPositon;
                mHandler.sendMessage(message);
                map.put(adapterPositon,"");
            }
        });
    }

    /**
     * Rebuilds list from map in HashMap order. Returns false at the first empty url, leaving list
     * partly filled, and false when a picked image has no url yet (still uploading). An empty
     * map returns true with an empty list when no image is picked.
     */
    public boolean isUploadCompleted(){
        list.clear();
        Set<Map.Entry<Integer,String>> set = map.entrySet();
        Iterator<Map.Entry<Integer,String>> iterator=set.iterator();
        while (iterator.hasNext()){
            Map.Entry<Integer,String> entry=iterator.next();
            String value=entry.getValue();
            if(TextUtils.isEmpty(value)){
                return false;
            }
            list.add(value);
        }
        // Draft rows, named "草稿", are already on the server and have no key in map. So only
        // non-draft image rows are checked.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == 1 && !"草稿".equals(getData().get(i).getImageItem().getName()) && !map.containsKey(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes to the label of the last bound row, so at least one type-1 row must have been bound
     * first.
     */
    public void setIndex(int index){
        this.index=index;
        tv_photo_index.setText(String.valueOf(index));
    }

    /**
     * Returns the live list that isUploadCompleted fills, so call that first for current urls.
     */
    public List<String> getImgList(){
        return list;
    }

    public void setList(List<String> list){
        // The adapter keeps this same list, and the next isUploadCompleted clears the caller's
        // list in place.
        this.list=list;
    }

    /**
     * Static, so it is shared by all instances. After any removal, binds stop uploading non-draft
     * images, until AddTopicActivity sets it back to false as it takes in new picks.
     */
    public static boolean isRemove=false;

    /**
     * 删除所有已上传的图片文件
     */
    public void removeAllImgFile(){
        // Sends a delete request for every stored id. upLoadImageIdMap itself changes only as each
        // reply runs changeMap, while map is emptied at once.
        Set<Map.Entry<Integer,String>> set = upLoadImageIdMap.entrySet();
        Iterator<Map.Entry<Integer,String>> iterator=set.iterator();
        while (iterator.hasNext()){
            Map.Entry<Integer,String> entry=iterator.next();
            removeFile(entry.getValue());
        }
        map.clear();
    }

    // 通过 getItemViewType 区分同一列表中item的不同类型
    @Override
    protected void convert(BaseViewHolder helper, BubbleImgListItem bubbleImgListItem) {
        // 设置数据
        ImageItem listBean = bubbleImgListItem.getImageItem();
        // Only type 1 rows bind anything. The add tile falls through to default.
        switch (helper.getItemViewType()) {
            case 1:
                // These fields now point at this row's views and stay until the next bind
                // overwrites them.
                progressbar=helper.getView(R.id.progressbar);
                resetUploadButton=helper.getView(R.id.resetUploadButton);
                tv_photo_index=helper.getView(R.id.tv_photo_index);
                if("草稿".equals(listBean.getName())){
                    ImageView imageView=helper.getView(R.id.removeImg);
                    imageView.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                    // 草稿的id 是存在于listBean.getVideo_durationStr()里
                    upLoadImageIdMap.put(helper.getAdapterPosition(),listBean.getVideo_durationStr());
                }

                if (bubbleImgListItem != null) {
                    GlideApp.with(this.context).asBitmap()
                            .load(listBean.getPath())
                            .transform(new GlideRoundTransformCenterCrop(4))
                            .into((ImageView) helper.getView(R.id.edt_selection_img));

                    Log.e("=============",listBean.getPath()+"--------"+helper.getAdapterPosition());

                    // Each bind of a non-draft row starts a new upload while isRemove is false,
                    // including a rebind of the same row.
                    if(!"草稿".equals(listBean.getName())) {
                        if(!isRemove) {
                            uploadImg(listBean, helper.getAdapterPosition());
                        }
                    }

                    // Together with the label code below, both kinds of row end up showing
                    // position + 1. For example, the row at position 2 shows "3".
                    setIndex(helper.getAdapterPosition()+1);
                    // 如果已经上传过了，就显示删除的图标,隐藏进度条
                    if(upLoadImageIdMap.containsKey(helper.getAdapterPosition())){
                        progressbar.setVisibility(View.GONE);
                        ImageView imageView=helper.getView(R.id.removeImg);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
                if("草稿".equals(listBean.getName())){
                    tv_photo_index.setText(String.valueOf(helper.getAdapterPosition()+1));
                }else{
                    tv_photo_index.setText(String.valueOf(index));
                }
                // 重新上传的按钮点击事件
                resetUploadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploadImg(listBean, helper.getAdapterPosition());
                        resetUploadButton.setVisibility(View.GONE);
                    }
                });

                helper.addOnClickListener(R.id.removeImg);
                // One listener serves the whole adapter, and each bind replaces it. position is
                // the adapter position of the clicked row.
                setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch(view.getId()){
                            case R.id.removeImg:
                                // The rows after this one rebind at new positions, and this flag
                                // stops those binds from uploading them again.
                                isRemove=true;
                                removePosition=position;
                                // The item is taken before remove() so its draft name can still be
                                // checked afterwards.
                                BubbleImgListItem removed = getItem(position);
                                remove(position);
                                // 如果删除条目时 map里存在这个key
                                if(upLoadImageIdMap.containsKey(position)) {
                                    String id = upLoadImageIdMap.get(position);
                                    removeFile(id);
                                }
                                if(!"草稿".equals(removed.getImageItem().getName())){
                                    map.remove(Integer.valueOf(position));
                                }
                                // Urls of later rows follow them to their new positions.
                                for (int key = position + 1; key <= getData().size(); key++) {
                                    if (map.containsKey(key)) {
                                        map.put(key - 1, map.remove(key));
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
