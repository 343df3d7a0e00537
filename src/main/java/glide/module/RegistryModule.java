/*
 * Contract for a module that registers components into Glide's Registry, given the Context and the
 * Glide instance.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * 通过 registerComponents 方法注册组件的模块接口
 */
@Deprecated
public interface RegistryModule {
    void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
