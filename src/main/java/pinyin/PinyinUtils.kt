package pinyin

import android.icu.text.Transliterator

/**
 * Index letters for names: Chinese characters go through their pinyin (ICU's Han-Latin
 * transliteration), so a name sorts under the letter it is read with.
 */
object PinyinUtils {
    private val toLatin: Transliterator by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    /** 'A'..'Z' for a name starting with a letter or a Chinese character, else '#'. */
    fun firstLetter(name: String?): Char {
        val first = name?.trim()?.firstOrNull() ?: return '#'
        val latin = if (Character.UnicodeScript.of(first.code) == Character.UnicodeScript.HAN) {
            toLatin.transliterate(first.toString()).firstOrNull() ?: first
        } else first
        val upper = latin.uppercaseChar()
        return if (upper in 'A'..'Z') upper else '#'
    }
}
