/*
 * Contract for a render object that takes a matrix, an origin, a pixel size, a cut radius, a
 * camera texture type and a dome transform, with prepare and destroy steps.
 */
package com.galvotra.fisheye.object;

import app.fisheye.render.FisheyeRenderer;
import app.fisheye.core.dome.DomeType;

public interface RenderObject {
    void prepare();
    void setMatrix(float[] matrix);
    void setOrigin(int originx, int originy);

    void setTexture(FisheyeRenderer.CameraType cameraType);

    void setSize(int width, int height);

    void setCutRadiusPx(int cutRadiusPx);

    void setTransform(DomeType type);

    String getName2();

    void destroy();
}
