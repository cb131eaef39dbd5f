/*
 * One invited-friend row: phone, status text and time, read-only strings taken as received.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 邀请的好友
 */
public class RecommendFriend {

    private String FriendPhone;
    private String StatusText;
    private String Time;

    public String getFriendPhone() {
        return FriendPhone;
    }

    public String getStatusText() {
        return StatusText;
    }

    public String getTime() {
        return Time;
    }

}
