package com.joe.util.model.impl

import com.alibaba.fastjson.JSON
import com.joe.lib.LogUtils
import com.joe.util.R
import com.joe.util.base.MyBaseApp
import com.joe.util.entity.AppearanceData
import com.joe.util.entity.BlankingData
import com.joe.util.entity.CheckData
import com.joe.util.entity.ImageData
import com.joe.util.entity.InData
import com.joe.util.entity.InstallData
import com.joe.util.entity.LabelIDData
import com.joe.util.entity.LabelData
import com.joe.util.entity.LabelInfo
import com.joe.util.entity.LogData
import com.joe.util.entity.LogsData
import com.joe.util.entity.NotFinishedProductsData
import com.joe.util.entity.OperationData
import com.joe.util.entity.ProjectData
import com.joe.util.entity.SignData
import com.joe.util.entity.TheFinishedProductsData
import com.joe.util.entity.UserData
import com.joe.util.entity.WaterData
import com.joe.util.model.DataModel
import com.joe.util.util.DataCallback
import com.joe.util.util.OkHttpUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * 数据处理
 */
class DataModelImpl : DataModel {
    companion object {
        /**
         * Holds the single shared instance; it stays null until getInstance is first called.
         */
        private var mDataModelImpl: DataModelImpl? = null

        /**
         * Creates the instance on the first call and returns that same object on every later call,
         * so all callers share one DataModelImpl.
         */
        fun getInstance(): DataModel {
            if (mDataModelImpl == null) {
                mDataModelImpl = DataModelImpl()
            }
            return mDataModelImpl!!
        }
    }

