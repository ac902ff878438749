/*
 * Parks and unparks threads through LockSupport, using the thread itself as the unpark token.
 */
package com.symetec

import java.util.concurrent.locks.LockSupport

internal object ThreadParker : ParkingSupport<Thread>
{
    override fun parkNanos(timeNanos: Long)
    {
        // A negative duration fails with IllegalArgumentException.
        require(timeNanos >= 0)
        LockSupport.parkNanos(timeNanos)
    }

    override fun unpark(token: Thread)
    {
        LockSupport.unpark(token)
    }
}
