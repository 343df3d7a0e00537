/*
 * Combines the registry and options module contracts into one interface, redeclaring both methods
 * so a single module both changes GlideBuilder settings and registers components.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * 同时修改配置和注册组件的模块接口
 */
@Deprecated
public interface ComponentModule extends RegistryModule, OptionsModule {
    @Override
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

    @Override
    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
