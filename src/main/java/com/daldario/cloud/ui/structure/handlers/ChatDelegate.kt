package com.daldario.cloud.ui.structure.handlers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.daldario.cloud.core.utils.Notification

/**
 * Chat delegate interface
 */
interface ChatDelegate : ViewModelSupplier {
    val canDelegate: Boolean
    fun removeFragment(fragment: Fragment) {}
    /**
     * With the default, nothing is shown and false is returned. Delegates that show the dialog
     * override it.
     */
    fun showDialog(fragment: DialogFragment): Boolean = false
    /**
     * Like showDialog, the default reports false. transitionAnimations is optional and may be
     * null.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean = true, transitionAnimations: Array<Int>? = null): Boolean = false
    fun notify(notification: Notification) {}
    @Deprecated(
        "Use updateCmp and removeCmp with ComponentType.LoadingCmp instead",
        ReplaceWith("updateCmp or removeCmp", "ComponentType.LoadingCmp")
    )
    /**
     * This is a no-op by default. Component state now goes through updateCmp and removeCmp.
     */
    fun setWaiting(waiting: Boolean) {}

    /**
     * Update component of particular type. Components of some types are unique and updating them
     * will replace existed one of the same type.
     * [cmpType] - type of component. See [ComponentType] for predefined types.
     * [cmpData] - used to pass some data to presenter in context of chat state.
     */
    fun updateCmp(cmpType: String, cmpData: Any? = null) { }

    /**
     * Remove component of particular type.
     * [cmpType] - type of component. See [ComponentType] for predefined types.
     * [onlyHide] - specify if component should be removed or hidden.
     */
    fun removeCmp(cmpType: String, onlyHide: Boolean = true) { }

    /**
     * Check if component of particular type exists.
     * [cmpType] - type of component. See [ComponentType] for predefined types.
     */
    fun componentExist(cmpType: String): Boolean
}
