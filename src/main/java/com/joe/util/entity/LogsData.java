/*
 * Holds a label's LogData list, an empty ArrayList at first. setLogs swaps in the caller's list
 * itself.
 */
package com.joe.util.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签的操作记录
 */
public class LogsData {

    private List<LogData> logs = new ArrayList<>();

    public List<LogData> getLogs() {
        return logs;
    }

    public void setLogs(List<LogData> logs) {
        this.logs = logs;
    }
}
