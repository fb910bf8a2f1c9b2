/*
 * A project's id and title, strings that start empty, so the getters return "" until a setter
 * runs.
 */
package com.joe.util.entity;

/**
 * 项目
 */
public class ProjectData {

    private String project_id = "";
    private String title = "";

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
