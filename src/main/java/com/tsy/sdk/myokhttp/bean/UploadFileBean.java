/*
 * Holds an id and a url as strings. It is not Serializable, so ObjectOutputStream rejects it.
 */
package com.tsy.sdk.myokhttp.bean;

public class UploadFileBean {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
