/*
 * Decodes video through native code and renders it to a TextureView's Surface. The constructor
 * reads the display refresh rate. setTextureView registers for texture events. On first
 * availability, initEncodec starts a native player and hands it the Surface; its handle mPlayer is
 * passed with each later frame write, pause and stop. Frames from onVideoFrameCallBack reach the
 * native player only while the surface is ready. When the owning activity is finishing, surface
 * destruction stops the player and releases both surface objects.
 */
package com.briririo.encodec;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.briririo.api.JNINativeDecode;
import com.briririo.api.SoftWareStatusCallBack;
import com.briririo.util.log.ViseLog;

public class SoftWaredecode extends BaseDecode implements TextureView.SurfaceTextureListener, SoftWareStatusCallBack {

    private TextureView mTextureView = null;
    private SurfaceTexture mSurfaceTexture = null;
    private long mPlayer;
    private float refreshRate;
    /**
     * Read by initEncodec when the texture first becomes available, so setSnapShotPath must be
     * called before that.
     */
    private String mSnapShotPath;

    public SoftWaredecode(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        refreshRate = windowManager.getDefaultDisplay().getRefreshRate();
    }

    public BaseDecode setTextureView(TextureView textureView) {
        this.mTextureView = textureView;
        mTextureView.setSurfaceTextureListener(this);
        return this;
    }

    @Override
    public void onVideoFrameCallBack(byte[] data, int size, int offSet, int frameNum, int frameType) {
        if (isSurfaceReady) {
            // The native player handle from initEncodec accompanies each frame; nothing is written
            // until the texture is available.
            JNINativeDecode.writeVideoBuffer(data, frameType, size, frameNum, mPlayer);
        } else {
            ViseLog.e("TextureView is not ready.");
        }
    }

    @Override
    public void initEncodec() {
        mPlayer = JNINativeDecode.startVideoDecode(avCodecId, yuvFmt, mSnapShotPath, true);
        JNINativeDecode.setNativeDisplaySurface(mSurface, mPlayer);
    }

    @Override
    public void pauseEncodec() {
        JNINativeDecode.pauseVideoDecode(mPlayer);
    }

    @Override
    public void stopEncodec() {
        JNINativeDecode.stopVideoDecode(mPlayer);
        ViseLog.i("SoftWareDecode: stopVideoDecode Success");
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mSurface == null) {
            mSurface = new Surface(mTextureView.getSurfaceTexture());
            initEncodec();
            mSurfaceStatusCallBack.surfaceAvailable();
        } else {
            if (mSurfaceTexture != null) {
                mTextureView.setSurfaceTexture(mSurfaceTexture);
            }
        }
        isSurfaceReady = true;
        ViseLog.i("SoftWareDecode: onSurfaceTextureAvailable() method invoke");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        ViseLog.i("SoftWareDecode: onSurfaceTextureSizeChanged() method invoke");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mSurfaceTexture = surface;
        // When finishing, both surface objects are released and nulled, so a later texture starts
        // a fresh Surface and native player; otherwise the texture is kept for reattachment.
        if (isActivityFinish) {
            mSurfaceStatusCallBack.surfaceDestroy();
            stopEncodec();
            mSurfaceTexture.release();
            mSurface.release();
            mSurface = null;
            mSurfaceTexture = null;
            ViseLog.i("SoftWareDecode: onSurfaceTextureDestroyed() method invoke");
        }
        isSurfaceReady = false;
        // False leaves the SurfaceTexture unreleased by TextureView, since it is either reattached
        // later or released above.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        mSurfaceStatusCallBack.surfaceUpdate();
    }

    @Override
    public void onSoftWareStatusCallBack(int status) {
        // Any native status, whatever its value, is reported as a surface update.
        mSurfaceStatusCallBack.surfaceUpdate();
    }

    /**
     * Registers this object with the native side so onSoftWareStatusCallBack receives status
     * reports.
     */
    public BaseDecode setSoftWareStatusCallBack() {
        JNINativeDecode.setSoftWareDecodeStatusCallBack(this);
        return this;
    }

    public BaseDecode setSnapShotPath(String snapShotPath) {
        this.mSnapShotPath = snapShotPath;
        return this;
    }
}
