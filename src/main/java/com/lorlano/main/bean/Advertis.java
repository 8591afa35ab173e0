package com.lorlano.main.bean;

import java.io.Serializable;

/** A home banner: its picture and where a tap leads. */
public class Advertis implements Serializable {

    private String img;
    private Info data;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Info getData() {
        return data;
    }

    public void setData(Info data) {
        this.data = data;
    }

    /** The page a banner opens. */
    public static class Info implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
