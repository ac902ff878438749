/*
 * Top-level extension and builder functions give Flow3, SharedSequence, FlowCollector,
 * MutableValueFlow and BroadcastChannel a call-chain style API. Every function here keeps no state
 * and passes its receiver as the first argument, then its own arguments in order, to a helper
 * object grouped by concern, such as FlowReduce, FlowMerge, FlowShare or FlowCollection. The
 * file-level opt-in is needed because the @BuilderInference and
 * @OverloadResolutionByLambdaReturnType annotations used below belong to the experimental type
 * inference API.
 */
@file:OptIn(ExperimentalTypeInference::class)

package com.symetec

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.experimental.ExperimentalTypeInference
import kotlin.reflect.KClass

/**
 * Suspending, so it can only be called from a coroutine or another suspend function; first,
 * firstWhere, last and lastWhere all reduce the flow to one value through FlowReduce.
 */
suspend fun <T> Flow3<T>.first(): T {
    return FlowReduce.first(this)
}

suspend fun <T> Flow3<T>.firstWhere(predicate: suspend (T) -> Boolean): T {
    return FlowReduce.firstWhere(this, predicate)
}

suspend fun <T> Flow3<T>.last(): T {
    return FlowReduce.last(this)
}

suspend fun <T> Flow3<T>.lastWhere(predicate: suspend (T) -> Boolean): T {
    return FlowReduce.lastWhere(this, predicate)
}

/**
 * transform is itself suspend and returns a new Flow3 for each upstream value.
 */
fun <T, R> Flow3<T>.flatMapLatest(transform: suspend (value: T) -> Flow3<R>): Flow3<R> {
    return FlowMerge.flatMapLatest(this, transform)
}

fun <T> Flow3<Flow3<T>>.flattenConcat(): Flow3<T> {
    return FlowMerge.flattenConcat(this)
}

fun <T> buildFlow(@BuilderInference block: suspend FlowCollector<T>.() -> Unit): Flow3<T> {
    return FlowBuilders.buildFlow(block)
}

@JvmName("flowCombine")
fun <T1,T2,R> Flow3<T1>.combine(other: Flow3<T2>, transform: suspend (T1, T2) -> R): Flow3<R> {
    return FlowCombine.combine(this, other, transform)
}

fun <T> flowOf(value: T): Flow3<T> {
    return FlowBuilders.flowOf(value)
}

fun <T> Flow3<T>.flowOn(dispatcher: CoroutineContext): Flow3<T> {
    return FlowContext.flowOn(this, dispatcher)
}

fun <T> Flow3<T>.launchIn(scope: CoroutineScope): Job {
    return FlowCollect.launchIn(this, scope)
}

fun <T, R> Flow3<T>.transformLatest(@BuilderInference transform: suspend (value: T) -> R): Flow3<R> {
    return FlowMerge.transformLatest(this, transform)
}

fun <T> Iterable<Flow3<T>>.flattenMerge(): Flow3<T> {
    return FlowMerge.flattenMerge(this)
}

/**
 * The spread operator passes the array on as separate vararg elements; with no arguments an empty
 * array is forwarded.
 */
fun <T> merge(vararg flows: Flow3<T>): Flow3<T> {
    return FlowMerge.merge(*flows)
}

fun <T> Flow3<T>.onErrorCatch(action: suspend FlowCollector<T>.(error: Throwable) -> Unit): Flow3<T> {
    return FlowEmitters.onErrorCatch(this, action)
}

fun <T> Flow3<T>.onEach(action: suspend (T) -> Unit): Flow3<T> {
    return FlowTransform.onEach(this, action)
}

fun <T> Flow3<T>.onCompletionCollect(action: suspend FlowCollector<T>.() -> Unit): Flow3<T> {
    return FlowEmitters.onCompletionCollect(this, action)
}

fun <T> Flow3<T>.onCompletionEmit(action: suspend FlowCollector<T>.() -> Unit): Flow3<T> {
    return FlowEmitters.onCompletionEmit(this, action)
}

fun <T> Flow3<T>.stateIn(scope: CoroutineScope): SharedSequence<T> {
    return FlowChannels.stateIn(this, scope)
}

