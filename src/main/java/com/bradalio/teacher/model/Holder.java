/*
 * Wraps a single string that is set only in the constructor and never changed.
 */
package com.bradalio.teacher.model;

/**
 * EventBus事件
 */
public class Holder {
    private String value;

    public Holder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
