/*
 * Holds seven Lazy values, each built from its provider's instance. Each provider runs only when
 * its value is first read, and later reads reuse that cached value.
 */
package app.sensing;

public final class LazyDelegates {
    public final kotlin.Lazy lazyFirst = kotlin.LazyKt.lazy(DecisionKeyProvider.instance);
    public final kotlin.Lazy lazySecond = kotlin.LazyKt.lazy(DecodersKeyProvider.instance);
    public final kotlin.Lazy lazyThird = kotlin.LazyKt.lazy(DecoratorKeyProvider.instance);
    public final kotlin.Lazy lazyFourth = kotlin.LazyKt.lazy(DescriptorsKeyProvider.instance);
    public final kotlin.Lazy lazyFifth = kotlin.LazyKt.lazy(DescriptionsKeyProvider.instance);
    public final kotlin.Lazy lazySixth = kotlin.LazyKt.lazy(DiscoveredKeyProvider.instance);
    public final kotlin.Lazy lazySeventh = kotlin.LazyKt.lazy(DetachedKeyProvider.instance);
}
