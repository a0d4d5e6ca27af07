package com.daldario.cloud.ui.structure.elements

/**
 * Outgoing Element Model holds only model properties
 *
 * @see ElementModel
 * */
interface OutgoingElementModel : ElementModel
