/*
 * Buffers writes to another OutputStream in a byte array borrowed from an ArrayPool. The array is
 * written out when it fills, on flush and on close, and close also returns it to the pool.
 */
package app.stream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public final OutputStream out;
    public ArrayPool pool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool pool) {
        this(out, pool, 64 * 1024);
    }

    public PooledBufferedOutputStream(OutputStream out, ArrayPool pool, int bufSize) {
        this.out = out;
        this.pool = pool;
        // The pool may return an array longer than bufSize; buffer.length is the capacity used
        // from here on.
        this.buffer = pool.get(bufSize, byte[].class);
    }

    @Override
    public void write(int b) throws IOException {
        // Stores the byte first, then flushes if that filled the buffer, so count is below
        // buffer.length between calls.
        buffer[count++] = (byte) b;
        flushIfFull();
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        int written = 0;
        do {
            int remaining = len - written;
            int offset = off + written;
            // if buffer is empty and data is large, write directly
            if (count == 0 && remaining >= buffer.length) {
                // Reached only with an empty buffer, which keeps byte order. With a 64 KiB buffer
                // and count 0, a 70,000-byte write goes straight to out in one call.
                out.write(b, offset, remaining);
                return;
            }
            // With count 1,000 and a 70,000-byte write, toCopy is 64,536, which fills and flushes
            // the buffer; the next pass copies the last 5,464.
            int toCopy = Math.min(remaining, buffer.length - count);
            System.arraycopy(b, offset, buffer, count, toCopy);
            count += toCopy;
            written += toCopy;
            flushIfFull();
        } while (written < len);
    }

    @Override
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    @Override
    public void close() throws IOException {
        // Flushes, then closes out even if the flush throws; the buffer returns to the pool after
        // that.
        try {
            flush();
        } finally {
            out.close();
        }
        releaseBuffer();
    }

    public final void flushIfFull() throws IOException {
        if (count == buffer.length) {
            flushBuffer();
        }
    }

    public final void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buffer, 0, count);
            count = 0;
        }
    }

    public final void releaseBuffer() {
        // The null check makes a second release a no-op, so the array is not put back twice.
        if (buffer != null) {
            pool.put(buffer);
            buffer = null;
        }
    }
}
