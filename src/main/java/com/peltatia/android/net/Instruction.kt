package com.peltatia.android.net

/**
 * The site's answer to asking for an e-mail verification: CHALLENGED when a code was sent to the
 * booking's e-mail; EXPIRED when the session asking for it has run out, INVALID when the order and
 * e-mail do not match, REQUIRED when no session asks for one.
 */
enum class Instruction {
    CHALLENGED,
    EXPIRED,
    INVALID,
    REQUIRED
}
