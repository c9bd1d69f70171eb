/*
 * Wraps one MMAPI player for a resource path. setSource picks the file and loop mode; load builds
 * and realizes the player on its first call and starts it on every call. dispose or release closes
 * the player, so the next load builds it again. Any failure while loading releases the player, so
 * that sound is simply not heard.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one sound resource through MMAPI; a sound that cannot play is skipped.
 */
public final class SoundPlayer {
    private String path;
    private int loopCount;
    private int level;
    private Player player;

    public SoundPlayer() {
        // 100 is the top of VolumeControl's 0 to 100 range.
        this.level = 100;
    }

    public final void setSource(final String path, final int loop) {
        this.path = path;
        // Any value but -1 plays once; -1 is MMAPI's loop-forever count.
        this.loopCount = loop == -1 ? -1 : 1;
    }

    public final void setVolumeLevel(final int level) {
        this.level = level;
        this.applyVolume();
    }

    public final void load() {
        try {
            if (this.player == null) {
                final InputStream in = this.getClass().getResourceAsStream(this.path);
                if (in == null) {
                    return;
                }
                try {
                    // An empty resource is skipped just like a missing one.
                    if (in.available() == 0) {
                        return;
                    }
                    // Every path not ending in .wav is handed over as MIDI.
                    this.player = Manager.createPlayer(in, this.path.endsWith(".wav") ? "audio/x-wav" : "audio/midi");
                }
                finally {
                    // a player that was made owns the stream; otherwise it is closed here
                    if (this.player == null) {
                        in.close();
                    }
                }
                this.player.realize();
                this.player.setLoopCount(this.loopCount);
            }
            // Applied on every start, so a level set while no player existed still takes effect.
            this.applyVolume();
            this.player.start();
        }
        catch (Exception e) {
            this.release();
        }
    }

    public final void dispose() {
        try {
            if (this.player != null) {
                // A failing stop is ignored so release still closes the player.
                this.player.stop();
            }
        }
        catch (Exception ignored) {}
        this.release();
    }

    public final void release() {
        if (this.player != null) {
            this.player.close();
            this.player = null;
        }
    }

    private void applyVolume() {
        if (this.player != null) {
            final VolumeControl volume = (VolumeControl) this.player.getControl("VolumeControl");
            if (volume != null) {
                volume.setLevel(this.level);
            }
        }
    }
}
