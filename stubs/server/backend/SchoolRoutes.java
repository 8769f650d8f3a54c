/*
 * Part of the stand-in for the app's own backend (see BackendServer): the routes of one module.
 */
package backend;

final class SchoolRoutes {

    private SchoolRoutes() {
    }

    static void register(BackendServer s) {
    }
}
