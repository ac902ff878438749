/*
 * Names the three queue events: connect, disconnect and an info update.
 */
package com.alnorel.petc.model.queue;

public enum QueueEvent {
    PETC_QUEUE_CONNECT,
    PETC_QUEUE_DISCONNECT,
    PETC_QUEUE_INFO
}
