/*
 * Holds an availability flag and a round-trip time for each of three routes: NAT, P2P and relay.
 * There are no public setters. Fields change only through the three private setters, each of which
 * writes one route's flag and time together, and otherwise keep the Java defaults of false and 0.
 */
package com.alnorel.android.petc.binding.entity.path;

import java.io.Serializable;

@SuppressWarnings("unused")
public class MediaPathInfo implements Serializable {

    private int NATRoundTripTime;
    private int P2PRoundTripTime;
    private boolean isNATAvalable;
    private boolean isP2PAvalable;
    private boolean isRelayAvalable;
    private int relayRoundTripTime;

    @SuppressWarnings("unused")
    private void setNATParameters(boolean isAvailable, int rtt) {
        isNATAvalable = isAvailable;
        NATRoundTripTime = rtt;
    }

    @SuppressWarnings("unused")
    private void setP2PParameters(boolean isAvailable, int rtt) {
        isP2PAvalable = isAvailable;
        P2PRoundTripTime = rtt;
    }

    @SuppressWarnings("unused")
    private void setRelayParameters(boolean isAvailable, int rrt) {
        isRelayAvalable = isAvailable;
        relayRoundTripTime = rrt;
    }

    public int getNATRoundTripTime() {
        return NATRoundTripTime;
    }

    public int getP2PRoundTripTime() {
        return P2PRoundTripTime;
    }

    public int getRelayRoundTripTime() {
        return relayRoundTripTime;
    }

    public boolean isNATAvalable() {
        return isNATAvalable;
    }

    public boolean isP2PAvalable() {
        return isP2PAvalable;
    }

    public boolean isRelayAvalable() {
        return isRelayAvalable;
    }

    @Override
    public String toString() {
        // The output spans three lines, one per route, each showing its availability and then its
        // time.
        return "Path Info : p2p:" + isP2PAvalable + ":rtt:" + P2PRoundTripTime + "\nnat:" + isNATAvalable + ":rtt:" + NATRoundTripTime + "\nprx:" + isRelayAvalable + ":rtt:" + relayRoundTripTime;
    }
}
