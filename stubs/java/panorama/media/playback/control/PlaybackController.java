// Stand-in for the panorama playback library's controller (panorama.media.playback, not served):
// holds the context, the player state and the screen and motion modes the player sets.
package panorama.media.playback.control;

import android.content.Context;

import panorama.media.playback.model.DisplayMode;
import panorama.media.playback.model.PlaybackState;

public class PlaybackController {

    private final Context context;
    private volatile PlaybackState state = PlaybackState.IDLE;
    private DisplayMode screenMode;
    private DisplayMode motionMode;

    public PlaybackController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public PlaybackState getState() {
        return state;
    }

    public void setState(PlaybackState state) {
        this.state = state;
    }

    public void setScreenMode(DisplayMode screenMode) {
        this.screenMode = screenMode;
    }

    public void setMotionMode(DisplayMode motionMode) {
        this.motionMode = motionMode;
    }
}
