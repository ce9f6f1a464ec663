/*
 * Abstract Room database declaring two DAO properties that an implementing subclass must provide.
 */
package app.renrorex.epg

import androidx.room.RoomDatabase
import dao.EpgRepository
import dao.EpgListDao

abstract class EpgDatabase : RoomDatabase() {
    abstract val channelDao: EpgRepository
    abstract val programDao: EpgListDao
}
