/*
 * Holds seven fields. Whenever an instance is constructed, each field is set, in declaration
 * order, by passing one provider's shared instance to ke.n_2.b.
 */
package app.sensing;

public final class LazyDelegates {
    public final ke.m_2 lazyFirst = ke.n_2.b(DecisionKeyProvider.instance);
    public final ke.m_2 lazySecond = ke.n_2.b(DecodersKeyProvider.instance);
    public final ke.m_2 lazyThird = ke.n_2.b(DecoratorKeyProvider.instance);
    public final ke.m_2 lazyFourth = ke.n_2.b(DescriptorsKeyProvider.instance);
    public final ke.m_2 lazyFifth = ke.n_2.b(DescriptionsKeyProvider.instance);
    public final ke.m_2 lazySixth = ke.n_2.b(DiscoveredKeyProvider.instance);
    public final ke.m_2 lazySeventh = ke.n_2.b(DetachedKeyProvider.instance);
}
