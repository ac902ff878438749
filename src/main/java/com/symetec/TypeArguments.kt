package com.symetec

import kotlin.reflect.KClass

/**
 * Returns the type info of the first type argument of this type.
 */
internal inline fun TypeInfo.firstTypeArgument(): TypeInfo {
    // Throws if kotlinType is absent, has no arguments, or the first argument is a star
    // projection.
    val typeParameter = kotlinType!!.arguments[0].type!!
    val classifier = typeParameter.classifier as KClass<*>
    val type = TypeMapper.javaTypeOf(typeParameter)
    return TypeInfo(classifier, type, typeParameter)
}
