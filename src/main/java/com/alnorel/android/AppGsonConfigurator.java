/*
 * Adds the app's type adapters and parsing options to the GsonBuilder that AlnorelApplication
 * hands to PetCore's builder, covering setup, Wi-Fi, Bluetooth, Uri and pet journal types.
 */
package com.alnorel.android;

import android.net.Uri;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.alnorel.android.core.GsonConfigurator;
import com.alnorel.android.helpers.UriDeserializer;
import com.alnorel.android.model.WifiNetworkModel;
import com.alnorel.android.model.WifiNetworkModelSerializer;
import com.alnorel.android.screens.petjournal.data.PetJournalEventDataDeserializer;
import com.alnorel.android.screens.petjournal.data.PetJournalEventDataDto;
import com.alnorel.android.setup.screens.search.BTDeviceWrapper;
import com.alnorel.android.setup.screens.search.BTDeviceWrapperlSerializer;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorFullInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupErrorSerializer;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo;
import com.alnorel.android.setup.screens.setup.configuration.SetupInfoSerializer;

public class AppGsonConfigurator implements GsonConfigurator {
    @Override
    public void configure(GsonBuilder builder) {
        // registerTypeAdapter applies only to the exact class it is given, not to that class's
        // subclasses.
        builder.registerTypeAdapter(SetupInfo.class, new SetupInfoSerializer());
        builder.registerTypeAdapter(SetupErrorFullInfo.class, new SetupErrorSerializer());
        builder.registerTypeAdapter(WifiNetworkModel.class, new WifiNetworkModelSerializer());
        builder.registerTypeAdapter(BTDeviceWrapper.class, new BTDeviceWrapperlSerializer());
        builder.registerTypeAdapter(Uri.class, new UriDeserializer());
        builder.registerTypeAdapter(PetJournalEventDataDto.class, new PetJournalEventDataDeserializer());
        // Maps Java field names to lower case with underscores, so userId becomes user_id, unless
        // a field carries @SerializedName.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // Lenient mode makes the parser accept JSON that strict parsing would reject, such as
        // unquoted names, instead of failing.
        builder.setLenient();
    }
}
