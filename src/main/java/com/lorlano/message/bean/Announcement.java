/*
 * Serializable record of five string fields for one message or news item (id, name, content, img
 * and create_time), each with a plain getter and setter; any field left unset stays null.
 */
package com.lorlano.message.bean;

import java.io.Serializable;

/** A system message or a news item. */
public class Announcement implements Serializable {

    private String id;
    private String name;
    private String content;
    /**
     * img holds a picture reference as a string; nothing here loads it or checks it.
     */
    private String img;
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
