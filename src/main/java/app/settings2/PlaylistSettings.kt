package app.settings2

import app.renrorex.R.string as PrefKeys

object PlaylistSettings {

	enum class PlayerType(val label: String) {
		AUTO("auto"),
		EXOPLAYER("exoplayer"),
		FFMPEG("ffmpeg"),
	}

	val playerType: PlayerType?
		get() {
			val playerTypeSetting = PrefsStore.getStringRes(PrefKeys.playerType, null)
			// An unset or unrecognized label falls back to AUTO, so this getter never returns null
			// despite its nullable type.
			return PlayerType.entries.firstOrNull { it.label == playerTypeSetting }
				?: PlayerType.AUTO
		}

	val playbackScale: Float
		get() {
			val playbackScalePercent = PrefsStore.getIntRes(PrefKeys.playbackScale, 100)
			// The setting is kept as an integer percentage; 150 gives 1.5f and the default 100
			// gives 1.0f.
			val playbackScale = playbackScalePercent / 100f
			return playbackScale
		}

	val isFlagN get() = PrefsStore.getBooleanRes (PrefKeys.flagN, false)
	val isFlagO get() = PrefsStore.getBooleanRes (PrefKeys.flagO, false)
	val isFlagL get() = PrefsStore.getBooleanRes (PrefKeys.flagL, false)
	val isFlagM get() = PrefsStore.getBooleanRes (PrefKeys.flagM, false)

	fun isAutoSyncDisabled() = PrefsStore.getBooleanRes(PrefKeys.autoSyncDisabled, false)
	fun isRestricted() = PrefsStore.getBooleanRes(PrefKeys.restricted, false)

	fun matchesPlayerType(thisPlayerType: PlayerType): Boolean? =
		when (val currentPlayerType = playerType) {
			// AUTO means no preference, so null tells callers to decide the player themselves
			// rather than match or reject.
			PlayerType.AUTO -> null
			else -> currentPlayerType == thisPlayerType
		}
}
