/*
 * Implements RecentSearchDao through a few shared helpers. inTransaction wraps a block in a Room
 * write transaction. update compiles and runs one statement inside such a transaction, and select
 * runs a read outside any transaction. Every read passes through readQuery, which acquires a
 * pooled statement, binds it, maps the cursor and releases both. Dates are compared as the
 * converter's comma-joined text, so the same dates in another order count as a different search.
 */
package com.peltatia.android.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.peltatia.android.db.converters.RecentSearchConverters
import com.peltatia.android.model.RecentSearch
import com.peltatia.android.model.RecentSearchAirportCrossRef
import com.peltatia.android.model.RecentSearchWithAirports
import java.time.LocalDate
import java.util.concurrent.Callable

/**
 * Room's implementation of RecentSearchDao, written by hand in the shape room-compiler gives it:
 * writes in a transaction, reads through pooled queries, relations loaded per row.
 */
@Suppress("ClassName", "FunctionName", "DEPRECATION")
class RecentSearchDao_Impl(private val __db: RoomDatabase) : RecentSearchDao {

    private val __recentSearchConverters = RecentSearchConverters()

    private val __airportTypeConverters = AirportTypeConverters()

    private val __insertionAdapterOfRecentSearch = object : EntityInsertionAdapter<RecentSearch>(__db) {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `RecentSearch` (`recentSearchId`,`route`,`dates`,`visible`,`selected`,`updateDate`) VALUES (nullif(?, 0),?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, value: RecentSearch) {
            val stmt = statement!!
            stmt.bindLong(1, value.recentSearchId)
            stmt.bindString(2, value.route)
            stmt.bindString(3, __recentSearchConverters.fromDates(value.dates))
            stmt.bindLong(4, if (value.visible) 1 else 0)
            stmt.bindLong(5, if (value.selected) 1 else 0)
            stmt.bindLong(6, value.updateDate)
        }
    }

    private val __insertionAdapterOfRecentSearchAirportCrossRef =
        object : EntityInsertionAdapter<RecentSearchAirportCrossRef>(__db) {
            override fun createQuery(): String =
                "INSERT OR IGNORE INTO `RecentSearchAirportCrossRef` (`recentSearchId`,`iataCode`) VALUES (?,?)"

            override fun bind(statement: SupportSQLiteStatement?, value: RecentSearchAirportCrossRef) {
                val stmt = statement!!
                stmt.bindLong(1, value.recentSearchId)
                stmt.bindString(2, value.iataCode)
            }
        }

    override suspend fun insertRecentSearch(recentSearch: RecentSearch): Long =
        inTransaction { __insertionAdapterOfRecentSearch.insertAndReturnId(recentSearch) }

    override suspend fun getRecentSearch(route: String, dates: List<LocalDate>): RecentSearch? =
        select("SELECT * FROM RecentSearch WHERE route = ? AND dates = ?", route, __recentSearchConverters.fromDates(dates)) {
            // The unique index lets at most one row match; no matching row gives null.
            if (it.moveToFirst()) it.toRecentSearch() else null
        }

    override suspend fun updateDateOfEntry(route: String, dates: List<LocalDate>, updateDate: Long) =
        update("UPDATE RecentSearch SET updateDate = ? WHERE route = ? AND dates = ?",
            updateDate, route, __recentSearchConverters.fromDates(dates))

    override suspend fun makeVisibleEntryWithUpdatedDate(route: String, dates: List<LocalDate>, updateDate: Long) =
        update("UPDATE RecentSearch SET visible = 1, updateDate = ? WHERE route = ? AND dates = ?",
            updateDate, route, __recentSearchConverters.fromDates(dates))

    override suspend fun insertRecentSearchAirportsRef(crossRefs: List<RecentSearchAirportCrossRef>) =
        inTransaction { __insertionAdapterOfRecentSearchAirportCrossRef.insert(crossRefs) }

    override suspend fun getAllSimilarRecentSearches(route: String): List<RecentSearch> =
        select("SELECT * FROM RecentSearch WHERE route = ?", route) { it.readAll { toRecentSearch() } }

    override suspend fun removeRecentSearch(recentSearchId: Long) =
        update("DELETE FROM RecentSearch WHERE recentSearchId = ?", recentSearchId)

    override suspend fun removeRecentSearchAirportCrossRefs(recentSearchId: Long) =
        update("DELETE FROM RecentSearchAirportCrossRef WHERE recentSearchId = ?", recentSearchId)

