/*
 * A bottom-sheet date picker over the activity-scoped search view model. onViewCreated reads the
 * lower bound and any preset date; showSelection then fills the label and the Done button, and
 * setupCalendar binds the month grid. Each DayContainer click moves selectedDate and redraws the
 * old and new cells. Done hands the date back either as a multi-stop leg's date or through
 * updateDates, while Cancel only dismisses. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.peltatia.android.screen.calendarPicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.peltatia.android.R
import com.peltatia.android.common.calendarType
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.departDate
import com.peltatia.android.common.readableDate
import com.peltatia.android.databinding.CalendarDayBinding
import com.peltatia.android.databinding.CalendarHeaderBinding
import com.peltatia.android.databinding.CalendarPickerScreenBinding
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.activitySearchViewModel
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Picks the departure date of the search form's trip (or of the multi-stop trip being edited),
 * from the earliest date that trip can have (today, or the trip before it) up to a year on.
 */
class CalendarPickerScreen : BottomSheetDialogFragment(), SearchViewModelUser {

    override val searchViewModel: SearchViewModel by activitySearchViewModel()

    private var _binding: CalendarPickerScreenBinding? = null
    /**
     * Throws outside the view's lifetime, so nothing may touch binding after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set in onViewCreated before setupCalendar runs; DayContainer's bind and click handler both
     * read it, so it must be set first.
     */
    private lateinit var minDate: LocalDate
    private var selectedDate: LocalDate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CalendarPickerScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        minDate = searchViewModel.calculateUpperLimitForCalendar()
        // A preset date earlier than minDate is dropped: a date three days before minDate becomes
        // null, so Done starts disabled. LocalDate.parse throws on a malformed string.
        selectedDate = args.departDate?.let(LocalDate::parse)?.takeUnless { it.isBefore(minDate) }
        // The return row is shown for any calendar type other than OneWay's item, and returnDate
        // follows the label's visibility.
        binding.returnLabel.isVisible = args.calendarType != CalendarType.OneWay.item
        binding.returnDate.isVisible = binding.returnLabel.isVisible
        showSelection()
        setupCalendar()
        binding.cancel.setOnClickListener { dismiss() }
        binding.done.setOnClickListener {
            // Done is enabled only while a date is selected, but the null check still guards the
            // hand-back.
            selectedDate?.let(::handDateBack)
            dismiss()
        }
    }

    /** A multi-stop trip after the first takes the date as its own; otherwise it is the departure date. */
    private fun handDateBack(date: LocalDate) {
        // Both the multi-stop flag and a selected stop position must be present; otherwise the
        // date goes through updateDates with null as its second argument.
        if (searchViewModel.multiStop && searchViewModel.selectedTripStopPosition != null) {
            searchViewModel.updateDatesMultiStop(date)
        } else {
            searchViewModel.updateDates(date, null)
        }
    }

    private fun showSelection() {
        // With nothing selected the label is empty and Done is disabled.
        binding.departureDate.text = selectedDate?.readableDate.orEmpty()
        binding.done.isEnabled = selectedDate != null
    }

    private fun setupCalendar() = with(binding.calendarView) {
        // The grid and the weekday legend both use the locale's first day of week, so the columns
        // and labels line up.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        dayBinder = object : MonthDayBinder<DayContainer> {
            override fun create(view: View) = DayContainer(view)
            override fun bind(container: DayContainer, data: CalendarDay) = container.bind(data)
        }
        monthHeaderBinder = object : MonthHeaderFooterBinder<ViewContainer> {
            override fun create(view: View) = ViewContainer(view)
            override fun bind(container: ViewContainer, data: CalendarMonth) {
                val header = CalendarHeaderBinding.bind(container.view)
                header.exFourHeaderText.text =
                    "${data.yearMonth.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())} ${data.yearMonth.year}"
                // The legend's TextView children are labelled in order from firstDayOfWeek, and
                // DayOfWeek.plus wraps: with Monday first, index 6 gets Sunday.
                header.calendarLegendLayout.root.children.filterIsInstance<TextView>().forEachIndexed { index, legend ->
                    legend.text = firstDayOfWeek.plus(index.toLong()).getDisplayName(TextStyle.SHORT, Locale.getDefault())
                }
            }
        }
        val startMonth = YearMonth.from(minDate)
        // The end month is included, so the grid spans MONTHS_AHEAD + 1 months: starting in March,
        // it runs through March of the next year, 13 months in all.
        setup(startMonth, startMonth.plusMonths(MONTHS_AHEAD), firstDayOfWeek)
        scrollToMonth(YearMonth.from(selectedDate ?: minDate))
    }

    private inner class DayContainer(view: View) : ViewContainer(view) {
        private val text = CalendarDayBinding.bind(view).exFourDayText
        /**
         * Assigned in bind, which the calendar calls before the cell is shown, so the click
         * handler reads the cell's current day.
         */
        private lateinit var day: CalendarDay

        init {
            view.setOnClickListener {
                // Ignores padding days from the neighbouring months and days before minDate,
                // matching how bind hides and disables them.
                if (day.position != DayPosition.MonthDate || day.date.isBefore(minDate)) return@setOnClickListener
                val previous = selectedDate
                selectedDate = day.date
                // Both the previous and the new cell are rebound, because bind reads selectedDate:
                // the old highlight clears and the new one appears.
                previous?.let(binding.calendarView::notifyDateChanged)
                binding.calendarView.notifyDateChanged(day.date)
                showSelection()
            }
        }

        fun bind(day: CalendarDay) {
            this.day = day
            text.text = day.date.dayOfMonth.toString()
            // isInvisible keeps the cell's space, so the week rows don't shift.
            text.isInvisible = day.position != DayPosition.MonthDate
            text.isEnabled = !day.date.isBefore(minDate)
            text.isSelected = day.date == selectedDate
            // Cells are reused, so an unselected cell must be reset to a transparent background
            // explicitly.
            text.setBackgroundColor(if (text.isSelected) SELECTED_COLOR else 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_Calendar

    private companion object {
        const val MONTHS_AHEAD = 12L
        const val SELECTED_COLOR = 0xFFB3D4FC.toInt()
    }
}
