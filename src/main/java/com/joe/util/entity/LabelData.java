/*
 * Holds a label's id, type, project id and current step as strings that start empty, so each
 * getter returns "" until its setter runs. LabelInfo keeps one as its labelData.
 */
package com.joe.util.entity;

/**
 * 标签
 */
public class LabelData {

    //标签id
    private String id = "";
    //管片类型
    private String type = "";
    //项目id
    private String project_id = "";
    //当前步骤
    private String step = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
