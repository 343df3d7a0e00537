// Stand-in for the promotion SDK's start-up initializer (its remote configuration and analytics
// are outside services, not reachable here): nothing is fetched, and the app is told at once that
// start-up is done.
package initializer;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application application, Function0<Unit> onReady) {
        onReady.invoke();
    }
}
