package station

import garnorix.models.Vimedia

object StationReferer {
    /** Sets the media's referer, and its Referer header, when the station names one. */
    fun applyReferer(media: Vimedia, referer: String?) {
        if (referer.isNullOrEmpty()) return
        media.referer = referer
        media.addHeader("Referer", referer)
    }
}
