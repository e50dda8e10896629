/*
 * Holds one slider entry's title, image address and link, which SliderFragment's pages read.
 */
package com.lanrolin.model;

import java.io.Serializable;

/**
 * Serializable so that SliderFragment can keep its slides in its arguments.
 */
public class Slide implements Serializable {
    /**
     * image is handed to Picasso as a load path, and link is parsed with Uri.parse for an
     * ACTION_VIEW intent.
     */
    private String name, image, link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
