/*
 * Adds an empty applyOptions and an isEnabled that always returns true to the no-op registrar
 * base, giving subclasses a module that changes nothing until overridden.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * 选项与组件模块的基类，默认空实现。
 */
public abstract class GlideModuleBase extends ComponentRegistrarBase implements OptionsModule {
    public GlideModuleBase() {
        super(0);
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder global) {
        // Default empty impl.
    }

    public boolean isEnabled() {
        return true;
    }

    public GlideModuleBase(int i) {
        super(0);
    }
}
