/*
 * Connects to one device on a worker thread and reports the outcome. run calls init on the
 * supplied client; on a non-negative result it registers the client in the shared
 * P2pAVModel.clients map, builds a create command from the call id and a stored phone id, and
 * hands it to the model's sendData. Whether or not init succeeded, a non-null callback then gets
 * the receive-preparation result and the connection result through registerChannalLisner.
 */
package com.hl.symetec.connection;

import android.content.Context;
import android.text.TextUtils;

import com.symetec.CamProtocol;
import com.symetec.ConnectCallback;
import com.hl.symetec.connection.SYunManager.SYunManagerCallback;
import com.hl.symetec.bean.CommandInfo;
import com.hl.symetec.util.ByteOperator;
import com.hl.symetec.util.SPUtils;
import com.hl.symetec.util.SYLogUtils;

import java.util.UUID;

public class ConnectTask implements Runnable {

    public final P2pAVClient client;
    public final P2pAVModel model;
    public final ConnectCallback callback;
    public final String uid;
    public final String password;
    /**
     * Must hold at least four characters for the create command to be built; only its first four
     * are sent.
     */
    public final String callId;
    public final Context context;

    public ConnectTask(P2pAVModel model, P2pAVClient client, String uid, String password, Context context, String callId,ConnectCallback callback) {
        this.model = model;
        this.client = client;
        this.uid = uid;
        this.password = password;
        this.context = context;
        this.callId = callId;
        this.callback=callback;
    }

    @Override
    public void run() {
        int stat = client.init(uid,password);
        SYLogUtils.i(P2pAVModel.TAG,"createP2PAV init stat=" + stat);
        if (stat >= 0) {
            // Registered before sendData, because sendData finds the sending client through this
            // map; registerChannalLisner also looks clients up here.
            P2pAVModel.clients.put(uid, client);
            // Command 20001: header, call id prefix and phone id prefix
            byte[] createCmd;
            if (callId.length() < 4) {
                SYLogUtils.e("CamCommand  ", "call_id length error " + callId.length());
                // With no command bytes, the CommandInfo below is still built and passed to
                // sendData.
                createCmd = null;
            } else {
                // The phone id persists in shared preferences. A missing one is replaced by a
                // random UUID string and saved, so later connections reuse it.
                String phoneId = SPUtils.getSPValue(context, "phoneId");
                if (TextUtils.isEmpty(phoneId)) {
                    SYLogUtils.e("CamCommand  ", "no phoneId");
                    phoneId = UUID.randomUUID().toString();
                    SPUtils.setSPValue(context, "phoneId", phoneId);
                }
                // Twelve characters: four of the call id, then eight of the phone id, encoded with
                // the platform default charset.
                byte[] payload = (callId.substring(0, 4) + phoneId.substring(0, 8)).getBytes();
                int length = payload.length;
                SYLogUtils.i("CamProtocolUtils  ",
                        "create_cmd: 20001\u3002\u3002..." + length + "......" + payload.length);
                // Each byteArrayCopy end index is inclusive, so an end of 1 copies two bytes.
                // Layout by offset: 0-1 mark, 2-5 code, 6-7 flags, 8 the byte 1, 9-10 command
                // number, 11-12 payload length, 13-14 zero, payload from 15. A 12-byte payload
                // gives 27 bytes.
                createCmd = new byte[(length <= 0 ? 0 : length) + 15];
                ByteOperator.byteArrayCopy(createCmd, 0, CamProtocol.HEADER_MARK, 0, 1);
                ByteOperator.byteArrayCopy(createCmd, 2, CamProtocol.HEADER_CODE, 0, 3);
                ByteOperator.byteArrayCopy(createCmd, 6, CamProtocol.HEADER_FLAGS, 0, 1);
                ByteOperator.byteArrayCopy(createCmd, 8, new byte[]{1}, 0, 0);
                // Low byte first: 20001 is 0x4E21, written as 0x21 then 0x4E.
                ByteOperator.byteArrayCopy(createCmd, 9, ByteOperator.int16ToByteArray(20001), 0, 1);
                if (length > 0) {
                    ByteOperator.byteArrayCopy(createCmd, 11, ByteOperator.int16ToByteArray(payload.length), 0, 1);
                    ByteOperator.byteArrayCopy(createCmd, 15, payload, 0, length - 1);
                }
            }
            CommandInfo commandInfo = new CommandInfo(10000, createCmd, uid, "");
            model.sendData(commandInfo);
        }
        ConnectCallback callback=this.callback;
        if (callback != null) {
            registerChannalLisner(callback, stat);
        }
    }

    /**
     * The callback is cast without a check, so it must be an SYunManagerCallback. The client is
     * looked up by the callback's uid, not this task's uid. The channel callback gets code 3 only
     * when that client exists and prepareRecieve returns true; otherwise it gets 4.
     */
    private void registerChannalLisner(ConnectCallback callback, int stat) {
        boolean isSuccess = stat >= 0;
        SYunManagerCallback managerCallback = (SYunManagerCallback) callback;
        SYLogUtils.d(SYunManager.TAG, "onConnectResult " + isSuccess + "code " + stat);
        boolean isListenerSuccess;
        P2pAVClient listenClient = P2pAVModel.clients.get(managerCallback.uid);
        if (listenClient != null) {
            if (listenClient.prepareRecieve()) {
                SYLogUtils.d(P2pAVModel.TAG, "prepareRecieve: success!");
                isListenerSuccess = true;
            } else {
                isListenerSuccess = false;
            }
        } else {
            SYLogUtils.d(P2pAVModel.TAG, "prepareRecieve: connInfo == null");
            isListenerSuccess = false;
        }
        if (managerCallback.manager.iChannelCallBack != null) {
            if (isListenerSuccess) {
                managerCallback.manager.iChannelCallBack.info_cb(3, "Ready");
            } else {
                managerCallback.manager.iChannelCallBack.info_cb(4, "Ready error");
            }
        }

        // A non-negative stat maps to code 2; negative values are passed through
        // unchanged with the error text.
        if (stat >= 0) {
            managerCallback.setCallBack(2, "CONNECTING SUCCESS");
        } else {
            managerCallback.setCallBack(stat, "CONNECTING ERROR");
        }
    }



}
