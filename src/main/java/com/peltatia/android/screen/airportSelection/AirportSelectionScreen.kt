/*
 * Shows a bottom sheet where the user picks a departure and a destination airport for a search,
 * or, in favourite mode, one favourite airport. Start-up reads the arguments to choose the mode
 * and focus, copies the current airports from the search or settings view models into the shared
 * selection, and shows them as chips. Typing in the focused field goes through performSearch to
 * airportSelectionViewModel, whose findAirportsResult feeds the results list. Picking a result
 * runs airportSelected, updateField, addAirportChip and then updateSelectedAirports, which writes
 * back to the search or settings view model and dismisses once the selection is complete. The
 * recent-airports list supports swipe delete and clear all, each with an undo snackbar, and
 * selectedAirportFrom, selectedAirportTo and focusField in airportSelectionViewModel are the state
 * that every step reads.
 */
package com.peltatia.android.screen.airportSelection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.peltatia.android.R
import com.peltatia.android.accessibility.component.AccessibleAirportSelection
import com.peltatia.android.accessibility.component.AirportSelectionScreenBindingObject
import com.peltatia.android.common.analyticsAirportSelection
import com.peltatia.android.common.analyticsClearAllRecentAirports
import com.peltatia.android.common.analyticsClearDepartureAirport
import com.peltatia.android.common.analyticsClearReturnAirport
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.analyticsDialogClosed
import com.peltatia.android.common.analyticsRecentAirportSelection
import com.peltatia.android.common.analyticsSearchLocationsFailure
import com.peltatia.android.common.analyticsSearchLocationsSubmit
import com.peltatia.android.common.analyticsSearchLocationsSuccess
import com.peltatia.android.common.analyticsSwipeRecentAirport
import com.peltatia.android.common.analyticsUndoClearAllRecentAirports
import com.peltatia.android.common.analyticsUndoSwipeRecentAirport
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.callbackWhileTyping
import com.peltatia.android.common.clearKeyboard
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.hideKeyboard
import com.peltatia.android.common.iniRecycler
import com.peltatia.android.common.iniRecyclerWithCallback
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.showKeyboard
import com.peltatia.android.common.snackBar
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateMargin
import com.peltatia.android.common.updateRole
import com.peltatia.android.model.Airport
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.AirportSelectionViewModelUser
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.SettingsViewModel
import com.peltatia.android.viewmodel.SettingsViewModelUser
import com.peltatia.android.viewmodel.activityAirportSelectionViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySearchViewModel
import com.peltatia.android.viewmodel.activitySettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn

/**
 * Bottom sheet fragment that also implements four view-model user interfaces, exposing its view
 * models through overrides. Every view access goes through binding, which exists only from
 * onCreateView until onDestroy.
 */
