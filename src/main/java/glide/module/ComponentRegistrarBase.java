/*
 * Abstract RegistryModule whose registerComponents does nothing, so subclasses override only what
 * they need; both constructors are empty.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * 组件注册模块的基类，默认空实现。
 */
public abstract class ComponentRegistrarBase implements RegistryModule {
    public ComponentRegistrarBase() {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }

    public ComponentRegistrarBase(int i) {
    }
}
