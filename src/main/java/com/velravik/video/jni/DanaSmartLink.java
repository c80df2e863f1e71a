package com.velravik.video.jni;

/** The native smart-link library (not shipped): devices it hears announce their id to a listener. */
public class DanaSmartLink {
    public interface SearchCallbackListener {
        void onSearchCallback(String deviceId);
    }
}
