package com.fenvaro.p2plib.wifi

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// Replaces any error with a Single that emits Unit.
internal val errorToEmptyFallback = Function<Throwable, SingleSource<out Any>> { _: Throwable ->
    Single.just(Unit)
}