    override suspend fun sizeOfVisibleRecentSearches(): Int =
        select("SELECT COUNT(*) FROM RecentSearch WHERE visible = 1") { if (it.moveToFirst()) it.getInt(0) else 0 }

    override suspend fun hideOldRecentSearch() =
        update("UPDATE RecentSearch SET visible = 0 WHERE recentSearchId = (SELECT recentSearchId FROM RecentSearch WHERE visible = 1 ORDER BY updateDate ASC LIMIT 1)")

    /**
     * The write transaction makes each search's airports come from the same state as the search.
     * Each search costs one extra query, so 10 visible searches make 11 queries.
     */
    override suspend fun getVisibleRecentSearches(): List<RecentSearchWithAirports> = inTransaction {
        readQuery("SELECT * FROM RecentSearch WHERE visible = 1 ORDER BY updateDate DESC") { it.readAll { toRecentSearch() } }
            .map { RecentSearchWithAirports(it, airportsOf(it.recentSearchId)) }
    }

    override suspend fun selectRecentSearch(recentSearchId: Long) =
        update("UPDATE RecentSearch SET selected = (recentSearchId = ?)", recentSearchId)

    override suspend fun recentSearchSelection(): RecentSearchWithAirports? = inTransaction {
        readQuery("SELECT * FROM RecentSearch WHERE selected = 1 LIMIT 1") { if (it.moveToFirst()) it.toRecentSearch() else null }
            ?.let { RecentSearchWithAirports(it, airportsOf(it.recentSearchId)) }
    }

    /**
     * This is a blocking read with no dispatcher of its own, so call it only inside a Room execute
     * block, as both relation loaders do.
     */
    private fun airportsOf(recentSearchId: Long) = readQuery(
        "SELECT `AirportInDB`.* FROM `RecentSearchAirportCrossRef` AS _junction INNER JOIN `AirportInDB` ON (_junction.`iataCode` = `AirportInDB`.`iataCode`) WHERE _junction.`recentSearchId` = ?",
        recentSearchId
    ) { it.readAll { toAirportInDB(__airportTypeConverters) } }

    private fun Cursor.toRecentSearch() = RecentSearch(
        recentSearchId = getLong(getColumnIndexOrThrow(this, "recentSearchId")),
        route = getString(getColumnIndexOrThrow(this, "route")),
        dates = __recentSearchConverters.toDates(getString(getColumnIndexOrThrow(this, "dates"))),
        visible = getInt(getColumnIndexOrThrow(this, "visible")) != 0,
        selected = getInt(getColumnIndexOrThrow(this, "selected")) != 0,
        updateDate = getLong(getColumnIndexOrThrow(this, "updateDate"))
    )

    /**
     * setTransactionSuccessful runs only if block returns normally. If block throws,
     * endTransaction rolls back and the exception propagates.
     */
    private suspend fun <T> inTransaction(block: () -> T): T = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            block().also { __db.setTransactionSuccessful() }
        } finally {
            __db.endTransaction()
        }
    })

    private suspend fun update(sql: String, vararg args: Any) {
        // use closes the compiled statement even when binding or execution throws; the count of
        // affected rows is discarded.
        inTransaction { __db.compileStatement(sql).use { it.bindAll(args); it.executeUpdateDelete() } }
    }

    private suspend fun <T> select(sql: String, vararg args: Any, read: (Cursor) -> T): T =
        CoroutinesRoom.execute(__db, false, Callable { readQuery(sql, *args, read = read) })

    private fun <T> readQuery(sql: String, vararg args: Any, read: (Cursor) -> T): T {
        val _statement = RoomSQLiteQuery.acquire(sql, args.size)
        _statement.bindAll(args)
        try {
            // use closes the cursor after read, and the finally returns the statement to the pool.
            return query(__db, _statement, false, null).use(read)
        } finally {
            _statement.release()
        }
    }

    private fun <T> Cursor.readAll(read: Cursor.() -> T): List<T> =
        ArrayList<T>(count).also { while (moveToNext()) it.add(read()) }

    /**
     * SQLite parameters are numbered from 1, hence i + 1. A Long binds as an integer; any other
     * value, such as the converted dates text, binds as its toString.
     */
    private fun androidx.sqlite.db.SupportSQLiteProgram.bindAll(args: Array<out Any>) =
        args.forEachIndexed { i, arg ->
            when (arg) {
                is Long -> bindLong(i + 1, arg)
                else -> bindString(i + 1, arg.toString())
            }
        }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
