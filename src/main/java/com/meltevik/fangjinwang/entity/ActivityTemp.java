/*
 * Holds the activity list parsed from an answer's grid field; the list is null when the answer
 * lacks it.
 */
package com.meltevik.fangjinwang.entity;

import java.util.List;

/**
 * 活动列表
 */
public class ActivityTemp {

    private List<ActivityEntity> grid;

    public List<ActivityEntity> getGrid() {
        return grid;
    }

}
