/*
 * Wires a GLSurfaceView, a VideoPlayer and a VideoRenderer into one panoramic video view. The
 * constructor parses the URL, and openUri then creates the PlaybackController and the player and
 * hooks the player's frame callback to request a redraw. openUri also installs the renderer as
 * both the surface's EGL context factory and its renderer, and prepares the player. Nearly all the
 * public methods forward to the renderer, skipping the call while renderer is null. pause and
 * resume also drive the surface, and they pause or start the player depending on the controller's
 * playback state.
 */
package com.brinovio.lib;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.brinovio.dao.BrinovioDynamicDetectio;

import panorama.media.playback.model.DisplayMode;
import panorama.media.playback.model.PlaybackState;
import panorama.media.playback.control.PlaybackController;

/**
 * BrinovioPlayerView 是封装了多种全景渲染方式的全景视频播放控件。
 */
public class BrinovioPlayerView {

    public static final String TAG = "com.brinovio.lib.p";


    private GLSurfaceView surfaceView;

    /**
     * Created once in openUri and never cleared, so calls that forward to the renderer keep
     * working after release.
     */
    private VideoRenderer renderer;

    /**
     * Assigned in openUri and set to null by release; pause and resume check it before touching
     * the player.
     */
    private VideoPlayer player;

    /**
     * Shared with the player through setController; pause and resume read its state to decide
     * whether the player should change.
     */
    private PlaybackController controller;


    /**
     * All setup runs synchronously here. The surface view must not already have a renderer,
     * because GLSurfaceView accepts setRenderer only once.
     */
    public BrinovioPlayerView(Context context, String url, GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        openSource(context, url);
    }

    public void loadSource(String filePath, boolean mirror){
        if (renderer != null) {
            renderer.loadFile(filePath, mirror);
        }
    }

    /**
     * 设置控件尺寸
     */
    public void setSize(int width, int height) {
        if (renderer != null) {
            renderer.setSize(width, height);
        }
    }

    public void setViewport(int width, int height){
        if(renderer != null){
            renderer.setOffset(width, height);
        }
    }

    /**
     * 设置源
     */
    private void openSource(Context context, String url) {
        openUri(context, Uri.parse(url));
    }

    private void setOption(RenderType item, boolean on) {
        if (renderer != null && item != null) {
            renderer.setOption(item.getType(), on);
        }
    }

    private void setRotation(float x, float y, float z) {
        if (renderer != null) {
            renderer.scaleTo(x, y, z);
        }
    }

    private void moveTo(float x, float y, float z) {
        if (renderer != null) {
            renderer.rotateTo(x, y, z);
        }
    }

    private void suspendRendering() {
        if (renderer != null) {
            renderer.detachRender();
        }
    }

    private void resumeRendering() {
        if (renderer != null) {
            renderer.startRender();
        }
    }

    public void prepare() {
        if (renderer != null) {
            renderer.initRender();
        }
    }

    public void startRendering() {
        if (renderer != null) {
            renderer.resumeRender();
        }
    }

    public void stopRendering() {
        if (renderer != null) {
            renderer.loadModel();
        }
    }

    public void reset() {
        if (renderer != null) {
            renderer.flush();
        }
    }

    /**
     * Call at most once, since player is not null-checked here. Afterwards player is null, so
     * pause and resume skip the player and getPlayer returns null.
     */
    public void release() {
        player.release();
        player = null;
    }

    public void skipForward() {
        if (renderer != null) {
            renderer.pauseRender();
        }
    }

    public void skipBackward() {
        if (renderer != null) {
            renderer.attachRender();
        }
    }

    public void toggleFullScreen() {
        if (renderer != null) {
            renderer.stopRender();
        }
    }

    public void switchScreen() {
        if (renderer != null) {
            renderer.releaseRender();
        }
    }

