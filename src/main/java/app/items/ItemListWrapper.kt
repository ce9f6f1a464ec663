/*
 * Pairs an untyped item list with a key as a container model whose equality and hash cover both
 * fields, even though the key is marked transient.
 */
package app.items

import contracts.ItemContainer
import keys.ItemKey
import models.BaseModel

class ItemListWrapper(items: ArrayList<*>, @Transient val key: ItemKey<Any>): BaseModel(), ItemContainer {
    /**
     * Holds the caller's ArrayList itself, not a copy, so later changes to it show here.
     */
    val items: List<*> = items

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemListWrapper) return false

        if (items != other.items) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override fun toString(): String {
        return super.toString()
    }
}
