package com.joe.util.entity;

/**
 * 图片: a URL on the server or a file on the device, as isUrl says
 */
public class ImageData {

    private boolean isUrl;
    //网络地址
    private String urlPath = "";
    //本地路径
    private String filePath = "";

    public ImageData(boolean isUrl) {
        this.isUrl = isUrl;
    }

    public boolean isUrl() {
        return isUrl;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
