// Stand-in for the camera module's native decode library API (com.briririo.api): the state of the
// surface a decoder draws on.
package com.briririo.api;

public interface SurfaceStatusCallBack {

    void surfaceAvailable();

    void surfaceChange();

    void surfaceDestroy();

    void surfaceUpdate();
}
