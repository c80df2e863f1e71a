package com.briririo.encodec;

public class EncodecParam {
    /**
     * H264 Codecmap ID
     */
    public static final int AV_H264_CODEC = 0;
    /**
     * H265 Codecmap ID
     */
    public static final int AV_H265_CODEC = 1;
    /**
     * AAC Codecmap ID
     */
    public static final int AV_ACC_CODEC = 2;
    /**
     * G711u Codecmap ID
     */
    public static final int AV_G711U_CODEC = 3;

    /**
     * H264 Enum 0
     */
    public static final int AV_H264_FMT = 0;
    /**
     * H265 Enum 1
     */
    public static final int AV_H265_FMT = 1;
    /**
     * AAC Enum 96
     */
    private static final int AV_ACC_FMT = 96;
    /**
     * G711u Enum 112
     */
    private static final int AV_G711U_FMT = 112;


    /**
     * yuvj 420
     */
    public static final int AV_PIX_YUVJ420 = 0x00;
    /**
     * yuv 422
     */
    public static final int AV_PIX_YUV422 = 0x01;
    /**
     * yuv 420
     */
    public static final int AV_PIX_YUV420 = 0x02;
    /**
     * P Frame/Inter Frame
     */
    public static final int P_FRAME_TYPE = 0x00;
    /**
     * I Frame/Key Frame
     */
    public static final int I_FRAME_TYPE = 0x01;
    /**
     * SD Bit Rate
     */
    public static final int SD_BIT = 8 * 1024 * 1024;
    /**
     * HD Bit Rate
     */
    public static final int HD_BIT = 12 * 1024 * 1024;
    /**
     * TS Bit Rate
     */
    public static final int TS_BIT = 8 * 1024 * 1024;
    /**
     * SD Frame Rate
     */
    public static final int SD_FRAME_RATE = 15;
    /**
     * HD Frame Rate
     */
    public static final int HD_FRAME_RATE = 15;
    /**
     * TS Frame Rate
     */
    public static final int TS_FRAME_RATE = 15;
    /**
     * I Frame Interval
     */
    public static final int I_FRAME_INTERVAL = 3;


    public static int getEncoderFmt(int fmt) {
        switch (fmt) {
            case AV_H264_FMT:
                return AV_H264_CODEC;
            case AV_H265_FMT:
                return AV_H265_CODEC;
            case AV_ACC_FMT:
                return AV_ACC_CODEC;
            case AV_G711U_FMT:
                return AV_G711U_CODEC;

            default:
                break;
        }
        return -1;
    }
}