    /**
     * Pauses the GL surface first, then pauses the player only when the controller reports
     * PLAYING; in IDLE or PAUSED the player is left as it is.
     */
    public void pause() {
        surfaceView.onPause();
        if (player != null && controller.getState() == PlaybackState.PLAYING) {
            player.pause();
        }
    }

    /**
     * Starts the player only from PAUSED, so a player that is still IDLE right after construction
     * is not started by resume.
     */
    public void resume() {
        surfaceView.onResume();
        if (player != null && controller.getState() == PlaybackState.PAUSED) {
            player.start();
        }
    }

    private void setRenderEnabled(boolean enabled) {
        if (renderer != null) {
            renderer.setEnabled(enabled);
        }
    }

    private void setPrepared(boolean result) {
        if (renderer != null) {
            renderer.setVisible(result);
        }
    }

    private void setMode(RenderType mode, boolean on) {
        if (renderer != null && mode != null) {
            renderer.setMode(mode.getType(), on);
        }
    }

    private void setSource(String url) {
        if (renderer != null) {
            renderer.applyTexture(url ,null);
        }
    }

    private void setDetections(BrinovioDynamicDetectio[] detections) {
        if (renderer != null) {
            renderer.setDetections(detections);
        }
    }

    private void setBrightness(float brightness) {
        if (renderer != null) {
            renderer.setAlpha(brightness);
        }
    }

    public void setItemColor(RenderType mode, float R, float G, float B) {
        if (renderer != null) {
            renderer.setItemColor(mode, R ,G , B);
        }
    }

    private void setVisible(boolean visible) {
        if (renderer != null) {
            renderer.setBlend(visible);
        }
    }

    public void setSpeed(short val) {
        if (renderer != null) {
            renderer.setIndex(val);
        }
    }

    public void setScale(float x, float y, float z) {
        if (renderer != null) {
            renderer.setPosition2(x, y, z);
        }
    }

    public void setLookAt(float x, float y, float z) {
        if (renderer != null) {
            renderer.setVector(x, y, z);
        }
    }

    public void setItemOrientation(RenderType item, RenderMode mode) {
        if (renderer != null) {
            renderer.setItemOrientation(item, mode);
        }
    }

    public void setOffset(float x, float y, float z){
        if(renderer != null){
            renderer.setPosition(x, y, z);
        }
    }

    private void openUri(Context context, Uri uri) {
        // Selects an OpenGL ES 2 context. GLSurfaceView requires this call to come before
        // setRenderer below.
        surfaceView.setEGLContextClientVersion(2);
        controller = new PlaybackController(context);
        player = new VideoPlayer();
        player.setController(controller);

        if(uri.toString().startsWith("http")){
            player.setDataSourcePath(uri.toString());
        }
        else
            player.setDataSourceUri(uri);

        // Each ready frame asks the surface to redraw. requestRender may be called from any
        // thread, so the callback needs no hand-off.
        player.setFrameCallback(new FrameListener() {
            @Override
            public void onFrameReady() {
                surfaceView.requestRender();
            }
        });

        // The renderer is started and given the source text before it is handed to the surface
        // view.
        renderer = new VideoRenderer(context, player);
        renderer.start();
        setSource(uri.toString());
        // GLSurfaceView requires the context factory to be set before setRenderer; the same
        // renderer object serves as both.
        surfaceView.setEGLContextFactory(renderer);
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // On API 11 and later, asks to keep the EGL context across onPause so that GL state can
        // survive pause and resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            surfaceView.setPreserveEGLContextOnPause(true);
        }

        // Display modes and the IDLE state are set before prepare, so the player starts from a
        // known controller state.
        controller.setScreenMode(DisplayMode.DUAL_SCREEN);
        controller.setMotionMode(DisplayMode.MOTION);
        controller.setState(PlaybackState.IDLE);

        player.prepare();
        // The renderer starts out hidden through setVisible(false).
        setPrepared(false);
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    /**
     * Called by the player whenever a frame is ready; the implementation in openUri requests a GL
     * redraw.
     */
    public interface FrameListener {
        void onFrameReady();
    }

};
