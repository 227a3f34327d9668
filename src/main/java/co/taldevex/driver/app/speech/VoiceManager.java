/*
 * Speaks texts one after another through a SpeechSynthesizer, in the order they arrive. speak
 * appends to the queue and starts synthesis only when nothing is playing and the new text is the
 * sole entry. The listener's onCompleted then drops the head and starts the next entry, so
 * completion callbacks drive playback through the queue. stop empties the queue and halts the
 * current speech.
 */
package co.taldevex.driver.app.speech;

import android.media.AudioManager;
import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

public class VoiceManager {
    private SpeechSynthesizer synthesizer;

    /**
     * Texts waiting to be spoken. The head is the one being spoken, and it is removed once speech
     * ends or fails.
     */
    List<String> queue = new ArrayList<>();

    /**
     * Configuration runs at construction, so the synthesizer is set up before the first speak.
     */
    VoiceManager(SpeechSynthesizer synthesizer) {
        this.synthesizer = synthesizer;
        configure();
    }

    private void configure() {
        synthesizer.setParameter("params", null);
        synthesizer.setParameter("engine_type", "cloud");
        synthesizer.setParameter("voice_name", "xiaoyan");
        // 设置合成语速
        synthesizer.setParameter("speed", "70");
        // 设置合成音调
        synthesizer.setParameter("pitch", "50");

        synthesizer.setParameter("volume", "100");
        // Audio goes to the music stream, and audio focus is requested during playback.
        synthesizer.setParameter("stream_type", String.valueOf(AudioManager.STREAM_MUSIC));
        synthesizer.setParameter("request_audio_focus", "true");
    }

    /**
     * Synchronized with speak, so no text can be queued between clearing the queue and stopping
     * the synthesizer.
     */
    public synchronized void stop() {
        queue.clear();
        synthesizer.stopSpeaking();
    }

    public void speak(String msg) {
        synchronized (this) {
            queue.add(msg);
            // For example, with an empty queue, speak("A") makes the size 1 and starts A.
            // speak("B") during A makes the size 2 and only waits. When A completes, onCompleted
            // removes A and starts B.
            if (!synthesizer.isSpeaking() && queue.size() == 1) {
                this.synthesizer.startSpeaking(msg, listener);
            }
            timber.log.Timber.tag("Voice").d(msg);
        }

    }

    private SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String s) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // The head is dropped whether it played or failed, so a failed text is not retried.
            if (queue != null && queue.size() > 0) queue.remove(0);
            // Starts the new head; an empty queue leaves the synthesizer idle until the next
            // speak.
            if (queue != null && queue.size() > 0) {
                synthesizer.startSpeaking(queue.get(0), listener);
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
}
