/*
 * Holds the name and photo of the referrer that the phone check finds, both as text that stays
 * null until set.
 */
package com.zalsatra.members.bean;

/**
 * The referrer found by account/checkPhone.
 */
public class ApiTJRXX {

    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
