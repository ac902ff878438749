package com.alnorel.android.screens.setup.setup_process.configuration;

import com.google.gson.k;
import com.google.gson.n;
import com.google.gson.q;
import com.google.gson.r;

public class SetupErrorSerializer implements r {

    /**
     * Step and error are written as enum names, so renaming a constant changes the output. The
     * source must come from SetupErrorFullInfo.create, which guarantees both are non-null.
     */
    @Override
    public final k a(Object source, q context) {
        final SetupErrorFullInfo src = (SetupErrorFullInfo) source;
        final n errorJson = new n();
        errorJson.a("title", src.getErrorTitle());
        errorJson.a("msg", src.getErrorMessage());
        errorJson.a("step", src.getSetupStep().name());
        errorJson.a("error", src.getSetupError().name());

        return errorJson;
    }
}
