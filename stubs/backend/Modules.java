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
        MessageModule.register(backend);
        LeaderModule.register(backend);
        HotelModule.register(backend);
        AccountModule.register(backend);
        ProfileModule.register(backend);
        RouteModule.register(backend);
        AppointmentModule.register(backend);
        ActivityCommentModule.register(backend);
        WalletModule.register(backend);
        GroupModule.register(backend);
        OnekeygoModule.register(backend);
        RouteToolModule.register(backend);
        ActivityModule.register(backend);
        EnrollModule.register(backend);
        OrderModule.register(backend);
    }
}
