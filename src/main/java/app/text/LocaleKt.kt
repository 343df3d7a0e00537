/*
 * Extension giving a Locale's layout direction through TextUtils, usable from API 17
 * (JELLY_BEAN_MR1) as the annotation declares.
 */
@file:SuppressLint("ClassVerificationFailure")
package app.text

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.util.Locale

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
inline fun Locale.getLayoutDirection(): Int =
    TextUtils.getLayoutDirectionFromLocale(this)
