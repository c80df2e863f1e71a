/*
 * Draws a dome mesh whose texture is filled through an Android SurfaceTexture bound to the
 * program's texture id. setOrigin, setTexture and setCutRadiusPx each recompute radiusPx from the
 * frame size, camera type and cut, and may clear ready. setMatrix, called per frame, rebuilds the
 * skeleton lazily once ready is false and the sizes are positive, then draws through nativeRender
 * and latches the next image. ready is volatile and checked again under the object's monitor,
 * which the synchronized native calls also use.
 */
package com.galvotra.fisheye.install;

import android.content.Context;
import android.graphics.SurfaceTexture;

import app.fisheye.render.FisheyeRenderer;
import com.galvotra.fisheye.object.FrameSink;
import com.galvotra.fisheye.object.RenderObject;
import com.galvotra.fisheye.program.MediaPlayerProgram;
import com.galvotra.fisheye.skeleton.DomeSkeleton;

import app.fisheye.core.dome.DomeType;

public class DomeMediaPlayerInstaller implements RenderObject, FrameSink {
    private DomeSkeleton skeleton;
    private MediaPlayerProgram program;
    private int radiusPx;
    private FisheyeRenderer.CameraType cameraType;
    private int frameWidth;
    private int frameHeight;
    private SurfaceTexture surfaceTexture;
    private Context context;
    private volatile boolean ready;
    /**
     * Pixels taken off the computed radius; applied in computeRadius.
     */
    private int cutRadiusPx = 0;

    public DomeMediaPlayerInstaller() {
        cameraType = FisheyeRenderer.CameraType.TYPE_AUTO;
        ready = false;
        cutRadiusPx = 0;
        skeleton = new DomeSkeleton();
        program = new MediaPlayerProgram();
    }

    @Override
    public void setSize(int width, int height) {

    }

    @Override
    public void setTexture(FisheyeRenderer.CameraType type) {
        if (type == null)
            throw new IllegalArgumentException(DomeMediaPlayerInstaller.class.getName() + " resetCameraType null params");
        if (cameraType != type) {
            cameraType = type;
            // The radius comes from the frame size set through setOrigin. radiusPx is recomputed
            // here and whenever the frame size or the cut radius changes.
            int nowRadius = computeRadius();
            // The radius is only replaced when positive, so before setOrigin (frame size 0) a
            // camera change leaves radiusPx and ready alone; an unchanged radius also keeps the
            // current skeleton.
            if (radiusPx != nowRadius && nowRadius > 0) {
                radiusPx = nowRadius;
                ready = false;
            }
        }
    }

    /**
     * Half of one frame side minus the cut: for 1920x1080 with cut 40, TYPE_AUTO and TYPE_130W
     * give 540-40=500, TYPE_100W gives 960-40=920. Unlisted types give 0.
     */
    private int computeRadius() {
        int nowRadius = 0;
        switch (cameraType) {
            case TYPE_AUTO:
            case TYPE_130W:
                nowRadius = frameHeight / 2 - cutRadiusPx;
                break;
            case TYPE_100W:
                nowRadius = frameWidth / 2 - cutRadiusPx;
                break;
        }
        return nowRadius;
    }

    @Override
    public void setTransform(DomeType type) {

    }

    @Override
    public void setOrigin(int width, int height) {
        if (height <= 0 || height <= 0)
            throw new IllegalArgumentException(DomeMediaPlayerInstaller.class.
                    getName() + " resetFrameSize frameH <= 0 || frameH <= 0");
        // Only a real change clears ready and recomputes radiusPx.
        if (frameWidth != width || frameHeight != height) {
            frameWidth = width;
            frameHeight = height;
            radiusPx = computeRadius();
            ready = false;
        }
    }

    @Override
    public void setCutRadiusPx(int cutRadiusPx) {
        // Unlike setTexture, this stores the result even when it is zero or negative; setMatrix
        // then skips building until it is positive again.
        this.cutRadiusPx = cutRadiusPx;
        radiusPx = computeRadius();
        ready = false;
    }

    @Override
    public void setMatrix(float[] matrix) {
        // Double-checked: the volatile read avoids locking on every frame, and the second check
        // inside stops two threads building the same skeleton.
        if (!ready && (frameWidth > 0) && (frameHeight > 0) && (radiusPx > 0)) {
            synchronized (this) {
                if (!ready) {
                    skeleton.setFrameSizeAndRadius(frameWidth, frameHeight, radiusPx);
                    // ready takes build's result, so a build that returns false is attempted again
                    // on the next frame.
                    ready = skeleton.build();
                }
            }
        }
        // Runs even when no build happened; renderFrame itself returns early while the skeleton
        // arrays are null.
        renderFrame(matrix);
    }

    @Override
    public void prepare() {
        program.build();
    }

    private void renderFrame(float[] texTransform) {
        if (skeleton.getIndices() == null || skeleton.getTexCoords() == null || skeleton.getVertices() == null) {
            return;
        }
        // Argument order differs from the YUV installer's nativeRender: the MVP location comes
        // before the matrix here.
        nativeRender(skeleton.getHandle(), program.getHandle(), program.getTextureId(),
                program.getMvpMatrixLocation(),
                texTransform,
                program.getPositionLocation(),
                skeleton.getVertices(),
                program.getTexCoordLocation(),
                skeleton.getTexCoords(),
                skeleton.getIndices());
        if (surfaceTexture != null) {
            // Called after the draw, so the newest producer frame is latched into the texture for
            // the following draw.
            surfaceTexture.updateTexImage();
        }
    }

    @Override
    public String getName2() {
        // Key of width, height, camera type value and a fixed 0, e.g. "1920_1080_<value>_0";
        // TYPE_AUTO is reported as set, not resolved.
        return String.format("%d_%d_%d_%d", frameWidth, frameHeight,
                cameraType.getValue(), 0);
    }

    @Override
    public void clear() {

    }

    @Override
    public void destroy() {
        nativeDestroy();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            // Nulled so a later getSurfaceTexture creates a fresh one instead of returning a
            // released object.
            surfaceTexture = null;
        }
    }

    /**
     * Created lazily on first request and reused until destroy.
     */
    public SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(program.getTextureId());
        }
        return surfaceTexture;
    }

    /**
     * Does nothing here; image data reaches this class through the SurfaceTexture instead.
     */
    @Override
    public void uploadFrame(byte[] y, byte[] u, byte[] v, int frameW, int frameH) {

    }

    private synchronized native void nativeRender(long skeletonHandle, int programHandel, int textureId, int mvpMatrixLoc, float[] surfaceMatrix,
                                                  int positionLoc, float[] vertexBuff, int texCoordLoc, float[] texCoords, short[] indexBuff);

    private synchronized native void nativeDestroy();

}
