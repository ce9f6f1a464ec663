/*
 * Resolves a Class by the owner's className each time it is invoked.
 */
package lookup

class ClassForNameLookup(private val owner: LookupOwner) : () -> Class<*> {
    override fun invoke(): Class<*> {
        return Class.forName(owner.className)
    }
}
