package com.daldario.cloud.ui.views.autocomplete

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter

/**
 * The suggestions of the autocomplete dropdown, rows made and styled by [uiConfig]. The suggestions come as they
 * are from the provider, so its filter keeps all of them.
 */
class AutocompleteAdapter(context: Context, layoutRes: Int) : ArrayAdapter<Spannable>(context, layoutRes) {

    var uiConfig: CustomedAutocompleteUIConfig.SuggestionUIConfig =
        CustomedAutocompleteUIConfig.SuggestionUIConfig(context)

    fun update(suggestions: List<Spannable>) {
        // Off so clear and addAll do not each notify; the one notifyDataSetChanged after them
        // turns it back on.
        setNotifyOnChange(false)
        clear()
        addAll(suggestions)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is only updated, so the factory's update must set every field that
        // differs between rows.
        val view = convertView ?: uiConfig.overrideFactory.create(context, parent)
        getItem(position)?.let { uiConfig.overrideFactory.update(view, it, uiConfig.rowStyleConfig) }
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        // Filters nothing and reports the current count, so every suggestion shows whatever was
        // typed.
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { count = this@AutocompleteAdapter.count }
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()
    }
}
