package co.taldevex.driver.network.exception.model;

/**
 * The backend's envelope {"code", "message", "data"}; code "200" is success.
 */
public class Response<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isCodeInvalid() {
        return !"200".equals(code);
    }
}
