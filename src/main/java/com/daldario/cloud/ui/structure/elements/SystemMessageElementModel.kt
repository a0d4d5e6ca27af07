package com.daldario.cloud.ui.structure.elements

/**
 * System message Element Model holds only model properties
 *
 * @see ElementModel
 * */
interface SystemMessageElementModel : ElementModel
