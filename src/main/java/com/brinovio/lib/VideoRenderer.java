/*
 * Bridges a GLSurfaceView to one render in BrinovioRenderSDK and draws the VideoPlayer's frames
 * through an external OES texture. The GL callbacks run on the GL thread. onSurfaceCreated makes
 * the texture and gives it to the player, onDrawFrame latches the newest frame and passes the
 * current video size before drawing, and destroyContext tears the render down. start creates the
 * render and its HandlerThread once. Every other control method captures the handler and queues an
 * SDK call on it, and does nothing while the handler is null, which is before start and after
 * release.
 */
package com.brinovio.lib;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;

import com.brinovio.dao.BrinovioDynamicDetectio;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * Drives one BrinovioRenderSDK render, identified by renderId. Control calls are posted to its own
 * HandlerThread so they run one at a time in call order.
 */
class VideoRenderer implements GLSurfaceView.Renderer, GLSurfaceView.EGLContextFactory, VideoPlayer.SizeListener {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;// EGL14.EGL_CONTEXT_CLIENT_VERSION
    private static final int TEXTURE_EXTERNAL_OES = 36197;// GLES11Ext.GL_TEXTURE_EXTERNAL_OES
    private static final String TAG = VideoRenderer.class.getName();
    /**
     * Guards started during start, and keeps videoWidth and videoHeight written and read as one
     * pair.
     */
    private final Object lock = new Object();
    /**
     * volatile so that a handler set in start or cleared in release is seen across threads. Each
     * method copies it to a local once, so a clear between the null check and the post cannot
     * throw.
     */
    private volatile Handler handler;
    private HandlerThread handlerThread;
    private VideoPlayer videoPlayer;
    private Context context;
    /**
     * -1 means no render: the value before start and after release. Posted tasks read this field
     * when they run, not when they are posted.
     */
    private int renderId = -1;
    private int videoWidth;
    private int videoHeight;
    private int textureId;
    /**
     * Set once in start and not reset here, so start creates at most one render per instance.
     */
    private boolean started = false;

    VideoRenderer(Context context, VideoPlayer player) {
        this.videoPlayer = player;
        this.context = context;
    }

    /**
     * Clearing handler first turns later control calls into no-ops. Quitting the looper ends it
     * without running the tasks still queued, so posted calls that have not run yet are dropped.
     */
    private void release() {
        BrinovioRenderSDK.getInstance().unloadRender(renderId);
        renderId = -1;
        if (handlerThread != null) {
            handler = null;
            handlerThread.getLooper().quit();
        }
    }

