package run;

import android.content.Context;
import android.media.MediaPlayer;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone plays the app's sounds from the start: Robolectric's ShadowMediaPlayer knows a sound only once it is given
 * its media info, and refuses any other (MediaPlayer.create answers null). A sound of the app's resources, by id
 * (MediaPlayer.create(context, R.raw.x)) or by its file (a raw resource's descriptor, e.g. zxing's scan beep), is known
 * with the length its WAV or Ogg Vorbis header gives. Registered in robolectric.properties (shadows=), for the start
 * command and the tests alike.
 */
@Implements(MediaPlayer.class)
public class PhoneSoundShadow extends ShadowMediaPlayer {
    @Implementation
    protected static MediaPlayer create(Context context, int resId) {
        try (InputStream sound = context.getResources().openRawResource(resId)) {
            know(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + resId), sound.readAllBytes());
        } catch (IOException | RuntimeException e) {
            // not a sound of the app's resources: Robolectric's own rules hold
        }
        return ShadowMediaPlayer.create(context, resId);
    }

    @Implementation
    @Override
    protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        ByteBuffer sound = ByteBuffer.allocate((int) Math.min(length, 1 << 20));
        new FileInputStream(fd).getChannel().read(sound, offset); // not closed: the descriptor stays the caller's
        know(DataSource.toDataSource(fd, offset, length), sound.array());
        super.setDataSource(fd, offset, length);
    }

    /** Makes the sound known with its length in ms, read from its header, unless it is already known. */
    private static void know(DataSource source, byte[] sound) {
        ByteBuffer b = ByteBuffer.wrap(sound).order(ByteOrder.LITTLE_ENDIAN);
        String s = new String(sound, StandardCharsets.ISO_8859_1);
        long ms = -1;
        if (s.startsWith("RIFF") && s.indexOf("data", 12) > 0) { // WAV: data bytes / byte rate
            ms = (b.getInt(s.indexOf("data", 12) + 4) & 0xffffffffL) * 1000 / b.getInt(28);
        } else if (s.startsWith("OggS") && s.indexOf("\u0001vorbis") > 0) { // Ogg Vorbis: last page's granule / sample rate
            ms = b.getLong(s.lastIndexOf("OggS") + 6) * 1000 / b.getInt(s.indexOf("\u0001vorbis") + 12);
        }
        if (ms >= 0 && getMediaInfo(source) == null) addMediaInfo(source, new MediaInfo((int) ms, 0));
    }
}
