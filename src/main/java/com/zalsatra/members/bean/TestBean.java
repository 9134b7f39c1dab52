package com.zalsatra.members.bean;

/**
 * One choice in a list the user picks from: its name, a second value kept with it (the SKU
 * dialogs store the property's sku_index there), and whether it is selected.
 */
public class TestBean {

    private String name;
    private String age;
    private boolean selected;

    public TestBean(String name) {
        this.name = name;
    }

    public TestBean(String name, String age) {
        this.name = name;
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
