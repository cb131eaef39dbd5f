/*
 * Serializable pair of a title and an int id, with a getter and setter for each and no other
 * logic.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

public class HotHelp implements Serializable {
    private String Title;
    private int Id;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
