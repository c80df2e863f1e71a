package com.melteren.watermeter.event;

/**
 * Posted by the socket countdown: finished is true when the countdown has run out, false when
 * the countdown was changed.
 */
public class UpdateCoutdownEvent {

    private boolean finished;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
