/*
 * Pairs a nullable on/off flag with the factory that turns datestamps into text, using the Default
 * factory unless one is given.
 */
package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.integration.core.configuration.Enableable

class DatestampConfig(
    override var enabled: Boolean? = null,
    var datestampFormatFactory: DatestampFormatFactory = DatestampFormatFactory.Default()
) : Enableable
