/*
 * Draws whole YUV frames through a YuvRenderer without any mesh. uploadFrame copies the three
 * planes into direct buffers and marks the frame dirty. setMatrix, when the renderer is ready,
 * sets the viewport to the frame size, hands the pending frame to the renderer, draws it and
 * clears the flag. The dirty flag holds one frame at a time, so frames that arrive before the
 * previous one is drawn are dropped.
 */
package com.galvotra.fisheye.install;

import android.opengl.GLES20;

import app.fisheye.render.FisheyeRenderer;
import app.fisheye.core.render.YuvRenderer;
import com.galvotra.fisheye.object.FrameSink;
import com.galvotra.fisheye.object.RenderObject;

import app.fisheye.core.dome.DomeType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class YuvBufferInstaller implements RenderObject, FrameSink {

    private YuvRenderer renderer;
    private FisheyeRenderer.CameraType cameraType = FisheyeRenderer.CameraType.TYPE_AUTO;

    protected ByteBuffer yBuffer;
    protected ByteBuffer uBuffer;
    protected ByteBuffer vBuffer;
    /**
     * Holds -1 until the first accepted upload, then the size of the most recent one.
     */
    private int frameWidth = -1;
    private int frameHeight = -1;
    /**
     * Set by copyFrame and cleared only after a draw; while it is set, uploadFrame drops new
     * frames.
     */
    private boolean frameDirty = false;

    private int pendingWidth = -1;
    private int pendingHeight = -1;

    public YuvBufferInstaller() {
        renderer = new YuvRenderer();
    }

    @Override
    public void setSize(int width, int height) {
        // init runs only once; later calls find the renderer ready.
        if (!renderer.isReady()) {
            renderer.init();
        }
    }

    @Override
    public void setTexture(FisheyeRenderer.CameraType type) {

    }

    @Override
    public void setTransform(DomeType type) {

    }

    @Override
    public void setOrigin(int width, int height) {

    }

    @Override
    public void setCutRadiusPx(int cutRadius) {

    }

    @Override
    public void setMatrix(float[] matrix) {
        if (!renderer.isReady()) {
            return;
        }
        // The viewport is set on every call, even when there is no new frame to draw.
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        // Without a new frame, nothing is cleared or drawn.
        if (frameDirty) {
            renderer.updateFrame(yBuffer, uBuffer, vBuffer, frameWidth, frameHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            renderer.draw();
            frameDirty = false;
        }
    }

    @Override
    public void prepare() {
        if (!renderer.isReady()) {
            renderer.init();
        }
    }

    @Override
    public String getName2() {
        return null;
    }

    /**
     * Sizes assume quarter-size chroma planes: a 1920x1080 frame gets a Y buffer of 2073600 bytes
     * and U and V buffers of 518400 bytes each.
     */
    private void copyFrame(byte[] y, byte[] u, byte[] v, int frameWidth, int frameHeight) {
        // The first call allocates the buffers for this frame's size.
        if (yBuffer == null || uBuffer == null || vBuffer == null) {
            int frameSize = frameWidth * frameHeight;
            yBuffer = ByteBuffer.allocateDirect(frameSize).order(ByteOrder.nativeOrder());
            uBuffer = ByteBuffer.allocateDirect(frameSize / 4).order(ByteOrder.nativeOrder());
            vBuffer = ByteBuffer.allocateDirect(frameSize / 4).order(ByteOrder.nativeOrder());
        }

        // reallocate when the current buffers are too small for this frame
        if (yBuffer.capacity() < frameWidth * frameHeight || uBuffer.capacity() < frameWidth * frameHeight / 4 || vBuffer.capacity() < frameWidth * frameHeight / 4) {
            yBuffer.clear();
            uBuffer.clear();
            vBuffer.clear();
            int frameSize = frameWidth * frameHeight;
            yBuffer = ByteBuffer.allocateDirect(frameSize).order(ByteOrder.nativeOrder());
            uBuffer = ByteBuffer.allocateDirect(frameSize / 4).order(ByteOrder.nativeOrder());
            vBuffer = ByteBuffer.allocateDirect(frameSize / 4).order(ByteOrder.nativeOrder());
        }

        // Resetting position and limit before each copy lets put start at 0; put throws
        // BufferOverflowException if an array is longer than its buffer.
        yBuffer.clear();
        uBuffer.clear();
        vBuffer.clear();
        // Rewinds each buffer to 0 so the renderer reads from the start of the plane.
        yBuffer.put(y).position(0);
        uBuffer.put(u).position(0);
        vBuffer.put(v).position(0);
        frameDirty = true;
    }

    @Override
    public void uploadFrame(byte[] y, byte[] u, byte[] v, int frameW, int frameH) {
        // Frames that arrive before the renderer is ready are dropped.
        if (!renderer.isReady()) {
            return;
        }
        // The pending frame has not been drawn yet, so this frame is dropped rather than
        // overwriting it.
        if (frameDirty) {
            return;
        }
        // Recorded before copying so that setMatrix uses the same size as the copied planes.
        frameWidth = frameW;
        frameHeight = frameH;
        copyFrame(y, u, v, frameW, frameH);
    }

    @Override
    public void clear() {

    }

    @Override
    public void destroy() {

    }

}
