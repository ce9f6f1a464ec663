package app.converters

import app.favorites.Favorite
import app.renrorex.models.Station

/** Converts a station into the favourite row that [Favorite.toStation] reads back. */
object StationConverter {
    fun toFavorite(station: Station): Favorite = Favorite(
        audio = station.audio,
        desktop = station.desktop,
        embed = station.embed,
        headers = station.headers.entries
            .mapNotNull { (key, value) -> if (key != null && value != null) key to value else null }
            .toMap(),
        host = station.host,
        hostParser = station.hostParser?.name,
        image = station.image,
        imageScale = station.imageScale?.name,
        info = station.info,
        name = station.name,
        referer = station.referer,
        retries = station.retries,
        url = station.url,
        userAgent = station.userAgent,
    )
}
