/*
 * Exercises three pooled stream helpers. ExceptionCatchingInputStream turns a failing read into -1
 * and keeps the exception. After release, the same instance comes back from its pool with the
 * exception cleared and a new source. InputStreamRewinder returns its stream to the first byte
 * after a read. PooledBufferedOutputStream writes through once its borrowed buffer fills, flushes
 * the rest on close and returns the array to the LruArrayPool.
 */
package app.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import io.stream.pool.ExceptionCatchingInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** ExceptionCatchingInputStream, InputStreamRewinder and PooledBufferedOutputStream. */
@RunWith(RobolectricTestRunner.class)
public class PooledStreamsTest {

    @Test
    public void failedReadsAreRecordedAndReleasedStreamsAreReused() {
        // Emptying the shared static pool first makes the later identity check depend only on the
        // instance released here.
        ExceptionCatchingInputStream.POOL.clear();
        IOException failure = new IOException("disk");
        ExceptionCatchingInputStream stream = ExceptionCatchingInputStream.obtain(new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        });
        // The IOException is not thrown to the caller; read reports end of stream instead.
        assertEquals(-1, stream.read());
        assertSame(failure, stream.getException());

        stream.release();
        ExceptionCatchingInputStream again = ExceptionCatchingInputStream.obtain(new ByteArrayInputStream(new byte[]{7}));
        // The same instance comes back, now wrapped around the new source.
        assertSame(stream, again);
        assertNull(again.getException());
        assertEquals(7, again.read());
        again.release();
    }

    @Test
    public void rewinderReturnsTheStreamToItsFirstByte() throws IOException {
        byte[] data = {1, 2, 3, 4, 5};
        InputStreamRewinder.Factory factory = new InputStreamRewinder.Factory(new LruArrayPool());
        Rewinder<InputStream> rewinder = factory.build(new ByteArrayInputStream(data));

        InputStream first = rewinder.rewind();
        byte[] readAhead = new byte[3];
        // Reading 3 bytes moves the position forward, and the next rewind must undo that.
        assertEquals(3, first.read(readAhead));

        InputStream again = rewinder.rewind();
        byte[] all = new byte[5];
        assertEquals(5, again.read(all));
        assertArrayEquals(data, all);
        rewinder.cleanup();
    }

    @Test
    public void bufferedWritesReachTheStreamAndTheArrayGoesBackToThePool() throws IOException {
        LruArrayPool pool = new LruArrayPool();
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        // The buffer holds 4 bytes. write(1) fills one slot, and the 5-byte write fills the other
        // three, sends 1 to 4 to the target and keeps 5 and 6 buffered.
        PooledBufferedOutputStream out = new PooledBufferedOutputStream(target, pool, 4);
        byte[] buffer = out.buffer;

        out.write(1);
        out.write(new byte[]{2, 3, 4, 5, 6});
        assertArrayEquals(new byte[]{1, 2, 3, 4}, target.toByteArray());
        // close writes out the buffered 5 and 6, drops the buffer reference and returns the array
        // to the pool, where a get of size 4 hands back the same array.
        out.close();
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, target.toByteArray());
        assertNull(out.buffer);
        assertSame(buffer, pool.get(4, byte[].class));
    }
}
