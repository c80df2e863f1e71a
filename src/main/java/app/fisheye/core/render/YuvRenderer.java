/*
 * Copies the three planes of each frame into a YuvProgram and draws them as one quad filling clip
 * space. The MVP matrix is identity, so no transform applies. init builds the program and sets
 * ready; until then updateFrame and draw return at once.
 */
package app.fisheye.core.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.galvotra.fisheye.program.YuvProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a YUV 4:2:0 frame flat over the whole viewport with a YuvProgram. init must run on the GL
 * thread; until then the renderer is not ready.
 */
public class YuvRenderer {

    /**
     * Corners of clip space in triangle-strip order; TEX_COORDS pairs each corner with a texture
     * coordinate whose v runs opposite to y.
     */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private YuvProgram program;
    private final FloatBuffer positions = floats(POSITIONS);
    private final FloatBuffer texCoords = floats(TEX_COORDS);
    private final float[] identity = new float[16];
    /**
     * Volatile, so a thread other than the one running init sees the flag once it is set.
     */
    private volatile boolean ready;

    public YuvRenderer() {
        Matrix.setIdentityM(identity, 0);
    }

    private static FloatBuffer floats(float[] values) {
        // GL reads client vertex arrays from direct buffers in native byte order, four bytes per
        // float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void init() {
        program = new YuvProgram();
        program.build();
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Takes the planes (read from position 0) as the next frame to draw.
     */
    public void updateFrame(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        if (!ready) {
            return;
        }
        // U and V are a quarter of Y each: a 640 x 480 frame copies 307200 bytes of Y and 76800
        // each of U and V.
        program.uploadFrame(plane(y, width * height), plane(u, width * height / 4), plane(v, width * height / 4), width, height);
    }

    private static byte[] plane(ByteBuffer buffer, int size) {
        // A buffer smaller than the plane gives a shorter array; reading goes through a duplicate,
        // so the caller's buffer position is left alone.
        byte[] bytes = new byte[Math.min(size, buffer.capacity())];
        ByteBuffer copy = buffer.duplicate();
        copy.position(0);
        copy.get(bytes);
        return bytes;
    }

    public void draw() {
        if (!ready) {
            return;
        }
        program.onBuilt();
        GLES20.glUniformMatrix4fv(program.getMvpMatrixLocation(), 1, false, identity, 0);
        GLES20.glEnableVertexAttribArray(program.getPositionLocation());
        GLES20.glVertexAttribPointer(program.getPositionLocation(), 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(program.getTexCoordLocation());
        GLES20.glVertexAttribPointer(program.getTexCoordLocation(), 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(program.getPositionLocation());
        GLES20.glDisableVertexAttribArray(program.getTexCoordLocation());
    }
}
