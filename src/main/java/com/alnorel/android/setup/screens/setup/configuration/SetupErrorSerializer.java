package com.alnorel.android.setup.screens.setup.configuration;

import com.symetec.na5;
import com.symetec.oa5;
import com.symetec.v85;
import com.symetec.x95;

import java.lang.reflect.Type;

public class SetupErrorSerializer implements oa5<SetupErrorFullInfo> {
    @Override
    public v85 serialize(SetupErrorFullInfo src, Type typeOfSrc, na5 context) {
        x95 result = new x95();

        result.n("title", src.getTitle());
        result.n("msg", src.getMessage());
        // Step and error are written by enum constant name, so renaming a constant changes the
        // output. The icon and throwable are not written.
        result.n("step", src.getStep().name());
        result.n("error", src.getError().name());

        return result;
    }
}
