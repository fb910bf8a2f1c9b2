package com.joe.util.util

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * The one OkHttpClient. When the system property SERVER_PROPERTY holds a base URL, requests
 * addressed to SERVER_HOST go to that base instead; unset, nothing changes.
 */
object OkHttpUtils {

    const val SERVER_HOST = "server.example"
    const val SERVER_PROPERTY = "read_uhf.server"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val base = System.getProperty(SERVER_PROPERTY)?.let { HttpUrl.parse(it) }
            if (base == null || request.url().host() != SERVER_HOST) {
                chain.proceed(request)
            } else {
                val url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }.build()
    }

    fun getInstants(): OkHttpClient = client
}
