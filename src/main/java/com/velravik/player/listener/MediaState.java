package com.velravik.player.listener;

/** State of a video, audio, talk or record stream. */
public enum MediaState {
    IDLE, RUNNING, START_FAIL, STOP_FAIL, STARTED, STOPPED, PAUSE, TIME_OUT
}
