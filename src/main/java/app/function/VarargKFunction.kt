/*
 * Function called through invokeVararg with any number of arguments, exposing its arity.
 */
package app.function

import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
interface VarargKFunction<R> : Function<R>, FunctionBase<R> {
    fun invokeVararg(vararg args: Any): R

    override val arity: Int
}
