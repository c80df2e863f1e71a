// Stand-in for the Brinovio panorama render SDK (native library, not available): hands out render
// ids and accepts every call without drawing; textures and sources are never found (null), and
// calibration never produces a result.
package com.brinovio.lib;

import android.content.Context;

import com.brinovio.dao.BrinovioDynamicDetectio;

import java.util.concurrent.atomic.AtomicInteger;

public class BrinovioRenderSDK {

    private static final BrinovioRenderSDK INSTANCE = new BrinovioRenderSDK();
    private final AtomicInteger nextId = new AtomicInteger();

    public static BrinovioRenderSDK getInstance() {
        return INSTANCE;
    }

    public int createRender(boolean external) {
        return nextId.getAndIncrement();
    }

    public void unloadRender(int id) { }
    public void destroyRender(int id) { }
    public void drawFrame(int id) { }
    public void flush(int id) { }
    public void pauseRender(int id) { }
    public void resumeRender(int id) { }
    public void surfaceCreated(int id) { }
    public void releaseSurface(int id) { }
    public void startRendering(int id) { }
    public void pauseRendering(int id) { }

    public void attachRender(Context context, int id) { }
    public void detachRender(Context context, int id) { }
    public void startRender(Context context, int id) { }
    public void stopRender(Context context, int id) { }
    public void releaseRender(Context context, int id) { }
    public void initRender(Context context, int id) { }
    public void loadModel(Context context, int id) { }
    public void attachSurface(Context context, int id) { }
    public void detachSurface(Context context, int id) { }
    public void releaseContext(Context context, int id) { }
    public void resume(Context context, int id) { }
    public void resumeRendering(Context context, int id) { }
    public void stopRendering(Context context, int id) { }
    public void loadTemplate(Context context, int id) { }

    public void setPosition(int id, float x, float y, float z) { }
    public void rotateTo(int id, float x, float y, float z) { }
    public void scaleTo(int id, float x, float y, float z) { }
    public void moveTo(int id, float x, float y, float z) { }
    public void setRotation(int id, float x, float y, float z) { }
    public void setScale(int id, float x, float y, float z) { }

    public void setVector(float x, float y, float z, int id) { }
    public void setTranslation(float x, float y, float z, int id) { }
    public void setLookAt(float x, float y, float z, int id) { }
    public void setOffset(float x, float y, float z, int id) { }
    public void setOffset(int x, int y, int id) { }

    public void setVideoSize(int width, int height, int id) { }
    public void surfaceChanged(int width, int height, int id) { }
    public void setSize(int width, int height, int id) { }
    public void setViewport(int width, int height, int id) { }

    public void setOption(int id, int option, boolean on) { }
    public void setMode(int id, int mode, boolean on) { }
    public void setEnabled(int id, boolean enabled) { }
    public void setVisible(int id, boolean visible) { }
    public void setBlend(int id, boolean enabled) { }
    public void setRenderEnabled(int id, boolean enabled) { }
    public void setPaused(int id, boolean paused) { }
    public void setAlpha(int id, float alpha) { }
    public void setBrightness(int id, float brightness) { }
    public void setDetections(int id, BrinovioDynamicDetectio[] detections) { }
    public void setItemColor(int id, int item, float red, float green, float blue) { }
    public void setItemOrientation(int id, int item, int orientation) { }
    public void setIndex(short index, int id) { }
    public void setSpeed(short speed, int id) { }

    public void applyTexture(String path, int id) { }

    public String findTexture(String name) {
        return null;
    }

    public void setSource(String source, int id) { }

    public String resolveSource(String source) {
        return null;
    }

    public void loadFile(Context context, String url, int id, boolean mirror) { }
    public void openSource(Context context, String path, int id, boolean mirror) { }
    public void feedFrame(Context context, byte[] data, int width, int height, int id) { }
    public void pushFrame(Context context, byte[] data, int width, int height, int id) { }

    public void startCalibrate() { }
    public void stopCalibrate() { }
    public void feedCalibrateFrame(byte[] data, int width, int height) { }
}
