/*
 * Runs a bound Android service that assembles its logging components when bound and tears them
 * down when destroyed. onBind reads the logging configuration from the intent, fills any unset
 * builder fields with defaults, builds a storage component and then a core component on top of it,
 * records both in the sets held by loggingComponent and returns a binder built from the core
 * component. onDestroy walks those recorded sets: it unregisters each storage component's
 * connectivity receiver and flushes each core component, attaching handlers to the returned
 * future.
 */
package com.salesforce.android.service.common.liveagentlogging.internal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.hl.symetec.a30;
import com.hl.symetec.f10;
import com.hl.symetec.g10;
import com.hl.symetec.h94;
import com.hl.symetec.hr5;
import com.hl.symetec.ir5;
import com.hl.symetec.j94;
import com.hl.symetec.k94;
import com.hl.symetec.m94;
import com.hl.symetec.n94;
import com.hl.symetec.o94;
import com.hl.symetec.s30;
import com.hl.symetec.t70;
import com.hl.symetec.u30;
import com.hl.symetec.u94;
import com.google.gson.GsonBuilder;
import com.hl.symetec.vn7;
import com.hl.symetec.yq3;
import com.hl.symetec.z94;
import com.salesforce.android.service.common.utilities.internal.connectivity.ConnectivityTracker;

import java.text.SimpleDateFormat;

public class LiveAgentLoggingService extends Service {

    /**
     * Holds the builders reused on each bind and the sets of components created so far; it is
     * constructed with this service when the service object is created.
     */
    public final o94 loggingComponent = new o94(this);

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        LiveAgentLoggingService service = loggingComponent.a;

        k94.a binderBuilder = loggingComponent.b;

        o94.g.a(2, "LiveAgentLoggingService is starting");

        // The configuration must come as a serializable extra under this key; a missing extra
        // yields null, which the getClass() call below turns into a NullPointerException, and an
        // extra of another type fails the cast.
        j94 loggingConfig = (j94) intent.getSerializableExtra("com.salesforce.android.service.common.liveagentlogging.LiveAgentLoggingConfiguration");

        loggingConfig.getClass();

        hr5.a storageComponentBuilder = loggingComponent.c;
        storageComponentBuilder.a = service;
        storageComponentBuilder.b = loggingConfig;
        // Both fields are checked with getClass(), so a null service or configuration fails here
        // before any component is built.
        storageComponentBuilder.a.getClass();
        storageComponentBuilder.b.getClass();
        // Each slot is filled only when still null, so values already on this shared builder are
        // kept across binds and only the gaps get defaults.
        if (storageComponentBuilder.c == null) {
            ir5.a storageBuilder = new ir5.a();
            // The storage builder takes the configuration's a field, and a null there fails
            // immediately on the next line.
            storageBuilder.a = storageComponentBuilder.b.a;
            storageBuilder.a.getClass();
            storageComponentBuilder.c = new ir5(storageBuilder);
        }
        if (storageComponentBuilder.d == null) {
            storageComponentBuilder.d = new h94.a();
        }
        if (storageComponentBuilder.e == null) {
            z94.a liveAgentHttpFactoryBuilder = new z94.a();
            liveAgentHttpFactoryBuilder.a = storageComponentBuilder.a;
            storageComponentBuilder.e = liveAgentHttpFactoryBuilder;
        }
        if (storageComponentBuilder.f == null) {
            storageComponentBuilder.f = new ConnectivityTracker.b();
        }
        if (storageComponentBuilder.g == null) {
            g10 messageTypeAdapter = new g10();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(f10.class, messageTypeAdapter);
            gsonBuilder.registerTypeAdapter(s30.class, new u30());
            // The pattern is parsed by SimpleDateFormat first, which throws
            // IllegalArgumentException for an invalid pattern; it is rethrown with the pattern in
            // the message, and slot g is only assigned after the check passes.
            String str = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
            try {
                new SimpleDateFormat(str);
                gsonBuilder.setDateFormat(str);
                storageComponentBuilder.g = gsonBuilder;
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("The date pattern '" + str + "' is not valid", e);
            }
        }
        hr5 storageComponent = new hr5(storageComponentBuilder);

        // The core builder gets the same service and configuration plus the storage component just
        // built, so storage must be built first.
        yq3.a coreComponentBuilder = loggingComponent.d;
        coreComponentBuilder.a = service;
        coreComponentBuilder.b = loggingConfig;
        coreComponentBuilder.c = storageComponent;
        if (coreComponentBuilder.d == null) {
            coreComponentBuilder.d = new t70();
        }
        if (coreComponentBuilder.e == null) {
            coreComponentBuilder.e = new vn7.b();
        }
        if (coreComponentBuilder.f == null) {
            u94.c environmentComponentBuilder = new u94.c();
            environmentComponentBuilder.a = coreComponentBuilder.a;
            coreComponentBuilder.f = environmentComponentBuilder;
        }
        // Runs after the defaulting above, so slot e is set here; it copies the configuration's d
        // field into it.
        coreComponentBuilder.e.b = coreComponentBuilder.b.d;
        yq3 coreComponent = new yq3(coreComponentBuilder);

        // onDestroy only tears down components found in these two sets.
        loggingComponent.e.add(storageComponent);
        loggingComponent.f.add(coreComponent);

        binderBuilder.a = coreComponent;
        return new k94(binderBuilder);
    }

    @Override
    public final void onDestroy() {
        o94 loggingComponent = this.loggingComponent;
        // Each storage component's tracker is removed as a broadcast receiver through its a_4
        // field, with the tracker itself passed as the receiver.
        for (Object storageComponent : loggingComponent.e) {
            ConnectivityTracker connectivityTracker = ((hr5) storageComponent).d;
            ConnectivityTracker.f.a(2, "Removing network connectivity broadcast receiver");
            connectivityTracker.a_4.unregisterReceiver(connectivityTracker);
        }
        for (yq3 loggingCoreComponent : (ArraySet<yq3>) loggingComponent.f) {
            // flush() returns a future, and an n94 and an m94, each built around the same core
            // component, are attached to it through m and n.
            a30 flushFuture = loggingCoreComponent.flush();
            flushFuture.m(new n94(loggingCoreComponent));
            flushFuture.n(new m94(loggingCoreComponent));
        }
        o94.g.a(2, "LiveAgentLoggingService has been destroyed");
    }
}
