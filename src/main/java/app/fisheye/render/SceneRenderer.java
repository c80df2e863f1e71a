/*
 * Declares a GL renderer that loads scenes by name, takes a YUV frame as three byte arrays plus
 * its size, and reports whether it handled a touch.
 */
package app.fisheye.render;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public abstract class SceneRenderer implements GLSurfaceView.Renderer {
    public abstract void loadScene(String sceneName);

    public abstract void updateYuvFrame(byte[] yuv400,
            byte[] yuvOther, byte[] uv, int width, int height);

    public abstract boolean handleTouch(MotionEvent event);
}
