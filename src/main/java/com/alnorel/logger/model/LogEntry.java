package com.alnorel.logger.model;

/**
 * One structured log entry: a level, a message and the data logged with it. Logger writes it by
 * its string form.
 */
public final class LogEntry {

    private final String level;

    private final String message;

    private final Object data;

    private LogEntry(Builder builder) {
        this.level = builder.level;
        this.message = builder.message;
        this.data = builder.data;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LogEntry{level=" + level + ", message=" + message + ", data=" + data + '}';
    }

    public static final class Builder {
        public String level;

        public Object data;

        private String message;

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public LogEntry build() {
            return new LogEntry(this);
        }
    }
}
