/*
 * A thin suspend layer over RecentSearchDao. Searches are matched by route and dates for lookup
 * and refresh, and by id for removal; timestamps are taken from the system clock at call time.
 */
package com.peltatia.android.screen.home

import com.peltatia.android.db.RecentSearchDao
import com.peltatia.android.model.RecentSearch
import com.peltatia.android.model.RecentSearchAirportCrossRef

/**
 * The recent flight searches in the database, found again by their route and dates.
 */
class HomeRepository(private val dao: RecentSearchDao) {

    suspend fun storeRecentSearch(recentSearch: RecentSearch): Long = dao.insertRecentSearch(recentSearch)

    /**
     * Throws IllegalArgumentException when the DAO finds no row for this route and dates.
     */
    suspend fun getRecentSearch(r: RecentSearch): RecentSearch = requireNotNull(dao.getRecentSearch(r.route, r.dates))

    suspend fun updateDateOfEntry(r: RecentSearch) = dao.updateDateOfEntry(r.route, r.dates, System.currentTimeMillis())

    suspend fun makeVisibleEntryWithUpdatedDate(r: RecentSearch) =
        dao.makeVisibleEntryWithUpdatedDate(r.route, r.dates, System.currentTimeMillis())

    suspend fun storeRecentSearchAirportsRef(crossRefs: List<RecentSearchAirportCrossRef>) = dao.insertRecentSearchAirportsRef(crossRefs)

    /**
     * Matches on route alone, so the same route with other dates also counts.
     */
    suspend fun getAllSimilarRecentSearches(r: RecentSearch): List<RecentSearch> = dao.getAllSimilarRecentSearches(r.route)

    suspend fun removeRecentSearch(r: RecentSearch) = dao.removeRecentSearch(r.recentSearchId)

    suspend fun removeRecentSearchAirportCrossRefs(r: RecentSearch) = dao.removeRecentSearchAirportCrossRefs(r.recentSearchId)

    suspend fun sizeOfVisibleRecentSearches(): Int = dao.sizeOfVisibleRecentSearches()

    suspend fun hideOldRecentSearch() = dao.hideOldRecentSearch()

    suspend fun recentSearchSelection() = dao.recentSearchSelection()
}
