/*
 * Process-wide singleton created when the class loads, exposing one replaceable EngineLoader.
 */
package injection;

import loader.EngineLoader;

public final class Injector {
    private static final Injector INSTANCE = new Injector();

    public EngineLoader loader = new EngineLoader();

    public static Injector instance() {
        return INSTANCE;
    }
}
