package co.taldevex.driver.network.exception.model;

/**
 * An envelope whose code is not success; code "401" means the login has expired.
 */
public class APIException extends RuntimeException {
    private final String code;

    public APIException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return getMessage();
    }

    public boolean isLoginExpired() {
        return "401".equals(code);
    }
}
