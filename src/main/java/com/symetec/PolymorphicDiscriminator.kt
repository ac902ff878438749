package com.symetec

/**
 * Overrides the type discriminator for polymorphic serialization of the annotated class
 */
@Target(AnnotationTarget.CLASS)
annotation class PolymorphicDiscriminator(val discriminator: String)
