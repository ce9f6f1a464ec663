/*
 * Keeps serializers in mutable maps keyed by class, answers lookups from them, and copies some of
 * them into a SerializersModuleCollector. polymorphicSerializers maps a base class to serializers
 * for exact subclasses. The functions in contextualSerializers choose a serializer from a value.
 * contextualProviders holds deserializers keyed by serialized name, and these are tried before the
 * functions in polymorphicProviders, which choose one from that name.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

class CollectedSerializersModule(
    private val classSerializers: MutableMap<KClass<*>, Any>,
    val polymorphicSerializers: MutableMap<KClass<*>, MutableMap<KClass<*>, KSerializer<*>>>,
    private val contextualSerializers: MutableMap<KClass<*>, Function1<*, SerializationStrategy<*>?>>,
    private val contextualProviders: MutableMap<KClass<*>, MutableMap<String, KSerializer<*>>>,
    private val polymorphicProviders: MutableMap<KClass<*>, Function1<*, DeserializationStrategy<*>?>>
) : SerializersModule() {

    @Suppress("UNCHECKED_CAST")
    override fun registerSerializers(collector: SerializersModuleCollector) {
        for ((_, provider) in classSerializers) {
            java.util.Objects.requireNonNull(provider)
        }

        // Each base and subclass pair is registered one at a time; the casts are unchecked, so a
        // serializer must really match its subclass.
        for ((baseClass, subclasses) in polymorphicSerializers) {
            for ((subclass, serializer) in subclasses) {
                collector.polymorphic(baseClass as KClass<Any>, subclass as KClass<Any>, serializer as KSerializer<Any>)
            }
        }

        for ((kClass, provider) in contextualSerializers) {
            // Each function in contextualSerializers is registered as its class's default
            // serializer, which is chosen from the value at serialization time.
            collector.polymorphicDefaultSerializer(kClass as KClass<Any>, provider as (Any) -> SerializationStrategy<Any>?)
        }

        for ((baseClass, provider) in polymorphicProviders) {
            // Each function in polymorphicProviders is registered as the default deserializer for
            // its base class, which is chosen from the serialized class name, possibly null.
            collector.polymorphicDefaultDeserializer(baseClass as KClass<Any>, provider as (String?) -> DeserializationStrategy<Any>?)
        }
    }

    override fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<Any>): KSerializer<*>? {
        java.util.Objects.requireNonNull(classSerializers[kClass])
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getPolymorphic(baseClass: KClass<*>, serializedClassName: String?): DeserializationStrategy<*>? {
        // An exact name entry wins, and only on a miss is the base class's function asked.
        // Example: with {"A" to serA}, the name "A" returns serA, while "B" goes to the function,
        // or gives null if there is none.
        contextualProviders[baseClass]?.get(serializedClassName)?.let { return it }
        return (polymorphicProviders[baseClass] as? (String?) -> DeserializationStrategy<*>?)?.invoke(serializedClassName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSerializerForValue(kClass: KClass<*>, value: Any): SerializationStrategy<*>? {
        // javaObjectType lets a primitive class such as Int match its boxed value, which the
        // primitive Java class would reject.
        return if (!kClass.javaObjectType.isInstance(value)) {
            null
        } else {
            // The value's exact runtime class is looked up, so a subclass of a registered class
            // does not match here and falls through to the function.
            polymorphicSerializers[kClass]?.get(value::class) ?: (contextualSerializers[kClass] as? (Any) -> SerializationStrategy<*>?)?.invoke(value)
        }
    }
}
