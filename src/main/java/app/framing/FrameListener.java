/*
 * Callback contract for per-stream events: data read from a BufferedSource, stream resets carrying
 * an OkHttp HTTP/2 ErrorCode, requests and pushes. NOOP and HOLDER are interface constants created
 * when the interface is initialized, and Holder's private constructor leaves INSTANCE as its only
 * instance.
 */
package app.framing;

import okhttp3.internal.http2.ErrorCode;
import okio.BufferedSource;

import java.util.List;

public interface FrameListener {
    /**
     * Shared do-nothing listener that any caller can use without creating its own.
     */
    FrameListener NOOP = new Holder.NoOpListener();
    Holder HOLDER = Holder.INSTANCE;

    boolean onData(int streamId, BufferedSource source, int length, boolean inFinished) throws java.io.IOException;

    void onRstStream(int streamId, ErrorCode errorCode);

    boolean onRequest(int clientFd, List list);
    boolean onPush(int streamId, List list, boolean inFinished);


    final class Holder {
        static final Holder INSTANCE =new Holder();

        private Holder() {}

        // Listener that skips incoming data and accepts everything.
        private static final class NoOpListener implements FrameListener {

            public NoOpListener() {
            }

            public boolean onData(int streamId, BufferedSource source, int length, boolean inFinished) throws java.io.IOException {
                // Consumes exactly length bytes, so the next read from the shared source starts
                // after this payload; okio's skip throws EOFException if the source ends first.
                source.skip(length);
                return true;
            }
            public boolean onRequest(int streamId, List list) {
                return true;
            }
            public boolean onPush(int streamId, List list, boolean inFinished) {
                return true;
            }

            public void onRstStream(int  streamId, ErrorCode list) {
            }
        }
    }
}
