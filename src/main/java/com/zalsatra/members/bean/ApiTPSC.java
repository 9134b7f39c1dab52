package com.zalsatra.members.bean;

/**
 * The whole reply of an image upload (uploadOrderImage): data is the stored file's path.
 */
public class ApiTPSC {

    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
