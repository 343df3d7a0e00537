/*
 * Glide model loader that claims every String model and builds load data keyed by that string,
 * leaving the actual fetch to SmbImageFetcher.
 */
package com.quavitia.tools.locallan.utilities

import android.util.Log
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class SmbImageLoader : ModelLoader<String, InputStream> {
    //model 为图片地址，故param为String类型
    override fun handles(model: String): Boolean {
        // 所有 String 类型的 model 都由该 loader 处理
        return true
    }

    init {
        Log.d("devuser", "SmbLoader")
    }

    /**
     * The source key is the model string alone, so width, height and options don't change it.
     */
    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        //以 model 作为缓存 key
        //数据通过SmbImageFetcher加载
        return ModelLoader.LoadData(ObjectKey(model), SmbImageFetcher(model))
    }


}
