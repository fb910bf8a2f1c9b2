/*
 * One entry of a label's history: a step name, empty until set, and its create time in seconds, 0
 * until set.
 */
package com.joe.util.entity;

/**
 * 一条操作记录
 */
public class LogData {

    //步骤
    private String step = "";
    //时间(秒)
    private long create_time;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
