package com.daldario.cloud.core.model

interface Parser<I, O> {
    /**
     * No failure value is declared, so errors can only surface as exceptions.
     */
    fun parse(data: I): O
}
