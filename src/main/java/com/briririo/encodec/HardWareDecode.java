/*
 * Decodes H.264 or H.265 frames with Android MediaCodec and renders them onto a TextureView's
 * Surface. setTextureView makes this object the texture listener. The first time the texture
 * becomes available, it is wrapped in a Surface, the codec is configured and started through
 * initEncodec, and the surface is marked ready. Frames from onVideoFrameCallBack are dropped until
 * the first key frame, then fed synchronously through onFrame, which queues one input and renders
 * whatever output is ready. A queue-based path (loopRecive, DecoderRunnable, the asynchronous
 * codec callback) shares mLastLen, mLastAvPacket and mCount with it, and stopEncodec ends that
 * worker and releases the codec.
 */
package com.briririo.encodec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.briririo.util.log.ViseLog;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class HardWareDecode extends BaseDecode implements TextureView.SurfaceTextureListener {

    private static final String AV_H264_MINTYPE = "video/avc";
    private static final String AV_H265_MINTYPE = "video/hevc";

    private Handler mVideoDecoderHandler;
    private MediaCodec mMediaCodec = null;
    private TextureView mTextureView = null;
    private SurfaceTexture mSurfaceTexture = null;
    private ByteBuffer inputBuffer;
    /**
     * Count of frames queued to the codec, passed as each input's presentation time in
     * microseconds, so frames carry stamps 1, 2, 3 rather than capture times.
     */
    private long mCount;
    private MediaCodec.BufferInfo bufferInfo;
    private ByteBuffer[] inputBuffers;
    /**
     * Latches on the first key frame and is not cleared afterwards, so once set every later frame
     * passes the gate in onVideoFrameCallBack.
     */
    private boolean isIFrame = false;

    /**
     * Length of the last accepted packet; the queue paths drop a packet whose length equals it as
     * a repeat, e.g. packets of 900, 900 and 1200 bytes feed only the first and third.
     */
    private int mLastLen;
    private AVPacket mLastAvPacket;
    private ExecutorService mDecoderExecutorService;
    /**
     * Unbounded queue, so put in loopRecive never waits for space and the queue grows if decoding
     * falls behind.
     */
    private LinkedBlockingQueue<AVPacket> mLinkedBlockingQueue = new LinkedBlockingQueue<>();
    private long currentFrameRenderTimeStamp;
    /**
     * Presentation time of the last output released, compared with the next one to decide whether
     * to render.
     */
    private long lastFrameRenderTimeStamp;
    /**
     * Keeps DecoderRunnable looping; stopEncodec clears it.
     */
    private boolean FLAG_DECODE = true;
    /**
     * Video format
     */
    private MediaFormat mediaFormat = null;
    /**
     * Decoder thread
     */
    private HandlerThread mVideoDecoderHandlerThread = new HandlerThread("VideoDecoder");
    /**
     * Asynchronous codec callbacks: each free input slot is filled from the packet queue and each
     * decoded output is released, rendered only when its timestamp advances.
     */
    private MediaCodec.Callback mSyCallBack = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
            // getInputBuffer(int) needs API 21, so on older versions nothing is queued for this
            // slot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Blocks the codec's callback thread until a packet is queued.
                    AVPacket mAvPacket = mLinkedBlockingQueue.take();

                    ByteBuffer byteBuffer = mMediaCodec.getInputBuffer(index);
                    byteBuffer.clear();
                    int length = 0;
                    if (mAvPacket != null) {
                        length = mAvPacket.getLen();
                        if (mLastLen == length) {
                            // A dequeued input slot must be handed back to the codec, so a repeat
                            // still queues it with zero bytes under the current mCount instead of
                            // leaving it unused.
                            mMediaCodec.queueInputBuffer(index, 0, 0, mCount, 0);
                            return;
                        }
                        mLastLen = length;
                        mLastAvPacket = mAvPacket;
                        byteBuffer.put(mAvPacket.getVideoData(), 0, length);
                        // Incremented after the copy, so this input is stamped with the new count.
                        mCount++;
                    }
                    mMediaCodec.queueInputBuffer(index, 0, length, mCount, 0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                currentFrameRenderTimeStamp = info.presentationTimeUs;
                // Renders only if the timestamp moved forward: stamps 4 then 5 display frame 5,
                // while 5 then 5 or 5 then 3 release the buffer without drawing it.
                mMediaCodec.releaseOutputBuffer(index, currentFrameRenderTimeStamp - lastFrameRenderTimeStamp > 0);
                lastFrameRenderTimeStamp = currentFrameRenderTimeStamp;
            }
        }

        @Override
        public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
            ViseLog.e(e.getMessage());
        }

        @Override
        public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {

        }
    };

    /**
     * Lifecycle events of this view drive codec setup and teardown through the listener methods
     * below.
     */
    public void setTextureView(TextureView textureView) {
        this.mTextureView = textureView;
        mTextureView.setSurfaceTextureListener(this);
    }

    @Override
    public void onVideoFrameCallBack(byte[] data, int size, int offSet, int frameNum, int frameType) {
        // Frames are ignored until the texture is available and the codec exists, including after
        // stopEncodec nulls it.
        if (isSurfaceReady && mMediaCodec != null) {
            // Skip frames until the first key frame arrives
            if (!isIFrame) {
                // P frames reference earlier pictures, so decoding starts at a key frame to avoid
                // corrupt output.
                if (frameType == EncodecParam.I_FRAME_TYPE) {
                    isIFrame = true;
                    ViseLog.e("");
                } else {
                    ViseLog.e("");
                    return;
                }
            }
            // Runs on the caller's thread and can block there until the codec frees an input
            // buffer, since onFrame waits without timeout.
            onFrame(data, 0, size);
        }
    }

    /**
     * Copies exactly size bytes so the caller may reuse its array; each queued packet owns its
     * copy.
     */
    private void loopRecive(byte[] data, int size, int frameType) {
        try {
            byte[] data_temp = new byte[size];
            System.arraycopy(data, 0, data_temp, 0, size);
            AVPacket mAvPacket = new AVPacket();
            mAvPacket.setVideoData(data_temp);
            mAvPacket.setLen(size);
            mAvPacket.setFrameType(frameType);
            mLinkedBlockingQueue.put(mAvPacket);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates the executor after stopEncodec has shut it down; a single thread keeps packets
     * decoded in queue order.
     */
    private void startDecoder() {
        if (mDecoderExecutorService == null || mDecoderExecutorService.isShutdown()) {
            mDecoderExecutorService = Executors.newSingleThreadExecutor();
        }
        mDecoderExecutorService.execute(new DecoderRunnable());
    }

    /**
     * Worker loop that polls the queue without blocking, so it spins while the queue is empty, and
     * keeps a packet onFrame could not queue so the next pass retries it.
     */
    class DecoderRunnable implements Runnable {
        AVPacket mAvPacket = null;
        int length;

        @Override
        public void run() {
            while (FLAG_DECODE) {
                if (mAvPacket == null) {
                    mAvPacket = mLinkedBlockingQueue.poll();
                }
                if (mAvPacket == null) {
                    continue;
                }
                length = mAvPacket.getLen();
                // Same-length packets are discarded as repeats and logged with their frame type.
                if (mLastLen == length) {
                    ViseLog.e("=======Frametype==== :" + mAvPacket.getFrameType());
                    mAvPacket = null;
                    continue;
                }
                mLastLen = length;
                mLastAvPacket = mAvPacket;
                try {
                    boolean isDone = onFrame(mAvPacket.getVideoData(), 0, mAvPacket.getLen());
                    if (isDone) {
                        mAvPacket = null;
                    } else {
                        // Resetting the length stops the retained packet from being taken as a
                        // repeat of itself on the retry.
                        mLastLen = 0;
                    }
                } catch (Exception e) {
                    // After an exception the packet is kept but mLastLen already equals its
                    // length, so the next pass discards it; e.g. a 1500-byte frame that throws is
                    // logged once and then dropped.
                    ViseLog.e(e.getMessage());
                }
            }
        }
    }

    @Override
    public void initEncodec() {
        // Only the H.264 and H.265 ids choose a codec; the format uses the inherited width and
        // height.
        if (avCodecId == EncodecParam.AV_H264_CODEC) {
            try {
                mMediaCodec = MediaCodec.createDecoderByType(AV_H264_MINTYPE);
                mediaFormat = MediaFormat.createVideoFormat(AV_H264_MINTYPE, videoWidth, videoHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (avCodecId == EncodecParam.AV_H265_CODEC) {
            try {
                mMediaCodec = MediaCodec.createDecoderByType(AV_H265_MINTYPE);
                mediaFormat = MediaFormat.createVideoFormat(AV_H265_MINTYPE, videoWidth, videoHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] header_sps = {};
        mediaFormat.setByteBuffer("", ByteBuffer.wrap(header_sps));

        byte[] header_pps = {};
        mediaFormat.setByteBuffer("", ByteBuffer.wrap(header_pps));

        //Frame Rate
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);

        //Decoder Color Format
        MediaCodecInfo.CodecCapabilities capabilities = mMediaCodec.getCodecInfo().getCapabilitiesForType(mediaFormat.getString(MediaFormat.KEY_MIME));
        int colorFormat;
        // Prefers flexible YUV420, then semi-planar, then planar, taking the first the decoder
        // lists; -1 marks none.
        if (isArrayContain(capabilities.colorFormats, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)) {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;
        } else if (isArrayContain(capabilities.colorFormats, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar)) {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        } else if (isArrayContain(capabilities.colorFormats, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar)) {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        } else {
            colorFormat = -1;
        }

        if (colorFormat == -1) {
            ViseLog.i("unSupport current colorFormat [" + capabilities.colorFormats.toString() + "]");
            // Returning here leaves the codec created but neither configured nor started.
            return;
        }
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);

        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);

        // Configuring with mSurface, which onSurfaceTextureAvailable sets before calling this,
        // sends decoded frames straight to the TextureView; no crypto and flags 0 select decoding.
        mMediaCodec.configure(mediaFormat, mSurface, null, 0);
        mMediaCodec.start();
    }

    /**
     * Synchronous decode step: waits without timeout for an input buffer, copies length bytes from
     * offset, queues them stamped with mCount, then drains output. Returns true once the input is
     * queued and false when no input index was obtained.
     */
    public boolean onFrame(byte[] buf, int offset, int length) {

        inputBuffers = mMediaCodec.getInputBuffers();

        int inputBufferIndex = mMediaCodec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            inputBuffer = inputBuffers[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(buf, offset, length);
            mCount++;
            mMediaCodec.queueInputBuffer(inputBufferIndex, 0, length, mCount, 0);
            bufferInfo = new MediaCodec.BufferInfo();

            MediaCodec mediaCodec = mMediaCodec;
            MediaCodec.BufferInfo info = bufferInfo;
            // Render every decoded frame that is ready
            while (true) {
                // Each wait lasts at most 1000 µs; any negative result, such as try-again or a
                // format change, ends draining, so a frame decoded later is rendered by a
                // following call. E.g. two ready frames are both drawn, then the third wait times
                // out after 1 ms.
                int outputBufferIndex = mediaCodec.dequeueOutputBuffer(info, 1000);
                if (outputBufferIndex >= 0) {
                    // Passing true renders the buffer to the configured Surface while returning it
                    // to the codec.
                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, true);
                    mediaCodec = mMediaCodec;
                    info = bufferInfo;
                } else {
                    break;
                }
            }
            return true;
        } else {
            ViseLog.e("AvPacket  [InputBuffer frameNum = " + mCount + " ,inputBufferIndex = " + inputBufferIndex + "]");
        }
        return false;
    }

    /**
     * Linear scan; an empty array yields false.
     */
    private static boolean isArrayContain(int[] arrays, int parameter) {
        for (int array : arrays) {
            if (array == parameter) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void stopEncodec() {
        // Cleared first so the worker loop exits before its queue is emptied and its executor shut
        // down.
        FLAG_DECODE = false;
        try {
            ViseLog.e("AVPacketBlockDeque Clear");
            mLinkedBlockingQueue.clear();
            if (mDecoderExecutorService != null) {
                mDecoderExecutorService.shutdownNow();
                // Waits up to 500 ms for the worker to end, then repeats shutdownNow.
                if (!mDecoderExecutorService.awaitTermination(500L, TimeUnit.MILLISECONDS)) {
                    mDecoderExecutorService.shutdownNow();
                }
            }
        } catch (Exception e) {
            if (mDecoderExecutorService != null) {
                mDecoderExecutorService.shutdownNow();
            }
            ViseLog.e(e.toString());
        }

        try {
            if (mMediaCodec != null) {
                mMediaCodec.stop();
                mMediaCodec.release();
                // Nulled so onVideoFrameCallBack drops later frames instead of reaching a released
                // codec.
                mMediaCodec = null;
                ViseLog.e("MediaCodec Realse");
            }
        } catch (Exception e) {
            ViseLog.e(e.getMessage());
        }
    }

    @Override
    public void pauseEncodec() {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first availability builds the Surface and codec; later ones reattach the texture
        // kept in onSurfaceTextureDestroyed, so the existing codec and Surface are reused rather
        // than rebuilt.
        if (mSurface == null) {
            mSurface = new Surface(mTextureView.getSurfaceTexture());
            initEncodec();
            // mSurfaceStatusCallBack must be set beforehand; the listener methods call it without
            // a null check.
            mSurfaceStatusCallBack.surfaceAvailable();
        } else {
            if (mSurfaceTexture != null) {
                mTextureView.setSurfaceTexture(mSurfaceTexture);
            }
        }
        isSurfaceReady = true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mSurfaceStatusCallBack.surfaceChange();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Kept for reattachment when the view is shown again.
        mSurfaceTexture = surface;
        // Only a finishing activity tears down the codec; otherwise decoding state survives while
        // frames are dropped.
        if (isActivityFinish) {
            mSurfaceStatusCallBack.surfaceDestroy();
            stopEncodec();
        }
        isSurfaceReady = false;
        // False tells TextureView not to release the SurfaceTexture, which allows the reattach in
        // onSurfaceTextureAvailable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        mSurfaceStatusCallBack.surfaceUpdate();
    }
}
