package com.renrorio.videosong.status.sadvideo;

/**
 * One video row from the server: its label, stream URL, thumbnail URL and index in the response.
 */
public class Item {
    private String name;
    private String url;
    private String image;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setId(String id) {
        this.id = id;
    }
}
