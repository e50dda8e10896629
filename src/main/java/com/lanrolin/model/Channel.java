/*
 * Mutable holder for one channel entry: a numeric id plus name, rating, counter and image address
 * strings. SectionActivity fills it through setters from the JSON, and ChannelAdapter reads it.
 */
package com.lanrolin.model;

public class Channel {
    private int id;
    /**
     * Rating and counter stay strings and are shown exactly as received, with no numeric parsing.
     */
    private String channelName, channelRating, channelCounter, image;

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelRating() {
        return channelRating;
    }

    public void setChannelRating(String channelRating) {
        this.channelRating = channelRating;
    }

    public String getChannelCounter() {
        return channelCounter;
    }

    public void setChannelCounter(String channelCounter) {
        this.channelCounter = channelCounter;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
