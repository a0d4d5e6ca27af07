package com.daldario.cloud.ui.structure.history

import com.daldario.cloud.ui.structure.elements.ElementModel

/**
 * Interface to provide interceptions - to filter out or manage incoming events in the messages stream.
 */
interface InterceptElement {
    /**
     * Provides a possibility to omit some incoming events in the stream/
     * @param element - decoded & normalized incoming event.
     * @return `BOOLEAN` - `TRUE` if the element must be intercepted, `FALSE` to be forwarded into the stream to process by default mechanism (by appending it to the stream).
     */
    fun intercept(element: ElementModel): Boolean = false
}
