package com.hl.symetec;

/**
 * The logs API's answer to a send (nothing of it is read).
 */
public class SendResponse {
}
