package com.hl.symetec;

/**
 * The logs API's answer to a ping (nothing of it is read).
 */
public class PingResponse {
}
