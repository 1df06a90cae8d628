/*
 * Holds one network-change code, set once in the constructor and read-only afterwards.
 */
package cn.welnevan.hussars.netStatus;

/**
 * 网络变化事件：code 0 为已连接。
 */
public class NetChangeInfo {

    private int code;

    public NetChangeInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
