/*
 * Stand-in for the EZVIZ (Ys7) Open SDK listener holder com.videogo.openapi.EZOpenSDKListener: the
 * callback that reports a local recording file written by EZPlayer.
 */
package com.videogo.openapi;

public class EZOpenSDKListener {

    public interface EZStreamDownloadCallback {
        void onSuccess(String filePath);

        void onError(EZStreamDownloadError error);
    }

    /** Why a local recording failed; the stand-in never starts one, so it never reports any. */
    public enum EZStreamDownloadError {
    }
}
