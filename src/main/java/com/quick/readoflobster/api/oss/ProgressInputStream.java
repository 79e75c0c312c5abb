/*
 * Wraps a stream and reports read progress to an OSS callback about every hundredth of totalSize.
 * Only the single-byte read is overridden, so bulk reads go through InputStream's default, one
 * byte at a time.
 */
package com.quick.readoflobster.api.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {

    private InputStream stream;
    private OSSProgressCallback progressCallback;
    private long  totalSize;
    private long currentSize = 0;
    private long step = 1;

    public ProgressInputStream(InputStream stream, OSSProgressCallback progressCallback, long totalSize) {
        this.stream = stream;
        this.progressCallback = progressCallback;
        this.totalSize = totalSize;
        // For a totalSize of 1000, step is 10, so progress fires at 10, 20 and so on up to 1000.
        // Sizes up to 100 report every byte.
        if (totalSize > 100) {
            step = totalSize / 100;
        }
    }

    @Override
    public int read() throws IOException {
        int read = this.stream.read();
        currentSize++;
        if (currentSize % step == 0 || currentSize == totalSize) {
            progressCallback.onProgress(null, currentSize, totalSize);
        }

        return read;
    }
}
