/*
 * Lets one InputStream be read more than once. The stream is wrapped in a pooled
 * RecyclableBufferedInputStream marked at its start; rewind resets to that mark and returns the
 * same wrapper, and cleanup gives the buffer back. Factory builds one rewinder per stream, all
 * sharing one ArrayPool.
 */
package app.stream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamRewinder implements Rewinder<InputStream> {
    // 5mb.
    private static final int MARK_LIMIT = 5 * 1024 * 1024;
    public final RecyclableBufferedInputStream bufferedStream;

    public InputStreamRewinder(InputStream is, ArrayPool byteArrayPool) {
        bufferedStream = new RecyclableBufferedInputStream(is, byteArrayPool);
        // Marked before any read, so rewind goes back to the first byte as long as reads stay
        // within MARK_LIMIT.
        bufferedStream.mark(MARK_LIMIT);
    }

    @Override
    public void cleanup() {
        bufferedStream.release();
    }

    public void trimBuffer() {
        // Glide's fixMarkLimit caps the mark limit at the current buffer size, so the buffer stops
        // growing.
        bufferedStream.fixMarkLimit();
    }

    @Override
    public InputStream rewind() throws IOException {
        bufferedStream.reset();
        return bufferedStream;
    }

    public static final class Factory implements Rewinder.RewinderFactory<InputStream> {
        public final ArrayPool byteArrayPool;

        public Factory(ArrayPool byteArrayPool) {
            this.byteArrayPool = byteArrayPool;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public Rewinder<InputStream> build(InputStream data) {
            return new InputStreamRewinder(data, byteArrayPool);
        }
    }
}
