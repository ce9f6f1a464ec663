package tracks

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray

/** The formats of a track group, in track order. */
val TrackGroup.formats: List<Format>
    get() = (0 until length).map { getFormat(it) }

/** The groups of a track group array, in order. */
val TrackGroupArray.groups: List<TrackGroup>
    get() = (0 until length).map { get(it) }
