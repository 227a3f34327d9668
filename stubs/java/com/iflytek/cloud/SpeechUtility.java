// Stand-in for iFlytek's SpeechUtility (com.iflytek.cloud): the SDK set-up; keeps the "key=value,..." parameters
// (the appid). Speech itself goes to Android's TextToSpeech, so no key is checked.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final Map<String, String> params = new HashMap<>();

    private SpeechUtility(String params) {
        for (String kv : params == null ? new String[0] : params.split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) this.params.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
        }
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
