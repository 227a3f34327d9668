// Stand-in for iFlytek's SpeechSynthesizer (com.iflytek.cloud): hands the text on to Android's TextToSpeech. The
// parameters speed and pitch (0-100, 50 = normal), volume (0-100) and stream_type are applied; engine_type,
// voice_name and request_audio_focus are kept only. Callbacks run on the main looper: onSpeakBegin when speech
// starts, onCompleted(null) when done, onCompleted(error) when the engine fails. startSpeaking returns 0, or an error
// code (21001: no speech engine, 20999: the engine refused the text) without any callback.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final TextToSpeech tts;
    private Integer initStatus; // null until the engine reports
    private String pendingText, utterance;
    private SynthesizerListener listener;
    private boolean speaking;
    private int count;

    private SpeechSynthesizer(Context context, InitListener initListener) {
        tts = new TextToSpeech(context, status -> main.post(() -> onInit(status, initListener)));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override public void onStart(String id) { main.post(() -> { SynthesizerListener l = current(id); if (l != null) l.onSpeakBegin(); }); }
            @Override public void onDone(String id) { main.post(() -> finish(id, null)); }
            @Override public void onError(String id) { main.post(() -> finish(id, new SpeechError(20999, "合成出错"))); }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context.getApplicationContext(), listener);
    }

    /** key "params" with null clears all parameters; a null value removes one. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) params.clear();
        else if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    public synchronized int startSpeaking(String text, SynthesizerListener listener) {
        if (initStatus != null && initStatus != TextToSpeech.SUCCESS) return 21001;
        this.listener = listener;
        pendingText = null;
        int result = speak(text);
        if (result != 0 && initStatus == null) { pendingText = text; result = 0; } // engine not bound yet: speak on init
        speaking = result == 0;
        return result;
    }

    public synchronized void stopSpeaking() {
        tts.stop();
        speaking = false;
        pendingText = null;
        utterance = null;
        listener = null;
    }

    public synchronized boolean isSpeaking() { return speaking; }

    private int speak(String text) {
        tts.setSpeechRate(number("speed", 50) / 50f);
        tts.setPitch(Math.max(1, number("pitch", 50)) / 50f);
        Bundle b = new Bundle();
        b.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(100, number("volume", 50)) / 100f);
        b.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, number("stream_type", AudioManager.STREAM_MUSIC));
        utterance = "iflytek-" + (++count);
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, b, utterance) == TextToSpeech.SUCCESS ? 0 : 20999;
    }

    private int number(String key, int fallback) {
        try { return params.containsKey(key) ? Integer.parseInt(params.get(key)) : fallback; } catch (NumberFormatException e) { return fallback; }
    }

    private synchronized SynthesizerListener current(String id) { return id.equals(utterance) ? listener : null; }

    private void finish(String id, SpeechError error) {
        SynthesizerListener l;
        synchronized (this) {
            l = current(id);
            if (l == null) return;
            speaking = false;
            utterance = null;
        }
        l.onCompleted(error);
    }

    private void onInit(int status, InitListener initListener) {
        SynthesizerListener l;
        String text;
        synchronized (this) {
            initStatus = status;
            l = listener;
            text = pendingText;
            pendingText = null;
            if (text != null && status == TextToSpeech.SUCCESS && speak(text) == 0) l = null;
            else if (text != null) speaking = false;
        }
        if (initListener != null) initListener.onInit(status == TextToSpeech.SUCCESS ? 0 : 21001);
        if (text != null && l != null) l.onCompleted(new SpeechError(status == TextToSpeech.SUCCESS ? 20999 : 21001, "语音引擎不可用"));
    }
}
