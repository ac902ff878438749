package com.symetec

import kotlin.coroutines.CoroutineContext

class HttpResponseData(
  val statusCode: os4,
  val requestTime: b54,
  val headers: di4,
  val version: hr4,
  val body: Any,
  val callContext: CoroutineContext
) {
  val completion: b54 = g62.b(null, 1, null)
  /**
   * Only the status code is printed; headers and body are left out.
   */
  override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"
}
