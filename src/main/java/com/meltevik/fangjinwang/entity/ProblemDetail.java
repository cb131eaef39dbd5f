/*
 * Title and int id of one problem entry, with getters and setters; it does not implement
 * Serializable.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 问题详情
 */
public class ProblemDetail {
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
