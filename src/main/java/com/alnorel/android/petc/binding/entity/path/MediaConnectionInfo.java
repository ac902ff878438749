/*
 * Combines the path info of two sides, cube and phone, into one connection choice: the constructor
 * picks a Type and then derives a round-trip value that only the PROXY choice fills in. Both
 * MediaPathInfo objects must be non-null, because the constructor reads them right away.
 */
package com.alnorel.android.petc.binding.entity.path;

import java.io.Serializable;

@SuppressWarnings("unused")
public class MediaConnectionInfo implements Serializable {

    private int mConnectionRtp;
    private Type mConnectionType;
    private MediaPathInfo mCubePathInfo;
    private MediaPathInfo mPhonePathInfo;

    MediaConnectionInfo(MediaPathInfo cubePathInfo, MediaPathInfo phonePathInfo) {
        mCubePathInfo = cubePathInfo;
        mPhonePathInfo = phonePathInfo;
        // The type must be known before the switch below, since it decides whether the relay
        // round-trip sum is computed or left at 0.
        mConnectionType = obtainCommunicationType();
        switch (mConnectionType) {
            case PROXY:
                mConnectionRtp = obtainConnectionRtp();
                break;
            default:
                mConnectionRtp = 0;
                break;
        }
    }

    public int getConnectionRtp() {
        return mConnectionRtp;
    }

    public Type getConnectionType() {
        return mConnectionType;
    }

    public MediaPathInfo getCubePathInfo() {
        return mCubePathInfo;
    }

    public MediaPathInfo getPhonePathInfo() {
        return mPhonePathInfo;
    }

    /**
     * P2P wins over NAT, and NAT wins over PROXY, and a route counts only when both sides report
     * it as available. For example, cube with P2P and NAT and phone with only NAT gives NAT. PROXY
     * is the fallback even when neither side reports relay available.
     */
    private Type obtainCommunicationType() {
        if (mCubePathInfo.isP2PAvalable() && mPhonePathInfo.isP2PAvalable()) {
            return Type.P2P;
        } else if (mCubePathInfo.isNATAvalable() && mPhonePathInfo.isNATAvalable()) {
            return Type.NAT;
        } else {
            return Type.PROXY;
        }
    }

    /**
     * Sums both sides' relay times, e.g. 40 + 60 = 100. Very large values can overflow int.
     */
    private int obtainConnectionRtp() {
        return mCubePathInfo.getRelayRoundTripTime() + mPhonePathInfo.getRelayRoundTripTime();
    }

    public enum Type {
        PROXY, NAT, P2P
    }
}
