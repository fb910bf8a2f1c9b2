/*
 * Abstract Application base that, on start, stores itself in a static context, initialises the SP,
 * toast and beeper helpers, and lets fastjson accept classes whose names start with "com.joe.".
 * Its companion holds process-wide mutable state (token, user data, current steps, projects and
 * last GPS fix) for other code to read and write. getLocation keeps that location fresh. It needs
 * onCreate to have run first and location permission to be granted already.
 */
package com.joe.util.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.alibaba.fastjson.parser.ParserConfig
import com.joe.lib.SystemService
import com.joe.lib.ToastUtils
import com.joe.util.entity.ProjectData
import com.joe.util.entity.UserData
import com.joe.util.sp.SPUtils
import com.joe.util.util.BeeperHelper

abstract class MyBaseApp : Application() {

    companion object {

        /**
         * Holds the Application itself, not an Activity, so it is set once in onCreate and stays
         * null until then.
         */
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null

        var token: String? = null

        var userData: UserData? = null

        /**
         * 类型列表
         */
        val typeList: List<String> = mutableListOf("L1", "L2", "B1", "B2", "B3", "B4", "B5", "A", "B", "K")

        /**
         * 步骤名
         */
        const val STEP_IN = "in"
        /**
         * Each step name here pairs with a *_VALUE record-table name below, for example STEP_SIGN
         * with STEP_SIGN_VALUE.
         */
        const val STEP_SIGN = "sign"
        const val STEP_HALF = "half"
        const val STEP_OUT = "out"
        const val STEP_INSTALL = "install"
        const val STEP_WATER = "water"
        const val STEP_CREATE = "create"
        const val STEP_CHECK = "check"
        const val STEP_CREATED = "created"

        /**
         * 步骤对应的记录表名
         */
        @JvmField
        val STEP_IN_VALUE = "管片吊装入井记录表"

        @JvmField
        val STEP_SIGN_VALUE = "签收记录表"

        @JvmField
        val STEP_HALF_VALUE = "管片半成品检测记录表"

        @JvmField
        val STEP_OUT_VALUE = "管片出场检测记录表"

        @JvmField
        val STEP_INSTALL_VALUE = "井下安装记录表"

        @JvmField
        val STEP_WATER_VALUE = "止水带安装记录表"

        @JvmField
        val STEP_CREATE_VALUE = "钢筋下料及骨架检测记录表"

        @JvmField
        val STEP_CHECK_VALUE = "安装后检查记录表"

        @JvmField
        val STEP_CREATED_VALUE = "管片成品及外观质量检测记录表"

        /**
         * Until the first GPS fix arrives, readers get a Location with zero coordinates.
         */
        var location: Location = Location("")

        /**
         * 当前履行的步骤
         */
        var step: MutableList<String> = ArrayList()

        var projects: List<ProjectData> = ArrayList()

    }

    /**
     * Lazy, so the system service is fetched on the first getLocation call, after the Application
     * exists.
     */
    private val locationManager: LocationManager by lazy {
        SystemService.get(this).locationManager
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        SPUtils.init(this)
        ToastUtils.init(this)
        BeeperHelper.init(this)
        // Adds "com.joe." to fastjson's autoType accept list so this package's types can be
        // deserialised.
        ParserConfig.getGlobalInstance().addAccept("com.joe.")
    }

    @SuppressLint("MissingPermission")
    fun getLocation() {
        // Minimum interval is 10 ms and minimum distance is 1 m, so nearly every move of a metre
        // or more replaces the stored fix.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10, 1f, object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Qualified because the parameter shadows the companion field of the same name.
                MyBaseApp.location = location
            }

            // Status and provider on/off events are ignored, so a disabled GPS simply leaves the
            // last fix in place.
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

            }

            override fun onProviderEnabled(provider: String) {

            }

            override fun onProviderDisabled(provider: String) {

            }
        })
    }
}