fun <T> SharedSequence<T>.receiveAsFlow(): Flow3<T> {
    return FlowChannels.receiveAsFlow(this)
}

fun <T, R> Flow3<T>.runningFold(initial: R, @BuilderInference operation: suspend (accumulator: R, value: T) -> R): Flow3<R> {
    return FlowTransform.runningFold(this, initial, operation)
}

fun <T> Flow3<T>.runningReduce(operation: suspend (accumulator: T, value: T) -> T): Flow3<T> {
    return FlowTransform.runningReduce(this, operation)
}

fun <T, R> Flow3<T>.scan(initial: R, @BuilderInference operation: suspend (accumulator: R, value: T) -> R): Flow3<R> {
    return FlowTransform.scan(this, initial, operation)
}

/**
 * replay is forwarded as given with no range check here, so any handling of negative values lies
 * in FlowShare.shareIn.
 */
fun <T> Flow3<T>.shareIn(
    scope: CoroutineScope,
    policy: SharingPolicies,
    replay: Int
): EventFlow<T> {
    return FlowShare.shareIn(this, scope, policy, replay)
}

fun <T> Flow3<T>.stateInWithDefault(
    scope: CoroutineScope,
    policy: SharingPolicies,
    default: T
): Flow2<T> {
    return FlowShare.stateInWithDefault(this, scope, policy, default)
}

fun <T> Flow3<T>.buffer(capacity: Int): Flow3<T> {
    return FlowLimit.buffer(this, capacity)
}

fun <T> Iterable<T>.asFlow(): Flow3<T> {
    return FlowBuilders.asFlow(this)
}

fun <T> Flow3<T>.takeWhile(predicate: suspend (T) -> Boolean): Flow3<T> {
    return FlowLimit.takeWhile(this, predicate)
}

fun <T> BroadcastChannel<T>.broadcastToFlow(): EventFlow<T> {
    return FlowShare.broadcastToFlow(this)
}

fun <T> Flow3<T>.sample(periodMillis: Long): Flow3<T> {
    return FlowDelay.sample(this, periodMillis)
}

fun <T> MutableValueFlow<T>.shareInChannel(): Flow2<T> {
    return FlowShare.shareInChannel(this)
}

/**
 * The bound MutableCollection<in T> accepts a collection of any supertype of T, e.g. a
 * MutableList<Any> as the destination for a Flow3<String>, and that same type C is returned.
 */
suspend fun <T, C : MutableCollection<in T>> Flow3<T>.toCollection(destination: C): C {
    return FlowCollection.toCollection(this, destination)
}

fun <T> Flow3<T>.bufferWithStrategy(capacity: Int, onBufferOverflow: BufferOverflow): Flow3<T> {
    return FlowContext.bufferWithStrategy(this, capacity, onBufferOverflow)
}

suspend fun <T> Flow3<T>.toList(destination: MutableList<T>): List<T> {
    return FlowCollection.toList(this, destination)
}

/**
 * Calls [bufferWithStrategy] and uses the defaults for the arguments whose bits are set in [mask].
 */
fun bufferWithStrategyDefaults(
        flow: Flow3<*>,
        capacity: Int,
        onBufferOverflow: BufferOverflow?,
        mask: Int,
        marker: Any?
): Flow3<*> = FlowContext.bufferWithStrategyDefaults(flow, capacity, onBufferOverflow, mask, marker)

/**
 * Calls [toList] and uses the defaults for the arguments whose bits are set in [mask].
 */
fun toListWithDefaults(
        flow: Flow3<*>,
        destination: MutableList<*>?,
        continuation: Continuation<*>,
        mask: Int,
        marker: Any?
): Any? {
    // continuation is taken as a plain parameter and the result is typed Any?, so this non-suspend
    // function returns whatever FlowCollection.toListWithDefaults returns, without unwrapping it.
    return FlowCollection.toListWithDefaults(flow, destination, continuation, mask, marker)
}

fun <T> channelFlow(@BuilderInference block: suspend ProducerScope<T>.() -> Unit): Flow3<T> {
    return FlowBuilders.channelFlow(block)
}

