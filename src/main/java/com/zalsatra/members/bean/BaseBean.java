package com.zalsatra.members.bean;

/**
 * Every reply of the shop API: success, cmd and msg, with data kept as the JSON text of the
 * reply's data object or array, to be parsed again into the bean the screen needs.
 */
public class BaseBean {

    private boolean success;
    private String cmd;
    private String msg;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
