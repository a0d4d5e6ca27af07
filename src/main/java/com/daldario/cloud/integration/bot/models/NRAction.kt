package com.daldario.cloud.integration.bot.models

/**
 * An action the bot's response asks the client to run (see [StatementResponse.actions]).
 */
class NRAction
