/*
 * Draws a dome mesh from YUV planes handed to a YuvProgram. Changes to camera type, cut radius or
 * frame size clear skeletonBuilt and call the native rebuild, all under lock. The next valid
 * uploadFrame then computes the radius, builds the skeleton, resolves TYPE_AUTO into a concrete
 * type, reports it through the callback and uploads the planes. setMatrix draws under the same
 * lock and draws nothing until that first build has happened. prepare creates the YuvRenderer, so
 * it has to run before setSize.
 */
package com.galvotra.fisheye.install;

import android.opengl.GLES20;

import app.fisheye.render.FisheyeRenderer;
import app.fisheye.core.render.YuvRenderer;
import com.galvotra.fisheye.object.FrameSink;
import com.galvotra.fisheye.object.RenderObject;
import com.galvotra.fisheye.program.YuvProgram;
import com.galvotra.fisheye.skeleton.DomeSkeleton;
import com.galvotra.fisheye.util.Constant;
import com.galvotra.fisheye.util.DebugLog;

import app.fisheye.core.callback.CameraTypeCallback;
import app.fisheye.core.dome.DomeType;

public class DomeYuvInstaller implements RenderObject, FrameSink {
    /**
     * Guards skeletonBuilt, skeleton rebuilds, drawing, uploads and native destroy, so a frame
     * never draws a half-built mesh.
     */
    private final Object lock = new Object();

    private static final int TYPE_NONE = 0;
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_SECOND = 2;

    private FisheyeRenderer.CameraType cameraType = FisheyeRenderer.CameraType.TYPE_AUTO;
    private volatile boolean skeletonBuilt = false;
    private DomeType domeType = DomeType.DOME1;
    private int cutRadiusPx = 0;

    /**
     * Set only in uploadFrame; also read by chooseCameraType, including from getName2.
     */
    private int radius;
    private final YuvProgram program = new YuvProgram();
    private final DomeSkeleton skeleton = new DomeSkeleton();

    private YuvRenderer renderer;
    private CameraTypeCallback callback;

    public DomeYuvInstaller(CameraTypeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setSize(int width, int height) {
        // renderer exists only after prepare; calling this first would dereference null.
        renderer.init();
    }

    @Override
    public void setTexture(FisheyeRenderer.CameraType type) {
        synchronized (lock) {
            cameraType = type;
            skeletonBuilt = false;
            rebuild(skeleton.getHandle());
        }
    }

    @Override
    public String getName2() {
        // Resolves TYPE_AUTO against the last known radius so the key names a concrete type.
        FisheyeRenderer.CameraType cameraType = chooseCameraType(program.getFrameWidth(), program.getFrameHeight());
        int value = cameraType.getValue();
        return String.format("%d_%d_%d_%d", program.getFrameWidth(), program.getFrameHeight(),
                value, 0);
    }

    @Override
    public void setTransform(DomeType type) {
        domeType = type;
    }

    @Override
    public void setCutRadiusPx(int cutRadius) {
        // The cut is stored outside the lock and only takes effect when the next uploadFrame
        // recomputes radius.
        this.cutRadiusPx = cutRadius;
        synchronized (lock) {
            skeletonBuilt = false;
            rebuild(skeleton.getHandle());
        }
    }

    /**
     * For TYPE_AUTO, picks the side closer to the diameter: radius 500 on 1920x1080 gives
     * |1000-1920|=920 against |1000-1080|=80, so TYPE_130W; ties also go to TYPE_130W. Other types
     * pass through unchanged.
     */
    private FisheyeRenderer.CameraType chooseCameraType(final int frameWidth, final int frameHeight) {
        FisheyeRenderer.CameraType type = cameraType;
        if (cameraType == FisheyeRenderer.CameraType.TYPE_AUTO) {
            if (java.lang.Math.abs(radius * 2 - frameWidth) < java.lang.Math.abs(radius * 2 - frameHeight)) {
                type = FisheyeRenderer.CameraType.TYPE_100W;
            } else {
                type = FisheyeRenderer.CameraType.TYPE_130W;
            }
        }
        return type;
    }

    @Override
    public void setOrigin(int width, int height) {
        // A rebuild happens when width or height differs from the program's frame size.
        if (width != program.getFrameWidth() || height != program.getFrameHeight()) {
            synchronized (lock) {
                skeletonBuilt = false;
                rebuild(skeleton.getHandle());
            }
        }
    }

    @Override
    public void setMatrix(float[] matrix) {
        synchronized (lock) {
            renderFrame(matrix);
        }

    }

    private void renderFrame(float[] texTransform) {
        // Enabled on every frame, before the guard, so the state is set even when nothing is
        // drawn.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        if (skeleton.getVertices() == null || skeleton.getTexCoords() == null || skeleton.getIndices() == null || !skeletonBuilt) {
            String renderError = "render error,mSkeletonBuilt = " + skeletonBuilt
                    + "; vertexBuff = " + (skeleton.getVertices() == null)
                    + "; texBuff = " + (skeleton.getTexCoords() == null)
                    + "; indexBuff = " + (skeleton.getIndices() == null);
            return;
        }
        // Called before each native draw so the program is set up for the handles passed below.
        program.onBuilt();
        nativeRender(skeleton.getHandle(), program.getHandle(), program.getTextureId(),
                texTransform,
                program.getMvpMatrixLocation(),
                skeleton.getVertices(),
                program.getPositionLocation(),
                skeleton.getTexCoords(),
                program.getTexCoordLocation(),
                program.getYTextureLocation(),
                program.getUTextureLocation(),
                program.getVTextureLocation(),
                program.getYStepLocation(),
                program.getUvStepLocation(),
                skeleton.getIndices()
        );
    }

