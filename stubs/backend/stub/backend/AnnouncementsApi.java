// Backend stand-in written for this project (not the real server): the advertiser API the Home and
// preview announcements read (screens.announcement.ads.data.AdvertisementsApi):
//   api/v1/advertiser/advertisements                  GET   the campaigns (AdvertisementData) of
//       store.table("advertisements"), each without the items this user has already reported
//       processed at that version; a campaign left with no items is not listed
//   api/v1/advertiser/messages                        GET   every message (AdvertisementMessage) of
//       store.table("advertisement_messages")
//   api/v1/advertiser/advertisements/processed-batch  POST  {advertisements: [{id, contents: [{name,
//       status, version, date}]}]}: each content is kept in store.table("advertisement_processed")
//       as {owner_id, advertisement_id, name, status, version, date}
//   api/v1/survey/results                             POST  a survey answer (SurveyResults: type,
//       alnorel, answer, feedback, meta) kept in store.table("survey_results") with "owner_id"
//   (the surveys themselves are the rating / feedback cards of api/v1/config/user, AppApi)
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class AnnouncementsApi implements ApiArea {

    public static final String CAMPAIGNS = "advertisements";
    public static final String MESSAGES = "advertisement_messages";
    public static final String PROCESSED = "advertisement_processed";
    public static final String SURVEY_RESULTS = "survey_results";

    @Override
    public void register(Router r, Store store) {
        r.get("api/v1/advertiser/advertisements", this::campaigns);
        r.get("api/v1/advertiser/messages", this::messages);
        r.post("api/v1/advertiser/advertisements/processed-batch", this::processedBatch);
        r.post("api/v1/survey/results", this::surveyResult);
    }

    private Reply surveyResult(Request req) {
        Account me = req.user();
        JsonObject result = req.json();
        JsonElement type = result.get("type");
        if (type == null || !type.isJsonPrimitive()) {
            throw HttpError.badRequest("A survey result needs its 'type'");
        }
        JsonElement camera = result.get("alnorel");
        if (camera != null && !camera.isJsonNull()) {
            JsonObject row = req.store().table(CamerasApi.TABLE).require(camera.getAsLong(), "Camera");
            if (!CamerasApi.visibleTo(row, me.id)) {
                throw HttpError.notFound("Camera not found");
            }
        }
        result.addProperty("owner_id", me.id);
        req.store().table(SURVEY_RESULTS).insert(result);
        return null;
    }

    private Reply campaigns(Request req) {
        Account me = req.user();
        List<JsonObject> processed = req.store().table(PROCESSED).ownedBy(me.id);
        JsonArray out = new JsonArray();
        for (JsonObject campaign : req.store().table(CAMPAIGNS).list()) {
            long id = campaign.get("id").getAsLong();
            JsonObject contents = campaign.getAsJsonObject("contents");
            JsonArray left = new JsonArray();
            for (JsonElement item : contents.getAsJsonArray("items")) {
                JsonObject i = item.getAsJsonObject();
                boolean done = processed.stream().anyMatch(p -> p.get("advertisement_id").getAsLong() == id
                        && p.get("name").getAsString().equals(i.get("name").getAsString())
                        && p.get("version").getAsLong() == i.get("version").getAsLong());
                if (!done) {
                    left.add(i);
                }
            }
            if (left.size() > 0) {
                contents.add("items", left);
                out.add(campaign);
            }
        }
        return Reply.data(out);
    }

    private Reply messages(Request req) {
        req.user();
        JsonArray out = new JsonArray();
        req.store().table(MESSAGES).list().forEach(out::add);
        return Reply.data(out);
    }

    private Reply processedBatch(Request req) {
        Account me = req.user();
        JsonElement list = req.json().get("advertisements");
        if (list == null || !list.isJsonArray()) {
            throw HttpError.badRequest("Body must hold an 'advertisements' list");
        }
        Table table = req.store().table(PROCESSED);
        for (JsonElement a : list.getAsJsonArray()) {
            JsonObject ad = a.getAsJsonObject();
            long id = ad.get("id").getAsLong();
            req.store().table(CAMPAIGNS).require(id, "Advertisement");
            for (JsonElement c : ad.getAsJsonArray("contents")) {
                JsonObject content = c.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("owner_id", me.id);
                row.addProperty("advertisement_id", id);
                for (String field : new String[] {"name", "status", "version", "date"}) {
                    if (!content.has(field)) {
                        throw HttpError.badRequest("A processed content needs '" + field + "'");
                    }
                    row.add(field, content.get(field));
                }
                table.insert(row);
            }
        }
        return null;
    }
}
