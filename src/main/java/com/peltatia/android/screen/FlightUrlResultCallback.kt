package com.peltatia.android.screen

// Forwards the flight URL result unchanged to the given callback
internal class FlightUrlResultCallback(private val callback: (Result<*>) -> Unit) :
    (Result<*>) -> Unit by callback
