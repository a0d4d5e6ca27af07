package com.daldario.cloud.core.model

/**
 * Represents the scope of a statement.
 * Each enum value represents a unique scope.
 *
 */
enum class StatementScope {
    NanoBotScope,
    BoldScope,
    AsyncScope,
    UnknownScope;

    companion object {
        /**
         * Finds the [StatementScope] value that matches the specified [name].
         *
         * @param name the name of the scope to find
         * @param fallbackScope the fallback scope value to return if no match is found
         * @return the [StatementScope] value that matches the [name] or the [fallbackScope] if no match is found
         */
        fun find(name:String, fallbackScope: StatementScope): StatementScope
        {
            // Matching is exact and case-sensitive on the enum constant name, so "nanobotscope"
            // falls back; UnknownScope is never matched by name and can only come back as the
            // fallback.
            return when(name)
            {
                NanoBotScope.name -> NanoBotScope
                BoldScope.name -> BoldScope
                AsyncScope.name -> AsyncScope
                else -> fallbackScope
            }
        }
    }
}
