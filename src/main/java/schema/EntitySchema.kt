package schema

/** The schema a row class shares through its companion object (model.Entity.schema). */
interface EntitySchema<T>
