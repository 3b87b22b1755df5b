/*
 * LitePal-persisted record of a title, content text and three image strings, image1 to image3,
 * each with a getter and setter. All five default to empty strings through the no-argument
 * constructor.
 */
package com.pelnemex.clock.alarm.entity;

import org.litepal.crud.LitePalSupport;

public final class DapeiEntity extends LitePalSupport {
    private String title;
    private String content;
    /**
     * The images are three separate fields, so a record holds at most three and their order is
     * fixed by field name.
     */
    private String image1;
    private String image2;
    private String image3;

    public DapeiEntity() {
        this("", "", "", "", "");
    }

    /**
     * All five parameters are Strings, so arguments passed in the wrong order still compile, and
     * no image is required to be non-empty.
     */
    public DapeiEntity(String title, String content, String image1, String image2, String image3) {
        this.title = title;
        this.content = content;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getImage1() {
        return this.image1;
    }

    public final String getImage2() {
        return this.image2;
    }

    public final String getImage3() {
        return this.image3;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
            this.content = content;
    }

    public final void setImage1(String image1) {
            this.image1 = image1;
    }

    public final void setImage2(String image2) {
            this.image2 = image2;
    }

    public final void setImage3(String image3) {
            this.image3 = image3;
    }

    public final void setTitle(String title) {
            this.title = title;
    }
}
