/*
 * Shows one image in a zoomable PhotoView and lets the user save it to the device. start puts the
 * image address into the launching intent, and setupViews then runs setupPhotoView, which reads
 * the address back, loads it with Glide and refreshes the attacher once the drawable arrives. The
 * download button passes the same address to a DownloadTask that writes a uniquely named .jpg
 * under the app's base path. On success it asks the media scanner to index the file and shows a
 * toast; on failure it shows a short toast. imagePath is set only in setupPhotoView, so saving
 * relies on setupViews having run first.
 */
package com.quick.readoflobster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.helper.DownloadTask;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;

import java.io.File;
import java.util.UUID;

public class ImagePreviewActivity extends BaseActivity {
    /**
     * Intent extra key written by start and read back by setupPhotoView; both sides must use this
     * same key.
     */
    private static final String EXTRA_IMAGE = "EXTRA_IMAGE";
    @BindView(R.id.photo_view)
    PhotoView photoView;
    private String imagePath;
    private PhotoViewAttacher mAttacher;

    public static void start(Context context, String photoUrl) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_IMAGE, photoUrl);
        context.startActivity(intent);
    }

    @OnClick(R.id.back_btn)
    void backBtnClicker() {
        finish();
    }

    @OnClick(R.id.down_btn)
    void downBtnClicker() {
        /**文件存储根目录*/
        String path = AppContext.getBasePath();
        /**文件夹以及文件名*/
        String fileName = path + "ott.orangenews-image" + UUID.randomUUID().toString() + ".jpg";
        // The random UUID in fileName gives every save a new file, so saving the same image twice
        // never overwrites the first copy.
        DownloadTask task = new DownloadTask(this, fileName, new DownloadTask.DownloadListener() {
            @Override
            public void start() {
            }

            @Override
            public void progress(int progress) {
            }

            @Override
            public void complete(String filepath) {
                // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with the file URI asks the system to
                // scan the new file so gallery apps can list it; without it the image is on disk
                // but may not appear there.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(filepath);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                ImagePreviewActivity.this.sendBroadcast(intent);
                ToastUtil.success(ImagePreviewActivity.this, "图片已保存到相册", true).show();
            }

            @Override
            public void error(String error) {
                Toast.makeText(ImagePreviewActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();

            }
        });
        // The download source is the address captured in setupPhotoView, and the file is written
        // to fileName.
        task.execute(imagePath);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupPhotoView();
    }

    private void setupPhotoView() {
        imagePath = (String) getIntent().getStringExtra(EXTRA_IMAGE);
        // The attacher is created before the load starts so that the Glide callback can call
        // update on it.
        mAttacher = new PhotoViewAttacher(photoView);
        GlideApp.with(this)
                .load(imagePath)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        photoView.setImageDrawable(resource);
                        // The drawable is set directly through a SimpleTarget instead of letting
                        // Glide fill the view, so update is needed to make the attacher recompute
                        // its scaling for the new drawable's size.
                        mAttacher.update();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

}
