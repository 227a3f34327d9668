/*
 * Parses an authorization result map into three strings and pulls an auth code out of the result
 * text.
 */
package co.taldevex.driver.data.local.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * 用于授权结果解析
 */
public class AuthResult {
    private String memo;
    private String result;
    private String resultStatus;

    /**
     * Reads only the keys resultStatus, result and memo; other keys are ignored, and a null map
     * leaves all three fields null.
     */
    public AuthResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    this.resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    this.result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    this.memo = rawResult.get(key);
                }
            }
        }
    }

    /**
     * Returns the text between "auth_code" plus one separator character and the last
     * "&result_code". For "x&auth_code=AB12&result_code=200", start is 2, so the substring runs
     * from 12 to 16 and gives "AB12". If either marker is missing, the indexes go wrong and
     * substring can throw StringIndexOutOfBoundsException.
     */
    public String getAuthCode() {
        String authCode = "";
        String authCodeTargetStr = "auth_code";
        if (this.result == null) return authCode;
        //获得auth_code
        int start = this.result.indexOf(authCodeTargetStr);
        authCode = this.result.substring(start + authCodeTargetStr.length() + 1, this.result.lastIndexOf("&result_code"));
        return authCode;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getResult() {
        return this.result;
    }

    public String getResultStatus() {
        return this.resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + this.resultStatus + "};memo={" + this.memo + "};result={"
                + this.result + "}";
    }
}
