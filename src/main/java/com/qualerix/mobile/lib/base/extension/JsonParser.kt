/*
 * Converts org.json objects and arrays into typed Kotlin values by re-serializing each object and
 * passing it to JsonUtils.fromJson.
 */
package com.qualerix.mobile.lib.base.extension

import com.qualerix.mobile.lib.base.json.JsonUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 解析Json字符串
 */
inline fun <reified T : Any> JSONObject.parser(): T? {
    val json = this.toString()
    return JsonUtils.fromJson(json, T::class.java)
}

/**
 * 解析Json字符串
 */
inline fun <reified T : Any> JSONArray.parser(): List<T> {
    val list = mutableListOf<T>()

    val len = this.length()
    for (i in 0..len - 1) {
        val json = this.getJSONObject(i).toString()
        val t = JsonUtils.fromJson(json, T::class.java)
        // Null results are dropped, so the list can be shorter than the array.
        t?.let {
            list.add(it)
        }
    }

    return list
}
