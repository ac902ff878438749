package com.symetec;

import com.hl.symetec.bean.CommandInfo;

/**
 * Controls the P2P camera connections, one per uid: sends commands and starts, stops and ends
 * the speak channel and the connection.
 */
public interface ConnectionController {

    boolean sendData(CommandInfo cmd);

    boolean stop(String uid);

    boolean startSpeak(String uid);

    boolean stopSpeak(String uid);
}
