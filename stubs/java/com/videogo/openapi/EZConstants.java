/*
 * Stand-in for the EZVIZ (Ys7) Open SDK constants com.videogo.openapi.EZConstants: video quality
 * levels and the pan/tilt commands and actions passed to EZOpenSDK.controlPTZ.
 */
package com.videogo.openapi;

public class EZConstants {

    /** Video quality, from the smoothest (lowest) to the sharpest; the app compares them by value. */
    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0),
        VIDEO_LEVEL_BALANCED(1),
        VIDEO_LEVEL_HD(2),
        VIDEO_LEVEL_SUPERCLEAR(3);

        private final int videoLevel;

        EZVideoLevel(int videoLevel) {
            this.videoLevel = videoLevel;
        }

        public int getVideoLevel() {
            return videoLevel;
        }
    }

    public enum EZPTZCommand {
        EZPTZCommandLeft,
        EZPTZCommandRight,
        EZPTZCommandUp,
        EZPTZCommandDown
    }

    public enum EZPTZAction {
        EZPTZActionSTART,
        EZPTZActionSTOP
    }
}
