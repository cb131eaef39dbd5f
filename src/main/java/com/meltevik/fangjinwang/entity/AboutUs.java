/*
 * Serializable key/value entry with a title and a display value. KeyName starts as an empty string
 * rather than null; the other three fields are null until set.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

public class AboutUs implements Serializable {
    private String KeyName = "";
    private String Value;
    private String Title;
    private String ShowValue;

    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String keyName) {
        KeyName = keyName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getShowValue() {
        return ShowValue;
    }

    public void setShowValue(String showValue) {
        ShowValue = showValue;
    }
}
