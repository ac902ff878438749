/*
 * Keeps one P2pAVClient per device uid in a static map and routes commands, stop requests and talk
 * requests to it. ConnectTask adds clients after a successful init. sendData, startSpeak and
 * stopSpeak look them up by uid and return false or log when none is found. stop removes the
 * client and, unless its stop succeeded, also tears down the PPCS library and clears the
 * singleton.
 */
package com.hl.symetec.connection;

import com.p2p.pppp_api.PPCS_APIs;
import com.symetec.ConnectCallback;
import com.hl.symetec.connection.SYunManager.SYunManagerCallback;
import com.symetec.ConnectionController;
import com.hl.symetec.bean.CommandInfo;
import com.hl.symetec.util.SYLogUtils;

import java.util.HashMap;

public class P2pAVModel implements ConnectionController{

    /**
     * Shared by every instance. Each constructor call replaces it with an empty map, dropping
     * clients registered before.
     */
    public static HashMap<String,P2pAVClient> clients;
    public static final String TAG = "P2pAVModel ";
    public static boolean initialised = true;
    /**
     * Holds the result of the last deInitialize, or -1 when it skipped the library call.
     */
    public static int lastInitResult = -1;
    public static P2pAVModel instance;

    public ConnectCallback callback;

    public P2pAVModel(){
        clients = new HashMap<>();
    }

    /**
     * Returns false for a null command, a null or empty P2P id, or an id with no registered
     * client. Otherwise it stamps the client's index into the command before delegating the send.
     */
    public boolean sendData(CommandInfo cmd) {
        if (cmd == null) {
            SYLogUtils.d(TAG + "sendData", "cmd is null");
            return false;
        }
        if (isValidId(cmd.getP2pID())) {
            P2pAVClient client = clients.get(cmd.getP2pID());
            if (client != null) {
                cmd.setAvIndex(client.getClientIndex());
                return client.sendData(cmd);
            } else {
                SYLogUtils.d(TAG + "sendData", "tutkavClient is null");
                return false;
            }
        }
        SYLogUtils.d(TAG + "sendData", "cmd.getP2pID() is not str");
        return false;
    }

    public static boolean isValidId(String id) {
        return id != null && (!"".equals(id));
    }



    public static P2pAVModel getInstance(){
        if(instance == null){
            instance = new P2pAVModel();
        }
        return instance;
    }

    /**
     * When the client's stop succeeds, the client is removed, code 5 is reported and true is
     * returned with the library left running. When it fails, the client is still removed and code
     * 5 reported, then the library is deinitialized and false returned. An unknown uid goes
     * straight to deinitializing.
     */
    public boolean stop(String uid) {
        P2pAVClient client = clients.get(uid);
        if (client != null) {
            boolean isSuccessful = client.stop();
            if (isSuccessful) {
                clients.remove(uid);
                SYLogUtils.d(TAG, "stop  tutkCollection.remove(uid)");
            }

            if (isSuccessful) {
                if (callback != null) {
                    ((SYunManagerCallback) callback).setCallBack(5, "STOP PLAY");
                }
                return true;
            }
            SYLogUtils.d(TAG, "stop  avClient.stop(sid, avIndex) is return false");

            clients.remove(uid);
            if (callback != null) {
                ((SYunManagerCallback) callback).setCallBack(5, "STOP PLAY");
            }
        } else {
            SYLogUtils.e(TAG, "stop, cannot find instance in collection");
        }
        deInitialize();
        instance = null;
        return false;
    }

    public boolean startSpeak(final String uid) {
        SYLogUtils.d(TAG, "startSpeek ==start==");
        P2pAVClient connInfo = clients.get(uid);
        boolean isSpeak = false;
        if (connInfo != null) {
            int stat = connInfo.startSpeak();
            // Only a positive result counts as started; zero or negative leaves false.
            if (stat > 0) {
                SYLogUtils.speak(SYunManager.TAG, "onStartSpeak isSuccess = " + true + " code= " + 0);
                isSpeak = true;
            }
        } else {
            SYLogUtils.d(TAG, "startSpeak ==connInfo is null==");
        }
        SYLogUtils.d(TAG, "startSpeak ==end==");
        return isSpeak;
    }



    /**
     * The work runs on a new thread, so the method returns before it finishes and always reports
     * false. A positive saved channel is stopped; otherwise exitSpeak is called. Resetting the
     * index to -1 afterwards makes a repeated call take the exitSpeak path.
     */
    public boolean stopSpeak(final String uid) {
        SYLogUtils.d(TAG, "stopSpeak ==start");
        P2pAVClient connInfo = clients.get(uid);
        if (connInfo != null) {
            SYLogUtils.i(TAG, "stopSpeak");
            new Thread(new Runnable() {
                public void run() {
                    int lastChannelID = connInfo.getSpeakChannelIndex();
                    if (lastChannelID > 0) {
                        connInfo.stopSpeak(lastChannelID);
                    } else {
                        connInfo.exitSpeak();
                    }

                    connInfo.setSpeakChannelIndex(-1);

                }
            }, "stop speak server").start();
        } else {
            SYLogUtils.d(TAG, "stopSpeak ==connInfo is null==");
        }
        SYLogUtils.d(TAG, "stopSpeak ==end==");
        return false;
    }

    /**
     * Clears the singleton, so the next getInstance builds a new model and an empty client map.
     */
    public static int deInitialize() {
        SYLogUtils.d(TAG, "createP2PAV deInitializeIOTC  isInitialised=" + initialised);
        instance = null;
        if (initialised) {
            int r = PPCS_APIs.PPCS_DeInitialize();
            SYLogUtils.d(TAG, "createP2PAV avDeInitialize =" + r);
            if (r >= 0) {
                SYLogUtils.d(TAG, "createP2PAV deInitializeTOTC =" + r);
            } else {
                SYLogUtils.e(TAG, "createP2PAV avDeInitialize error=" + r);
            }
            lastInitResult = r;
            return r;
        } else {
            lastInitResult = -1;
            return -1;
        }
    }
}
