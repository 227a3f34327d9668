// Stand-in for iFlytek's SpeechError (com.iflytek.cloud): the error a synthesis ends with.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getErrorCode() { return code; }
}
