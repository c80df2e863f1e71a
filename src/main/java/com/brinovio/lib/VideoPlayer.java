/*
 * Wraps one MediaPlayer and routes its decoded frames into an OpenGL external texture, with a
 * PlaybackController holding the playback state that gates the transport calls. A caller sets the
 * controller, the frame callback and a data source, and the renderer then calls createSurface with
 * its texture name. prepare starts asynchronous preparation, and onPrepared records PREPARED and
 * calls start at once. New frames go to the frame callback and the optional PlaybackListener, and
 * size changes go to the SizeListener. release detaches the surface, then stops and releases the
 * player.
 */
package com.brinovio.lib;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import panorama.media.playback.control.PlaybackController;
import panorama.media.playback.model.PlaybackState;

import java.io.IOException;

public class VideoPlayer implements SurfaceTexture.OnFrameAvailableListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {

    // Default Tag name
    public static final String TAG = VideoPlayer.class.getName();
    /**
     * Optional; each callback into it is null-checked.
     */
    private PlaybackListener playbackListener;
    /**
     * Its recorded state decides which MediaPlayer calls are attempted, and setDataSourceUri takes
     * its Context, so it must be set before those calls.
     */
    private PlaybackController controller;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private SurfaceTexture surfaceTexture;

    /**
     * Unlike the other listeners, this one is called without a null check, so it has to be set
     * before the first frame arrives.
     */
    private BrinovioPlayerView.FrameListener frameCallback;
    private SizeListener sizeListener;

    /**
     * The prepared listener is not registered here; prepare attaches it just before prepareAsync.
     */
    VideoPlayer() {
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
    }

    /**
     * Stops only from a playing, prepared or paused state and then records STOPPED; from any other
     * state it leaves both the player and the recorded state as they are.
     */
    private void stopPlayback() {
        PlaybackState state = controller.getState();
        if (state == PlaybackState.PLAYING || state == PlaybackState.PREPARED || state == PlaybackState.PAUSED ||
                state == PlaybackState.PAUSED_BY_USER) {
            mediaPlayer.stop();
            controller.setState(PlaybackState.STOPPED);
        }
    }

    void setFrameCallback(BrinovioPlayerView.FrameListener frameCallback) {
        this.frameCallback = frameCallback;
    }

    /**
     * The SurfaceTexture is built on the given GL texture name, so the texture must already exist.
     * Each decoded frame then triggers onFrameAvailable.
     */
    void createSurface(int textureId) {
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        Surface surface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(surface);
        surface.release();
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * pause and pauseByUser act only from PLAYING and differ only in the state they record, so a
     * user pause can be told apart; start resumes from either.
     */
    void pause() {
        if (controller.getState() == PlaybackState.PLAYING) {
            mediaPlayer.pause();
            controller.setState(PlaybackState.PAUSED);
        }
    }

    public void pauseByUser() {
        if (controller.getState() == PlaybackState.PLAYING) {
            mediaPlayer.pause();
            controller.setState(PlaybackState.PAUSED_BY_USER);
        }
    }

    /**
     * Runs only from IDLE or STOPPED. prepareAsync returns at once and the result arrives in
     * onPrepared. An IllegalStateException, or a NullPointerException such as one from an unset
     * controller, is printed and swallowed.
     */
    void prepare() {
        try {
            if (controller.getState() == PlaybackState.IDLE || controller.getState() == PlaybackState.STOPPED) {
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.prepareAsync();
            }
        } catch (IllegalStateException | NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The surface is detached and the SurfaceTexture released before the player is stopped and
     * released.
     */
    void release() {

        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            stopPlayback();
            mediaPlayer.release();
        }
    }

    /**
     * In any other state, such as before preparation finishes, the seek is dropped without notice.
     */
    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            PlaybackState state = controller.getState();
            if (state == PlaybackState.PLAYING || state == PlaybackState.PAUSED ||
                    state == PlaybackState.PAUSED_BY_USER) {
                mediaPlayer.seekTo(msec);
            }
        }
    }

    public void start() {
        PlaybackState state = controller.getState();
        if (state == PlaybackState.PREPARED || state == PlaybackState.PAUSED ||
                state == PlaybackState.PAUSED_BY_USER) {
            mediaPlayer.start();
            controller.setState(PlaybackState.PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        controller.setState(PlaybackState.COMPLETE);

        if (playbackListener != null) {
            playbackListener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    /**
     * Fires when a new frame is ready in the SurfaceTexture; the frame is latched later by
     * updateTexture on the GL thread.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameCallback.onFrameReady();
        if (playbackListener != null) {
            playbackListener.onFrameAvailable();
        }
    }

    /**
     * Playback starts on its own: the state becomes PREPARED, the listener is told, and start
     * moves it to PLAYING.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        controller.setState(PlaybackState.PREPARED);
        if (playbackListener != null) {
            playbackListener.onPrepared();
        }
        start();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        if (sizeListener != null) {
            sizeListener.onVideoSizeChanged(width, height);
        }
    }

    void setSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    /**
     * Latches the newest decoded frame into the external texture. It must run on the GL thread
     * with the context current, after createSurface.
     */
    void updateTexture() {
        surfaceTexture.updateTexImage();
    }

    /**
     * reset returns the player to idle so a new source can be set. On an IOException the trace is
     * printed and the player is left without a source.
     */
    void setDataSourcePath(String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * The stream type and looping are applied even if setting the source failed. With looping on,
     * the video restarts at its end rather than completing.
     */
    void setDataSourceUri(Uri uri) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(controller.getContext(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(true);
    }

    void setController(PlaybackController controller) {
        this.controller = controller;
    }

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public static interface PlaybackListener {

        void onCompletion();

        void onFrameAvailable();

        void onPrepared();
    }

    interface SizeListener {
        void onVideoSizeChanged(int width, int height);
    }


}
