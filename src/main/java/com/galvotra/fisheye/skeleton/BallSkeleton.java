/*
 * Builds a mesh for one frame size: callers set the size first, then build gets model data from
 * native code and copies its array references and handle into the inherited Skeleton fields.
 */
package com.galvotra.fisheye.skeleton;

import com.galvotra.fisheye.object.ModelData;
import com.galvotra.fisheye.util.DebugLog;

public class BallSkeleton extends Skeleton {
    private int frameWidth;
    private int frameHeight;

    public void setFrameSize(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override
    public synchronized boolean build() {
        // With no size set, both values are 0, so build returns false and leaves the fields as
        // they were.
        if (frameWidth <= 0 || frameHeight <= 0) {
            DebugLog.logDebug(this.getClass().getName() + " buildSkeleton with frameWidth <= 0 || frameHeight <= 0");
            return false;
        }

        ModelData modelData = nativeBuildSkeleton(frameWidth, frameHeight);
        vertices = modelData.getVertices();
        texCoords = modelData.getTexCoords();
        indices = modelData.getIndices();
        handle = modelData.getHandle();
        return true;
    }

    private native ModelData nativeBuildSkeleton(int frameWidth, int frameHeight);


}
