/*
 * Combines the cube-side and phone-side path info into one connection decision, made once in the
 * constructor. The type is picked first. Only a PROXY type then gets a round-trip value, the sum
 * of both sides' relay round-trip times, while NAT and P2P keep zero. Both path objects must be
 * non-null, since the constructor reads them straight away.
 */
package com.alnorel.petc.model.path;

import java.io.Serializable;

public class MediaConnectionInfo implements Serializable {

    public enum Type {
        PROXY,
        NAT,
        P2P
    }

    private MediaPathInfo mCubePathInfo;
    private MediaPathInfo mPhonePathInfo;
    private int mConnectionRtp;
    private Type mConnectionType;

    MediaConnectionInfo(MediaPathInfo aCubePathInfo, MediaPathInfo aPhonePathInfo) {
        mCubePathInfo = aCubePathInfo;
        mPhonePathInfo = aPhonePathInfo;

        // The type must be set before the switch below reads it, which is why this runs first.
        mConnectionType = obtainCommunicationType();

        switch (mConnectionType) {
            case PROXY:
                mConnectionRtp = obtainConnectionRtp();
                break;
            case NAT:
            case P2P:
            default:
                mConnectionRtp = 0;
                break;
        }
    }

    /**
     * Example: relay times of 40 and 60 give 100; the relay availability flags aren't consulted.
     */
    private int obtainConnectionRtp() {
        return mCubePathInfo.getRelayRoundTripTime() + mPhonePathInfo.getRelayRoundTripTime();
    }

    public MediaPathInfo getPhonePathInfo() {
        return mPhonePathInfo;
    }

    public MediaPathInfo getCubePathInfo() {
        return mCubePathInfo;
    }

    /**
     * P2P needs both sides to report it, then NAT needs both sides; any mix, such as cube P2P-only
     * with phone NAT-only, falls through to PROXY.
     */
    private Type obtainCommunicationType() {
        if (mCubePathInfo.isP2PAvalable() && mPhonePathInfo.isP2PAvalable())
            return Type.P2P;
        else if (mCubePathInfo.isNATAvalable() && mPhonePathInfo.isNATAvalable())
            return Type.NAT;
        else
            return  Type.PROXY;
    }

    public int getConnectionRtp() {
        return mConnectionRtp;
    }

    public Type getConnectionType() {
        return mConnectionType;
    }
}
