package com.joe.util.util

/**
 * The result of a DataModel call; each caller overrides the parts it needs.
 */
abstract class DataCallback<T> {

    open fun onCallbackData(t: T) {}

    open fun onCallbackMsg(msg: String) {}

    open fun onSuccess() {}

    open fun onFail() {}
}
