package entitykey

/** Makes the rows of one elvatro table (a row's companion is its factory). */
open class EntityFactory
