/*
 * Part of the backend stand-in (see Backend): the list of its modules.
 */
package backend;

/**
 * Registers the handlers of every module on a new server.
 */
final class Modules {
    private Modules() {
    }

    static void registerAll(Backend backend) {
        StartModule.register(backend);
        RouteModule.register(backend);
    }
}
