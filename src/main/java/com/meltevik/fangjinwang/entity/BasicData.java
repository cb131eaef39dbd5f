/*
 * Serializable key and value pair of strings, with plain accessors and a toString that prints both
 * in quotes.
 */
package com.meltevik.fangjinwang.entity;

import java.io.Serializable;

/**
 * 基本数据
 */
public class BasicData implements Serializable{

    private String KeyName;
    private String Value;

    public String getKeyName() {
        return KeyName;
    }

    public void setKeyName(String KeyName) {
        this.KeyName = KeyName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    /**
     * A null value prints as Value='null', the same as the literal string null.
     */
    @Override
    public String toString() {
        return "BasicData{" +
                "KeyName='" + KeyName + '\'' +
                ", Value='" + Value + '\'' +
                '}';
    }
}
