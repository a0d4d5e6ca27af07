package com.peltatia.android.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.peltatia.android.model.RecentSearch
import com.peltatia.android.model.RecentSearchAirportCrossRef
import com.peltatia.android.model.RecentSearchWithAirports
import java.time.LocalDate

/**
 * The flight searches the user ran. A search is found again by its route and dates, which are
 * stored once; hidden searches stay stored but are not offered.
 */
@Dao
interface RecentSearchDao {

    /**
     * Returns the new row id, or -1 when the same route and dates are already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRecentSearch(recentSearch: RecentSearch): Long

    /**
     * Dates are matched as their joined text, so the same dates in another order count as a
     * different search.
     */
    @Query("SELECT * FROM RecentSearch WHERE route = :route AND dates = :dates")
    suspend fun getRecentSearch(route: String, dates: List<LocalDate>): RecentSearch?

    @Query("UPDATE RecentSearch SET updateDate = :updateDate WHERE route = :route AND dates = :dates")
    suspend fun updateDateOfEntry(route: String, dates: List<LocalDate>, updateDate: Long)

    /**
     * Shows a hidden search again and, through updateDate, moves it to the front.
     */
    @Query("UPDATE RecentSearch SET visible = 1, updateDate = :updateDate WHERE route = :route AND dates = :dates")
    suspend fun makeVisibleEntryWithUpdatedDate(route: String, dates: List<LocalDate>, updateDate: Long)

    /**
     * Pairs already stored are skipped one by one; the rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRecentSearchAirportsRef(crossRefs: List<RecentSearchAirportCrossRef>)

    /**
     * Every stored search of the route, whatever its dates.
     */
    @Query("SELECT * FROM RecentSearch WHERE route = :route")
    suspend fun getAllSimilarRecentSearches(route: String): List<RecentSearch>

    /**
     * Removes only the search row. Its cross-refs stay until removeRecentSearchAirportCrossRefs is
     * called.
     */
    @Query("DELETE FROM RecentSearch WHERE recentSearchId = :recentSearchId")
    suspend fun removeRecentSearch(recentSearchId: Long)

    @Query("DELETE FROM RecentSearchAirportCrossRef WHERE recentSearchId = :recentSearchId")
    suspend fun removeRecentSearchAirportCrossRefs(recentSearchId: Long)

    /**
     * Hidden searches are not counted.
     */
    @Query("SELECT COUNT(*) FROM RecentSearch WHERE visible = 1")
    suspend fun sizeOfVisibleRecentSearches(): Int

    /**
     * Hides the visible search used longest ago.
     */
    @Query("UPDATE RecentSearch SET visible = 0 WHERE recentSearchId = (SELECT recentSearchId FROM RecentSearch WHERE visible = 1 ORDER BY updateDate ASC LIMIT 1)")
    suspend fun hideOldRecentSearch()

    /**
     * The visible searches, newest first, with their airports.
     */
    @Transaction
    @Query("SELECT * FROM RecentSearch WHERE visible = 1 ORDER BY updateDate DESC")
    suspend fun getVisibleRecentSearches(): List<RecentSearchWithAirports>

    /**
     * Marks the search to run again; every other search is unmarked.
     */
    @Query("UPDATE RecentSearch SET selected = (recentSearchId = :recentSearchId)")
    suspend fun selectRecentSearch(recentSearchId: Long)

    /**
     * Returns null when no search is selected, for example after selecting an id that does not
     * exist.
     */
    @Transaction
    @Query("SELECT * FROM RecentSearch WHERE selected = 1 LIMIT 1")
    suspend fun recentSearchSelection(): RecentSearchWithAirports?
}
