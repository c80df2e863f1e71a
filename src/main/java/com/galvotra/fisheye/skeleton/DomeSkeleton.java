/*
 * Stores a frame size and circle radius, then on build hands them to native code. It copies the
 * returned mesh's vertices, texture coordinates, indices and handle into the inherited fields.
 */
package com.galvotra.fisheye.skeleton;

import com.galvotra.fisheye.object.ModelData;
import com.galvotra.fisheye.util.DebugLog;

/**
 * The dome mesh for a frame size and the radius of the fisheye circle in it, built natively like
 * BallSkeleton's.
 */
public class DomeSkeleton extends Skeleton {
    private int frameWidth;
    private int frameHeight;
    private int radius;

    /**
     * Must be called before build; unlike build, it is not synchronized.
     */
    public void setFrameSizeAndRadius(int frameWidth, int frameHeight, int radius) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.radius = radius;
    }

    @Override
    public synchronized boolean build() {
        // Any value of zero or less logs and returns false, leaving the previous mesh fields as
        // they were.
        if (frameWidth <= 0 || frameHeight <= 0 || radius <= 0) {
            DebugLog.logDebug(this.getClass().getName() + " buildSkeleton with frameWidth, frameHeight or radius <= 0");
            return false;
        }

        ModelData modelData = nativeBuildSkeleton(frameWidth, frameHeight, radius);
        vertices = modelData.getVertices();
        texCoords = modelData.getTexCoords();
        indices = modelData.getIndices();
        handle = modelData.getHandle();
        return true;
    }

    private native ModelData nativeBuildSkeleton(int frameWidth, int frameHeight, int radius);
}
