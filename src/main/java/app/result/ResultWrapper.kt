package app.result

/** The outcome of an SDK operation: Success with its value, or Failure with its error. */
sealed class ResultWrapper<out T> {
    companion object {
        fun <T> fromResult(result: Result<T>): ResultWrapper<T> =
            result.fold(onSuccess = { Success(it) }, onFailure = { Failure(it) })
    }
}

data class Success<out T>(val value: T) : ResultWrapper<T>()

data class Failure(val error: Throwable) : ResultWrapper<Nothing>()
