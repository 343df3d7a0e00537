package listener

/** Told, on each touch of a player control, whether the control is enabled. */
fun interface SeekBarEnabledListener {
    fun onTouch(enabled: Boolean)
}
