/*
 * Declares the sealed lookup contract for a serializer module. A module can copy its serializers
 * into a collector, and it can find contextual, polymorphic-by-name and per-value serializers, all
 * with nullable results.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

sealed class SerializersModule {
    abstract fun registerSerializers(collector: SerializersModuleCollector)
    /**
     * Callers may leave out typeArgumentsSerializers, in which case it defaults to an empty list.
     */
    abstract fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<Any> = emptyList()): KSerializer<*>?
    abstract fun getPolymorphic(baseClass: KClass<*>, serializedClassName: String?): DeserializationStrategy<*>?
    abstract fun getSerializerForValue(kClass: KClass<*>, value: Any): SerializationStrategy<*>?
}
