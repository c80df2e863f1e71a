/*
 * Defines the renderer API that callers use and the GL setup shared by implementations. create is
 * the factory and returns the default implementation. The constructor asks the view for an OpenGL
 * ES 2.0 context, which Android requires before the view's renderer is set. The base GL callbacks
 * set the clear colour, culling, viewport and cleared buffers, and the default implementation
 * calls them before its own work. setConfigText and requestReload only raise volatile flags that
 * the subclass reads on the GL thread, and the static block loads the native fisheye library when
 * the class is first used.
 */
package app.fisheye.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;

import com.galvotra.fisheye.util.ViewConfigurator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class FisheyeRenderer implements GLSurfaceView.Renderer {
    /**
     * Written from any thread and read on the GL thread, hence volatile.
     */
    protected volatile boolean configChanged;
    /**
     * Sent to the subclass's configuration step as its changeTexture argument.
     */
    protected volatile boolean forceRefresh;
    /**
     * Not volatile: setConfigText writes it before the volatile configChanged write, so a GL
     * thread that reads the flag first also sees this value.
     */
    protected String configText;
    /**
     * Null until the first onSurfaceChanged.
     */
    protected PointF surfaceSize;
    private Context appContext;
    protected CompletionCallback completeListener;
    protected BitmapCallback bitmapListener;

    protected FisheyeRenderer(GLSurfaceView surfaceView) {
        // Only the application context is kept, so no reference to the view's own context is held.
        appContext = surfaceView.getContext().getApplicationContext();
        ViewConfigurator.prepareView(surfaceView);
        surfaceView.setEGLContextClientVersion(2);
    }

    public static FisheyeRenderer create(GLSurfaceView surfaceView) {
        return new DefaultFisheyeRenderer(surfaceView);
    }

    public abstract void open(InputSource source, FisheyeConfig fisheye);

    public abstract void open(InputSource source, String config);

    public abstract void release();

    public abstract boolean isValidConfig(String config);

    public abstract int getMode();

    public abstract void setPosition(int x, int y, int z);

    public abstract void rotateView(float x);

    public abstract CameraType getCameraType();

    public abstract String getCurrConfigText();

    public abstract Surface getSurface();

    public abstract void setCameraType(CameraType cameraType);

    public abstract int getCutRadiusPx();

    public abstract void setCutRadiusPx(int val);

    public abstract void setAutoRotate(boolean autoRotate);

    public abstract boolean isAutoRotate();

    public abstract void reset();

    public abstract void updateYuvFrame(byte[] yuv400, byte[] yuvother, byte[] uv, int w, int h);

    public abstract void setDisplayScene(DisplayScene scene);

    public abstract void setViewType(ViewType type);

    public abstract void setProjection(ProjectionType type);

    public abstract boolean handleTouch(MotionEvent event);

    public abstract ViewType getViewType();

    public abstract DisplayScene getDisplayScene();

    public abstract ProjectionType getProjection();

    public abstract float getZoom();

    public abstract void setDebugEnabled(boolean enabled);

    /**
     * Stores the text and marks the configuration as pending for the next drawn frame.
     */
    public void setConfigText(String includingInfo) {
        this.configText = includingInfo;
        configChanged = true;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * Raises both flags, so the next frame reapplies the current configText with changeTexture set
     * to true.
     */
    public void requestReload() {
        configChanged = true;
        forceRefresh = true;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Recorded here so that later configuration steps use the size of the current surface.
        surfaceSize = new PointF(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        // With culling enabled and clockwise winding as front, only faces wound clockwise on
        // screen are drawn.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glFrontFace(GLES20.GL_CW);
    }

    public void setCompleteListener(CompletionCallback listener) {
        this.completeListener = listener;
    }

    public void setBitmapListener(BitmapCallback listener) {
        this.bitmapListener = listener;
    }

    public enum ViewType {
        ANGLE_VIEW(0), PART_VIEW(1);
        private final int intval;

        ViewType(int intval) {
            this.intval = intval;
        }

        public int getValue() {
            return intval;
        }

        /**
         * Unknown values fall back to ANGLE_VIEW, while the other enums here return null.
         */
        public static ViewType fromValue(int value) {
            if (value == ANGLE_VIEW.intval) {
                return ANGLE_VIEW;
            } else if (value == PART_VIEW.intval) {
                return PART_VIEW;
            } else {
                return ANGLE_VIEW;
            }
        }
    }

    public enum CameraType {
        TYPE_AUTO(0), TYPE_100W(1), TYPE_130W(2);
        private final int intVal;

        CameraType(int intVal) {
            this.intVal = intVal;
        }

        public int getValue() {
            return intVal;
        }

        /**
         * Returns null for any value outside 0 to 2; parseConfig relies on that null to reject a
         * config string.
         */
        public static CameraType fromValue(int value) {
            if (value == 0) {
                return TYPE_AUTO;
            } else if (value == 1) {
                return TYPE_100W;
            } else if (value == 2) {
                return TYPE_130W;
            }
            return null;
        }
    }

    public enum InputSource {
        REAL_TIME(0), FILE(1);
        private final int intVal;

        InputSource(int intVal) {
            this.intVal = intVal;
        }

        public int getValue() {
            return intVal;
        }

        public static InputSource fromValue(int value) {
            if (value == 0) {
                return REAL_TIME;
            } else if (value == 1) {
                return FILE;
            }
            return null;
        }
    }

    public enum DisplayScene {
        DOME_VERTICAL(0),
        DOME_HORIZONTAL(1),
        BALL(2);
        private final int intVal;

        DisplayScene(int intVal) {
            this.intVal = intVal;
        }

        public int getValue() {
            return intVal;
        }

        /**
         * Maps only 0 and 1; BALL's value 2 and any other number give null, so parseConfig rejects
         * them.
         */
        public static DisplayScene fromValue(int value) {
            if (value == 0) {
                return DOME_VERTICAL;
            } else if (value == 1) {
                return DOME_HORIZONTAL;
            }
            return null;
        }
    }

    public enum ProjectionType {
        DOME,
        BALL,
    }

    public interface CompletionCallback {
        void onComplete(String configText);
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap rgbBitmap);
    }

    /**
     * Mutable holder for the four fields parsed from a config string: source width and height,
     * camera type and display scene.
     */
    public static class FisheyeConfig {
        int width, height;
        CameraType cameraType;
        DisplayScene displayScene;

        public FisheyeConfig(int width, int height, CameraType cameraType, DisplayScene displayScene) {
            this.width = width;
            this.height = height;
            this.cameraType = cameraType;
            this.displayScene = displayScene;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public CameraType getCameraType() {
            return cameraType;
        }

        public DisplayScene getDisplayScene() {
            return displayScene;
        }

        public void setCameraType(CameraType cameraType) {
            this.cameraType = cameraType;
        }

        public void setDisplayScene(DisplayScene displayScene) {
            this.displayScene = displayScene;
        }
    }

    static {
        // Runs once when the class is first used, before create or any subclass can call into
        // native code.
        System.loadLibrary("fisheye");
    }
}
