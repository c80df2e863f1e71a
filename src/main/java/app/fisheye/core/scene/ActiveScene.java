package app.fisheye.core.scene;

import android.opengl.Matrix;

import app.fisheye.core.touch.TouchController;

/**
 * A loaded view of the fisheye picture: where its camera stands, where it looks (turned by touch)
 * and how far it is zoomed.
 */
public class ActiveScene {

    private final String sceneName;
    private final Position position = new Position();
    private final SceneCamera camera = new SceneCamera();
    private final TouchController touchController = new TouchController(this);

    public ActiveScene(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public Position getPosition() {
        return position;
    }

    public SceneCamera getCamera() {
        return camera;
    }

    public TouchController getTouchController() {
        return touchController;
    }

    /**
     * The camera's place in the scene.
     */
    public static class Position {
        public float x;
        public float y;
        public float z;
    }

    /**
     * Looks out from the scene position, turned by yaw and pitch (degrees); zoom scales the picture.
     */
    public class SceneCamera {
        private float yaw;
        private float pitch;
        private float zoom = 1f;
        private final float[] viewMatrix = new float[16];

        public void rotate(float deltaYaw, float deltaPitch) {
            yaw = (yaw + deltaYaw) % 360f;
            pitch = Math.max(-90f, Math.min(90f, pitch + deltaPitch));
        }

        public void zoom(float factor) {
            zoom = Math.max(0.5f, Math.min(4f, zoom * factor));
        }

        public float getZoom() {
            return zoom;
        }

        public float[] getViewMatrix() {
            Matrix.setLookAtM(viewMatrix, 0, position.x, position.y, position.z,
                    position.x, position.y, position.z - 1f, 0f, 1f, 0f);
            Matrix.rotateM(viewMatrix, 0, pitch, 1f, 0f, 0f);
            Matrix.rotateM(viewMatrix, 0, yaw, 0f, 1f, 0f);
            Matrix.scaleM(viewMatrix, 0, zoom, zoom, 1f);
            return viewMatrix;
        }
    }
}
