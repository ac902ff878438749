// Backend stand-in written for this project (not the real server): what the services tab's care
// screens read about a camera's care plan, from the app's core.network.PrivateApi.careData
// (GET api/v1/care/petcubes/{cubeId}): CareData {status, subscription, alnorel {id}, allowed,
// configuration}. Nothing is ever paid here: the camera the user may see answers with no
// subscription and care not allowed ("unpaid"); another user's or a missing camera answers 404.
package stub.backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class PetServicesApi implements ApiArea {

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/care/petcubes/{cubeId}", this::careData);
    }

    private Reply careData(Request req) {
        Account me = req.user();
        long cubeId = req.longParam("cubeId");
        synchronized (req.store()) {
            JsonObject camera = req.store().table(CamerasApi.TABLE).get(cubeId);
            if (camera == null || !CamerasApi.visibleTo(camera, me.id)) {
                throw HttpError.notFound("Camera not found");
            }
        }
        JsonObject alnorel = new JsonObject();
        alnorel.addProperty("id", cubeId);
        JsonObject care = new JsonObject();
        care.add("status", JsonNull.INSTANCE);
        care.add("subscription", JsonNull.INSTANCE);
        care.add("alnorel", alnorel);
        care.addProperty("allowed", false);
        care.add("configuration", JsonNull.INSTANCE);
        return Reply.data(care);
    }
}
