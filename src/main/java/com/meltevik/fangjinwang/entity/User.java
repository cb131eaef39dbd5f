/*
 * Login state stored by FJWApplication: the token decides isLogin and the member holds the
 * profile. toString gives the member's phone, or an empty string when there is no member.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 登录用户: 登录令牌和会员信息
 */
public class User {

    private String Token;
    private Member Member;

    public String getToken() {
        return Token;
    }

    public Member getMember() {
        return Member;
    }

    public void setMember(Member member) {
        this.Member = member;
    }

    @Override
    public String toString() {
        return Member != null ? Member.getPhone() : "";
    }

}
