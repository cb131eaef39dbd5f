/*
 * An event carrying one chosen image: MODE records where it came from and path is the file. Both
 * are fixed at construction.
 */
package com.meltevik.fangjinwang.event;

/**
 * 选好的图片: MODE tells where it came from, path is the image file.
 */
public class UpLoadHeadEvent {

    private int MODE;
    private String path;

    public UpLoadHeadEvent(int mode, String path) {
        this.MODE = mode;
        this.path = path;
    }

    public int getMODE() {
        return MODE;
    }

    public String getPath() {
        return path;
    }
}
