package cn.welnevan.hussars.model;

/**
 * The server's answer: {"code", "msg", "data"}. The client adds {@code eventType}, the tag a screen's EventBus
 * subscriber filters on.
 */
public class AppResultData<T> {

    public static final int SUCCESS = 200;
    public static final int TOKEN_OVERDUE = 401;

    private Integer code;
    private String msg;
    private T data;
    private String eventType;

    public AppResultData() {
    }

    public AppResultData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** The text shown for a request that failed before the server answered. */
    public static String getErrorMsg(String message) {
        return message == null || message.isEmpty() ? "网络请求失败" : "网络请求失败：" + message;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
