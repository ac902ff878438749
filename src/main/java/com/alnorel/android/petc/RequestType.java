/*
 * Enumerates the kinds of signalling request, plus an UNKNOWN value.
 */
package com.alnorel.android.petc;

enum RequestType {
    REQUEST_QUEUE_INFO, ENQUEUE, DEQUEUE, BYE, INVITE, UPDATE, ON_EVENT, NON_CONFIRMATION_REQUEST, BITES_LOAD, BITES_LAUNCH, UNKNOWN
}
