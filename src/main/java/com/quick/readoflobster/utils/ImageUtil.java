/*
 * Bitmap and unit helpers: converts dp and sp to and from pixels using the application's display
 * metrics, downloads images from URLs into Bitmaps, and shrinks Bitmaps toward a size limit. It
 * also writes Bitmaps to files and captures the window. getBitmap passes each decoded download to
 * imageZoom. imageZoom calls zoomImage for one proportional shrink and then steps the image down
 * by 0.9 at a time. saveImageToSdCard names its output through createStableImageFile, which
 * advances the shared static counter i.
 */
package com.quick.readoflobster.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {

    /**
     * Prefix for files named by createStableImageFile; combined with i it forms names such as
     * iv_share1.jpg.
     */
    public static String IMAGE_NAME = "iv_share";
    /**
     * Counter shared by every call to createStableImageFile. It starts at 0 each time the class is
     * loaded, so names repeat after a process restart and earlier files are overwritten.
     */
    public static int i = 0;


    /**
     * 根据手机的分辨率从dp的单位转 成为px(像素)
     */
    public static int dip2px(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dp2px(float dpValue) {
        // Needs App's context to be available. Adding 0.5 before the int cast rounds to the
        // nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = App.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)的单位 转 成为dp
     */
    public static int px2dip(float pxValue) {
        return px2dp(pxValue);
    }

    private static int px2dp(float pxValue) {
        final float scale = App.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        // scaledDensity also reflects the user's font-size setting, so sp results can differ from
        // dp results on the same screen.
        final float fontScale = App.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);

    }

    public static int px2sp(float pxValue) {
        final float fontScale = App.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);

    }

    /**
     * 根据url获取图像Bitmap
     */
    public static Bitmap getBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {

            myFileUrl = new URL(url);

            // 自己定义一个缓冲区 然后进行批量读写
            inputStream = new BufferedInputStream(myFileUrl.openStream(), 1024);
            // The whole response is collected in memory, in 1 KB chunks, before it is decoded.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(outputStream, 1024);
            final byte[] buffer = new byte[1024];
            for (int index; (index = inputStream.read(buffer, 0, buffer.length)) != -1; ) {
                out.write(buffer, 0, index);
            }
            out.flush();
            // 得到用于消息传递的byte数组
            final byte[] data = outputStream.toByteArray();
            // decodeByteArray returns null for data it cannot decode, and the method then returns
            // null without zooming.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                bitmap = imageZoom(bitmap, 32); // 32为最大限制 这里是KB
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Closes the network stream on both success and failure.
            closeQuietly(inputStream);
        }
        return bitmap;
    }

    /**
     * 根据url获取图像Bitmap  不压缩的
     */
    public static Bitmap getBitmapNoCompress(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            myFileUrl = new URL(url);
            // 自己定义一个缓冲区 然后进行批量读写
            inputStream = new BufferedInputStream(myFileUrl.openStream(), 1024);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(outputStream, 1024);
            final byte[] buffer = new byte[1024];
            for (int index; (index = inputStream.read(buffer, 0, buffer.length)) != -1; ) {
                out.write(buffer, 0, index);
            }
            out.flush();
            // 得到用于消息传递的byte数组
            final byte[] data = outputStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            closeQuietly(inputStream);
        }
        return bitmap;
    }

    /**
     * Bitmap转Byte
     */

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 100, so any transparency is lost in the bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 图片压缩
     *
     * @param image  要压缩的图片
     * @param maxKb  单位为KB
     */
    public static Bitmap imageZoom(Bitmap image, double maxKb) {
        // 图片允许最大空间 单位：KB

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();  // 数据数组
        // Size is measured as a JPEG at quality 100; the division is on ints, so 1500 bytes count
        // as 1 KB.
        double sizeKb = data.length / 1024;

        // 不满足于要求的大小 对图片进行压缩
        if (sizeKb > maxKb) {

            // Scaling each side by 1/sqrt(ratio) shrinks the area, and roughly the encoded size,
            // by ratio: 128 KB against a 32 KB limit gives ratio 4 and halves the width and
            // height.
            double ratio = sizeKb / maxKb;
            // 图片宽、高度缩小为原来的  1/Math.sqrt(ratio)
            image = zoomImage(image, image.getWidth() / Math.sqrt(ratio), image.getHeight() / Math.sqrt(ratio));
        }

        // From here the limit is the raw pixel memory from getByteCount, fixed at 32 KB whatever
        // maxKb is. Each pass scales by 0.9 until the image fits; at 4 bytes per pixel that means
        // at most 8192 pixels. Each pass makes a new Bitmap, and earlier ones are not recycled
        // here.
        int k = image.getByteCount();
        while (k > 32 * 1024) { //要压缩的大小 我这里定的是32kb
            Matrix matrix = new Matrix();
            matrix.setScale(0.9f, 0.9f);
            // 压缩图片的宽高
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
            k = image.getByteCount();
        }

        return image;
    }

    /**
     * 通过传入的bitmap，进行压缩，得到符合标准的bitmap
     *
     * @param src        原始图片
     * @param dstWidth   压缩后的宽度
     * @param dstHeight  压缩后的高度
     */
    private static Bitmap zoomImage(Bitmap src, double dstWidth, double dstHeight) {
        // 源图片的宽度
        int width = src.getWidth();
        int height = src.getHeight();

        // 计算压缩的比率
        float scaleWidth = (float) dstWidth / (float) width;
        float scaleHeight = (float) dstHeight / (float) height;

        // 生成压缩的图片
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);

        return bitmap;
    }

    //如果文件夹不存在,创建之
    public static boolean writeToFile(Bitmap bitmap, String savePath) {

        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }

        boolean result = false;
        FileOutputStream out = null;
        try {

            // Creates the app temp folder, not the parent of savePath. A savePath elsewhere whose
            // folder is missing fails with FileNotFoundException, and the method returns false.
            File file = new File(AppContext.getTmpFolderPath());
            if (!file.exists()) {
                file.mkdirs();
            }
            out = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    out
            );
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }

        return result;
    }

    //如果文件夹不存在,创建之
    public static boolean writeToFileByWebp(Bitmap bitmap, String savePath) {

        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }


        boolean result = false;
        FileOutputStream out = null;
        try {

            File file = new File(AppContext.getTmpFolderPath());
            if (!file.exists()) {
                file.mkdirs();
            }

            out = new FileOutputStream(savePath);
            // Lossy WEBP at quality 75, unlike the lossless PNG written by writeToFile.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 75,
                    out
            );
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }

        return result;
    }


    /**
     * 对当前窗口截屏
     *
     * @return Bitmap
     */
    public static Bitmap getScreenShot(Activity activity, View view) {
        View cv = activity.getWindow().getDecorView();
        Bitmap drawingCache;
        // Returns the decor view's drawing-cache Bitmap itself, not a copy, and it can be null if
        // the cache cannot be built; the cache stays enabled on the view afterwards.
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        drawingCache = cv.getDrawingCache();
        return drawingCache;
    }

    public static final File saveImageToSdCard(Context context, String src) {
        File imgFile = null;

        boolean success = false;
        HttpURLConnection cn = null;
        InputStream is = null;
        FileOutputStream os = null;

        try {
            // The file name is picked before the download, so the counter advances even when the
            // download fails.
            imgFile = createStableImageFile(context);

            URL url = new URL(src);
            cn = (HttpURLConnection) url.openConnection();
            is = cn.getInputStream();
            // A response that cannot be decoded gives a null Bitmap. The compress call then throws
            // into the catch, and the method returns null.
            Bitmap bitmap = BitmapFactory.decodeStream(is);

            os = new FileOutputStream(imgFile);
            // PNG ignores the quality value 60 and writes losslessly, even though the file name
            // ends in .jpg.
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, os);
            os.flush();
            os.close();

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
            closeQuietly(is);
            if (cn != null) {
                cn.disconnect();
            }
        }

        if (success) {
            return imgFile;
        } else {
            return null;
        }
    }

    /**
     * Only builds a File object inside the external cache directory; nothing exists on disk until
     * a stream writes to it.
     */
    public static File createStableImageFile(Context context) throws IOException {
        i++;
        String imageFileName = IMAGE_NAME + i + ".jpg";
        File dir = context.getExternalCacheDir();
        File image = new File(dir, imageFileName);
        return image;
    }

    /**
     * Close that accepts null and prints an IOException instead of throwing it; used in finally
     * blocks.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
