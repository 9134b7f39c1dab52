/*
 * Holds a success flag, a cmd string and a message, with no data part; success is a primitive
 * boolean, so an unset flag reads as false, the same as a failure.
 */
package com.zalsatra.members.bean;

/**
 * The whole reply of a withdrawal request (user_apply_withdraw).
 */
public class ApiSQTX {

    private boolean success;
    private String cmd;
    private String msg;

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
}
