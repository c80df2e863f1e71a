/*
 * Bridges a GLSurfaceView to a shared FisheyeEngine by picking one of three render installers,
 * feeding it camera frames or a media-player texture, and switching the engine's scenes to match
 * the chosen display scene and view type. The constructor builds the installers and selects the
 * dome one. open() and setProjection() then choose which installer is both drawn (activeObject)
 * and fed frames (frameSink). The GL callbacks run under Constant.LOCK in the order created,
 * changed, draw. Those callbacks prepare and size every installer, rebuild the current scene, push
 * the engine's matrices on each frame and apply pending config changes.
 */
package app.fisheye.render;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.galvotra.fisheye.install.BallYuvInstaller;
import com.galvotra.fisheye.install.DomeMediaPlayerInstaller;
import com.galvotra.fisheye.install.DomeYuvInstaller;
import com.galvotra.fisheye.install.YuvBufferInstaller;
import com.galvotra.fisheye.object.FrameSink;
import com.galvotra.fisheye.object.RenderObject;
import com.galvotra.fisheye.util.Constant;
import com.galvotra.fisheye.util.DebugLog;
import com.galvotra.fisheye.util.ViewConfigurator;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.fisheye.core.engine.FisheyeEngine;
import app.fisheye.core.touch.TouchController;
import app.fisheye.core.scene.ActiveScene;

class DefaultFisheyeRenderer extends FisheyeRenderer {
    private static final DisplayScene DEFAULT_DISPLAY_SCENE = DisplayScene.DOME_VERTICAL;
    /**
     * Not read or locked anywhere in this class; the GL callbacks synchronize on Constant.LOCK
     * instead.
     */
    private final Object frameLock = new Object();
    /**
     * Always reassigned together with frameSink, so the drawn object and the object receiving
     * frames stay the same installer.
     */
    private RenderObject activeObject;
    /**
     * Both stay 0 until the first updateYuvFrame call, and applyConfig treats 0 as "no frame yet".
     */
    private int frameWidth, frameHeight;
    private FrameSink frameSink;

    private DomeMediaPlayerInstaller domeMediaPlayerInstaller;
    private BallYuvInstaller ballYuvInstaller;
    private DomeYuvInstaller domeYuvInstaller;
    private YuvBufferInstaller installer;
    private FisheyeEngine engine;
    private DisplayScene displayScene = DEFAULT_DISPLAY_SCENE;
    private CameraType cameraType = CameraType.TYPE_AUTO;
    private InputSource inputSource = InputSource.REAL_TIME;
    private int cutRadiusPx = 0;
    /**
     * Filled by createObjects in the order dome YUV, dome media player, ball YUV; prepare and
     * setSize are applied to every entry, not just the active one.
     */
    private ArrayList<RenderObject> objects = new ArrayList<>();
    private ProjectionType projection = ProjectionType.DOME;
    private ViewType viewType = ViewType.ANGLE_VIEW;
    private boolean autoRotate = false;

    /**
     * createObjects runs setProjection(DOME), so activeObject and frameSink are non-null from here
     * on, which the setters that dereference activeObject rely on.
     */
    public DefaultFisheyeRenderer(GLSurfaceView surfaceView) {
        super(surfaceView);
        engine = FisheyeEngine.getInstance();
        createObjects();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        ActiveScene activeScene = engine.getActiveScene();
        if (activeScene == null)
            return false;
        TouchController touchController = activeScene.getTouchController();
        if (touchController == null)
            return false;
        return touchController.handleTouch(event);
    }

    @Override
    public void release() {
        engine.release();
        Constant.nativeFreeCache();
    }

    @Override
    public DisplayScene getDisplayScene() {
        return displayScene;
    }

    @Override
    public ProjectionType getProjection() {
        return projection;
    }

    @Override
    public float getZoom() {
        return engine.getZoom();
    }

    @Override
    public String getCurrConfigText() {
        String normalName = activeObject.getName2();
        int index = normalName.lastIndexOf("0");
        String result;
        if (index != -1) {
            result = normalName.substring(0, index);
        } else {
            result = normalName;
        }
        return result + getDisplayScene().getValue();
    }

    @Override
    public int getCutRadiusPx() {
        return this.cutRadiusPx;
    }

    @Override
    public Surface getSurface() {
        // Builds a new Surface on each call around the media-player installer's texture, whichever
        // installer is currently active.
        return new Surface(domeMediaPlayerInstaller.getSurfaceTexture());
    }

    @Override
    public ViewType getViewType() {
        return viewType;
    }

    @Override
    public boolean isAutoRotate() {
        return autoRotate;
    }

