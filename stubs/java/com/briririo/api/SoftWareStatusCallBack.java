// Stand-in for the camera module's native decode library API (com.briririo.api): status of the
// native software video decoder.
package com.briririo.api;

public interface SoftWareStatusCallBack {

    void onSoftWareStatusCallBack(int status);
}
