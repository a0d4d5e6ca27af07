package com.daldario.cloud.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Abstract class for generic fragment with binding object of [Binding] type
 */
abstract class BoundFragment<Binding : ViewBinding> : Fragment() {
    /**
     * Backing field is nullable so the view tree can be released in onDestroyView while the
     * fragment instance outlives its view.
     */
    private var _binding: Binding? = null

    /**
     * Abstract function for retrieving binding object of [Binding] type
     * @param inflater - fragment layout inflater object
     * @param container - parent view group of fragment view
     */
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    // This property is only valid between onCreateView and
    // onDestroyView.
    protected val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned before reading binding, since the getter throws while the field is null.
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
    }
}