    /**
     * 登陆
     */
    override fun onLogin(account: String, password: String, imei: String, callback: DataCallback<String>) {
        // Posts the credentials and device id as a form, and on code 200 stores session state in
        // MyBaseApp before reporting success. Every other method that sends a token depends on
        // this call having succeeded.
        LogUtils.e("onLogin", "onLogin")

        //初始化RequestBody
        val body = FormBody.Builder()
            .add("username", account)
            .add("password", password)
            .add("imei", imei)
            .build()

        // This is the one request with no token header, because the token only exists once this
        // reply arrives.
        val request = Request.Builder()
            .url("https://server.example/mark/login/index")
            .post(body)
            .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onLogin", "onFailure" + e.message)
                // The text comes from app resources through MyBaseApp.context, so the context must
                // be set before any request fails.
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                // The body can be read only once, so it is kept in a local for parsing.
                val string = response.body()!!.string()
                // A reply that is not valid JSON is wrapped in an IOException and sent through
                // onFailure. The caller then sees the same network-exception message and onFail as
                // for a dropped connection, and the rest of onResponse is skipped.
                val jsonObject = try { JSONObject(string) } catch (e: JSONException) { return onFailure(call, IOException(e)) }
                // 响应中含有token，只记录返回码
                LogUtils.i("onLogin", jsonObject.optInt("code").toString())
                when (jsonObject.getInt("code")) {
                    200 -> {
                        val data = jsonObject.getJSONObject("data")

                        // This token is the value every later request sends in its "token" header,
                        // until onCheckUpdate replaces it.
                        MyBaseApp.token = data.getString("token")

                        val userDataStr = data.getString("user_data")
                        MyBaseApp.userData = JSON.parseObject(userDataStr, UserData::class.java)

                        // Each entry of the "step" array is added to MyBaseApp.step as a string.
                        // The list is appended to, not cleared, so a second successful login adds
                        // the entries again after the existing ones.
                        val step = data.getJSONArray("step")
                        for (i in 0 until step.length()) {
                            MyBaseApp.step.add(step.get(i).toString())
                        }

                        val projectStr = data.getString("project")
                        // The project list is replaced as a whole by the parsed array, unlike the
                        // step list above.
                        MyBaseApp.projects = JSON.parseArray(projectStr, ProjectData::class.java)

                        // Success is signalled only after token, user data, steps and projects are
                        // all stored, so the listener can read them at once.
                        callback.onSuccess()
                    }

                    else -> {
                        // Failed logins carry their text under "message". onCheckUpdate,
                        // onUploadImage and the label reads use "msg" instead.
                        val message = jsonObject.getString("message")
                        callback.onCallbackMsg(message)
                        callback.onFail()
                    }
                }
            }
        })
    }

    /**
     * 检查更新
     */
    override fun onCheckUpdate(version: String, type: String, callback: DataCallback<String>) {
        // Sends the app version and type together with the current location, and on code 200
        // passes the download URL to the caller and stores the token that came back.
        LogUtils.e("onCheckUpdate", "onCheckUpdate")

        //初始化RequestBody
        val body = FormBody.Builder()
            .add("version", version)
            .add("type", type)
            .add("lon", MyBaseApp.location.longitude.toString())
            .add("lat", MyBaseApp.location.latitude.toString())
            .build()

        val request = Request.Builder()
            .header("token", MyBaseApp.token!!)
            .url("http://server.example/mark/api/update")
            .post(body)
            .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onCheckUpdate", "onFailure")
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val jsonObject = try { JSONObject(response.body()!!.string()) } catch (e: JSONException) { return onFailure(call, IOException(e)) }
                LogUtils.i("onCheckUpdate", jsonObject.toString())
                when (jsonObject.getInt("code")) {
                    200 -> {
                        val data = jsonObject.getJSONObject("data")

                        // The reply carries a token that overwrites the stored one, so requests
                        // built after this point use the new value.
                        MyBaseApp.token = data.getString("token")

                        callback.onCallbackData(data.getString("url"))
                    }

                    else -> {
                        val message = jsonObject.getString("msg")
                        callback.onCallbackMsg(message)
                        callback.onFail()
                    }
                }
            }
        })
    }

    /**
     * 上传图片
     */
    override fun onUploadImage(path: String, callback: DataCallback<ImageData>) {
        // Uploads one local file as a multipart form and returns an ImageData that pairs the local
        // path with the URL the server assigned to it.
        LogUtils.e("onUploadImage", "onUploadImage")

        val file = File(path)

        //创建RequestBody
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)

        //初始化MultipartBody
        val multipartBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            // The server receives the file under the form field "image", with the local file name
            // as its filename.
            addFormDataPart("image", file.name, body)
        }.build()


        val request = Request.Builder()
            .header("token", MyBaseApp.token!!)
            .url("http://server.example/mark/upload/image")
            .post(multipartBody)
            .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onUploadImage", "onFailure")
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body()!!.string()
                LogUtils.i("onUploadImage", string)
                val jsonObject = try { JSONObject(string) } catch (e: JSONException) { return onFailure(call, IOException(e)) }
                when (jsonObject.getInt("code")) {
                    200 -> {
                        val data = jsonObject.getJSONObject("data")
                        val imgUrl = data.getString("src")

                        // filePath keeps the argument exactly as given and urlPath takes data.src,
                        // so the caller can match each result to the file it uploaded.
                        val imageData = ImageData(false).apply {
                            filePath = path
                            urlPath = imgUrl
                        }

                        callback.onCallbackData(imageData)
                    }
                    else -> {
                        val message = jsonObject.getString("msg")
                        callback.onCallbackMsg(message)
                        callback.onFail()
                    }
                }
            }
        })
    }

    /**
     * 添加(上传)步骤信息
     */
    override fun onPushStepInfo(labelId: String, data: OperationData, callback: DataCallback<String>) {
        // Creates the record of one inspection stage for a label with POST. onUpdateStepInfo sends
        // the same body to the same URL with PUT.
        LogUtils.e("onPushStepInfo", "onPushStepInfo")

        // The form fields depend on the runtime subtype of data; see onCreateStepBody.
        val body = onCreateStepBody(labelId, data)

        val request = Request.Builder()
            .header("token", MyBaseApp.token!!)
            .url("http://server.example/mark/label/step")
            .post(body)
            .build()
        // Only the code is checked on success; onSuccess passes no data, so the caller gets no
        // echo of what was stored.
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onPushStepInfo", "onFailure")
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body()!!.string()
                LogUtils.i("onPushStepInfo", string)
                val jsonObject = try { JSONObject(string) } catch (e: JSONException) { return onFailure(call, IOException(e)) }
                when (jsonObject.getInt("code")) {
                    200 -> {
                        callback.onSuccess()
                    }
                    else -> {
                        val message = jsonObject.getString("message")
                        callback.onCallbackMsg(message)
                        callback.onFail()
                    }
                }
            }
        })
    }

    /**
     * 更新步骤信息
     */
    override fun onUpdateStepInfo(labelId: String, data: OperationData, callback: DataCallback<String>) {
        // Identical to onPushStepInfo except for the HTTP method. PUT at the same URL is what
        // separates an update from a new record.
        LogUtils.e("onUpdateStepInfo", "onUpdateStepInfo")

        val body = onCreateStepBody(labelId, data)

        val request = Request.Builder()
            .header("token", MyBaseApp.token!!)
            .url("http://server.example/mark/label/step")
            .put(body)
            .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onUpdateStepInfo", "onFailure")
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body()!!.string()
                LogUtils.i("onUpdateStepInfo", string)
                val jsonObject = try { JSONObject(string) } catch (e: JSONException) { return onFailure(call, IOException(e)) }
                when (jsonObject.getInt("code")) {
                    200 -> {
                        callback.onSuccess()
                    }
                    else -> {
                        // Like the push call, failures read the text from "message", not "msg".
                        val message = jsonObject.getString("message")
                        callback.onCallbackMsg(message)
                        callback.onFail()
                    }
                }
            }
        })
    }

    /**
     * 创建步骤请求体
     */
    private fun onCreateStepBody(labelId: String, data: OperationData): FormBody {
        // Builds the form for one stage. It adds a "step" name chosen by the subtype of data, then
        // label_id, then that stage's fields, and always ends with the current location.
        val builder = FormBody.Builder()
        // This when has no else branch. A subtype not listed here produces a form with only lon
        // and lat and no step or label_id.
        when (data) {
            is BlankingData -> {
                // Each check is sent as three fields: the value through toString, the image
                // reference under _img and the note under _tip. For example, cut, cut_img and
                // cut_tip.
                builder.add("step", "create")
                    .add("label_id", labelId)
                    .add("batch", data.batch)
                    .add("material", data.material.toString())
                    .add("material_img", data.materialImg)
                    .add("material_tip", data.materialTip)
                    .add("cut", data.cut.toString())
                    .add("cut_img", data.cutImg)
                    .add("cut_tip", data.cutTip)
                    .add("curve", data.curve.toString())
                    .add("curve_img", data.curveImg)
                    .add("curve_tip", data.curveTip)
                    .add("connected", data.connected.toString())
                    .add("connected_img", data.connectedImg)
                    .add("connected_tip", data.connectedTip)
                    .add("spread", data.spread.toString())
                    .add("spread_img", data.spreadImg)
                    .add("spread_tip", data.spreadTip)
                    .add("strength", data.strength.toString())
                    .add("strength_img", data.strengthImg)
                    .add("strength_tip", data.strengthTip)
                    .add("label", data.label.toString())
                    .add("label_img", data.labelImg)
                    .add("label_tip", data.labelTip)
            }
            is NotFinishedProductsData -> {
                // The "half" stage also sends model_no and type as plain strings before its check
                // triples.
                builder.add("step", "half")
                    .add("label_id", labelId)
                    .add("model_no", data.modelNo)
                    .add("type", data.type)
                    .add("model", data.model.toString())
                    .add("model_img", data.modelImg)
                    .add("model_tip", data.modelTip)
                    .add("clean", data.clean.toString())
                    .add("clean_img", data.cleanImg)
                    .add("clean_tip", data.cleanTip)
                    .add("paint", data.paint.toString())
                    .add("paint_img", data.paintImg)
                    .add("paint_tip", data.paintTip)
                    .add("mount", data.mount.toString())
                    .add("mount_img", data.mountImg)
                    .add("mount_tip", data.mountTip)
                    .add("install", data.install.toString())
                    .add("install_img", data.installImg)
                    .add("install_tip", data.installTip)
                    .add("hole", data.hole.toString())
                    .add("hole_img", data.holeImg)
                    .add("hole_tip", data.holeTip)
            }
            is TheFinishedProductsData -> {
                // "created" here is a different step name from "create" used for BlankingData, and
                // the two must not be confused.
                builder.add("step", "created")
                    .add("label_id", labelId)
                    .add("water", data.water.toString())
                    .add("water_img", data.waterImg)
                    .add("water_tip", data.waterTip)
                    .add("crack", data.crack.toString())
                    .add("crack_img", data.crackImg)
                    .add("crack_tip", data.crackTip)
                    .add("outside", data.outside.toString())
                    .add("outside_img", data.outsideImg)
                    .add("outside_tip", data.outsideTip)
                    .add("hole", data.hole.toString())
                    .add("hole_img", data.holeImg)
                    .add("hole_tip", data.holeTip)
                    .add("appearance", data.appearance.toString())
                    .add("appearance_img", data.appearanceImg)
                    .add("appearance_tip", data.appearanceTip)
                    .add("loose", data.loose.toString())
                    .add("loose_img", data.looseImg)
                    .add("loose_tip", data.looseTip)
                    .add("smooth", data.smooth.toString())
                    .add("smooth_img", data.smoothImg)
                    .add("smooth_tip", data.smoothTip)
            }
            is AppearanceData -> {
                // AppearanceData reuses field names such as outside that TheFinishedProductsData
                // also sends. The step value is what tells the server which stage they belong to.
                builder.add("step", "out")
                    .add("label_id", labelId)
                    .add("ok", data.ok.toString())
                    .add("ok_img", data.okImg)
                    .add("ok_tip", data.okTip)
                    .add("flash", data.flash.toString())
                    .add("flash_img", data.flashImg)
                    .add("flash_tip", data.flashTip)
                    .add("outside", data.outside.toString())
                    .add("outside_img", data.outsideImg)
                    .add("outside_tip", data.outsideTip)
                    .add("loading", data.loading.toString())
                    .add("loading_img", data.loadingImg)
                    .add("loading_tip", data.loadingTip)
            }
            is SignData -> {
                // The sign, water and install stages each send a single ok triple and differ only
                // in the step name.
                builder.add("step", "sign")
                    .add("label_id", labelId)
                    .add("ok", data.ok.toString())
                    .add("ok_img", data.okImg)
                    .add("ok_tip", data.okTip)
            }
            is WaterData -> {
                builder.add("step", "water")
                    .add("label_id", labelId)
                    .add("ok", data.ok.toString())
                    .add("ok_img", data.okImg)
                    .add("ok_tip", data.okTip)
            }
            is InData -> {
                // InData sends its planTime property under the key plane_time, along with ring_no,
                // before its ok triple.
                builder.add("step", "in")
                    .add("label_id", labelId)
                    .add("ring_no", data.ringNo)
                    .add("plane_time", data.planTime)
                    .add("ok", data.ok.toString())
                    .add("ok_img", data.okImg)
                    .add("ok_tip", data.okTip)
            }
            is InstallData -> {
                builder.add("step", "install")
                    .add("label_id", labelId)
                    .add("ok", data.ok.toString())
                    .add("ok_img", data.okImg)
                    .add("ok_tip", data.okTip)
            }
            is CheckData -> {
                // CheckData adds fix_type and a second triple, fix, fix_img and fix_tip, after the
                // ok triple.
                builder.add("step", "check")
                    .add("label_id", labelId)
                    .add("ok", data.ok.toString())
                    .add("ok_img", data.okImg)
                    .add("ok_tip", data.okTip)
                    .add("fix_type", data.fixType)
                    .add("fix", data.fix.toString())
                    .add("fix_img", data.fixImg)
                    .add("fix_tip", data.fixTip)
            }
        }
        // Location is added after the stage fields in every case, including when no branch
        // matched.
        builder.add("lon", MyBaseApp.location.longitude.toString())
        builder.add("lat", MyBaseApp.location.latitude.toString())
        return builder.build()
    }

    /**
     * 获取标签信息
     */
    override fun onGetLabelInfo(labelId: String, callback: DataCallback<LabelInfo>) {
        // Reads back everything recorded for a label: the label itself, its log list and one
        // object per stage. It uses GET on the same path the step uploads write to.
        LogUtils.e("onGetLabelInfo", "onGetLabelInfo")

        // addQueryParameter percent-encodes labelId, so ids with spaces or symbols still form a
        // valid query.
        val url = HttpUrl.parse("http://server.example/mark/label/step")!!.newBuilder()
            .addQueryParameter("label_id", labelId)
            .build()

        val request = Request.Builder()
            .header("token", MyBaseApp.token!!)
            .url(url)
            .get()
            .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onGetLabelInfo", "onFailure")
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body()!!.string()
                LogUtils.i("onGetLabelInfo", string)
                val jsonObject = try { JSONObject(string) } catch (e: JSONException) { return onFailure(call, IOException(e)) }

                when (jsonObject.getInt("code")) {
                    200 -> {
                        val data = jsonObject.getJSONObject("data")

                        // LabelInfo is filled section by section from keys of data. The key names
                        // match the step values used in onCreateStepBody.
                        val labelInfo = LabelInfo()

                        labelInfo.labelData = JSON.parseObject(data.getString("label"), LabelData::class.java)

                        // logsData is created first because the parsed list is assigned to its
                        // logs property.
                        labelInfo.logsData = LogsData()
                        labelInfo.logsData.logs = JSON.parseArray(data.getString("logs"), LogData::class.java)

                        // When a stage section parses to null, an empty object is substituted, so
                        // callers get a non-null object for every stage. The same pattern repeats
                        // for each stage below.
                        labelInfo.blankingData = JSON.parseObject(data.getString("create"), BlankingData::class.java)
                        if (labelInfo.blankingData == null) {
                            labelInfo.blankingData = BlankingData()
                        }
                        labelInfo.notFinishedProductsData = JSON.parseObject(data.getString("half"), NotFinishedProductsData::class.java)
                        if (labelInfo.notFinishedProductsData == null){
                            labelInfo.notFinishedProductsData = NotFinishedProductsData()
                        }
                        labelInfo.theFinishedProductsData = JSON.parseObject(data.getString("created"), TheFinishedProductsData::class.java)
                        if (labelInfo.theFinishedProductsData == null){
                            labelInfo.theFinishedProductsData = TheFinishedProductsData()
                        }
                        labelInfo.appearanceData = JSON.parseObject(data.getString("out"), AppearanceData::class.java)
                        if (labelInfo.appearanceData == null){
                            labelInfo.appearanceData = AppearanceData()
                        }
                        labelInfo.signData = JSON.parseObject(data.getString("sign"), SignData::class.java)
                        if (labelInfo.signData == null){
                            labelInfo.signData = SignData()
                        }
                        labelInfo.waterData = JSON.parseObject(data.getString("water"), WaterData::class.java)
                        if (labelInfo.waterData == null){
                            labelInfo.waterData = WaterData()
                        }
                        labelInfo.inData = JSON.parseObject(data.getString("in"), InData::class.java)
                        if (labelInfo.inData == null){
                            labelInfo.inData = InData()
                        }
                        labelInfo.installData = JSON.parseObject(data.getString("install"), InstallData::class.java)
                        if (labelInfo.installData == null){
                            labelInfo.installData = InstallData()
                        }
                        labelInfo.checkData = JSON.parseObject(data.getString("check"), CheckData::class.java)
                        if (labelInfo.checkData == null){
                            labelInfo.checkData = CheckData()
                        }

                        // The assembled LabelInfo is delivered through onCallbackData; there is no
                        // separate onSuccess call on this path.
                        callback.onCallbackData(labelInfo)
                    }
                    else -> {
                        val message = jsonObject.getString("msg")
                        callback.onCallbackMsg(message)
                        callback.onFail()
                    }
                }
            }
        })
    }

    /**
     * 下载APK
     */
    override fun toDownloadAPK(url: String, path: String, callback: DataCallback<Int>) {
        // Streams the file at url into path and reports percent progress through onCallbackData,
        // then onSuccess. No token header is sent, so the URL must be reachable without one.
        LogUtils.e("toDownloadAPK", "toDownloadAPK")

        val request = Request.Builder()
            .url(url)
            .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            // The nullable parameter types allow OkHttp to pass null here, and neither parameter
            // is used.
            override fun onFailure(call: Call?, e: IOException?) {
                LogUtils.e("toDownloadAPK", "onFailure")
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call?, response: Response) {
                var inputStream: InputStream? = null
                val buf = ByteArray(2048)
                var fos: FileOutputStream? = null
                try {
                    // A non-2xx status is turned into an exception so it lands in the catch below
                    // and reports failure like any other error.
                    if (!response.isSuccessful) throw IOException(response.message())
                    inputStream = response.body()!!.byteStream()
                    // contentLength is -1 when the server gives no length, and that case is
                    // handled at the progress report.
                    val total = response.body()!!.contentLength()
                    val file = File(path)
                    // FileOutputStream creates the file or truncates an existing one, so an
                    // earlier partial download at the same path is overwritten.
                    fos = FileOutputStream(file)
                    var sum: Long = 0
                    while (true) {
                        val len = inputStream.read(buf)
                        if (len != -1) {
                            fos.write(buf, 0, len)
                            sum += len
                            // Progress is the share of bytes written so far, truncated to an int.
                            // For example, sum 2048 of total 10000 gives 2048 / 10000 * 100 =
                            // 20.48, which becomes 20.
                            val progress = (sum * 1.0f / total * 100).toInt()
                            // Progress is reported only when the length is known and positive.
                            // With an unknown length, the caller gets no progress calls, only
                            // onSuccess at the end.
                            if (total > 0) callback.onCallbackData(progress)
                        } else {
                            break
                        }
                    }
                    // Buffered bytes are flushed before success is reported, so the file is
                    // complete when the listener sees onSuccess.
                    fos.flush()
                    callback.onSuccess()
                } catch (e: Exception) {
                    // Any exception, including a bad status or a local file error, is reported
                    // with the same network-exception text.
                    callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                    callback.onFail()
                } finally {
                    // 关闭流时的异常忽略
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })
    }

    /**
     * 获取标签ID
     */
    override fun onGetLabelID(projectId: String, callback: DataCallback<String>) {
        // Asks the server for a label id within the given project and passes the "id" string from
        // data to onCallbackData.
        LogUtils.e("onGetLabelID", "onGetLabelID")

        val url = HttpUrl.parse("http://server.example/mark/label/id")!!.newBuilder()
            .addQueryParameter("project_id", projectId)
            .build()

        // The token header is required, so this call is valid only after a successful onLogin.
        val request = Request.Builder()
            .header("token", MyBaseApp.token!!)
            .url(url)
            .get()
            .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onGetLabelInfo", "onFailure")
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body()!!.string()
                LogUtils.i("onGetLabelID", string)
                val jsonObject = try { JSONObject(string) } catch (e: JSONException) { return onFailure(call, IOException(e)) }

                when (jsonObject.getInt("code")) {
                    200 -> {
                        val data = jsonObject.getJSONObject("data")
                        // The id is read with getString, so a numeric id arrives as its string
                        // form.
                        callback.onCallbackData(data.getString("id"))
                    }
                    else -> {
                        val message = jsonObject.getString("msg")
                        callback.onCallbackMsg(message)
                        callback.onFail()
                    }
                }
            }
        })
    }

    /**
     * 更新标签ID
     */
    override fun onUpdateLabelID(id: String, projectId: String, callback: DataCallback<String>) {
        // Assigns the label id to the project by sending both values as a PUT form to the same
        // path the id is read from.
        LogUtils.e("onUpdateLabelID", "onUpdateLabelID")

        val body = FormBody.Builder()
            .add("id", id)
            .add("project_id", projectId)
            .build()

        val request = Request.Builder()
            .header("token", MyBaseApp.token!!)
            .url("http://server.example/mark/label/id")
            .put(body)
            .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onUpdateLabelID", "onFailure")
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body()!!.string()
                LogUtils.i("onUpdateLabelID", string)
                val jsonObject = try { JSONObject(string) } catch (e: JSONException) { return onFailure(call, IOException(e)) }
                // Unlike the other calls, this one forwards the server's "msg" on both outcomes,
                // calling onCallbackMsg before either onSuccess or onFail.
                val code = jsonObject.getInt("code")
                val message = jsonObject.getString("msg")
                callback.onCallbackMsg(message)
                if (code == 200) callback.onSuccess() else callback.onFail()
            }
        })
    }

    /**
     * 获取标签ID列表
     */
    override fun onGetLabelIDIndex(projectId: String, callback: DataCallback<List<LabelIDData>>) {
        // Lists the label ids of a project in a single request and passes the parsed list to
        // onCallbackData.
        LogUtils.e("onGetLabelIDIndex", "onGetLabelIDIndex")

        // The filter is sent as JSON text in one query parameter. For example, projectId "7"
        // becomes search={"project_id":"7"}, which HttpUrl percent-encodes.
        val search = JSONObject()
        search.put("project_id", projectId)

        val url = HttpUrl.parse("http://server.example/mark/label/index")!!.newBuilder()
            .addQueryParameter("pageSize", "1000")
            .addQueryParameter("search", search.toString())
            .build()

        val request = Request.Builder()
            .header("token", MyBaseApp.token!!)
            .url(url)
            .get()
            .build()
        OkHttpUtils.getInstants().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onGetLabelIDIndex", "onFailure")
                callback.onCallbackMsg(MyBaseApp.context!!.getString(R.string.network_exception))
                callback.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body()!!.string()
                LogUtils.i("onGetLabelIDIndex", string)
                val jsonObject = try { JSONObject(string) } catch (e: JSONException) { return onFailure(call, IOException(e)) }

                when (jsonObject.getInt("code")) {
                    200 -> {
                        val data = jsonObject.getJSONObject("data")
                        // The list sits one level deeper than in the other replies, under
                        // data.data. fastjson maps each element to a LabelIDData.
                        val labelIdList = JSON.parseArray(data.getString("data"), LabelIDData::class.java)
                        callback.onCallbackData(labelIdList)
                    }
                    else -> {
                        val message = jsonObject.getString("msg")
                        callback.onCallbackMsg(message)
                        callback.onFail()
                    }
                }
            }
        })
    }
}
