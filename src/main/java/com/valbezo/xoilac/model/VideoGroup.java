/*
 * Holds a list of VideoItem entries in its videos field.
 */
package com.valbezo.xoilac.model;

import java.util.ArrayList;

public class VideoGroup {
    public ArrayList<VideoItem> videos;
}
