package com.symetec;

/**
 * Holds the bytes received on a camera's command channel until whole commands can be parsed
 * from them. The unread bytes lie in buffer between readPos and writePos; commandBytes holds the
 * last command cut out of them.
 */
public class CommandDispatcher {

    public final byte[] buffer = new byte[1024];
    public int readPos;
    public int writePos;
    public byte[] commandBytes;

    private final CommandResultListener listener;

    public CommandDispatcher(CommandResultListener listener) {
        this.listener = listener;
    }

    public CommandResultListener getListener() {
        return listener;
    }
}