class AirportSelectionScreen : BottomSheetDialogFragment(), AirportSelectionViewModelUser,
    SearchViewModelUser,ConfigViewModelUser, SettingsViewModelUser {

    /**
     * Backing field for binding. It is set in onCreateView and reset to null in onDestroy.
     */
    private var _binding: AirportSelectionScreenBindingObject? = null
    override val airportSelectionViewModel: AirportSelectionViewModel by activityAirportSelectionViewModel()
    override val searchViewModel: SearchViewModel by activitySearchViewModel()
    /**
     * Adapter for search results. It is created in initialiseAdapters and stays null until then,
     * so observer calls on it use ?. safely.
     */
    private var airportAdapter: AirportAdapter? = null
    /**
     * Second instance of the same adapter class, used for the recent-airports list. It also
     * supports swipe removal and keeps the deleted position and airport that the undo snackbar
     * reads back.
     */
    private var recentAdapter: AirportAdapter? = null

    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroy, so
     * callbacks must only run while the view exists.
     */
    val binding get() = _binding!!
    /**
     * Jobs returned by launchIn for the two typing flows. typingLogic assigns them and onDestroy
     * cancels them.
     */
    private var searchJobFrom: Job? = null
    private var searchJobTo: Job? = null
    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    override val settingsViewModel: SettingsViewModel by activitySettingsViewModel()

    /**
     * Screen name supplied by the trackScreenName delegate.
     */
    val screenName by trackScreenName("Airport Selection")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reads the font scale from the dialog's configuration. It falls back to 1f when the
        // dialog or any link in the chain is null, and AccessibleAirportSelection uses the value
        // to choose how to bind the layout.
        val fontScale = dialog?.context?.resources?.configuration?.fontScale ?:1f
        _binding = AccessibleAirportSelection(fontScale).bind(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        return binding.root
    }

    /**
     * Runs on every dismissal, including after a cancel. Pending recent-airport deletes are
     * settled first, then both selections are cleared so the next opening starts empty, and
     * finally the current screen is reported as the search form.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        airportSelectionViewModel.clearUpAnyPendingDeletes()
        airportSelectionViewModel.selectedAirportFrom = null
        airportSelectionViewModel.selectedAirportTo = null

        setCurrentScreen("Search Form")
    }



    /**
     * Only records the cancellation. The shared reset happens in onDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsDialogCancellation()
    }


    /**
     * The order of these steps matters. getValuesFromPreviousFragment sets isFavSelection, which
     * initFromToFields and prefillFields later read. The adapters are created before
     * subscribeObservers so the first lists are not dropped by the ?. calls. loadData runs last so
     * its result lands on an observed LiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()
        // Gives each input an accessibility role description of "from" or "to" instead of the
        // default one.
        binding.airportFromInput.updateRole { _, info ->
            info.roleDescription = getString(R.string.from_dest)
        }
        binding.airportToInput.updateRole { _, info ->
            info.roleDescription = getString(R.string.to_dest)
        }

        // Sizes the sheet against the activity, rounds its top edges and clears the keyboard
        // state. disableManualDismiss(true) is then applied to the dialog.
        binding.parentView.bottomSheetHeight(requireActivity())
        binding.parentView.addCurvedEdges()
        binding.parentView.clearKeyboard()
        (this.dialog as? BottomSheetDialog)?.disableManualDismiss(true)
        getValuesFromPreviousFragment()
        initFields()
        initialiseAdapters()

        subscribeObservers()
        loadData()
        // Clear all hides the recent section at once, before the view model clears the list. It
        // then offers an undo through showSnackBarAll.
        with(binding.destClear) {
            setSafeOnClickListener {

                analyticsClearAllRecentAirports()

                hideRecentDestinations()
                airportSelectionViewModel.clearAllRecentDestinations()
                showSnackBarAll()
            }
            // Renames the accessibility click action label to the "select" string.
            renameClickAction(getString(R.string.select))
        }

    }

    /**
     * Each callback sets one side from the current system inset plus a fixed offset and keeps the
     * other sides as they are. Because the value is recomputed from the inset each time, repeated
     * inset dispatches do not add up. For example, a left inset of 40 gives the title a left
     * padding of 40 + 16.getDp().
     */
    private fun applyInsets() {


        // Elements on the left edge take the left inset plus 16 or 15 via getDp.
        binding.modalTitle.applyWindowInsets {
            binding.modalTitle.setPadding(
                it.left + 16.getDp(),
                binding.modalTitle.paddingTop,
                binding.modalTitle.paddingRight,
                binding.modalTitle.paddingBottom
            )
        }

        // The cancel button sits on the right, so it takes the right inset instead.
        binding.cancel.applyWindowInsets {
            binding.cancel.setPadding(
                binding.cancel.paddingLeft,
                binding.cancel.paddingTop,
                it.right + 16.getDp(),
                binding.cancel.paddingBottom
            )
        }

        binding.fromText.applyWindowInsets {
            binding.fromText.setPadding(
                it.left + 15.getDp(),
                binding.fromText.paddingTop,
                binding.fromText.paddingRight,
                binding.fromText.paddingBottom
            )
        }

        binding.toText.applyWindowInsets {
            binding.toText.setPadding(
                it.left + 15.getDp(),
                binding.toText.paddingTop,
                binding.toText.paddingRight,
                binding.toText.paddingBottom
            )
        }

        // The input containers move their right margin in by the right inset plus 4 via getDp.
        binding.airportFromLyt.applyWindowInsets {
            binding.airportFromLyt.updateMargin(
                right = it.right + 4.getDp()
            )
        }

        binding.airportToLyt.applyWindowInsets {
            binding.airportToLyt.updateMargin(
                right = it.right + 4.getDp()
            )
        }

        binding.errorMessage.applyWindowInsets {
            binding.errorMessage.setPadding(
                it.left + 16.getDp(),
                binding.errorMessage.paddingTop,
                it.right + 16.getDp(),
                binding.errorMessage.paddingBottom
            )
        }

        // The lists are padded by the raw side insets, so their rows stay clear of cutouts.
        binding.airportsList.applyWindowInsets {
            binding.airportsList.setPadding(
                it.left,
                binding.airportsList.paddingTop,
                it.right,
                binding.airportsList.paddingBottom
            )
        }

        binding.destText.applyWindowInsets {
            binding.destText.setPadding(
                it.left + 15.getDp(),
                binding.destText.paddingTop,
                binding.destText.paddingRight,
                binding.destText.paddingBottom
            )
        }

        binding.destClear.applyWindowInsets {
            binding.destClear.updateMargin(
                right = it.right
            )
        }

        binding.destinationsList.applyWindowInsets {
            binding.destinationsList.setPadding(
                it.left,
                binding.destinationsList.paddingTop,
                it.right,
                binding.destinationsList.paddingBottom
            )
        }

        // The root view takes only the bottom inset as its bottom padding, replacing the padding
        // it had before.
        binding.parentView.applyWindowInsets {
            binding.parentView.setPadding(
                binding.parentView.paddingLeft,
                binding.parentView.paddingTop,
                binding.parentView.paddingRight,
                it.bottom
            )
        }

        // The divider lines get margins equal to the side insets, with no added offset.
        binding.destLine.applyWindowInsets {
            binding.destLine.updateMargin(
                left = it.left,
                right = it.right
            )
        }
        binding.fromLine.applyWindowInsets {
            binding.fromLine.updateMargin(
                left = it.left,
                right = it.right
            )
        }
        binding.toLine.applyWindowInsets {
            binding.toLine.updateMargin(
                left = it.left,
                right = it.right
            )
        }
    }

    /**
     * In favourite mode only From is saved, as the favourite airport. Otherwise both selections
     * are pushed to the search view model, nulls included. With both set, the pair is recorded and
     * the sheet closes. With one set, only that airport is added to recents. For example, From=A
     * and To=null outside favourite mode sends (A, null) to the search view model, adds A to
     * recents and keeps the sheet open.
     */
    private fun updateSelectedAirports() {
        if (airportSelectionViewModel.isFavSelection) {
            airportSelectionViewModel.selectedAirportFrom?.let {
                settingsViewModel.updateFavAirport(it)
            }
        } else
            updateAirportsToSearchVM()




        if (airportSelectionViewModel.selectedAirportTo != null && airportSelectionViewModel.selectedAirportFrom != null) {
            updateBoth()
            dismissScreen()
        } else {
            airportSelectionViewModel.selectedAirportFrom?.let {
                airportSelectionViewModel.addRecentAirport(it)
            }
            airportSelectionViewModel.selectedAirportTo?.let {
                airportSelectionViewModel.addRecentAirport(it)
            }
            // In favourite mode a single From is the complete selection, so the sheet closes
            // without waiting for To.
            if (airportSelectionViewModel.isFavSelection)
                dismissScreen()
        }

    }

    /**
     * Does nothing unless canDismiss is true; getValuesFromPreviousFragment sets it to the inverse
     * of isFromHome. When isFromHome also holds, it navigates on to the flight search screen
     * through configViewModel.
     */
    private fun dismissScreen() {
        if (airportSelectionViewModel.canDismiss) {
            (this.dialog as? BottomSheetDialog)?.dismiss()
            if (airportSelectionViewModel.isFromHome) {
                configViewModel.gotoSearchFightScreen()
            }
        }
    }

    /**
     * A non-null selectedTripStopPosition sends the airports through the multi-stop update. A null
     * position sends them through the single-route update.
     */
    private fun updateAirportsToSearchVM() {
        searchViewModel.selectedTripStopPosition?.toInt()?.let {
            searchViewModel.updateAirportsMultiStop(
                airportSelectionViewModel.selectedAirportFrom,
                airportSelectionViewModel.selectedAirportTo
            )
        } ?: searchViewModel.updateAirports(
            airportSelectionViewModel.selectedAirportFrom,
            airportSelectionViewModel.selectedAirportTo
        )
    }

    /**
     * Records From and To as one recent entry, but only when neither is null.
     */
    private fun updateBoth() {
        airportSelectionViewModel.selectedAirportTo?.let { airportTo ->
            airportSelectionViewModel.selectedAirportFrom?.let { airportFrom ->
                airportSelectionViewModel.addRecentAirport(airportFrom, airportTo)
            }
        }
    }

    /**
     * Only requests the recents. The list arrives through the recentAirports observer in
     * subscribeObservers.
     */
    private fun loadData() {
        airportSelectionViewModel.getAllRecentAirport()
    }

    /**
     * All three observers are tied to viewLifecycleOwner, so they stop delivering once the view is
     * destroyed.
     */
    private fun subscribeObservers() {

        with(airportSelectionViewModel) {
            recentAirports.observe(viewLifecycleOwner) { result ->
                showHideRecentDestinations(result)
                recentAdapter?.submitList(result)
                // Forces every row to redraw after the new list is handed over.
                recentAdapter?.notifyDataSetChanged()
            }

            // On success, any error is cleared and non-null results are shown. On failure, the
            // list is emptied so stale results disappear, and the error text is shown.
            findAirportsResult.observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    clearErrorMessage()
                    result.getOrNull()?.let {
                        airportAdapter?.submitList(it.filterNotNull())
                        // Announces the size of the unfiltered list, so 3 results read as "3" plus
                        // the results string. Nothing is announced for an empty list.
                        if (it.isNotEmpty()) {
                            binding.root.announceForAccessibility("${it.size} ${getString(R.string.results)}")
                        }
                    }
                    analyticsSearchLocationsSuccess()

                } else {

                    airportAdapter?.submitList(emptyList())
                    showErrorMessage(result)
                    analyticsSearchLocationsFailure(result.exceptionOrNull())
                }
            }

            // A change of focus reruns the search with the text of the newly focused field. This
            // keeps the results in step with the active field.
            focusField.observe(viewLifecycleOwner) { focus ->
                updateFocus(focus)
            }
        }
    }

    private fun clearErrorMessage() {
        configViewModel.updateErrorMessage(null)
        binding.errorMessage.isVisible = false
    }

    /**
     * Precondition: result must be a failure, or the !! throws. It is only called from the failure
     * branch. If errorCase has no infoText, the previous text stays but the view is still shown
     * and announced.
     */
    private fun showErrorMessage(result: Result<Any?>) {
        val error = result.exceptionOrNull()!!
        configViewModel.updateErrorMessage(error)
        configViewModel.errorCase.infoText?.let {
            // fall back to the generic service error if the message string can't be resolved
            try {
                binding.errorMessage.text = getString(it)
            } catch (e: Exception) {
                binding.errorMessage.text = getString(R.string.service_error)
            }
        }

        binding.errorMessage.isVisible = true
        binding.errorMessage.announceForAccessibility(binding.errorMessage.text)
    }

    /**
     * Focus values other than From and To are ignored.
     */
    private fun updateFocus(focus: Int) {
        if (focus ==
            AirportSelectionFocus.From.item
        ) {
            performSearch(binding.airportFromInput.text.toString())
        } else if (focus == AirportSelectionFocus.To.item) {
            performSearch(binding.airportToInput.text.toString())
        }
    }

    /**
     * An empty list hides the whole recent section, including the clear button.
     */
    private fun showHideRecentDestinations(result: List<Airport>) {
        if (result.isEmpty()) {
            hideRecentDestinations()
        } else {
            showRecentDestinations()
        }
    }

    private fun hideRecentDestinations() {
        with(binding) {
            destText.isVisible = false
            destLine.isVisible = false
            destClear.isVisible = false
            destinationsList.isVisible = false
        }
    }

    private fun showRecentDestinations() {
        with(binding) {
            destText.isVisible = true
            destClear.isVisible = true
            destLine.isVisible = true
            destinationsList.isVisible = true
        }
    }

    /**
     * Cancels both typing jobs and drops the binding. Any later binding access throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchJobFrom?.cancel()
        searchJobTo?.cancel()
        _binding = null
    }

    /**
     * The view model records the airport before updateField runs, because updateSelectedAirports
     * inside updateField reads the stored selection. The recents are reloaded so the list reflects
     * the change.
     */
    private fun airportSelected(
        airport: Airport
    ) {
        airportSelectionViewModel.airportSelected(airport)
        loadData()
        updateField(airport)

    }

    /**
     * Both lists share one divider drawable. Selection through either adapter goes to
     * airportSelected, and only the tracked analytics event differs.
     */
    private fun initialiseAdapters() {
        airportAdapter = AirportAdapter(object : Interaction {
            override fun onItemSelected(position: Int, airport: Airport) {

                analyticsAirportSelection()
                airportSelected(airport)
            }
        })
        val divider = R.drawable.diviver_with_inset
        binding.airportsList.iniRecycler(divider, airportAdapter)

        recentAdapter = AirportAdapter(object : Interaction {
            override fun onItemSelected(position: Int, airport: Airport) {
                analyticsRecentAirportSelection()
                airportSelected(airport)
            }

            // Called on a swipe in the recent list. It records the swipe and offers an undo.
            override fun showSnackBar(airport: Airport) {
                analyticsSwipeRecentAirport()
                showSnackBar()

            }

        })
        // On a swipe, the same position is removed from the adapter and from the view model, then
        // the removal is animated. The undo in showSnackBar later reads deletedPosition and
        // deletedAirport back from the adapter.
        binding.destinationsList.iniRecyclerWithCallback(divider, recentAdapter
        ) { position ->
            recentAdapter?.deleteItem(position)
            airportSelectionViewModel.removeRecentAt(position)
            recentAdapter?.notifyItemRemoved(position)
        }

    }


    /**
     * Chooses the chip by the current focusField; any other focus value does nothing. After
     * filling one field, focus moves to the other field only if that field is still empty. In
     * favourite mode, focus never moves to To.
     */
    private fun updateField(

        airport: Airport
    ) {
        val airportName = getAirportDisplayName(airport)
        val airportDescription = airport.description

        when (airportSelectionViewModel.focusField.value) {
            AirportSelectionFocus.From.item -> {


                addAirportChip(
                    airportName,
                    airportDescription,
                    binding.fromAirportChip,
                    editTextType = AirportSelectionFocus.From.item,
                )
                if (!airportSelectionViewModel.isFavSelection)
                    // The empty let returns Unit, which is non-null, so run executes only when
                    // selectedAirportTo is null.
                    airportSelectionViewModel.selectedAirportTo?.let {
                    } ?: run {
                        preselectFocus(AirportSelectionFocus.To.item)
                    }
            }
            AirportSelectionFocus.To.item -> {


                addAirportChip(
                    airportName,
                    airportDescription,
                    binding.toAirportChip,
                    editTextType = AirportSelectionFocus.To.item,
                )
                airportSelectionViewModel.selectedAirportFrom ?: run {
                    preselectFocus(AirportSelectionFocus.From.item)
                }
            }
        }

    }


    /**
     * Shows the airport as a non-clickable chip, hides the matching input and then calls
     * updateSelectedAirports. That means every call, including prefill calls, writes back to the
     * view models and, when both airports are already set, reaches dismissScreen.
     */
    private fun addAirportChip(
        airportName: String,
        airportDescription: String,
        airportChip: Chip,
        editTextType: Int,
    ) {
        airportChip.text = airportName
        airportChip.isVisible = true
        airportChip.isClickable = false
        // The content description prefixes the "from" or "to" label, so screen readers know which
        // field the chip belongs to.
        airportChip.contentDescription =
            if (editTextType == AirportSelectionFocus.From.item) {
                "${getString(R.string.from_dest)}, $airportDescription" //accessibility
            } else
                "${getString(R.string.to_dest)}, $airportDescription" //accessibility

        // Closing a chip clears only that side's selection, then brings back and focuses the empty
        // input. It does not push the cleared value to the search view model.
        airportChip.setOnCloseIconClickListener {
            airportChip.isVisible = false
            if (editTextType == AirportSelectionFocus.From.item) {
                airportSelectionViewModel.selectedAirportFrom = null
                binding.airportFromInput.isVisible = true
                binding.airportFromInput.setText("")
                binding.airportFromInput.requestFocus()
                analyticsClearDepartureAirport()
            } else {
                airportSelectionViewModel.selectedAirportTo = null
                binding.airportToInput.isVisible = true
                binding.airportToInput.setText("")
                binding.airportToInput.requestFocus()
                analyticsClearReturnAirport()
            }
            loadData()
            airportChip.showKeyboard()

        }

        // The input is emptied before it is hidden. Because typingLogic only searches for the
        // focused field, this text change does not start a search for this field.
        if (editTextType == AirportSelectionFocus.From.item) {
            binding.airportFromInput.setText("")
            binding.airportFromInput.clearFocus()
            binding.airportFromInput.isVisible = false

        } else {
            binding.airportToInput.setText("")
            binding.airportToInput.clearFocus()
            binding.airportToInput.isVisible = false
        }
        hideKeyboard()

        updateSelectedAirports()

    }

    /**
     * Undo puts the swiped airport back into the view model at its old position and refreshes that
     * row. The !! throws if the adapter has no deletedPosition.
     */
    private fun showSnackBar() {
        binding.root.rootView.snackBar(
            getString(R.string.recent_airport_removed),
            getString(R.string.undo_action),
            0,
        ) {


            analyticsUndoSwipeRecentAirport()
            airportSelectionViewModel.addRecentAt(
                recentAdapter?.deletedPosition,
                recentAdapter?.deletedAirport
            )

            recentAdapter?.notifyItemChanged(
                recentAdapter?.deletedPosition!!
            )

        }
    }

    /**
     * Undo shows the section again before restoring the list. The restored contents reach
     * recentAdapter through the recentAirports observer.
     */
    private fun showSnackBarAll() {
        binding.root.rootView.snackBar(
            getString(R.string.clear_recent_airports),
            getString(R.string.undo_action),
            0,
        ) {

            analyticsUndoClearAllRecentAirports()
            showRecentDestinations()
            airportSelectionViewModel.undoClearAll()

        }
    }

    /**
     * Missing keys give 0 for isFromField and false for the booleans. With no arguments at all,
     * the mode, focus and canDismiss keep whatever the view model already holds. Focus is chosen
     * before favourite mode is applied, and isFavSelection(true) then forces focus back to From.
     */
    private fun getValuesFromPreviousFragment() {
        arguments?.let {

            val argFromField = it.getInt("isFromField")
            preselectFocus(argFromField)

            val isFavSelection = it.getBoolean("isFavSelection")
            isFavSelection(isFavSelection)

            val isFromHome = it.getBoolean("isFromHome")
            airportSelectionViewModel.isFromHome = isFromHome
            // Opening from home starts with canDismiss false, so updateSelectedAirports cannot
            // close the sheet through dismissScreen.
            airportSelectionViewModel.canDismiss = !isFromHome
        }

    }

    /**
     * In favourite mode, the stored favourite becomes From and its chip, and without a favourite
     * nothing is prefilled. Outside favourite mode, the chips come from the search view model.
     */
    private fun prefillFields() {
        if (airportSelectionViewModel.isFavSelection) {
            settingsViewModel.hasFavAirport()?.let {
                airportSelectionViewModel.selectedAirportFrom = it
                addAirportChip(
                    getAirportDisplayName(it),
                    it.description,
                    binding.fromAirportChip,
                    editTextType = AirportSelectionFocus.From.item,
                )
            }
        } else
            updateValues()
    }



    /**
     * True hides every view belonging to To and fixes focus on From. False leaves visibility and
     * focus unchanged.
     */
    private fun isFavSelection(bool: Boolean) {
        airportSelectionViewModel.isFavSelection = bool

        if (airportSelectionViewModel.isFavSelection) {
            airportSelectionViewModel.updateFieldFocus(AirportSelectionFocus.From.item)
            binding.toText.isVisible = false
            binding.airportToLyt.isVisible = false
            binding.airportToInput.isVisible = false
            binding.toAirportChip.isVisible = false
        }
    }

    /**
     * For multi-stop, getOrNull skips the chips when the index is out of range, and the -1
     * fallback also yields null. In this case the To chip is added before the From chip. For a
     * single route, the search view model's airportFrom and airportTo are used.
     */
    private fun updateValues() {
        if (searchViewModel.selectedTripStopPosition != null) {


            val selectedTripStopPosition = searchViewModel.selectedTripStopPosition ?: -1
            searchViewModel.multiStopTrips.value?.getOrNull(selectedTripStopPosition)?.toCity?.let {
                addAirportChip(
                    getAirportDisplayName(it),
                    it.description,
                    binding.toAirportChip,
                    editTextType = AirportSelectionFocus.To.item,
                )
            }


            searchViewModel.multiStopTrips.value?.getOrNull(selectedTripStopPosition)?.fromCity?.let {
                addAirportChip(
                    getAirportDisplayName(it),
                    it.description,
                    binding.fromAirportChip,
                    editTextType = AirportSelectionFocus.From.item,

                    )
            }


        } else {

            searchViewModel.airportFrom.value?.let {
                addAirportChip(
                    getAirportDisplayName(it),
                    it.description,
                    binding.fromAirportChip,
                    editTextType = AirportSelectionFocus.From.item,
                )
            }


            searchViewModel.airportTo.value?.let {
                addAirportChip(
                    getAirportDisplayName(it),
                    it.description,
                    binding.toAirportChip,
                    editTextType = AirportSelectionFocus.To.item,
                )
            }
        }
    }

    /**
     * When a favourite airport exists and To is still empty, a From request is redirected to the
     * To field, assuming From is already covered.
     */
    private fun preselectFocus(position: Int) {
        // With a favourite stored and To still empty, To receives focus and the keyboard no matter
        // what is selected as From.
        if (position == AirportSelectionFocus.From.item) {
            settingsViewModel.hasFavAirport()?.takeIf { airportSelectionViewModel.selectedAirportTo == null }?.let {
                binding.airportToInput.requestFocus()
                binding.airportToInput.showKeyboard()
                airportSelectionViewModel.updateFieldFocus(AirportSelectionFocus.To.item)

            } ?: run {

                // Focus and the keyboard go to an input only when its side has no selection, so a
                // field already showing a chip stays closed. focusField is updated either way.
                if (airportSelectionViewModel.selectedAirportFrom == null) {
                    binding.airportFromInput.requestFocus()
                    binding.airportFromInput.showKeyboard()
                }
                airportSelectionViewModel.updateFieldFocus(position)
            }
        } else if (position == AirportSelectionFocus.To.item) {

            if (airportSelectionViewModel.selectedAirportTo == null) {
                binding.airportToInput.requestFocus()
                binding.airportToInput.showKeyboard()
            }
            airportSelectionViewModel.updateFieldFocus(position)
        }
    }

    /**
     * Formats the airport_selected string with the IATA code, country and name, in that order.
     */
    private fun getAirportDisplayName(airport: Airport): String {
        return getString(R.string.airport_selected,airport.iataCode,airport.country,airport.name)

    }

    /**
     * initFromToFields must run first, because prefillFields at the end builds chips from the
     * selections it stores. The focus listeners keep focusField matched to whichever input gains
     * focus, and losing focus changes nothing.
     */
    private fun initFields() {
        initFromToFields()

        typingLogic()


        binding.airportFromInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                airportSelectionViewModel.updateFieldFocus(AirportSelectionFocus.From.item)
            }
        }

        binding.airportToInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                airportSelectionViewModel.updateFieldFocus(AirportSelectionFocus.To.item)
            }
        }


        with(binding.cancel) {
            setSafeOnClickListener {

                analyticsDialogClosed()
                // Dismissing here also triggers the reset in onDismiss.
                dialog?.dismiss()
            }
            renameClickAction(getString(R.string.select))
        }
        prefillFields()
    }

    /**
     * The let body ends in an assignment, so it yields Unit and the elvis branch runs only when
     * selectedTripStopPosition is null. That branch is a lambda literal, which is why it needs
     * invoke() to run. In favourite mode, From comes from the stored favourite and To is forced to
     * null.
     */
    private fun initFromToFields() {
        searchViewModel.selectedTripStopPosition?.let {
            val selectedTripStopPosition = searchViewModel.selectedTripStopPosition ?: -1

            airportSelectionViewModel.selectedAirportFrom =
                searchViewModel.multiStopTrips.value?.getOrNull(selectedTripStopPosition)?.fromCity
            airportSelectionViewModel.selectedAirportTo =
                searchViewModel.multiStopTrips.value?.getOrNull(selectedTripStopPosition)?.toCity
        } ?: {
            if (airportSelectionViewModel.isFavSelection) {
                airportSelectionViewModel.selectedAirportFrom =
                    settingsViewModel.hasFavAirport()
            } else {
                airportSelectionViewModel.selectedAirportFrom =
                    searchViewModel.airportFrom.value
            }

            airportSelectionViewModel.selectedAirportTo =
                searchViewModel.airportTo.value.takeUnless { airportSelectionViewModel.isFavSelection }
        }.invoke()

    }

    /**
     * Each flow shows its loader while the user types, and the callback hides it again. A search
     * starts only when that field holds focus, so programmatic text changes in the other field
     * start none. A null text value is skipped.
     */
    private fun typingLogic() {
        searchJobFrom =
            binding.airportFromInput.callbackWhileTyping(loader = binding.fromLoader) {
                binding.fromLoader.isVisible = false
                if (airportSelectionViewModel.focusField.value == AirportSelectionFocus.From.item)
                    it?.let { performSearch(it.toString()) }
            }.launchIn(lifecycleScope)
        searchJobTo =
            binding.airportToInput.callbackWhileTyping(loader = binding.toLoader) {
                binding.toLoader.isVisible = false
                if (airportSelectionViewModel.focusField.value == AirportSelectionFocus.To.item)
                    it?.let { performSearch(it.toString()) }
            }.launchIn(lifecycleScope)
    }

    /**
     * Every text is sent to the view model, including an empty one, along with the HTTPS base URL
     * derived from the flights URL and the partner id. Only texts of 2 or more characters are
     * counted as a submit: "L" searches without the event, while "LO" records it.
     */
    private fun performSearch(text: String) {

        val domainSearch = configViewModel.flightsUrls.value?.url.toHttpsBaseUrl()
        airportSelectionViewModel.airportSearchInputUpdated(
            text,
            domainSearch,
            getPartnerId()
        )

        if (text.length >= 2) {
            analyticsSearchLocationsSubmit()
        }
    }

    /**
     * Applies the modal bottom sheet style resource to this dialog.
     */
    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection


}
