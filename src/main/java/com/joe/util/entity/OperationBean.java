package com.joe.util.entity;

/**
 * 记录表的一行: type is the row's title, tip its requirement text
 */
public class OperationBean {

    private final String type;
    private final String tip;

    public OperationBean(String type, String tip) {
        this.type = type;
        this.tip = tip;
    }

    public String getType() {
        return type;
    }

    public String getTip() {
        return tip;
    }
}