fun <T, R> Flow3<T>.transformFlow(@BuilderInference transform: suspend FlowCollector<R>.(value: T) -> Unit): Flow3<R> {
    return FlowMerge.transformFlow(this, transform)
}

fun <T> Flow3<T>.catchWith(action: suspend FlowCollector<T>.(error: Throwable) -> Unit): Flow3<T> {
    return FlowErrors.catchWith(this, action)
}

suspend fun <T> Flow3<T>.collectOrCatch(collector: FlowCollector<T>): Throwable? {
    return FlowErrors.collectOrCatch(this, collector)
}

fun <T> callbackFlow(@BuilderInference block: suspend ProducerScope<T>.() -> Unit): Flow3<T> {
    return FlowBuilders.callbackFlow(block)
}

suspend fun Flow3<*>.collectAll() {
    return FlowCollect.collectAll(this)
}

suspend fun <T> Flow3<T>.collect(action: suspend (value: T) -> Unit) {
    return FlowCollect.collect(this, action)
}

/**
 * Same forwarding as combine but with three sources; transform receives one value each of T1, T2
 * and T3.
 */
fun <T1, T2, T3, R> Flow3<T1>.combine3(
        other: Flow3<T2>,
        other2: Flow3<T3>,
        @BuilderInference transform: suspend (T1, T2, T3) -> R
): Flow3<R> = FlowCombine.combine3(this, other, other2, transform)

fun <T> Flow3<T>.distinctUntilChanged(): Flow3<T> {
    return FlowContext.distinctUntilChanged(this)
}

fun <T> SharedSequence<T>.consumeAsFlow(): Flow3<T> {
    return FlowChannels.consumeAsFlow(this)
}

@OverloadResolutionByLambdaReturnType
fun <T> Flow3<T>.debounce(timeout: (T) -> Long): Flow3<T> {
    return FlowDelay.debounce(this, timeout)
}

fun <T> Flow3<T>.distinctUntilChangedAll(): Flow3<T> {
    return FlowDistinct.distinctUntilChangedAll(this)
}

fun <T> Flow3<T>.distinctUntilChangedWith(areEquivalent: (oldValue: T, newValue: T) -> Boolean): Flow3<T> {
    return FlowDistinct.distinctUntilChangedWith(this, areEquivalent)
}

fun <T, K> Flow3<T>.distinctUntilChangedBy(keySelector: (T) -> K): Flow3<T> {
    return FlowDistinct.distinctUntilChangedBy(this, keySelector)
}

fun <T> Flow3<T>.drop(requestedCount: Int): Flow3<T> {
    return FlowLimit.drop(this, requestedCount)
}

fun <T> Flow3<T>.dropWhile(predicate: suspend (T) -> Boolean): Flow3<T> {
    return FlowLimit.dropWhile(this, predicate)
}

/**
 * Extension on the collector itself, so code inside buildFlow can forward another flow's values
 * through FlowCollect.emitAll.
 */
suspend fun <T> FlowCollector<T>.emitAll(flow: Flow3<T>) {
    return FlowCollect.emitAll(this, flow)
}

suspend fun <T> FlowCollector<T>.emitAllFromState(channel: SharedSequence<T>) {
    return FlowChannels.emitAllFromState(this, channel)
}

fun <T> emptyFlow(): Flow3<T> {
    return FlowBuilders.emptyFlow()
}

fun FlowCollector<*>.closeFlow() {
    return FlowEmitters.closeFlow(this)
}

/**
 * The receiver's element type is erased to * and R comes only from klass, so
 * filterIsInstance(String::class) on any flow yields Flow3<String>.
 */
fun <R : Any> Flow3<*>.filterIsInstance(klass: KClass<R>): Flow3<R> {
    return FlowTransform.filterIsInstance(this, klass)
}

/**
 * The bound T : Any with receiver Flow3<T?> turns a nullable element type into its non-null form,
 * e.g. Flow3<Int?> into Flow3<Int>.
 */
fun <T : Any> Flow3<T?>.filterNotNull(): Flow3<T> {
    return FlowTransform.filterNotNull(this)
}
