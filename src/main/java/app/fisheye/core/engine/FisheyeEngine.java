/*
 * Shares one lazily created engine, whose scene-map changes and matrix updates all run under the
 * engine lock. Delayed loads are posted to a main-looper handler. initSurface fixes the projection
 * from the surface size, and applyScene copies the engine position into the active scene. Each
 * update rebuilds view and product from the engine's own fields, advancing auto-rotation as it
 * goes.
 */
package app.fisheye.core.engine;

import android.content.Context;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.fisheye.core.callback.CameraTypeCallback;
import app.fisheye.core.scene.ActiveScene;
import app.fisheye.render.FisheyeRenderer;

/**
 * Keeps the loaded scenes and the active one, and the projection and view of the fisheye picture:
 * position, rotation, zoom and auto-rotation. getMatrix gives projection x view as of the last update.
 */
public class FisheyeEngine implements CameraTypeCallback {

    /**
     * Vertical field of view in degrees, given to perspectiveM.
     */
    private static final float FIELD_OF_VIEW = 60f;
    /**
     * Degrees added to rotateY on each update while auto-rotating; at one update per frame a full
     * turn takes 360 / 0.2 = 1800 frames.
     */
    private static final float AUTO_ROTATE_STEP = 0.2f;

    private static FisheyeEngine instance;

    private final Map<String, ActiveScene> scenes = new HashMap<>();
    /**
     * Bound to the main looper, so delayed scene loads run on the main thread whatever thread
     * scheduled them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float[] projection = new float[16];
    private final float[] view = new float[16];
    private final float[] matrix = new float[16];
    private ActiveScene activeScene;
    private Runnable pendingLoad;
    private float positionX, positionY, positionZ;
    private float rotateX, rotateY, rotateZ;
    private float zoom = 1f;
    private boolean autoRotate;
    private FisheyeRenderer.CameraType cameraType = FisheyeRenderer.CameraType.TYPE_AUTO;

    private FisheyeEngine() {
        // Projection and product start as identity, so getMatrix before the first initSurface or
        // update returns identity.
        Matrix.setIdentityM(projection, 0);
        Matrix.setIdentityM(matrix, 0);
    }

    public static synchronized FisheyeEngine getInstance() {
        if (instance == null) {
            instance = new FisheyeEngine();
        }
        return instance;
    }

    public void initSurface(Context context, int width, int height) {
        // A zero or negative size keeps the previous projection; for 1920 x 1080 the aspect is
        // 1920 / 1080 ≈ 1.78.
        if (width > 0 && height > 0) {
            Matrix.perspectiveM(projection, 0, FIELD_OF_VIEW, width / (float) height, 0.1f, 100f);
        }
        update();
    }

    public synchronized ActiveScene getActiveScene() {
        return activeScene;
    }

    /**
     * Makes the named scene active, loading it when it is not loaded yet.
     */
    public synchronized void switchScene(String sceneName) {
        ActiveScene scene = scenes.get(sceneName);
        // A scene already in the map is reused with its camera's turn and zoom intact.
        if (scene == null) {
            scene = new ActiveScene(sceneName);
            scenes.put(sceneName, scene);
        }
        activeScene = scene;
    }

    public synchronized void unloadScene(String sceneName) {
        scenes.remove(sceneName);
        if (activeScene != null && activeScene.getSceneName().equals(sceneName)) {
            activeScene = null;
        }
    }

    /**
     * After delayMillis the named scene is loaded afresh (its view reset) and made active; a later
     * call replaces a load still pending.
     */
    public void loadSceneAfter(long delayMillis, final String sceneName) {
        if (pendingLoad != null) {
            handler.removeCallbacks(pendingLoad);
        }
        pendingLoad = new Runnable() {
            @Override
            public void run() {
                // The runnable runs on the main thread, so it takes the engine lock itself;
                // removing the scene first makes switchScene build a fresh ActiveScene, which
                // resets its view.
                synchronized (FisheyeEngine.this) {
                    scenes.remove(sceneName);
                    switchScene(sceneName);
                }
            }
        };
        handler.postDelayed(pendingLoad, delayMillis);
    }

    /**
     * Puts the engine position into the active scene and recomputes the matrix.
     */
    public synchronized void applyScene() {
        if (activeScene != null) {
            activeScene.getPosition().x = positionX;
            activeScene.getPosition().y = positionY;
            activeScene.getPosition().z = positionZ;
        }
        update();
    }

    /**
     * Called once per frame: advances the auto-rotation and recomputes the matrix.
     */
    public synchronized void update() {
        if (autoRotate) {
            rotateY = (rotateY + AUTO_ROTATE_STEP) % 360f;
        }
        // Looks from the position one unit along -z with +y up; the rotations then apply about x,
        // y and z in that order, and zoom scales only x and y.
        Matrix.setLookAtM(view, 0, positionX, positionY, positionZ, positionX, positionY, positionZ - 1f, 0f, 1f, 0f);
        Matrix.rotateM(view, 0, rotateX, 1f, 0f, 0f);
        Matrix.rotateM(view, 0, rotateY, 0f, 1f, 0f);
        Matrix.rotateM(view, 0, rotateZ, 0f, 0f, 1f);
        Matrix.scaleM(view, 0, zoom, zoom, 1f);
        Matrix.multiplyMM(matrix, 0, projection, 0, view, 0);
    }

    /**
     * Returns the engine's own array, which the next update overwrites in place.
     */
    public synchronized float[] getMatrix() {
        return matrix;
    }

    public synchronized float getZoom() {
        // With a scene active this is the scene camera's zoom, set by pinches, not the engine zoom
        // that goes into the matrix.
        return activeScene != null ? activeScene.getCamera().getZoom() : zoom;
    }

    public synchronized void setPosition(int x, int y, int z) {
        positionX = x;
        positionY = y;
        positionZ = z;
    }

    /**
     * Sets absolute angles in degrees, replacing any auto-rotation progress on y.
     */
    public synchronized void rotate(float x, float y, float z) {
        rotateX = x;
        rotateY = y;
        rotateZ = z;
    }

    public synchronized void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public synchronized void release() {
        // Drops every pending delayed load; position, rotation and zoom are kept.
        handler.removeCallbacksAndMessages(null);
        pendingLoad = null;
        scenes.clear();
        activeScene = null;
    }

    @Override
    public synchronized void onCameraType(FisheyeRenderer.CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
