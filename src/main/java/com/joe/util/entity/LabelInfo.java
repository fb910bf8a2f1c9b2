/*
 * Gathers what is known about one label: its LabelData, its LogsData history and nine step
 * records, from blanking to check. Each field starts null and only its setter fills it, so a
 * caller reading a part that was never set gets null.
 */
package com.joe.util.entity;

/**
 * 标签信息: the label, its logs and the record of each of the nine steps
 */
public class LabelInfo {

    /**
     * The label itself and its history, both null until set, like the step records below.
     */
    private LabelData labelData;
    private LogsData logsData;

    /**
     * One record per step. Setting one leaves the others and the label untouched, so any mix of
     * them may be null.
     */
    private BlankingData blankingData;
    private NotFinishedProductsData notFinishedProductsData;
    private TheFinishedProductsData theFinishedProductsData;
    private AppearanceData appearanceData;
    private SignData signData;
    private WaterData waterData;
    private InData inData;
    private InstallData installData;
    private CheckData checkData;

    /**
     * Getters hand back the stored object itself, so changes made through it show up in this
     * LabelInfo.
     */
    public LabelData getLabelData() {
        return labelData;
    }

    public void setLabelData(LabelData labelData) {
        this.labelData = labelData;
    }

    /**
     * Null until setLogsData runs, unlike LogsData's own list, which starts empty.
     */
    public LogsData getLogsData() {
        return logsData;
    }

    public void setLogsData(LogsData logsData) {
        this.logsData = logsData;
    }

    public BlankingData getBlankingData() {
        return blankingData;
    }

    public void setBlankingData(BlankingData blankingData) {
        this.blankingData = blankingData;
    }

    public NotFinishedProductsData getNotFinishedProductsData() {
        return notFinishedProductsData;
    }

    public void setNotFinishedProductsData(NotFinishedProductsData notFinishedProductsData) {
        this.notFinishedProductsData = notFinishedProductsData;
    }

    public TheFinishedProductsData getTheFinishedProductsData() {
        return theFinishedProductsData;
    }

    public void setTheFinishedProductsData(TheFinishedProductsData theFinishedProductsData) {
        this.theFinishedProductsData = theFinishedProductsData;
    }

    public AppearanceData getAppearanceData() {
        return appearanceData;
    }

    public void setAppearanceData(AppearanceData appearanceData) {
        this.appearanceData = appearanceData;
    }

    public SignData getSignData() {
        return signData;
    }

    public void setSignData(SignData signData) {
        this.signData = signData;
    }

    public WaterData getWaterData() {
        return waterData;
    }

    public void setWaterData(WaterData waterData) {
        this.waterData = waterData;
    }

    public InData getInData() {
        return inData;
    }

    public void setInData(InData inData) {
        this.inData = inData;
    }

    public InstallData getInstallData() {
        return installData;
    }

    public void setInstallData(InstallData installData) {
        this.installData = installData;
    }

    public CheckData getCheckData() {
        return checkData;
    }

    public void setCheckData(CheckData checkData) {
        this.checkData = checkData;
    }
}
