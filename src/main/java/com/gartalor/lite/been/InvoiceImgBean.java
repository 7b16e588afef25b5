/*
 * Pairs an image URL with a Boolean state; the constructor sets both and the setters can change
 * them later.
 */
package com.gartalor.lite.been;

public class InvoiceImgBean {

    private String imgUrl;
    /**
     * Boxed, so it can be null; unboxing a null from getState() throws NullPointerException.
     */
    private Boolean state;

    public InvoiceImgBean(String imgUrl, Boolean state) {
        this.imgUrl = imgUrl;
        this.state = state;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Boolean getState() {
        return state;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setState(Boolean state) {
        this.state = state;
    }
}
