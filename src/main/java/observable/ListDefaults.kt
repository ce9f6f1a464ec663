/*
 * Holds one shared identity mapper over Item, exposed as a static field for Java callers.
 */
package observable

import app.renrorex.models.interfaces.Item

private object IdentityFunction : Function1<Item, Item> {
    override fun invoke(item: Item): Item = item
}

interface ListDefaults<T, R> {
    companion object {
        @JvmField
        val identityMapper: (Item) -> Item = IdentityFunction
    }
}
