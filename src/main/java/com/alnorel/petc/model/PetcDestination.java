/*
 * Addresses a destination by type, id, node id and index. The int type is turned into a Type
 * constant by its position in the enum.
 */
package com.alnorel.petc.model;

import android.util.Log;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.util.Dumper;

import java.io.Serializable;

public class PetcDestination implements Serializable {

    private static final String LOG_TAG = "PetcDestination";

    private Type mDestType;
    private long mDestId;
    private long mNodeId;
    private long mIdx;

    public PetcDestination(int destType, long destId, long nodeId, long idx) {
        try {
            // destType is used as an ordinal: 0 gives CUBE, 1 NODE, 2 APP, 3 USER. Any other
            // value, such as 4 or -1, throws; the error is logged and reported, and mDestType
            // stays null while the other fields are still set.
            mDestType = Type.values()[destType];
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            ErrorReporter.report(new ChainedException(e));
        }
        mDestId = destId;
        mNodeId = nodeId;
        mIdx = idx;

        Dumper.init();
    }

    public Type getDestType() {
        return mDestType;
    }

    public long getDestId() {
        return mDestId;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public long getIdx() {
        return mIdx;
    }

    @Override
    public String toString() {
        // Produces text such as PetcDestination{mDestType:"APP",mDestId:5,mNodeId:1,mIdx:0}.
        return "PetcDestination{" +
                "mDestType:\"" + mDestType +
                "\",mDestId:" + mDestId +
                ",mNodeId:" + mNodeId +
                ",mIdx:" + mIdx +
                "}";
    }

    /**
     * The declaration order defines the ordinal mapping used by the constructor, so reordering or
     * inserting constants changes how incoming ints are read.
     */
    public enum Type {
        CUBE,
        NODE,
        APP,
        USER
    }
}
