/*
 * Defines a ktor pipeline whose subject is an HttpResponseContainer and whose context is an
 * HttpClientCall. Its five phases run in constructor order, from Receive through After.
 */
package com.symetec

import io.ktor.client.call.HttpClientCall
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase

class PipelineStages(private val developmentMode: Boolean) :
  Pipeline<HttpResponseContainer, HttpClientCall>(
    Receive,
    Parse,
    Transform,
    State,
    After
  ) {
  override fun isDevelopmentMode(): Boolean {
    return developmentMode
  }

  companion object {
    val Receive = PipelinePhase("Receive")
    val Parse = PipelinePhase("Parse")
    val Transform = PipelinePhase("Transform")
    /**
     * State and After are the last phases. They are private, so only the first three phases can be
     * named outside this class.
     */
    private val State = PipelinePhase("State")
    private val After = PipelinePhase("After")
  }
}
