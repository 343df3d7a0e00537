package sdk.extension;

import androidx.annotation.RestrictTo;

/**
 * 作用范围：只有当前lib模块可访问
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryApi {
}
