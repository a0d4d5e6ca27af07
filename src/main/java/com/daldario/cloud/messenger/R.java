package com.daldario.cloud.messenger;

public final class R {

    private R() {
    }
}
