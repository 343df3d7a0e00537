/*
 * Extension helpers that reach remove(key, value) and getOrDefault by casting the read-only Map to
 * a mutable or Java map type.
 */
package util.maps

@SinceKotlin("1.2")
internal inline fun <K, V> Map<out K, V>.removeEntry(key: K, value: V): Boolean {
    return (this as MutableMap<K, V>).remove(key, value)
}

@SinceKotlin("1.2")
public inline fun <K, V> Map<out K, V>.getOrDefaultCompat(key: K, defaultValue: V): V {
    return (this as java.util.Map<K, V>).getOrDefault(key, defaultValue)
}
