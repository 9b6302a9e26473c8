/*
 * Background thread that loads the raw values of one filter for the current category, splits comma
 * lists, trims them, drops blanks and duplicates, sorts, then hands the list to the activity on
 * the UI thread.
 */
package com.velvenor.app.ui.series

import com.velvenor.app.utils.Constants
import java.util.Collections

class FilterValuesThread(
    private val activity: SeriesActivity,
    private val filter: Constants.FilterType
): Thread() {

    override fun run() {
        // activity.currentCategory must be set before the thread starts.
        val filterValues = activity.viewModel.getSeriesFilterValues(activity.currentCategory!!.id, filter)
        val newFilterValues:MutableList<String> = arrayListOf()
        filterValues.forEach {
                val array = it?.split(",")
                array?.let {
                    it.forEach {item ->
                        val trimmedItem = item.trim { it <= ' ' }
                        if(trimmedItem != "" && !newFilterValues.contains(trimmedItem))
                            newFilterValues.add(trimmedItem)
                    }
                }
        }
        // Sorting is by string: ratings "7.5" and "8.1" come out "8.1", "7.5"; other filter types
        // keep first-seen order.
        when(filter){
            Constants.FilterType.GENRE ,Constants.FilterType.COUNTRY -> {
                newFilterValues.sort()
            }
            Constants.FilterType.YEAR , Constants.FilterType.RATING ->{
                Collections.sort(newFilterValues, Collections.reverseOrder())
            }
            else -> {}
        }
        // An empty result closes the dialog instead of showing an empty list.
        activity.runOnUiThread{
            if (newFilterValues.size > 0)
                activity.showFilterValues(filter, newFilterValues)
            else
                activity.dialog?.dismiss()
        }
    }

}
