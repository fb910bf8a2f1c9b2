/*
 * One row of a project's label list, which can travel between screens as a Parcelable.
 * writeToParcel writes id, step, status and update_time, and CREATOR rebuilds the object through
 * the Parcel constructor, which reads them back.
 */
package com.joe.util.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 项目的标签列表项; Parcelable, since the project screen hands it back in an Intent
 */
public class LabelIDData implements Parcelable {

    //标签id
    private String id = "";
    //当前步骤
    private String step = "";
    //1: 合格
    private int status;
    //更新时间(秒)
    private long update_time;

    public LabelIDData() {
    }

    /**
     * Reads must follow writeToParcel's order: string, string, int, long. Swapping any two would
     * put the wrong values in each field. A null string written there comes back as null, not as
     * the "" default.
     */
    protected LabelIDData(Parcel in) {
        id = in.readString();
        step = in.readString();
        status = in.readInt();
        update_time = in.readLong();
    }

    public static final Creator<LabelIDData> CREATOR = new Creator<LabelIDData>() {
        @Override
        public LabelIDData createFromParcel(Parcel in) {
            return new LabelIDData(in);
        }

        @Override
        public LabelIDData[] newArray(int size) {
            return new LabelIDData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(step);
        dest.writeInt(status);
        dest.writeLong(update_time);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