    /**
     * As in each control method below, the SDK call runs later on the handler thread with the
     * arguments captured as finals.
     */
    void setPosition(final float x, final float y, final float z) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setPosition(renderId, x, y, z);
                }
            });
        }

    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        checkEglError("Before eglCreateContext", egl);
        int[] list = new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, list);
        checkEglError("After eglCreateContext", egl);
        return context;
    }

    void rotateTo(final float x, final float y, final float z) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().rotateTo(renderId, x, y, z);
                }
            });
        }
    }

    /**
     * Runs on the GL thread when the context goes away. The SDK render is destroyed while the
     * context is still alive, then unloaded and the handler thread quit, and only then is the EGL
     * context destroyed.
     */
    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        BrinovioRenderSDK.getInstance().destroyRender(renderId);

        release();

        egl.eglDestroyContext(display, context);
    }

    void scaleTo(final float x, final float y, final float z) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().scaleTo(renderId, x, y, z);
                }
            });
        }
    }

    /**
     * start posts this as the first task, so pauseRender is the first SDK call the handler thread
     * makes for a new render.
     */
    void pauseRender() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().pauseRender(renderId);
                }
            });
        }
    }

    /**
     * attachRender, detachRender, startRender, stopRender and releaseRender also pass the
     * constructor's Context along with renderId.
     */
    void attachRender() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().attachRender(context, renderId);
                }
            });
        }
    }

    void detachRender() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().detachRender(context, renderId);
                }
            });
        }
    }

    void startRender() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().startRender(context, renderId);
                }
            });
        }
    }

    void stopRender() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().stopRender(context, renderId);
                }
            });

        }
    }

    /**
     * Only queues the SDK call; renderId and the handler thread stay in place, unlike in
     * destroyContext.
     */
    void releaseRender() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().releaseRender(context, renderId);
                }
            });
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
        GLES20.glBindTexture(TEXTURE_EXTERNAL_OES, textureId);
        videoPlayer.updateTexture();

        int width;
        int height;
        synchronized (lock) {
            width = videoWidth;
            height = videoHeight;
        }
        BrinovioRenderSDK.getInstance().setVideoSize(width, height, renderId);
        BrinovioRenderSDK.getInstance().drawFrame(renderId);

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        BrinovioRenderSDK.getInstance().surfaceChanged(w, h, renderId);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig glEgl) {
        videoPlayer.setSizeListener(this);

        BrinovioRenderSDK.getInstance().surfaceCreated(renderId);

        int[] list = new int[1];
        GLES20.glGenTextures(list.length, list, 0);
        textureId = list[0];
        GLES20.glBindTexture(TEXTURE_EXTERNAL_OES, textureId);
        checkGlError("glBindTexture mTextureID");
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        videoPlayer.createSurface(textureId);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
        GLES20.glBindTexture(TEXTURE_EXTERNAL_OES, textureId);
    }

    /**
     * Throws on a pending GL error and names the operation, which ends onSurfaceCreated.
     */
    private static void checkGlError(String op) {
        final int e = GLES20.glGetError();
        if (e != GLES20.GL_NO_ERROR)
            throw new RuntimeException(op + ": glError " + e);
    }

    /**
     * idx and enabled pass through unchanged; the SDK decides what each index means.
     */
    void setOption(final int idx, final boolean enabled) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setOption(renderId, idx, enabled);
                }
            });
        }
    }

    void setEnabled(final boolean enabled) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setEnabled(renderId, enabled);
                }
            });
        }
    }

    /**
     * Loading happens on the handler thread, so this returns before the model is loaded.
     */
    void loadModel() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().loadModel(context, renderId);
                }
            });
        }
    }

    /**
     * Queued behind any calls posted earlier, so it runs after them.
     */
    void flush() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().flush(renderId);
                }
            });
        }
    }

    void setSize(final int w, final int h) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setSize(w, h, renderId);
                }
            });
        }
    }

    // Drains pending EGL errors until EGL_SUCCESS is reported
    private static void checkEglError(String op, EGL10 egl) {
        int error;
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            String.format("%s: EGL error: 0x%x", op, error);
        }
    }

    void resumeRender() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().resumeRender(renderId);
                }
            });
        }
    }

    void initRender() {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().initRender(context, renderId);
                }
            });
        }
    }

    /**
     * The lock lets concurrent calls create at most one render and thread. The handler is assigned
     * before pauseRender so that call sees it and queues the first task.
     */
    void start() {
        synchronized (lock) {
            if (!started) {
                renderId = BrinovioRenderSDK.getInstance().createRender(true);

                // The thread name is the class name plus the id, e.g.
                // "com.brinovio.lib.VideoRenderer0".
                handlerThread = new HandlerThread(TAG + renderId);
                handlerThread.start();

                handler = new Handler(handlerThread.getLooper());
                pauseRender();

                started = true;
            }
        }
    }

    /**
     * The vector goes first and renderId last, as in setSize and setOffset.
     */
    void setVector(final float vx, final float vy, final float vz) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setVector(vx, vy, vz, renderId);
                }
            });
        }

    }

    void setOffset(final int x, final int y) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setOffset(x, y, renderId);
                }
            });
        }
    }

    void setVisible(final boolean enabled) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setVisible(renderId, enabled);
                }
            });
        }
    }

    /**
     * An explicit non-empty path wins. Otherwise the name is looked up through findTexture, and
     * the result is applied only if it is non-empty; when neither gives a value, no SDK call is
     * made.
     */
    void applyTexture(final String name, final String path) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    if (path != null && !path.isEmpty()) {
                        BrinovioRenderSDK.getInstance().applyTexture(path, renderId);
                    } else {
                        String value = BrinovioRenderSDK.getInstance().findTexture(name);
                        if (value != null && !value.isEmpty()) {
                            BrinovioRenderSDK.getInstance().applyTexture(value, renderId);
                        }
                    }
                }
            });
        }
    }

    void setBlend(final boolean enabled) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setBlend(renderId, enabled);
                }
            });
        }
    }

    void setAlpha(final float alpha) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setAlpha(renderId, alpha);
                }
            });
        }
    }

    /**
     * The array itself goes to the task, so changes the caller makes to it before the task runs
     * reach the SDK.
     */
    void setDetections(final BrinovioDynamicDetectio[] dynamics) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setDetections(renderId, dynamics);
                }
            });
        }
    }

    void setMode(final int position, final boolean value) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setMode(renderId, position, value);
                }
            });
        }
    }

    /**
     * A null item is skipped when the task runs; the SDK receives the item's getType value, not
     * the enum.
     */
    void setItemColor(final RenderType item, final float red, final float green, final float blue) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    if (item != null)
                        BrinovioRenderSDK.getInstance().setItemColor(renderId, item.getType(), red, green, blue);
                }
            });
        }
    }

    /**
     * The call is dropped unless both item and orientation are non-null; each is turned into its
     * getType value.
     */
    void setItemOrientation(final RenderType item, final RenderMode orientation) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    if (item != null && orientation != null)
                        BrinovioRenderSDK.getInstance().setItemOrientation(renderId, item.getType(), orientation.getType());
                }
            });
        }
    }

    void setIndex(final short index) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setIndex(index, renderId);
                }
            });
        }
    }

    /**
     * Unlike setPosition, this calls the SDK's setTranslation and passes renderId last.
     */
    void setPosition2(final float x, final float y, final float z) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    BrinovioRenderSDK.getInstance().setTranslation(x, y, z, renderId);
                }
            });
        }
    }

    /**
     * Any exception from loading is caught inside the task, so the handler thread's looper keeps
     * running for later calls.
     */
    void loadFile(final String url, final boolean isWSS) {
        final Handler current = handler;
        if (current != null) {
            current.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        BrinovioRenderSDK.getInstance().loadFile(context, url, renderId, isWSS);
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }
            });
        }
    }

    @Override
    public void onVideoSizeChanged(int w, int h) {
        synchronized (lock) {
            videoHeight = h;
            videoWidth = w;
        }
    }
}
