/*
 * Supplies the label id, starting as "", shared by every record type.
 */
package com.joe.util.entity;

public class OperationData {

    private String labelId = "";

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }
}
