/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of one module.
 */
package backend;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(BackendServer s) {
    }
}
