/*
 * Empty interface marked @Keep so code shrinking does not remove or rename it.
 */
package metadata.sort;

import androidx.annotation.Keep;

@Keep
public interface MarkerAnnotation {
}
