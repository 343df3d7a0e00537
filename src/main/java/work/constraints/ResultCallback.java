/*
 * Generic single-method callback that receives a result of type T, which may be null.
 */
package work.constraints;

import annotation.Async;
import androidx.annotation.Nullable;

public interface ResultCallback<T> {

    @Async
    void accept(@Nullable T result);

}