    @Override
    public void clear() {

    }

    @Override
    public void prepare() {
        program.build();
        renderer = new YuvRenderer();
        renderer.init();
    }

    @Override
    public void destroy() {
        synchronized (lock) {
            nativeDestroy();
        }
    }

    @Override
    public void uploadFrame(byte[] y, byte[] u, byte[] v, int frameW, int frameH) {
        // Bad input is logged and dropped before taking the lock, so it never triggers a build.
        if (frameW <= 0 || frameH <= 0 || y == null || u == null || v == null) {
            DebugLog.logDebug(DomeYuvInstaller.class.getSimpleName() + " : update err params");
            return;
        }
        synchronized (lock) {
            if (!skeletonBuilt) {
                DebugLog.logDebug(getClass().getName() + " " + cameraType);
                if (cameraType == FisheyeRenderer.CameraType.TYPE_AUTO) {
                    final int measureRadius = Constant.measureRadius(y, u, v, frameW, frameH);
                    // For TYPE_AUTO the radius is measured from the image itself, then reduced by
                    // the cut.
                    radius = measureRadius - cutRadiusPx;
                    // cameraType is replaced by the resolved type, so later rebuilds use the
                    // half-side rules below unless setTexture sets TYPE_AUTO again.
                    cameraType = chooseCameraType(frameW, frameH);
                    DebugLog.logDebug(getClass().getName() + " measureRadius " + frameW + " " + frameH + " "
                            + radius);
                } else if (cameraType == FisheyeRenderer.CameraType.TYPE_100W) {
                    // Same half-side rule as the media player installer: 1920 wide with cut 40
                    // gives 920.
                    radius = frameW / 2 - cutRadiusPx;
                } else if (cameraType == FisheyeRenderer.CameraType.TYPE_130W) {
                    radius = frameH / 2 - cutRadiusPx;
                }
                skeleton.setFrameSizeAndRadius(frameW, frameH, radius);
                skeleton.build();
                // The callback always gets a concrete type here, never TYPE_AUTO, once per build.
                callback.onCameraType(cameraType);
                // Set after build whatever build returns; renderFrame then starts drawing.
                skeletonBuilt = true;
            }
            if (domeType == DomeType.DOME_HOR_NORMAL) {
                if (skeletonBuilt) {
                    program.uploadFrame(y, u, v, frameW, frameH);
                }
            } else {
                if (skeletonBuilt) {
                    program.uploadFrame(y, u, v, frameW, frameH);
                }
            }
        }
    }

    /**
     * Returns TYPE_AUTO until the first build resolves it.
     */
    public FisheyeRenderer.CameraType getCameraType() {
        return cameraType;
    }

    private native void nativeRender(long skeletonHandle, int programHandle, int textureId, float[] matrix,
                                     int mvpMatrixLoc, float[] vertexBuff,
                                     int positionLoc, float[] texBuff, int texCoordLoc,
                                     int samplerYLoc, int samplerULoc, int samplerVLoc,
                                     int yStepLoc, int uvStepLoc,
                                     short[] indexBuff);

    /**
     * Called with skeletonBuilt already false and inside lock, so no draw runs during the native
     * rebuild.
     */
    private native void rebuild(long skeletonHandle);

    private native void nativeDestroy();
}
