/*
 * Serializable category record of three string fields (id, name and icon_img), each with a plain
 * getter and setter and no validation.
 */
package com.lorlano.classify.bean;

import java.io.Serializable;

/** A category of things. */
public class Classify implements Serializable {

    private String id;
    private String name;
    /**
     * The accessor names keep the underscore, so the bean property is icon_img.
     */
    private String icon_img;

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

    public String getIcon_img() {
        return icon_img;
    }

    public void setIcon_img(String icon_img) {
        this.icon_img = icon_img;
    }
}
