package com.daldario.cloud.integration.core

import com.daldario.cloud.core.utils.Event

/**
 * The results of a form submission ("postchatSubmission", "unavailabilitySubmission").
 */
class SubmissionResultsEvent @JvmOverloads constructor(val submissionType: String, data: Any? = null) : Event(Data, data = data)
