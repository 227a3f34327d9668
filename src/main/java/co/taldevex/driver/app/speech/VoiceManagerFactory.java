/*
 * Dagger factory that wraps the provided SpeechSynthesizer in a new VoiceManager each time get is
 * called.
 */
package co.taldevex.driver.app.speech;

import com.iflytek.cloud.SpeechSynthesizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceManagerFactory implements Factory<VoiceManager> {
    private final Provider<SpeechSynthesizer> synthesizerProvider;

    public VoiceManagerFactory(Provider<SpeechSynthesizer> synthesizerProvider) {
        assert synthesizerProvider != null;
        this.synthesizerProvider = synthesizerProvider;
    }

    public static Factory<VoiceManager> create(Provider<SpeechSynthesizer> synthesizerProvider) {
        return new VoiceManagerFactory(synthesizerProvider);
    }

    /**
     * Each call creates a new VoiceManager, whose constructor reapplies the synthesis parameters
     * to the synthesizer it receives.
     */
    @Override public VoiceManager get() {
        return new VoiceManager(synthesizerProvider.get());
    }
}
