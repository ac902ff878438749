// Backend stand-in written for this project (not the real server): one area of the app's API
// (auth, user, app events, and later devices, pets, sharing, notifications, ...). Each area is one
// class that adds its routes to the router; BackendServer lists the areas.
package stub.backend;

public interface ApiArea {

    void register(Router router, Store store);
}
