package com.symetec;

import com.hl.symetec.bean.CamDataInfo;
import com.hl.symetec.bean.CommandInfo;

/**
 * What a P2P camera connection reports: a state or error code with its text, a received video
 * frame, and the result of each command sent to the camera.
 */
public interface ConnectCallback {

    void onInfo(int code, String message);

    void onVideo(CamDataInfo camDataInfo);

    void onCmdResult(boolean isSuccess, int code, CommandInfo commandInfo);
}
