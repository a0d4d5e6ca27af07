/*
 * Builds and opens the SQLite database behind AppDatabase and hands out its DAOs. createOpenHelper
 * sets up a RoomOpenHelper delegate. The delegate creates the five tables on first open and drops
 * them on a destructive migration. On every open it stores the connection and starts invalidation
 * tracking before user callbacks run. TABLES is used for dropping tables, clearing rows and
 * invalidation tracking, so a new table must be added there as well as in createAllTables. Each
 * DAO is created lazily, once per database instance, and receives this database for its queries
 * and transactions.
 */
package com.peltatia.android.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.peltatia.android.db.dao.BookingDao
import com.peltatia.android.db.dao.BookingDao_Impl

/**
 * Room's implementation of AppDatabase, written as room-compiler generates it: the schema of
 * version 1 and the DAOs, each made once.
 */
@Suppress("ClassName", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {

    @Volatile
    private var _bookingDao: BookingDao? = null

    @Volatile
    private var _airportDao: AirportDao? = null

    @Volatile
    private var _recentSearchDao: RecentSearchDao? = null

    @Volatile
    private var _passengerDao: PassengerDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1. RoomOpenHelper checks the hash stored in room_master_table against
        // IDENTITY_HASH and LEGACY_HASH when it opens an existing file.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `BookingInDB` (`orderNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `availableExtraProductsData` TEXT, `paymentData` TEXT, `boardingPassMetadata` TEXT, `checkinAvailabilityStatus` INTEGER NOT NULL, `orderDetailsJson` TEXT, `isMarkedArchive` INTEGER NOT NULL, `refundStatusJson` TEXT, PRIMARY KEY(`orderNumber`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `AirportInDB` (`iataCode` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `cityCode` TEXT NOT NULL, `country` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `continent` TEXT NOT NULL, `continentCode` TEXT NOT NULL, `state` TEXT NOT NULL, `multipleAirports` INTEGER NOT NULL, `updateDate` INTEGER NOT NULL, PRIMARY KEY(`iataCode`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearch` (`recentSearchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `route` TEXT NOT NULL, `dates` TEXT NOT NULL, `visible` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `updateDate` INTEGER NOT NULL)")
                // With this unique index, a second row with the same route and dates conflicts,
                // and the recent-search inserts rely on INSERT OR IGNORE for that conflict.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecentSearch_route_dates` ON `RecentSearch` (`route`, `dates`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchAirportCrossRef` (`recentSearchId` INTEGER NOT NULL, `iataCode` TEXT NOT NULL, PRIMARY KEY(`recentSearchId`, `iataCode`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `PassengerInDB` (`id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `type` TEXT NOT NULL, `gender` TEXT NOT NULL, `birthdate` INTEGER NOT NULL, `email` TEXT NOT NULL, `phone_number` TEXT NOT NULL, `phone_countryId` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Dropping a table also drops its index. Callbacks hear of the destructive
                // migration only after every table is gone.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase and the tracker are set before the callbacks run, so writes the
                // callbacks make are already tracked.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * The shadow-table and view maps are empty, so observers can only watch the tables named in
     * TABLES.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), *TABLES)

    override fun clearAllTables() {
        // Clearing does blocking disk work, so it is refused on the main thread.
        assertNotMainThread()
        val _db = openHelper.writableDatabase
        try {
            // All deletes run in one transaction, so either every table is emptied or, on failure,
            // none is.
            beginTransaction()
            TABLES.forEach { _db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint and VACUUM run after endTransaction because VACUUM cannot run inside
            // a transaction. If a caller's outer transaction is still open, VACUUM is skipped but
            // the checkpoint still runs.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * The unlocked read returns the cached DAO. The second read inside synchronized(this) stops
     * two threads that both saw null from creating two instances.
     */
    override fun bookingDao(): BookingDao =
        _bookingDao ?: synchronized(this) { _bookingDao ?: BookingDao_Impl(this).also { _bookingDao = it } }

    override fun airportDao(): AirportDao =
        _airportDao ?: synchronized(this) { _airportDao ?: AirportDao_Impl(this).also { _airportDao = it } }

    override fun recentSearchDao(): RecentSearchDao =
        _recentSearchDao ?: synchronized(this) { _recentSearchDao ?: RecentSearchDao_Impl(this).also { _recentSearchDao = it } }

    override fun passengerDao(): PassengerDao =
        _passengerDao ?: synchronized(this) { _passengerDao ?: PassengerDao_Impl(this).also { _passengerDao = it } }

    private companion object {
        const val IDENTITY_HASH = "5c1e7f0a9b3d4e6f8a2b1c0d9e8f7a6b"
        const val LEGACY_HASH = "1f2e3d4c5b6a79880f1e2d3c4b5a6978"
        val TABLES = arrayOf("BookingInDB", "AirportInDB", "RecentSearch", "RecentSearchAirportCrossRef", "PassengerInDB")
    }
}