    /**
     * Uses the real frame size once a frame has arrived, otherwise the surface size. For example,
     * before any frame on a 1080x1920 surface the origin passed on is 1080x1920. After a 1920x1080
     * frame it is 1920x1080.
     */
    private void applyConfig(boolean changeTexture) {
        int surfaceSizeX = (int) surfaceSize.x;
        int surfaceSizeY = (int) surfaceSize.y;
        int originX = frameWidth != 0 ? frameWidth : surfaceSizeX;
        int originY = frameHeight != 0 ? frameHeight : surfaceSizeY;
        // view port stands for the myFisheye drawed size of drawing board(SurfaceView),
        // origin stands for the myFisheye size of the original image.
        ViewConfigurator.configureView(surfaceSizeX, surfaceSizeY, originX, originY,
                configText, changeTexture, completeListener, bitmapListener, cameraType);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (Constant.LOCK) {
            super.onDrawFrame(gl);
            if (activeObject != null) {
                engine.update();
                activeObject.setMatrix(engine.getMatrix());
                // When a scene is active, this second setMatrix replaces the engine matrix set
                // just above with the scene camera's view matrix.
                if (engine.getActiveScene() != null) activeObject.setMatrix(engine.getActiveScene().getCamera().getViewMatrix());
                // A pending config change is applied once on the GL thread, and the flag is
                // cleared so the next frame does not apply it again.
                if (configChanged) {
                    applyConfig(forceRefresh);
                    configChanged = false;
                }
            } else {
                DebugLog.logDebug("onDrawFrame mobject null");
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        synchronized (Constant.LOCK) {
            super.onSurfaceChanged(gl, w, h);
            resizeObjects(w, h);//可以理解为allocateCanvas
            engine.initSurface(getAppContext(), w, h);
            setDisplayScene(displayScene);
            // A scene that switches none in (BALL) leaves no active scene, and nothing to load again.
            if (!isAutoRotate() && engine.getActiveScene() != null) engine.loadSceneAfter(6000L, engine.getActiveScene().getSceneName());
        }
    }

    /**
     * A segment too long for an int passes the digit check, but Integer.parseInt then throws
     * NumberFormatException. That is a subclass of IllegalArgumentException, so open(InputSource,
     * String) catches it as well.
     */
    private int parseDigits(String digitStr) throws IllegalArgumentException {
        if (!TextUtils.isDigitsOnly(digitStr)) {
            throw new IllegalArgumentException("parse fisheye configure text failed , illegal configure string format at text:" + digitStr + " !");
        }
        return Integer.parseInt(digitStr);
    }

    private void destroyObjects() {
        for (RenderObject object : objects) {
            object.destroy();
        }
    }

    private void createObjects() {
        domeYuvInstaller = new DomeYuvInstaller(engine);
        ballYuvInstaller = new BallYuvInstaller();
        domeMediaPlayerInstaller = new DomeMediaPlayerInstaller();
        objects.clear();
        objects.add(domeYuvInstaller);
        objects.add(domeMediaPlayerInstaller);
        objects.add(ballYuvInstaller);
        setProjection(projection);
    }

    /**
     * Called inside onSurfaceCreated so that every installer prepares its GL resources while the
     * context is current.
     */
    private void initObjects() {
        if (objects != null && !objects.isEmpty()) {
            for (RenderObject object : objects) {
                object.prepare();
            }
        } else {
            DebugLog.logDebug("onObjectsCreated no objects");
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        synchronized (Constant.LOCK) {
            super.onSurfaceCreated(gl, config);
            initObjects();
        }
    }

    @Override
    public void setCameraType(CameraType cameraType) {
        if (cameraType == null) {
            return;
        }
        this.cameraType = cameraType;
        activeObject.setTexture(cameraType);
    }

    @Override
    public void setCutRadiusPx(int cutRadiusPx) {
        this.cutRadiusPx = cutRadiusPx;
        activeObject.setCutRadiusPx(this.cutRadiusPx);
    }

    @Override
    public void setAutoRotate(boolean autoRotate) {
        // Only later scene switches read this flag to skip their delayed 6000 ms reload; reloads
        // already scheduled are left as they are.
        this.autoRotate = autoRotate;
        engine.setAutoRotate(this.autoRotate);
    }

    @Override
    public void updateYuvFrame(byte[] yuv400, byte[] yuvOther,
            byte[] uv, int w, int h) {
        // Frames are dropped until a sink is chosen. Each accepted frame records its size for the
        // next applyConfig.
        if (frameSink != null) {
            if (activeObject != null) activeObject.setMatrix(engine.getMatrix());
            frameSink.uploadFrame(yuv400, yuvOther, uv, w, h);
            frameWidth = w;
            frameHeight = h;
        }
    }

    /**
     * Expects "width_height_camera_scene", for example "1920_1080_1_0" gives x=1920 and y=1080,
     * with 1 and 0 looked up by fromValue. Segments after the fourth are ignored, and an unknown
     * camera or scene value makes fromValue return null, which is rejected below.
     */
    private FisheyeConfig parseConfig(String configText) throws IllegalArgumentException {
        String[] strArr = configText.split("_");
        if (!isValidConfig(configText)) {
            throw new IllegalArgumentException
                    ("parse fisheye configure text failed , illegal configure string format! @"
                            + configText);
        }
        int x = parseDigits(strArr[0]);
        int y = parseDigits(strArr[1]);
        CameraType cameraType = CameraType.fromValue(parseDigits(strArr[2]));
        DisplayScene displayScene = DisplayScene.fromValue(parseDigits(strArr[3]));
        if (cameraType == null || displayScene == null) {
            throw new IllegalArgumentException
                    ("parse fisheye configure text failed , illegal configure string format at CameraType or DisplayScene! @"
                            + configText);
        }
        return new FisheyeConfig(x, y, cameraType, displayScene);
    }

    @Override
    public boolean isValidConfig(String configText) {
        if (TextUtils.isEmpty(configText)) {
            return false;
        }
        String[] strArr = configText.split("_");
        if (strArr.length < 4) {
            return false;
        }

        return TextUtils.isDigitsOnly(strArr[0]) &&
                TextUtils.isDigitsOnly(strArr[1]) &&
                TextUtils.isDigitsOnly(strArr[2]) &&
                TextUtils.isDigitsOnly(strArr[3]);
    }

    @Override
    public void open(InputSource inputSource, @Nullable FisheyeConfig fisheyeConfig) {
        this.inputSource = inputSource;
        // Any other input source keeps the installer pair last chosen by setProjection.
        if (this.inputSource == InputSource.REAL_TIME) {
            activeObject = domeYuvInstaller;
            frameSink = domeYuvInstaller;
        } else if (this.inputSource == InputSource.FILE) {
            activeObject = domeMediaPlayerInstaller;
            frameSink = domeMediaPlayerInstaller;
        }
        // Without a config, the installer keeps its earlier origin, texture and scene, and only
        // the engine scene is re-applied.
        if (fisheyeConfig != null) {
            activeObject.setOrigin(fisheyeConfig.getWidth(), fisheyeConfig.getHeight());
            activeObject.setTexture(fisheyeConfig.getCameraType());
            setDisplayScene(fisheyeConfig.getDisplayScene());
        }
        engine.applyScene();
    }

    @Override
    public CameraType getCameraType() {
        return cameraType;
    }

    @Override
    public void open(InputSource inputSource, String configText) {
        try {
            FisheyeConfig fisheyeConfig = parseConfig(configText);
            open(inputSource, fisheyeConfig);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    @Override
    public void setPosition(int x, int y, int z) {
        ActiveScene activeScene = engine.getActiveScene();
        // With an active scene, the scene's own position object is edited in place; otherwise the
        // position goes to the engine.
        if (activeScene != null) {
            activeScene.getPosition().x = x;
            activeScene.getPosition().y = y;
            activeScene.getPosition().z = z;
        } else {
            engine.setPosition(x, y, z);
        }
    }

    @Override
    public void setProjection(ProjectionType projection) {
        this.projection = projection;
        // Only DOME and BALL switch installers; any other projection value just records the type.
        switch (this.projection) {
            case DOME:
                activeObject = domeYuvInstaller;
                frameSink = domeYuvInstaller;
                break;
            case BALL:
                activeObject = ballYuvInstaller;
                frameSink = ballYuvInstaller;
                break;
        }
    }

    @Override
    public void setViewType(ViewType type) {
        this.viewType = type;
    }

    public MediaPlayer attachSurface(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(getSurface());
        }
        return mediaPlayer;
    }

    @Override
    public void setDisplayScene(DisplayScene scene) {
        // The current scene is unloaded before switching so that only one scene stays loaded.
        if (engine.getActiveScene() != null) {
            engine.unloadScene(engine.getActiveScene().getSceneName());
        }
        // The display scene and view type pick one of four scene names. Unless auto-rotation is
        // on, the same scene is also scheduled to load again after 6000 ms. Scenes other than the
        // two dome ones switch nothing.
        switch (scene) {
            case DOME_VERTICAL:
                if (viewType == ViewType.ANGLE_VIEW) {
                    engine.switchScene("SCENE1");
                    if (!isAutoRotate()) engine.loadSceneAfter(6000L, "SCENE1");
                } else {
                    engine.switchScene("SCENE2");
                    if (!isAutoRotate()) engine.loadSceneAfter(6000L, "SCENE2");
                }
                break;
            case DOME_HORIZONTAL:
                if (viewType == ViewType.ANGLE_VIEW) {
                    engine.switchScene("DomeSceneHorizontal1");
                    if (!isAutoRotate()) engine.loadSceneAfter(6000L, "DomeSceneHorizontal1");
                } else {
                    engine.switchScene("DomeSceneHorizontal2");
                    if (!isAutoRotate()) engine.loadSceneAfter(6000L, "DomeSceneHorizontal2");
                }
                break;
        }
        engine.applyScene();
        // Recorded only after the engine has applied the scene, so onSurfaceChanged can replay it
        // later.
        this.displayScene = scene;
    }

    @Override
    public void reset() {
    }

    @Override
    public int getMode() {
        return 0;
    }

    private void resizeObjects(int width, int height) {
        // Every installer gets the full surface size, whether or not it is active.
        if (objects != null && !objects.isEmpty()) {
            for (RenderObject object : objects) {
                object.setSize(width, height);
            }
        } else {
            DebugLog.logDebug("onObjectsChanged no objects");
        }
    }

    @Override
    public void rotateView(float x) {
        // The caller's x is passed as the second rotation argument, with the first fixed at -132.0
        // and the third at 0.
        engine.rotate(-132.0F, x, 0.0F);
    }

}
