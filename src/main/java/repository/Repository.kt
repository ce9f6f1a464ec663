package repository

/** The stored station data that playlist rows show (e.g. favorites); subscribers get its events. */
object Repository {
    enum class Event {
        /** Some stored data changed; which rows are affected is not said. */
        UPDATED
    }
}
