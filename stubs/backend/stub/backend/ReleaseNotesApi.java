// Backend stand-in written for this project (not the real server): the firmware release notes that
// the firmware-update info screen reads (screens.firmwareinfo.data.FirmwareInfoApi):
//   api/v1/release-notes/{softVer}   GET   the notes (FirmwareInfoDto: id, title, soft_ver, description,
//       created_at) of that firmware version in store.table("release_notes"); 404 when it has none
package stub.backend;

import com.google.gson.JsonObject;

import java.util.List;

public final class ReleaseNotesApi implements ApiArea {

    public static final String TABLE = "release_notes";

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/release-notes/{softVer}", this::notes);
    }

    private Reply notes(Request req) {
        req.user();
        String version = req.param("softVer");
        List<JsonObject> notes = req.store().table(TABLE).find(row -> version.equals(row.get("soft_ver").getAsString()));
        if (notes.isEmpty()) {
            throw HttpError.notFound("No release notes for " + version);
        }
        return Reply.data(notes.get(notes.size() - 1));
    }
}
