/*
 * Holds a show rule, a long time value and an activity id. The only constructor takes all three,
 * so there is no way to build one without them.
 */
package com.meltevik.fangjinwang.entity;

/**
 * 弹窗实体
 */
public class HomeDialogEntity {
    private int ShowType; // 显示规则
    private long time;
    private int Id; // 活动 ID

    public HomeDialogEntity(int showType, long time, int id) {
        ShowType = showType;
        this.time = time;
        Id = id;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }
}
