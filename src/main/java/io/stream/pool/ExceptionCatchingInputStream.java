/*
 * Wraps another InputStream so that failures in read and skip are stored instead of thrown: read
 * returns -1, skip returns 0, and the caller checks getException afterwards. Instances are reused
 * through one static queue. obtain takes an instance from the queue, or makes a new one, and
 * attaches the stream; release clears both fields and puts the instance back. Every access to the
 * queue is synchronized on the queue itself.
 */
package io.stream.pool;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

// Pooled wrapper that records IOExceptions from the wrapped stream instead of throwing them.
public class ExceptionCatchingInputStream extends InputStream {
    /**
     * Shared by all instances, so every poll and offer below runs inside synchronized (POOL).
     */
    public static final Queue<ExceptionCatchingInputStream> POOL = Util.createQueue(0);
    public InputStream wrapped;
    public IOException exception;

    public static ExceptionCatchingInputStream obtain(InputStream toWrap) {
        ExceptionCatchingInputStream result;

        synchronized (POOL) {
            result = POOL.poll();
        }

        // poll returns null when the queue is empty, and a new instance is created instead.
        if (result == null) {
            result = new ExceptionCatchingInputStream();
        }

        result.setInputStream(toWrap);
        return result;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    public IOException getException() {
        return exception;
    }

    @Override
    public void close() throws IOException {
        // close does not return this instance to the queue, so callers must call release
        // separately.
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    // Clears state and returns this instance to the pool.
    public void release() {
        // Both fields are cleared before offering, so a reused instance never carries a stale
        // exception from an earlier stream. After release, this instance must not be used until
        // obtain hands it out again.
        exception = null;
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    public void setInputStream(InputStream toWrap) {
        wrapped = toWrap;
    }

    @Override
    public int read() {
        int result;
        try {
            result = wrapped.read();
        } catch (IOException e) {
            this.exception = e;
            // -1 looks like end of stream to the caller, and only getException tells a real end
            // from a failure.
            result = -1;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer) {
        int result;
        try {
            result = wrapped.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            // Same rule as the single-byte read: the buffer contents are not reliable once -1
            // comes back with a stored exception.
            result = -1;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        int result;
        try {
            result = wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            result = -1;
        }
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        long result;
        try {
            result = wrapped.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            // A failed skip reports 0 bytes skipped and leaves the exception for getException.
            result = 0;
        }
        return result;
    }
}
