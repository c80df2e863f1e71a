/*
 * Shared state and fluent configuration for the video decoders. Setters store the codec id, rates,
 * key-frame interval, pixel format and surface status callback, and subclasses read them when
 * their Surface becomes available and initEncodec runs. Subclasses also take raw frames through
 * the frame callback and supply init, pause and stop.
 */
package com.briririo.encodec;

import android.view.Surface;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.SurfaceStatusCallBack;

public abstract class BaseDecode implements AudioEncoderCallBack.FrameInfoCallBack {

    public abstract void initEncodec();

    public abstract void pauseEncodec();

    public abstract void stopEncodec();

    protected int avCodecId;
    protected int iFrameInterVal;
    protected int bitRate;
    protected int frameRate;
    protected int videoWidth;
    protected int videoHeight;
    /**
     * Raised by subclasses when their texture is available and cleared on destroy; frames arriving
     * while it is false are dropped.
     */
    protected boolean isSurfaceReady;
    protected boolean isActivityFinish = false;
    protected SurfaceStatusCallBack mSurfaceStatusCallBack;
    protected Surface mSurface;
    protected int yuvFmt = EncodecParam.AV_PIX_YUV420;

    /**
     * When true, the next surface destruction also stops the decoder instead of keeping it for
     * reattachment.
     */
    public void setActivityStatus(boolean activityFinishStatus) {
        this.isActivityFinish = activityFinishStatus;
    }

    /**
     * Returns this so setters chain; because the type is BaseDecode, subclass-only setters belong
     * before these in a chain.
     */
    public BaseDecode setAvCodecId(int avCodecId) {
        this.avCodecId = avCodecId;
        return this;
    }

    public BaseDecode setBitRate(int bitRate) {
        this.bitRate = bitRate;
        return this;
    }

    public BaseDecode setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public BaseDecode setIFrameInterVal(int IFrameInterVal) {
        this.iFrameInterVal = IFrameInterVal;
        return this;
    }

    public BaseDecode setSurfaceStatusCallBack(SurfaceStatusCallBack surfaceStatusCallBack) {
        this.mSurfaceStatusCallBack = surfaceStatusCallBack;
        return this;
    }

    public BaseDecode setYUVFmt(int yuvFmt) {
        this.yuvFmt = yuvFmt;
        return this;
    }
}
