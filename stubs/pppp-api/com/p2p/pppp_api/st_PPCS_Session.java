// Stand-in for the CS2 PPCS SDK's session info (com.p2p.pppp_api, proprietary), written for this
// project; it is not the real library. PPCS_APIs.PPCS_Check fills the fields from native code.
package com.p2p.pppp_api;

public class st_PPCS_Session {

    /** Socket of the session. */
    int Skt;
    /** Seconds since the session was connected. */
    int ConnectTime;
    /** 0: this side connected as client, 1: as device. */
    byte bCorD;
    /** 0: peer-to-peer, 1: relay, 2: TCP relay. */
    byte bMode;
    /** The peer's device id. */
    String DID = "";

    public int getMode() {
        return bMode;
    }

    @Override
    public String toString() {
        return "st_PPCS_Session{Skt=" + Skt + ", DID=" + DID + ", Mode=" + bMode
                + ", CorD=" + bCorD + ", ConnectTime=" + ConnectTime + "}";
    }
}
