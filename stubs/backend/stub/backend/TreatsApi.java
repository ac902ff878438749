// Backend stand-in written for this project (not the real server): the treat launch of live play
// (core.network.PrivateApi.makeThrowLaunch, POST deviceActivity/treats/launch/{id} with the throw's
// "strength"). It checks that the user sees the camera and may use its treat dispenser
// ("i_can_use_treat_dispenser" of the camera's row), records the launch in
// store.table("treat_launches") {device_id, user_id, strength, at}, then commands the camera as the
// real server does: the camera stand-in (stubs/pet, native throwTreat) throws the treat and reports
// the throw to the app through its signalling client.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class TreatsApi implements ApiArea {

    static final String TABLE = "treat_launches";

    @Override
    public void register(Router r, Store store) {
        r.post("api/v1/deviceActivity/treats/launch/{id}", this::launch);
    }

    private Reply launch(Request req) {
        Account me = req.user();
        JsonObject camera = req.store().table(CamerasApi.TABLE).require(req.longParam("id"), "Camera");
        if (!CamerasApi.visibleTo(camera, me.id)) {
            throw HttpError.notFound("Camera not found");
        }
        JsonElement allowed = camera.get("i_can_use_treat_dispenser");
        if (allowed == null || !allowed.getAsBoolean()) {
            throw HttpError.forbidden("The treat dispenser is not allowed");
        }
        JsonElement strength = req.json().get("strength");
        if (strength == null || strength.getAsDouble() < 1 || strength.getAsDouble() > 100) {
            throw HttpError.badRequest("strength must be 1..100");
        }
        JsonObject launch = new JsonObject();
        launch.addProperty("device_id", camera.get("id").getAsLong());
        launch.addProperty("user_id", me.id);
        launch.addProperty("strength", strength.getAsDouble());
        launch.addProperty("at", req.store().now());
        req.store().table(TABLE).insert(launch);
        commandCamera(camera.get("id").getAsLong());
        return Reply.noContent();
    }

    private static void commandCamera(long cameraId) {
        try {
            throwTreat(cameraId);
        } catch (UnsatisfiedLinkError e) {
            // The camera stand-in comes with the app's signalling client (libpet): before the app
            // has loaded it, no camera is reached.
        }
    }

    /** The camera stand-in (stubs/pet/pet.c) throws a treat and reports it to the app. */
    private static native void throwTreat(long cameraId);
}
