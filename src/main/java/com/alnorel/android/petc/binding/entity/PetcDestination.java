/*
 * Describes a signaling destination: its type, destination id, node id and index. The type is
 * decoded from an integer ordinal in the constructor.
 */
package com.alnorel.android.petc.binding.entity;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;

import java.io.Serializable;

public class PetcDestination implements Serializable {

    private static final String LOG_TAG = "PetcDestination";

    public enum Type {
        CUBE, NODE, APP, USER;
    }

    private Type mDestType;
    private long mDestId;
    private long mNodeId;
    private long mIdx;

    public PetcDestination(int destType, long destId, long nodeId, long idx) {
        // destType indexes Type by position: 0 CUBE, 1 NODE, 2 APP, 3 USER. Any other value, such
        // as 4 or -1, throws an exception that is logged and swallowed, leaving mDestType null, so
        // getDestType returns null for that object.
        try {
            this.mDestType = Type.values()[destType];
        } catch (Exception e){
            PlottLogger.errorWithThrowable(LOG_TAG, e, "PetcDestination()");
        }
        this.mDestId = destId;
        this.mNodeId = nodeId;
        this.mIdx = idx;
    }

    public long getDestId() {
        return mDestId;
    }

    @NonNull
    public Type getDestType() {
        return mDestType;
    }

    public long getIdx() {
        return mIdx;
    }

    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public String toString() {
        return "PetcDestination{" +
            "mDestType:\"" + mDestType +
            "\",mDestId:" + mDestId +
            ",mNodeId:" + mNodeId +
            ",mIdx:" + mIdx +
            '}';
    }
}
