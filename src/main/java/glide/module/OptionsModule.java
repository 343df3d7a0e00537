/*
 * Contract for a module that adjusts Glide's GlideBuilder configuration for a given Context.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * 通过 applyOptions 方法修改 Glide 配置的模块接口
 */
@Deprecated
public interface OptionsModule {
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
