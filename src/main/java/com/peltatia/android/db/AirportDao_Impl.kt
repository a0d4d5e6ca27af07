/*
 * Runs the airport DAO's SQL through Room, using one insert adapter and two reusable delete
 * statements. Reads go through pooled queries whose rows the cursor mapper at the end of the file
 * turns into AirportInDB objects. The suspending writes pass their work to CoroutinesRoom.execute,
 * while getRecentAirportsList, getNumRecentAirports and clearAll block the caller. Each write runs
 * between beginTransaction and endTransaction, so a throw before setTransactionSuccessful rolls it
 * back. Cursors and acquired statements are closed or released in finally blocks even when a call
 * fails.
 */
package com.peltatia.android.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Room's implementation of AirportDao, written as room-compiler generates it.
 */
@Suppress("ClassName", "FunctionName", "DEPRECATION")
class AirportDao_Impl(private val __db: RoomDatabase) : AirportDao {

    /**
     * A single converter instance serves both the insert binding and the cursor mapper, which
     * receives it as an argument.
     */
    private val __airportTypeConverters = AirportTypeConverters()

    /**
     * Binds twelve values to the placeholders in column order, starting at index 1. INSERT OR
     * ABORT makes a constraint violation abort the statement and throw, so the surrounding
     * transaction is never marked successful.
     */
    private val __insertionAdapterOfAirportInDB = object : EntityInsertionAdapter<AirportInDB>(__db) {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `AirportInDB` (`iataCode`,`type`,`name`,`city`,`cityCode`,`country`,`countryCode`,`continent`,`continentCode`,`state`,`multipleAirports`,`updateDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, value: AirportInDB) {
            val stmt = statement!!
            stmt.bindString(1, value.iataCode)
            stmt.bindString(2, __airportTypeConverters.fromPriority(value.type))
            stmt.bindString(3, value.name)
            stmt.bindString(4, value.city)
            stmt.bindString(5, value.cityCode)
            stmt.bindString(6, value.country)
            stmt.bindString(7, value.countryCode)
            stmt.bindString(8, value.continent)
            stmt.bindString(9, value.continentCode)
            stmt.bindString(10, value.state)
            // Booleans are stored as 1 or 0, and the mapper reads any non-zero value as true, so
            // true goes in as 1 and comes back as true.
            stmt.bindLong(11, if (value.multipleAirports) 1 else 0)
            stmt.bindLong(12, value.updateDate)
        }
    }

    /**
     * Each acquire of a shared statement must be paired with release, as removeRecentAirport and
     * clearAll do in their finally blocks.
     */
    private val __preparedStmtOfRemoveRecentAirport = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM AirportInDB WHERE iataCode = ?"
    }

    private val __preparedStmtOfClearAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM AirportInDB"
    }

    override fun getRecentAirportsList(): List<AirportInDB> {
        // Returns rows with the newest updateDate first; the 0 is the number of bound arguments.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM AirportInDB ORDER BY updateDate DESC", 0)
        // Guards against running this blocking read inside a suspending transaction opened with
        // withTransaction.
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // Sized by the cursor's row count; an empty table gives an empty list, not null.
            val _result = ArrayList<AirportInDB>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(_cursor.toAirportInDB(__airportTypeConverters))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override suspend fun insertRecentAirport(airportInDB: AirportInDB): Long =
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                val _result = __insertionAdapterOfAirportInDB.insertAndReturnId(airportInDB)
                __db.setTransactionSuccessful()
                _result
            } finally {
                __db.endTransaction()
            }
        })

    override suspend fun removeRecentAirport(iataCode: String) {
        CoroutinesRoom.execute(__db, true, Callable {
            // The statement is acquired and bound before the transaction begins, and the outer
            // finally releases it whether or not the delete succeeds. A code with no matching row
            // deletes nothing and raises no error.
            val _stmt = __preparedStmtOfRemoveRecentAirport.acquire()
            _stmt.bindString(1, iataCode)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfRemoveRecentAirport.release(_stmt)
            }
        })
    }

    override fun getNumRecentAirports(): Int {
        val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM AirportInDB", 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            // COUNT(*) yields one row even for an empty table, so the result is 0 then; the else
            // branch matters only if the cursor has no row at all.
            return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override suspend fun removeOldRecentAirport() {
        // Runs the interface's own default body inside one suspending Room transaction, so its
        // database work commits or rolls back as a unit.
        __db.withTransaction { super.removeOldRecentAirport() }
    }

    /**
     * Blocks the calling thread, and releases the statement only after endTransaction, in the same
     * finally.
     */
    override fun clearAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt = __preparedStmtOfClearAll.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfClearAll.release(_stmt)
        }
    }

    companion object {
        /**
         * Returns no classes, because this DAO builds its own AirportTypeConverters instead of
         * taking one from the database builder.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}

/**
 * Reads the cursor's current row as an AirportInDB, columns by name.
 */
internal fun Cursor.toAirportInDB(__airportTypeConverters: AirportTypeConverters) = AirportInDB(
    iataCode = getString(getColumnIndexOrThrow(this, "iataCode")),
    type = __airportTypeConverters.toPriority(getString(getColumnIndexOrThrow(this, "type"))),
    name = getString(getColumnIndexOrThrow(this, "name")),
    city = getString(getColumnIndexOrThrow(this, "city")),
    cityCode = getString(getColumnIndexOrThrow(this, "cityCode")),
    country = getString(getColumnIndexOrThrow(this, "country")),
    countryCode = getString(getColumnIndexOrThrow(this, "countryCode")),
    continent = getString(getColumnIndexOrThrow(this, "continent")),
    continentCode = getString(getColumnIndexOrThrow(this, "continentCode")),
    state = getString(getColumnIndexOrThrow(this, "state")),
    multipleAirports = getInt(getColumnIndexOrThrow(this, "multipleAirports")) != 0,
    updateDate = getLong(getColumnIndexOrThrow(this, "updateDate"))
)
