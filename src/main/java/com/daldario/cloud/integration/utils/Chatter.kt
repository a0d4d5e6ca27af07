/*
 * Names the role strings for user, agent and system participants.
 */
package com.daldario.cloud.integration.utils

const val UserRole = "user"

const val AgentRole = "agent"

const val SystemRole =
    "system"
