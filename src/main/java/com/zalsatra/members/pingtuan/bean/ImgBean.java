package com.zalsatra.members.pingtuan.bean;

/**
 * One image of a product's description, with the size it is shown at: the screen width and the
 * height scaled to keep the picture's proportions.
 */
public class ImgBean {

    private String url;
    private int imageViewWidth;
    private int imageViewHeight;

    public ImgBean(String url, int imageViewWidth, int imageViewHeight) {
        this.url = url;
        this.imageViewWidth = imageViewWidth;
        this.imageViewHeight = imageViewHeight;
    }

    public String getUrl() {
        return url;
    }

    public int getImageViewWidth() {
        return imageViewWidth;
    }

    public int getImageViewHeight() {
        return imageViewHeight;
    }
}
