/*
 * Contract for building the animators to run on a given child view.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface AnimatorProvider {

    // 创建动画的方法
    @NotNull
    Animator[] createAnimators(@NotNull View child);

}
