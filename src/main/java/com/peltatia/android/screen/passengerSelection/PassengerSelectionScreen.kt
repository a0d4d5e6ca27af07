/*
 * A bottom sheet that edits traveller counts, cabin class and the direct-flights flag in the
 * activity's search view model. onViewCreated seeds the three number pickers and the class buttons
 * from the view model, and every picker change reruns applyLimits so the maxima track one another.
 * Nothing reaches the view model until Done, when handSelectionBack writes every value, so Cancel
 * discards the edits.
 */
package com.peltatia.android.screen.passengerSelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peltatia.android.R
import com.peltatia.android.common.customBehavior
import com.peltatia.android.databinding.FlightClassSelectionScreenBinding
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.activitySearchViewModel

/**
 * Picks the travellers of the flight search (adults, children, infants, at most nine together
 * and no more infants than adults), the cabin class and whether only direct flights count.
 */
class PassengerSelectionScreen : BottomSheetDialogFragment(), SearchViewModelUser {

    override val searchViewModel: SearchViewModel by activitySearchViewModel()

    private var _binding: FlightClassSelectionScreenBinding? = null
    private val binding get() = _binding!!

    /**
     * Rebuilt from the current binding on each read, so it doesn't keep views of a destroyed
     * layout; it must be read only while the view exists.
     */
    private val classes
        get() = mapOf(
            binding.economyClass to CabinFlightClass.ECONOMY,
            binding.premiumClass to CabinFlightClass.PREMIUM_ECONOMY,
            binding.businessClass to CabinFlightClass.BUSINESS,
            binding.firstClass to CabinFlightClass.FIRST
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FlightClassSelectionScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // At least one adult is required; children and infants keep the picker's default
            // minimum of zero.
            adultsPicker.minValue = 1
            listOf(adultsPicker, childrenPicker, infantsPicker).forEach { picker ->
                picker.maxValue = MAX_PASSENGERS
                picker.setOnValueChangedListener { _, _, _ -> applyLimits() }
            }
            // Missing view-model values fall back to 1 adult, 0 children and 0 infants.
            adultsPicker.value = searchViewModel.adults.value ?: 1
            childrenPicker.value = searchViewModel.children.value ?: 0
            infantsPicker.value = searchViewModel.infants.value ?: 0
            // Setting a picker's value in code does not fire its change listener, so the limits
            // are applied once by hand.
            applyLimits()
            classes.forEach { (button, cabinClass) -> button.isChecked = cabinClass == searchViewModel.cabinClass.value }
            directFlights.isChecked = searchViewModel.directFlights.value == true
            cancel.setOnClickListener { dismiss() }
            done.setOnClickListener {
                handSelectionBack()
                dismiss()
            }
        }
    }

    private fun applyLimits() = with(binding) {
        // Each maximum is the room left under MAX_PASSENGERS. With 2 adults, 3 children and 1
        // infant, adults may rise to 9-3-1=5 and children to 9-2-1=6.
        adultsPicker.maxValue = MAX_PASSENGERS - childrenPicker.value - infantsPicker.value
        childrenPicker.maxValue = MAX_PASSENGERS - adultsPicker.value - infantsPicker.value
        // Infants are also capped by the adult count: with the same numbers, min(2, 9-2-3) gives
        // 2.
        infantsPicker.maxValue = minOf(adultsPicker.value, MAX_PASSENGERS - adultsPicker.value - childrenPicker.value)
    }

    private fun handSelectionBack() = with(binding) {
        searchViewModel.updateAdults(adultsPicker.value)
        searchViewModel.updateChildren(childrenPicker.value)
        searchViewModel.updateInfants(infantsPicker.value)
        searchViewModel.updateTotalPax(adultsPicker.value + childrenPicker.value + infantsPicker.value)
        // The first checked button in map order wins; if none is checked, the cabin class is left
        // unchanged.
        classes.entries.firstOrNull { it.key.isChecked }?.let { searchViewModel.updateCabinClass(it.value) }
        searchViewModel.updateDirectFlights(directFlights.isChecked)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection

    private companion object {
        const val MAX_PASSENGERS = 9
    }
}
