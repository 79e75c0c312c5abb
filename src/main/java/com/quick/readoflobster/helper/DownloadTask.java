/*
 * Downloads one URL to mFilePath on a background thread while holding a partial wake lock, and
 * reports to a DownloadListener on the main thread. It calls start before the transfer, progress
 * with a percentage, and then either complete with the file path or error with a message.
 * doInBackground returns null for success or an error text, and onPostExecute chooses the callback
 * from that. A cancelled task ends in onCancelled, which only releases the wake lock, so the
 * listener is not told.
 */
package com.quick.readoflobster.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, String> {

    @SuppressLint("StaticFieldLeak") private Context mContext;
    private PowerManager.WakeLock mWakeLock;
    private DownloadListener mDownloadListener;
    private String mFilePath;

    public DownloadTask(Context context, String filePath, DownloadListener downloadListener) {
        this.mContext = context;
        this.mFilePath = filePath;
        this.mDownloadListener = downloadListener;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        int count;
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            // Only the first argument passed to execute is used.
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A status other than 200 becomes the error text, for example "Server returned
                // HTTP 404 Not Found", and nothing is written to disk.
                return "Server returned HTTP " + connection.getResponseCode()
                    + " " + connection.getResponseMessage();
            }
            // 返回文件的大小
            int fileLength = connection.getContentLength();
            // 建立输入流用于连接远程文件资源
            input = connection.getInputStream();
            // Creates any missing parent folders. A path with no parent makes getParentFile return
            // null, and the resulting exception is returned as the error text.
            new File(mFilePath).getParentFile().mkdirs();
            output = new FileOutputStream(mFilePath);
            byte data[] = new byte[4096];
            long total = 0;
            while ((count = input.read(data)) != -1) {
                // Cancellation is checked once per read of up to 4096 bytes.
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                total += count;
                // Progress is sent only when the length is known, since getContentLength gives -1
                // otherwise. total is a long, so total * 100 cannot overflow; for example, 2048 of
                // 8192 bytes gives 25.
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            // The lock is acquired with a ten-minute timeout, so the system releases it after that
            // even if the download is still running.
            mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
        if (mDownloadListener != null) {
            mDownloadListener.start();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (mDownloadListener != null) {
            mDownloadListener.progress(progress[0]);
        }
    }

    @Override
    protected void onCancelled() {
        if (mWakeLock.isHeld())
            mWakeLock.release();
    }

    @Override
    protected void onPostExecute(String result) {
        if (mWakeLock.isHeld())
            mWakeLock.release();

        if (result == null) {
            if (mDownloadListener != null) {
                mDownloadListener.complete(mFilePath);
            }
        } else {
            if (mDownloadListener != null) {
                mDownloadListener.error(result);
            }
        }
    }

    public interface DownloadListener {
        void start();
        void progress(int value);
        void complete(String filePath);
        void error(String errorMsg);
    }
}
