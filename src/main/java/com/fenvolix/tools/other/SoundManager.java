/*
 * Loads one notification sound into a shared SoundPool and plays it at a volume fixed from the
 * music stream, with wrappers for vibration. initSound must run before playSound or either
 * Vibrate, since they use the objects it creates.
 */
package com.fenvolix.tools.other;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.fenvolix.app.activity.R;

import java.util.HashMap;

public class SoundManager {

    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private AudioManager mgr;
    private Vibrator vib;
    private static SoundManager instance;
    float streamVolumeCurrent = 1;
    float streamVolumeMax;
    float volume = 1;

    private SoundManager() {
    }

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public void initSound(Context context) {
        if (null == mgr) {
            mgr = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Fraction of the music stream's maximum, read once; for example, current 6 of max 15
            // gives 0.4 for both channels. Later system volume changes are not picked up.
            volume = streamVolumeCurrent / streamVolumeMax;
        }

        if (null == soundPool) {
            // Up to four sounds at once on the music stream.
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        }

        if (null == soundPoolMap) {
            soundPoolMap = new HashMap<Integer, Integer>();
            // 1 消息提示音
            soundPoolMap.put(1, soundPool.load(context, R.raw.wpmsg,
                    1));
        }

        if (null == vib) {
            vib = (Vibrator) context
                    .getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public void playSound(int sound, int loop) {
        // sound must be a key loaded in initSound, where only 1 exists; loop is passed to
        // SoundPool, where 0 plays once.
        soundPool.play(soundPoolMap.get(sound), volume, volume, 1, loop, 1f);
    }

    public void Vibrate(long milliseconds) {
        vib.vibrate(milliseconds);
    }

    public void Vibrate(long[] pattern, boolean isRepeat) {
        // Repeating restarts the pattern from index 1 rather than 0; -1 plays it once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }
}
