/*
 * Drives one native render instance of BrinovioRenderSDK from its own HandlerThread. start creates
 * the instance and the thread. After that, each setter and command posts a task, so SDK calls made
 * by callers run in posting order on that thread, and each task reads sdkId only when it runs. The
 * inner SdkRenderer and SdkContextFactory are installed on a GLSurfaceView and call the SDK
 * directly on the GL thread. Teardown needs two events, requestStop and loss of the GL surface, in
 * either order; both post a finish task, and it destroys the instance and quits the thread once
 * both flags are set.
 */
package com.brinovio.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;

import com.brinovio.dao.BrinovioDynamicDetectio;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class RenderController {
    private static final String TAG = "com.brinovio.lib.r";


    private Context context;

    /**
     * Holds -1 until start obtains an id from createRender, and is set back to -1 after the
     * instance is destroyed.
     */
    private int sdkId = -1;

    private HandlerThread handlerThread;
    /**
     * Non-null from start until the finish task clears it. Every posting method copies it into a
     * local first, because that task may null it on the handler thread between the check and the
     * post.
     */
    private Handler handler;
    /**
     * Never reset, so after teardown start returns early and the controller cannot be started
     * again.
     */
    private boolean started = false;
    /**
     * Starts true, so a stop requested before any surface exists can finish at once.
     * onSurfaceCreated clears it and destroyContext sets it again.
     */
    private volatile boolean surfaceLost = true;
    private volatile boolean stopRequested = false;

    public RenderController(Context context){
        this.context = context;
    }

    /**
     * Repeated calls return early. The handler must exist before startSdkRendering, since posts
     * are silently skipped while it is null. The unpause is queued after the start task, so the
     * SDK sees startRendering before setPaused(false).
     */
    public void start() {
        if (started) return;
        sdkId = BrinovioRenderSDK.getInstance().createRender(false);
        handlerThread = new HandlerThread(TAG + sdkId);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        startSdkRendering();
        started = true;
        setSdkPaused(false);
    }

    public void requestStop() {
        stopRequested = true;
        tryFinish();
    }

    /**
     * The flag check runs inside the posted task, under the outer lock that onSurfaceCreated also
     * takes, so it sees the flags as they are when the thread reaches it. If a surface was created
     * in the meantime, surfaceLost is false and nothing happens until the next destroyContext.
     * Looper.quit discards tasks still queued behind this one, so those later setters never reach
     * the SDK.
     */
    private void tryFinish() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> {
                synchronized (RenderController.this) {
                    if (stopRequested && surfaceLost) {
                        BrinovioRenderSDK.getInstance().destroyRender(sdkId);
                        sdkId = -1;
                        if (handlerThread != null) {
                            handler = null;
                            handlerThread.getLooper().quit();
                        }
                    }
                }
            });
        }
    }

    public void releaseSdkContext() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().releaseContext(context, sdkId));
        }
    }

    private void attachSurface() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().attachSurface(context, sdkId));
        }
    }

    private void detachSurface() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().detachSurface(context, sdkId));
        }
    }

    public void pauseSdkRendering() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().pauseRendering(sdkId));
        }
    }

    public void resumeSdkRendering() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().resumeRendering(context, sdkId));
        }
    }

    public void startSdkRendering() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().startRendering(sdkId));
        }
    }

    public void stopSdkRendering() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().stopRendering(context, sdkId));
        }
    }

    public void flushSdk() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().flush(sdkId));
        }
    }

    private void setSdkPaused(boolean paused) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setPaused(sdkId, paused));
        }
    }

    public void setSdkOffset(float x, float y, float z) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setOffset(x, y, z, sdkId));
        }
    }

    /**
     * Uses the preset source if given, otherwise the one resolved from the source.
     */
    public void setSdkSource(String source, String preset) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> {
                if (preset != null && !preset.isEmpty()) {
                    BrinovioRenderSDK.getInstance().setSource(preset, sdkId);
                } else {
                    // Example: if preset is null or empty and source resolves to null or an empty
                    // string, setSource is not called at all.
                    String resolved = BrinovioRenderSDK.getInstance().resolveSource(source);
                    if (resolved != null && !resolved.isEmpty()) {
                        BrinovioRenderSDK.getInstance().setSource(resolved, sdkId);
                    }
                }
            });
        }
    }

    private void setSdkOption(RenderType type, boolean on) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> {
                if (type != null) {
                    BrinovioRenderSDK.getInstance().setOption(sdkId, type.getType(), on);
                }
            });
        }
    }

    public void setSdkViewport(int width, int height) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setViewport(width, height, sdkId));
        }
    }

    public void setSdkSize(int width, int height) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setSize(width, height, sdkId));
        }
    }

    private void setSdkVisible(boolean visible) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setVisible(sdkId, visible));
        }
    }

    private void setSdkRenderEnabled(boolean enabled) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setRenderEnabled(sdkId, enabled));
        }
    }

    public void resumeSdk() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().resume(context, sdkId));
        }
    }

    public void setSdkSpeed(short speed) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setSpeed(speed, sdkId));
        }
    }

    public void setSdkScale(float x, float y, float z) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setScale(sdkId, x, y, z));
        }
    }

    private void moveSdkTo(float x, float y, float z) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().moveTo(sdkId, x, y, z));
        }
    }

    private void setSdkRotation(float x, float y, float z) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setRotation(sdkId, x, y, z));
        }
    }

    public void setSdkLookAt(float x, float y, float z) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setLookAt(x, y, z, sdkId));
        }
    }

    public void setSdkItemOrientation(RenderType type, RenderMode mode) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> {
                if (type != null && mode != null) {
                    BrinovioRenderSDK.getInstance().setItemOrientation(sdkId, type.getType(), mode.getType());
                }
            });
        }
    }

    public void setSdkItemColor(RenderType type, float r, float g, float b) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> {
                if (type != null) {
                    BrinovioRenderSDK.getInstance().setItemColor(sdkId, type.getType(), r, g, b);
                }
            });
        }
    }

    private void setSdkBrightness(float v) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setBrightness(sdkId, v));
        }
    }

    private void setSdkDetections(BrinovioDynamicDetectio[] detections) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().setDetections(sdkId, detections));
        }
    }

    private void setSdkMode(RenderType type, boolean on) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> {
                if (type != null) {
                    BrinovioRenderSDK.getInstance().setMode(sdkId, type.getType(), on);
                }
            });
        }
    }

    /**
     * The null check runs on the handler thread, so a null array still queues a task that does
     * nothing. The task holds the array by reference until it runs, so the caller must not refill
     * it before then.
     */
    public void feedSdkFrame(byte[] bytes, int width, int height) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> {
                if (bytes == null) return;
                BrinovioRenderSDK.getInstance().feedFrame(context, bytes, width, height, sdkId);
            });
        }
    }

    /**
     * Uses the same queuing and null rule as feedSdkFrame, but passes the frame to pushFrame.
     */
    public void pushSdkFrame(byte[] bytes, int width, int height) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> {
                if (bytes == null) return;
                BrinovioRenderSDK.getInstance().pushFrame(context, bytes, width, height, sdkId);
            });
        }
    }

    public void loadSdkTemplate() {
        Handler current = handler;
        if (current != null) {
            current.post(() -> BrinovioRenderSDK.getInstance().loadTemplate(context, sdkId));
        }
    }

    public void openSdkSource(String path, boolean mirror) {
        Handler current = handler;
        if (current != null) {
            current.post(() -> {
                // Any exception from opening is caught and dropped inside the task, so the handler
                // thread goes on running later tasks.
                try {
                    BrinovioRenderSDK.getInstance().openSource(context, path, sdkId, mirror);
                } catch (Exception e) {
                    e.getMessage();
                }
            });
        }
    }

    /**
     * Loops until eglGetError returns EGL_SUCCESS, which clears every pending EGL error flag; the
     * formatted message is not stored. Run before context creation, this clears stale errors so
     * that the later check reflects only eglCreateContext.
     */
    private static void checkEglError(String op, EGL10 egl) {
        int error;
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            String.format("%s: EGL error: 0x%x", op, error);
        }
    }

    /**
     * Its callbacks run on the GLSurfaceView's GL thread and call the SDK directly rather than
     * posting, so they follow GL-thread order and do not depend on the handler queue.
     */
    public class SdkRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Cleared under the same lock that the finish task holds. A pending finish task
            // therefore either runs first or sees the surface as live and skips teardown.
            synchronized (RenderController.this) {
                surfaceLost = false;
            }
            BrinovioRenderSDK.getInstance().surfaceCreated(sdkId);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            BrinovioRenderSDK.getInstance().surfaceChanged(width, height, sdkId);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            BrinovioRenderSDK.getInstance().drawFrame(sdkId);
        }

    }

    public class SdkContextFactory implements GLSurfaceView.EGLContextFactory {
        /**
         * 0x3098 is the EGL_CONTEXT_CLIENT_VERSION attribute key; together with the value 2 it
         * requests an OpenGL ES 2 context.
         */
        private int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            checkEglError("Before eglCreateContext", egl);
            // EGL reads this list as key/value pairs up to the EGL_NONE terminator.
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
            checkEglError("After eglCreateContext", egl);
            return context;
        }

        /**
         * Releases the SDK surface on the GL thread while the context still exists, then marks the
         * surface lost and queues a finish attempt, and only then destroys the context. The finish
         * task runs later on the handler thread, after releaseSurface has returned.
         */
        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            BrinovioRenderSDK.getInstance().releaseSurface(sdkId);
            surfaceLost = true;
            tryFinish();
            egl.eglDestroyContext(display, context);
        }
    }

}
