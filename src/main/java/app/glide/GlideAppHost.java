/*
 * Carries a GlideModuleSpec annotation naming one module class by its fully qualified name.
 */
package app.glide;

@GlideModuleSpec(
		modules = {
				"com.quavitia.tools.locallan.utilities.MyGlideModule"
		}
)
public class GlideAppHost {
}
