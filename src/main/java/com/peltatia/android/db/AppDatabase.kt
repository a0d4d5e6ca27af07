/*
 * Declares a Room database with five entity tables, three converter classes and four DAO
 * accessors, and keeps one shared instance per process. getInstance first reads the volatile field
 * without a lock, then checks it again under the companion's lock. That way, concurrent first
 * calls still build only one database.
 */
package com.peltatia.android.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.peltatia.android.db.converters.BookingDatabaseConverters
import com.peltatia.android.db.converters.RecentSearchConverters
import com.peltatia.android.db.dao.BookingDao
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.db.entities.PassengerInDB
import com.peltatia.android.model.RecentSearch
import com.peltatia.android.model.RecentSearchAirportCrossRef

/**
 * The app's database: bookings, recent airports, recent searches and saved travelers. The app
 * opens it once, through getInstance.
 */
@Database(
    entities = [
        BookingInDB::class,
        AirportInDB::class,
        RecentSearch::class,
        RecentSearchAirportCrossRef::class,
        PassengerInDB::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(BookingDatabaseConverters::class, AirportTypeConverters::class, RecentSearchConverters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room supplies the bodies of these accessors.
     */
    abstract fun bookingDao(): BookingDao
    abstract fun airportDao(): AirportDao
    abstract fun recentSearchDao(): RecentSearchDao
    abstract fun passengerDao(): PassengerDao

    companion object {
        private const val NAME = "peltatia.db"

        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Keeping the application context stops the cached instance from holding on to
                // whichever Activity or Service called first; NAME is the database file name.
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
