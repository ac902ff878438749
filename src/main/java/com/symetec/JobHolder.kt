/*
 * Combines Encoder and Decoder with a read-only Job property of type Json.
 */
package com.symetec

interface JobHolder : Encoder, Decoder {
    val Job: Json
}
