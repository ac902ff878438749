package com.alnorel.android.petc.api;

/**
 * Package-private, so it is visible only inside com.alnorel.android.petc.api.
 */
enum RequestType {
    REQUEST_QUEUE_INFO,
    ENQUEUE,
    DEQUEUE,
    BYE,
    INVITE,
    UPDATE,
    ON_EVENT,
    NON_CONFIRMATION_REQUEST,
    BITES_LOAD,
    BITES_LAUNCH,
    UNKNOWN
}
