package com.valbezo.xoilac.model;

/**
 * An article or a video. The backend's JSON keys are these field names.
 */
public class VideoItem {
    public String id;
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public String thumbnailUrl;
    public String videoId;
    public String source;
    public String htmlContent;
    public long timestamp;
    public String extraData;
    public String text;
}
