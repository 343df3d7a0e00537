package com.fenvaro.p2plib.wifi

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// Replaces any error with a Single that emits Unit.
internal val errorToUnitFallback = Function<Throwable, SingleSource<out Unit>> { _ -> Single.just(Unit) }
