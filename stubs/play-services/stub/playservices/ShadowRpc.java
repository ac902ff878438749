// Play services stand-in written for this project (not Google's code): a Robolectric shadow of
// com.google.android.gms.cloudmessaging.Rpc, the client through which the Firebase libraries ask Play
// services' instance-ID service for the app's FCM registration token. The Robolectric phone has no
// Play services (every request failed with MISSING_INSTANCEID_SERVICE); this answers as that service
// does: a registration request gets the token of its sender and scope, made once on this phone and kept;
// a "delete" request forgets it, so the next request gets a new one. Nothing leaves the machine.
package stub.playservices;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@Implements(value = Rpc.class, isInAndroidSdk = false)
public class ShadowRpc {

    private static final Map<String, String> tokens = new HashMap<>();

    @Implementation
    protected Task<Bundle> send(Bundle request) {
        String key = request.getString("sender") + "|" + request.getString("scope");
        Bundle answer = new Bundle();
        synchronized (tokens) {
            if (request.containsKey("delete")) {
                tokens.remove(key);
                answer.putString("unregistered", key);
            } else {
                answer.putString("registration_id",
                        tokens.computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", "")));
            }
        }
        return Tasks.forResult(answer);
    }

    @Resetter
    public static void reset() {
        synchronized (tokens) {
            tokens.clear();
        }
    }
}
