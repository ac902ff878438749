/*
 * Holds a received HTTP response's status, request time, headers, protocol version, body and
 * coroutine context. completion is set to the current time when the object is built.
 */
package com.symetec

import kotlin.coroutines.CoroutineContext
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate

class HttpResponseData(
  val statusCode: HttpStatusCode,
  val requestTime: GMTDate,
  val headers: Headers,
  val version: HttpProtocolVersion,
  val body: Any,
  val callContext: CoroutineContext
) {
  val completion: GMTDate = GMTDate()
  override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"
}
