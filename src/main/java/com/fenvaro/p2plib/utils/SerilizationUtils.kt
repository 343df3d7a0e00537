/*
 * Serializes any object to JSON and parses JSON back through Moshi with the OffsetDateTime
 * adapter; any failure prints a stack trace and returns null.
 */
package com.fenvaro.p2plib.utils

import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

public inline fun <reified T : Any> T.toJson(): String? {
    // This local lazy shadows the top-level defaultMoshi, so each toJson call builds its own
    // Moshi.
    val defaultMoshi by lazy {
        Moshi.Builder()
            .add(OffsetDateTime::class.java, OffsetDateTimeAdapter())
            .build()
    }
    return try {
        defaultMoshi
            .adapter(T::class.java)
            .toJson(this)
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}

public inline fun <reified T : Any> String.fromJson(): T? {
    return try {
        defaultMoshi
            .adapter(T::class.java)
            .fromJson(this)
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}

public val defaultMoshi: Moshi by lazy {
    Moshi.Builder()
        .add(OffsetDateTime::class.java, OffsetDateTimeAdapter())
        .build()
}
