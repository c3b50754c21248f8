/*
 * Plays a loud alarm-stream tone through one ToneGenerator by queueing every repetition on a
 * Handler at once, each with its own delay. para cancels whatever is still queued and releases the
 * generator, so toca must come first for para to have anything to stop.
 */
package com.jalvanix.phonetracker;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;

/** The electric fence's alert: a loud tone, repeated every two seconds, until it is stopped. */
class AlertaSonoro {

    /**
     * With delays of i × 2000 ms, the last tone starts 28 s after the first (14 × 2000), so the
     * whole alert lasts about 29.5 s.
     */
    private static final int REPETICOES = 15;

    private final Handler handler = new Handler();
    private ToneGenerator toneGenerator;

    void toca() {
        toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        for (int i = 0; i < REPETICOES; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toneGenerator.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 1500);
                }
            }, i * 2000L);
        }
    }

    void para() {
        // A null token removes every play that toca queued, so none runs on the released
        // generator.
        handler.removeCallbacksAndMessages(null);
        if (toneGenerator != null) {
            toneGenerator.release();
        }
    }
}
