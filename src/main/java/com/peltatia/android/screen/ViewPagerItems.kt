package com.peltatia.android.screen

/**
 * The main container's tabs; item is the tab's page in its pager.
 */
enum class ViewPagerItems(val item: Int) {
    /**
     * The numbers must match the order of the pages in the pager.
     */
    MyTrips(0), Home(1), SearchFlights(2), More(3)
}
