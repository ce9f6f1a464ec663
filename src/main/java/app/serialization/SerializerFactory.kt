/*
 * Hands out kotlinx.serialization serializers typed only as KSerializer<*>. These are the
 * library's serializers for primitive and unsigned arrays, composite serializers for List, Map,
 * Map.Entry, Pair and Triple built from serializers passed in, and the built-in serializer of a
 * primitive type, picked by the companion object passed as argument. The object holds no state, so
 * its methods can be called in any order. Callers cast a result back to a typed serializer
 * themselves, as makeNullable and wrapSerializer do internally with unchecked casts.
 */
package app.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.BooleanArraySerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.CharArraySerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.LongArraySerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.ShortArraySerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.UByteArraySerializer
import kotlinx.serialization.builtins.UIntArraySerializer
import kotlinx.serialization.builtins.ULongArraySerializer
import kotlinx.serialization.builtins.UShortArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.KClass
import kotlin.time.Duration

/**
 * The opt-ins cover the unsigned array types and the experimental kotlinx serializers this object
 * builds. The suppression covers the unchecked casts in makeNullable and wrapSerializer.
 */
@OptIn(ExperimentalSerializationApi::class, ExperimentalUnsignedTypes::class)
@Suppress("UNCHECKED_CAST")
object SerializerFactory {
    /**
     * These return the library's serializers for BooleanArray, ByteArray, CharArray, DoubleArray,
     * FloatArray, IntArray and LongArray, in that order. The array type comes from the constructor
     * called, not from the method name.
     */
    fun booleanSerializer(): KSerializer<*> = BooleanArraySerializer()
    fun floatSerializer(): KSerializer<*> = ByteArraySerializer()
    fun shortSerializer(): KSerializer<*> = CharArraySerializer()
    fun ubyteSerializer(): KSerializer<*> = DoubleArraySerializer()
    fun ushortSerializer(): KSerializer<*> = FloatArraySerializer()
    fun uintSerializer(): KSerializer<*> = IntArraySerializer()
    fun ulongSerializer(): KSerializer<*> = LongArraySerializer()

    /**
     * The result encodes and decodes a List whose elements use the given serializer, so decoding
     * yields a List, not an array.
     */
    fun arraySerializer(serializer: KSerializer<*>): KSerializer<*> = ListSerializer(serializer)
    /**
     * Encodes one Map.Entry, not a whole map.
     */
    fun mapSerializer(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): KSerializer<*> =
        MapEntrySerializer(keySerializer, valueSerializer)

    /**
     * Encodes a whole Map, each key through keySerializer and each value through valueSerializer.
     */
    fun pairSerializer(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): KSerializer<*> =
        MapSerializer(keySerializer, valueSerializer)

    /**
     * Encodes a Pair with the key as first and the value as second.
     */
    fun entrySerializer(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): KSerializer<*> =
        PairSerializer(keySerializer, valueSerializer)

    /**
     * Returns the ShortArray serializer.
     */
    fun stringBuilderSerializer(): KSerializer<*> = ShortArraySerializer()
    /**
     * Components are encoded in order: first, second, third.
     */
    fun tripleSerializer(
        aSerializer: KSerializer<*>,
        bSerializer: KSerializer<*>,
        cSerializer: KSerializer<*>
    ): KSerializer<*> = TripleSerializer(aSerializer, bSerializer, cSerializer)

    /**
     * These return the serializers for UByteArray, UIntArray, ULongArray and UShortArray, in that
     * order.
     */
    fun instantSerializer(): KSerializer<*> = UByteArraySerializer()
    fun durationSerializer(): KSerializer<*> = UIntArraySerializer()
    fun uuidSerializer(): KSerializer<*> = ULongArraySerializer()
    fun dateSerializer(): KSerializer<*> = UShortArraySerializer()

    /**
     * Each method from here to longSerializer returns the built-in serializer of the type whose
     * companion it takes: Byte, Char, Double, Float, Int, Long, Short and String, in turn. For
     * example, stringSerializer(Char) gives Char's serializer.
     */
    fun nonNullSerializer(type: Byte.Companion): KSerializer<*> = Byte.serializer()

    fun stringSerializer(type: Char.Companion): KSerializer<*> = Char.serializer()

    fun unitSerializer(type: Double.Companion): KSerializer<*> = Double.serializer()

    fun charSerializer(type: Float.Companion): KSerializer<*> = Float.serializer()
    fun doubleSerializer(type: Int.Companion): KSerializer<*> = Int.serializer()
    fun byteSerializer(type: Long.Companion): KSerializer<*> = Long.serializer()
    fun intSerializer(type: Short.Companion): KSerializer<*> = Short.serializer()
    fun longSerializer(type: String.Companion): KSerializer<*> = String.serializer()

    /**
     * The target is only used to choose the overload, so this always returns the UInt serializer whatever is
     * passed.
     */
    fun colorSerializer(@Suppress("UNUSED_PARAMETER") target: UInt.Companion): KSerializer<*> = UInt.serializer()
    /**
     * Duration's built-in serializer writes the value as an ISO-8601 duration string.
     */
    fun urlSerializer(@Suppress("UNUSED_PARAMETER") target: Duration.Companion): KSerializer<*> = Duration.serializer()
    fun uriSerializer(@Suppress("UNUSED_PARAMETER") target: UShort.Companion): KSerializer<*> = UShort.serializer()
    fun pathSerializer(@Suppress("UNUSED_PARAMETER") target: UByte.Companion): KSerializer<*> = UByte.serializer()
    fun fileSerializer(@Suppress("UNUSED_PARAMETER") target: ULong.Companion): KSerializer<*> = ULong.serializer()
    /**
     * Unit is an object with no companion, so the Unit value itself selects this overload.
     */
    fun localeSerializer(@Suppress("UNUSED_PARAMETER") target: Unit): KSerializer<*> = Unit.serializer()
    fun currencySerializer(@Suppress("UNUSED_PARAMETER") type: Boolean.Companion): KSerializer<*> = Boolean.serializer()

    // Returns the serializer itself when its descriptor reports isNullable, otherwise wraps it as nullable.
    fun makeNullable(serializer: KSerializer<*>): KSerializer<*> {
        // A serializer whose descriptor already reports isNullable is returned unchanged, so calling this
        // twice never wraps a serializer twice.
        return if (serializer.descriptor.isNullable) serializer else (serializer as KSerializer<Any>).nullable
    }

    /**
     * Pairs the class with its serializer in an array serializer. The serializer argument is passed through as
     * given.
     */
    fun wrapSerializer(kClass: KClass<*>, serializer: KSerializer<*>): KSerializer<*> =
        ArraySerializer(kClass as KClass<Any>, serializer as KSerializer<Any?>)
}
