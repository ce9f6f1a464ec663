package util

import garnorix.models.ExtractResult
import garnorix.models.Vimedia

object ResultBuilder {
    fun build(media: List<Vimedia>) = ExtractResult(media.toMutableList())
}
