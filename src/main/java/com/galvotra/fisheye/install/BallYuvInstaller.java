/*
 * Draws YUV video frames on the skeleton's mesh. uploadFrame takes the Y, U and V planes, builds
 * the mesh from the first frame with a positive size, sets ready and passes each frame to the YUV
 * program. setMatrix then draws with the given matrix through a native call. Both paths hold lock
 * and check ready, so nothing is drawn before a frame has arrived, and the geometry setters, clear
 * and destroy do nothing.
 */
package com.galvotra.fisheye.install;

import com.galvotra.fisheye.object.FrameSink;
import com.galvotra.fisheye.object.RenderObject;
import com.galvotra.fisheye.program.YuvProgramStub;
import com.galvotra.fisheye.skeleton.BallSkeleton;

import app.fisheye.render.FisheyeRenderer;
import app.fisheye.core.dome.DomeType;

public class BallYuvInstaller implements RenderObject, FrameSink {

    private BallSkeleton skeleton;
    private YuvProgramStub program;
    /**
     * Shared by uploadFrame and setMatrix so that a mesh build or plane upload never overlaps a
     * draw.
     */
    private final Object lock = new Object();
    /**
     * Set to true only in uploadFrame, and nothing here sets it back, so the mesh keeps the size
     * of the first accepted frame.
     */
    private volatile boolean ready;

    public BallYuvInstaller() {
        skeleton = new BallSkeleton();
        program = new YuvProgramStub();
    }

    @Override
    public void setSize(int width, int height) {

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
        // The unlocked read avoids taking the lock until the first frame; the second read inside
        // the lock orders the draw after the build in uploadFrame.
        if (ready) {
            synchronized (lock) {
                if (ready)
                    renderFrame(matrix);
            }
        }
    }

    @Override
    public void prepare() {
        program.build();
    }

    private void renderFrame(float[] matrix) {
        // Returns without drawing while the skeleton has no vertex, index or texture-coordinate
        // arrays.
        if (skeleton.getVertices() == null || skeleton.getIndices() == null || skeleton.getTexCoords() == null) {
            return;
        }
        program.onBuilt();
        // Arguments follow the native signature order: the two handles and texture id, the matrix
        // and its location, vertices and position, texture coordinates and their location, the
        // three plane samplers, the Y and UV step locations, then the indices.
        nativeRender(skeleton.getHandle(), program.getHandle(), program.getTextureId(),
                matrix,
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
    public String getName2() {
        return null;
    }

    @Override
    public void clear() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void uploadFrame(byte[] y, byte[] u, byte[] v, int frameW, int frameH) {
        if (y == null || u == null || v == null) {
            return;
        }
        if (frameW > 0 && frameH > 0) {
            synchronized (lock) {
                // Only the first frame with a positive size builds the mesh; later frames of
                // another size are uploaded onto that same mesh.
                if (!ready) {
                    skeleton.setFrameSize(frameW, frameH);
                    skeleton.build();
                    ready = true;
                }
                if (ready) {
                    program.uploadFrame(y, u, v, frameW, frameH);
                }
            }
        }
    }

    private native void nativeRender(long skeletonHandle, int programHandle, int textureId, float[] matrix,
                                     int mvpMatrixLoc, float[] vertexBuff,
                                     int positionLoc, float[] texBuff, int texCoordLoc,
                                     int samplerYLoc, int samplerULoc, int samplerVLoc,
                                     int yStepLoc, int uvStepLoc,
                                     short[] indexBuff);
}
