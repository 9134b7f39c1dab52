/*
 * Holds one entry's text, icon and two integer codes, plus a selection flag. Every field is read
 * and written through plain getters and setters with no checks.
 */
package com.zalsatra.members.bean;

public class ApiZFLB {

    private String class_name;
    private String class_subtitle;
    private String icon;
    /**
     * pay_type and display are ints, so an unset instance reports 0 for both rather than null.
     */
    private int pay_type;
    private int display;

    /**
     * Defaults to false; its accessors isSelected and setSelected drop the field's "is" prefix.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_subtitle() {
        return class_subtitle;
    }

    public void setClass_subtitle(String class_subtitle) {
        this.class_subtitle = class_subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }
}
