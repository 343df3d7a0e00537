package work.constraints;

import androidx.annotation.RestrictTo;

/**
 * 作用范围：同一库组内的模块可访问
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryGroupApi {
}
