/*
 * Plays one looping MIDI track at a time through a single shared instance, and remembers its
 * resource path and volume so playback can be stopped and restarted. play builds a player from the
 * resource, applies the stored volume and starts it. setVolume at zero or below stops playback;
 * above zero it either sets the level or restarts the last track through resume.
 */
package game.render;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer {

    private static final MusicPlayer INSTANCE = new MusicPlayer();

    private Player player;
    private VolumeControl volumeControl;
    private int volume;
    private String currentSource;

    private MusicPlayer() {
    }

    public static final void resume() {
        play(INSTANCE.currentSource);
    }

    public static final void play(String src) {
        INSTANCE.currentSource = src;
        // The path is recorded before the null check, so play(null) also clears what resume would
        // restart.
        if (src == null) return;

        if (INSTANCE.player != null)
            stop();

        try {
            InputStream stream = src.getClass().getResourceAsStream(src);
            INSTANCE.player = Manager.createPlayer(stream, "audio/midi");
            INSTANCE.player.realize();
            INSTANCE.player.prefetch();
            // A loop count of -1 repeats the track until it is stopped.
            INSTANCE.player.setLoopCount(-1);

            INSTANCE.volumeControl = (VolumeControl) INSTANCE.player.getControl("VolumeControl");
            // This goes through setVolume, so a stored volume of zero or less stops the player
            // just built; the volume field starts at zero.
            setVolume(INSTANCE.volume);

            INSTANCE.player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void stop() {
        try {
            if (INSTANCE.player == null) return;
            INSTANCE.player.stop();
            INSTANCE.player.deallocate();
            INSTANCE.player.close();
            INSTANCE.player = null;
            INSTANCE.volumeControl = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void setVolume(int percent) {
        // The volume is stored before resume runs, because play reads it back through the nested
        // setVolume call.
        INSTANCE.volume = percent;
        if (percent <= 0)
            MusicPlayer.stop();
        else {
            // Restarting the music applies the volume
            if (INSTANCE.player == null)
                MusicPlayer.resume();
            else
                INSTANCE.volumeControl.setLevel(percent);
        }
        INSTANCE.volume = percent;
    }

    public static final int getVolume() {
        return INSTANCE.volumeControl == null ? 0 : INSTANCE.volume;
    }
}
