package app.function

/** A question asked again and again while work runs (e.g. "cancelled yet?"). */
typealias Callback<T> = () -> T
