/*
 * Draws a YUV 4:2:0 frame by sampling three one-channel textures and converting the samples to RGB
 * in the fragment shader. On the GL thread, build compiles and links the shaders, looks up the
 * attribute and uniform locations and creates the three textures; the getters hand those locations
 * to the drawing code. uploadFrame copies the newest planes under the object lock from any thread.
 * onBuilt, before each draw, uploads them once, binds the textures to units 0 to 2 and sets the
 * half-texel offsets. clear drops a frame that has not yet been uploaded.
 */
package com.galvotra.fisheye.program;

import android.opengl.GLES20;

import com.galvotra.fisheye.object.FrameSink;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Shader program that shows a YUV 4:2:0 frame from three luminance textures (Y, U, V). The program
 * is built with android.opengl; uploadFrame keeps the newest frame and onBuilt, on the GL thread
 * before each draw, puts it into the textures and binds them to units 0 to 2.
 */
public class YuvProgram extends AbsProgram implements FrameSink {

    /**
     * Transforms each position by u_mvpMatrix and hands the texture coordinate on unchanged.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_mvpMatrix;\n"
                    + "attribute vec4 a_position;\n"
                    + "attribute vec2 a_texCoord;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = u_mvpMatrix * a_position;\n"
                    + "  v_texCoord = a_texCoord;\n"
                    + "}\n";

    /**
     * Shifts each sample by half a texel of its own plane and recentres U and V around 0 before
     * the RGB formula; y 0.5 with u and v at 0.5 gives grey (0.5, 0.5, 0.5).
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 v_texCoord;\n"
                    + "uniform sampler2D s_textureY;\n"
                    + "uniform sampler2D s_textureU;\n"
                    + "uniform sampler2D s_textureV;\n"
                    + "uniform vec2 u_yStep;\n"
                    + "uniform vec2 u_uvStep;\n"
                    + "void main() {\n"
                    + "  float y = texture2D(s_textureY, v_texCoord + 0.5 * u_yStep).r;\n"
                    + "  float u = texture2D(s_textureU, v_texCoord + 0.5 * u_uvStep).r - 0.5;\n"
                    + "  float v = texture2D(s_textureV, v_texCoord + 0.5 * u_uvStep).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
                    + "}\n";

    /**
     * Texture names for the Y, U and V planes, in that order; the index is also the texture unit
     * each one is bound to.
     */
    private final int[] textures = new int[3];
    private int mvpMatrixLocation;
    private int positionLocation;
    private int texCoordLocation;
    private int yTextureLocation;
    private int uTextureLocation;
    private int vTextureLocation;
    private int yStepLocation;
    private int uvStepLocation;

    /**
     * Size of the last frame given to uploadFrame; kept after the upload so onBuilt can set the
     * step uniforms on every draw.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * Copies of the newest planes waiting for upload, null when none is waiting; uploadFrame and
     * clear set all three together, so onBuilt tests only Y.
     */
    private byte[] pendingY;
    private byte[] pendingU;
    private byte[] pendingV;

