/*
 * Declares the app's asynchronous data operations: login, update check, label lookup and status
 * change, step-table update or push, image upload and APK download. No method returns a value.
 * Each one delivers its result through a DataCallback typed to that result: String, LabelInfo, a
 * LabelIDData list, ImageData or Int for the download.
 */
package com.joe.util.model

import com.joe.util.entity.ImageData
import com.joe.util.entity.LabelIDData
import com.joe.util.entity.LabelInfo
import com.joe.util.entity.OperationData
import com.joe.util.util.DataCallback

interface DataModel {

    /**
     * 获取标签ID
     * @param projectId 项目id
     */
    fun onGetLabelID(projectId: String, callback: DataCallback<String>)

    /**
     * 登陆
     */
    fun onLogin(account: String, password: String, imei: String, callback: DataCallback<String>)

    /**
     * Has no doc unlike its neighbours; like onLogin, its String result reaches the caller only
     * through the callback.
     */
    fun onCheckUpdate(version: String, type: String, callback: DataCallback<String>)

    /**
     * 给对应标签更改状态
     * @param id 标签id
     * @param projectId 对应进度标签
     */
    fun onUpdateLabelID(id: String, projectId: String, callback: DataCallback<String>)

    /**
     * 获取标签信息
     * @param labelId 标签id
     * 返回值中包含了标签的信息
     */
    fun onGetLabelInfo(labelId: String, callback: DataCallback<LabelInfo>)

    /**
     * 获取标签ID列表
     */
    fun onGetLabelIDIndex(projectId: String, callback: DataCallback<List<LabelIDData>>)

    /**
     * 上传图片
     */
    fun onUploadImage(path: String, callback: DataCallback<ImageData>)

    /**
     * 更新步骤表数据
     */
    fun onUpdateStepInfo(labelId: String, data: OperationData, callback: DataCallback<String>)

    /**
     * 推送新的步骤表数据
     */
    fun onPushStepInfo(labelId: String, data: OperationData, callback: DataCallback<String>)

    /**
     * 下载APK
     */
    fun toDownloadAPK(url: String, path: String, callback: DataCallback<Int>)
}
