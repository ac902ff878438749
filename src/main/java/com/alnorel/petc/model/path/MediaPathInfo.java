/*
 * Holds, for each of three routes (p2p, NAT and relay), an availability flag and a round-trip
 * time, exposed only through getters. Values change only through the private paired setters, so a
 * flag and its time are always written together; anything never set stays false and 0. Instances
 * are serializable so they can be passed along whole.
 */
package com.alnorel.petc.model.path;

import java.io.Serializable;

public class MediaPathInfo implements Serializable {

    private boolean isP2PAvalable;
    private boolean isNATAvalable;
    private boolean isRelayAvalable;

    private int P2PRoundTripTime;
    private int NATRoundTripTime;
    private int relayRoundTripTime;

    /**
     * Each setter writes one route's flag and time as a pair.
     */
    private void setP2PParameters(boolean isAvalable, int rtt) {
        isP2PAvalable = isAvalable;
        P2PRoundTripTime = rtt;
    }

    private void setNATParameters(boolean isAvalable, int rtt) {
        isNATAvalable = isAvalable;
        NATRoundTripTime = rtt;
    }

    private void setRelayParameters(boolean isAvalable, int rtt) {
        isRelayAvalable = isAvalable;
        relayRoundTripTime = rtt;
    }

    public boolean isP2PAvalable() {
        return isP2PAvalable;
    }

    public int getP2PRoundTripTime() {
        return P2PRoundTripTime;
    }

    public boolean isNATAvalable() {
        return isNATAvalable;
    }

    public int getNATRoundTripTime() {
        return NATRoundTripTime;
    }

    public boolean isRelayAvalable() {
        return isRelayAvalable;
    }

    public int getRelayRoundTripTime() {
        return relayRoundTripTime;
    }

    @Override
    public String toString() {
        // Puts each route on its own line, for example "p2p:true:rtt:30".
        return "Path Info : " +
                "p2p:" + isP2PAvalable + ":rtt:" + P2PRoundTripTime + "\n" +
                "nat:" + isNATAvalable + ":rtt:" + NATRoundTripTime + "\n" +
                "prx:" + isRelayAvalable + ":rtt:" + relayRoundTripTime;
    }
}