    @Override
    public void build() {
        // The handle is set under the same lock that uploadFrame, clear and onBuilt take.
        synchronized (this) {
            int vertexShader = compile(GLES20.GL_VERTEX_SHADER, new String(getVertexShader(), StandardCharsets.UTF_8));
            int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, new String(getFragmentShader(), StandardCharsets.UTF_8));
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            // Attached shaders are only marked for deletion, so the linked program keeps its code.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            int[] linked = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
            // A failed link deletes the program, zeroes the handle and throws, so the location
            // lookups below never run on an unlinked program.
            if (program == 0 || linked[0] == 0) {
                GLES20.glDeleteProgram(program);
                handle = 0;
                throw new app.fisheye.exception.FisheyeException("build yuv program failed ");
            }
            handle = program;
        }
        // Locations are looked up once here and returned by the getters; any name the linked
        // program does not use gives -1.
        mvpMatrixLocation = GLES20.glGetUniformLocation(handle, "u_mvpMatrix");
        positionLocation = GLES20.glGetAttribLocation(handle, "a_position");
        texCoordLocation = GLES20.glGetAttribLocation(handle, "a_texCoord");
        yTextureLocation = GLES20.glGetUniformLocation(handle, "s_textureY");
        uTextureLocation = GLES20.glGetUniformLocation(handle, "s_textureU");
        vTextureLocation = GLES20.glGetUniformLocation(handle, "s_textureV");
        yStepLocation = GLES20.glGetUniformLocation(handle, "u_yStep");
        uvStepLocation = GLES20.glGetUniformLocation(handle, "u_uvStep");
        // Each texture gets linear filtering and edge clamping, so samples near a border do not
        // wrap to the opposite side.
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    /**
     * A compile error surfaces as the link failure that build checks.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    protected byte[] getFragmentShader() {
        return FRAGMENT_SHADER.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected byte[] getVertexShader() {
        return VERTEX_SHADER.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public synchronized void uploadFrame(byte[] rawY, byte[] rawU, byte[] rawV, int width, int height) {
        // The planes are cloned so the caller can reuse its buffers; a second call before the next
        // draw replaces the frame, so only the newest is shown.
        pendingY = rawY.clone();
        pendingU = rawU.clone();
        pendingV = rawV.clone();
        frameWidth = width;
        frameHeight = height;
    }

    @Override
    public synchronized void clear() {
        pendingY = null;
        pendingU = null;
        pendingV = null;
    }

    /**
     * Uploads the newest frame (if any) and binds the three textures for drawing.
     */
    @Override
    public synchronized void onBuilt() {
        GLES20.glUseProgram(handle);
        // Chroma planes are half size in each direction: a 640 × 480 frame uploads Y as 640 × 480
        // and U and V as 320 × 240.
        if (pendingY != null && frameWidth > 0 && frameHeight > 0) {
            upload(0, pendingY, frameWidth, frameHeight);
            upload(1, pendingU, frameWidth / 2, frameHeight / 2);
            upload(2, pendingV, frameWidth / 2, frameHeight / 2);
            // Cleared after the upload so the same frame is not sent again on the next draw; the
            // textures keep showing it until a new one arrives.
            pendingY = null;
            pendingU = null;
            pendingV = null;
        }
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
        }
        GLES20.glUniform1i(yTextureLocation, 0);
        GLES20.glUniform1i(uTextureLocation, 1);
        GLES20.glUniform1i(vTextureLocation, 2);
        // Each step is one texel of its plane in texture coordinates: for width 640, Y steps 1/640
        // and U and V step 2/640 = 1/320. Until a size is known, the uniforms are left as they
        // are.
        if (frameWidth > 0 && frameHeight > 0) {
            GLES20.glUniform2f(yStepLocation, 1f / frameWidth, 1f / frameHeight);
            GLES20.glUniform2f(uvStepLocation, 2f / frameWidth, 2f / frameHeight);
        }
    }

    /**
     * The buffer wraps at most width × height bytes of the plane, so a longer array is passed only
     * up to the plane's size.
     */
    private void upload(int index, byte[] plane, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index]);
        // Rows of luminance bytes have no padding, so an alignment of 1 keeps odd widths such as
        // 321 reading row by row correctly.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(plane, 0, Math.min(plane.length, width * height)));
    }

    /**
     * The Y plane's texture.
     */
    public int getTextureId() {
        return textures[0];
    }

    public int getMvpMatrixLocation() {
        return mvpMatrixLocation;
    }

    public int getPositionLocation() {
        return positionLocation;
    }

    public int getTexCoordLocation() {
        return texCoordLocation;
    }

    public int getYTextureLocation() {
        return yTextureLocation;
    }

    public int getUTextureLocation() {
        return uTextureLocation;
    }

    public int getVTextureLocation() {
        return vTextureLocation;
    }

    public int getYStepLocation() {
        return yStepLocation;
    }

    public int getUvStepLocation() {
        return uvStepLocation;
    }

    /**
     * Synchronized because uploadFrame sets the size from another thread.
     */
    public synchronized int getFrameWidth() {
        return frameWidth;
    }

    public synchronized int getFrameHeight() {
        return frameHeight;
    }
}
