package app.playback2

import app.decoding.EventDecoder
import app.serialization.EventSerializer

/** The serializer and decoder shared by every PlaybackErrorEvent. */
class EventFactory : EventSerializer, EventDecoder
