/*
 * Shared static screen and tile sizes; each stays 0 until assigned.
 */
package com.valbezo.xoilac.display;

public class ScreenSize {
    public static int width;
    public static int height;
    public static int widthDp;
    public static int smallTileWidth;
    public static int largeTileWidth;
}
