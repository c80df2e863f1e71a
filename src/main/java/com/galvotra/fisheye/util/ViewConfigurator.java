package com.galvotra.fisheye.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.fisheye.render.FisheyeRenderer;

/**
 * Sets up the GL view for the fisheye renderer and applies a configuration on the GL thread.
 */
public class ViewConfigurator {

    /**
     * RGBA with a depth buffer (the renderer clears depth), context kept across pauses. Must run
     * before the renderer is set.
     */
    public static void prepareView(GLSurfaceView surfaceView) {
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        surfaceView.setPreserveEGLContextOnPause(true);
    }

    /**
     * Fits the original picture into the surface keeping its aspect ratio (centred viewport). When a
     * bitmap listener is set, the drawn surface is read back and handed to it; the completion
     * listener then gets the config text that was applied.
     */
    public static void configureView(int surfaceWidth, int surfaceHeight, int originWidth, int originHeight,
                                     String configText, boolean changeTexture,
                                     FisheyeRenderer.CompletionCallback completeListener,
                                     FisheyeRenderer.BitmapCallback bitmapListener,
                                     FisheyeRenderer.CameraType cameraType) {
        if (surfaceWidth <= 0 || surfaceHeight <= 0 || originWidth <= 0 || originHeight <= 0) {
            return;
        }
        float scale = Math.min(surfaceWidth / (float) originWidth, surfaceHeight / (float) originHeight);
        int viewWidth = Math.round(originWidth * scale);
        int viewHeight = Math.round(originHeight * scale);
        GLES20.glViewport((surfaceWidth - viewWidth) / 2, (surfaceHeight - viewHeight) / 2, viewWidth, viewHeight);

        if (bitmapListener != null) {
            ByteBuffer pixels = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4).order(ByteOrder.nativeOrder());
            GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            Bitmap bitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
            pixels.rewind();
            bitmap.copyPixelsFromBuffer(pixels);
            Matrix flip = new Matrix();
            flip.preScale(1f, -1f);
            Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, surfaceWidth, surfaceHeight, flip, false);
            bitmap.recycle();
            bitmapListener.onBitmap(flipped);
        }
        if (completeListener != null) {
            completeListener.onComplete(configText);
        }
    }
}
