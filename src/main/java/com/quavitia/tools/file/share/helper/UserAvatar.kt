package com.quavitia.tools.file.share.helper

import android.content.Context

/**
 * Where HeadIconManager.saveHeadIconStream stored the avatar received under this key (a peer's
 * name or address); def when none was stored.
 */
fun getUserAvatarPath(ctx: Context, key: String, def: String): String = ctx.getStringPref(key, def)
