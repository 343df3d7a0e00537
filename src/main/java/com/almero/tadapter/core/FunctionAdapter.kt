/*
 * Wraps a Kotlin lambda as an RxJava Function; a null result from the lambda throws
 * NullPointerException.
 */
package com.almero.tadapter.core

import io.reactivex.rxjava3.functions.Function

class FunctionAdapter (
    private val function: (Any?) -> Any?
) : Function<Any, Any> {

    override fun apply(input: Any): Any {
        return function(input)!!
    }
}
