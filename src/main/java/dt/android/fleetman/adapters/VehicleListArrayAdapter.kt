/*
 * Shows each Vehicle's VehicleID in a single TextView per row, for both list rows and spinner
 * dropdown rows, and filters the rows by a case-insensitive substring of VehicleID. The vehicles
 * list handed to the superclass holds the live data: getItem reads it, and the filter clears and
 * refills it. mVehiclesAll is a separate copy taken at construction, which the filter searches and
 * restores from. Both view methods take the same path: createViewFromResource finds a TextView,
 * then bindData sets its text.
 */
package dt.android.fleetman.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import dt.android.fleetman.model.Vehicle

class VehicleListArrayAdapter(context: Context, @LayoutRes private val layoutResource: Int,
                              @IdRes private val textViewResourceId: Int = 0
                              , private var vehicles: MutableList<Vehicle>) :
    ArrayAdapter<Vehicle>(context, layoutResource, vehicles) {

    /**
     * Filled once in init, so vehicles added to or removed from vehicles afterwards are neither
     * searched nor restored by the filter.
     */
    val mVehiclesAll = mutableListOf<Vehicle>()

    init {
        mVehiclesAll.addAll(vehicles)
    }

    private companion object {
        const val TAG = "CustomArrayAdapter"
    }

    /**
     * A non-null convertView is reused as it is; otherwise resource is inflated. With
     * textViewResourceId 0 the row root itself must be a TextView. Any other id is looked up
     * inside the row, and a missing view throws RuntimeException.
     */
    private fun createViewFromResource(convertView: View?, parent: ViewGroup, resource: Int): TextView {
        val view: TextView
        val context = parent.context
        val rowView = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)

        try {
            view = if (textViewResourceId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                rowView as TextView
            } else {
                //  Otherwise, find the TextView field within the layout
                rowView.findViewById(textViewResourceId)
                    ?: throw RuntimeException("Failed to find view with ID ${context.resources.getResourceName(textViewResourceId)} in item layout")
            }
        } catch (ex: ClassCastException) {
            Log.e(TAG, "You must supply a resource ID for a TextView")
            throw IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", ex)
        }

        return view
    }

    /**
     * Returns the same TextView, so the view methods can hand it straight back.
     */
    private fun bindData(value: Vehicle, view: TextView) = view.apply { text = value.VehicleID }

    override fun getItem(position: Int): Vehicle = vehicles[position] ?: Vehicle()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = createViewFromResource(convertView, parent, layoutResource)
        return bindData(getItem(position), view)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Dropdown rows use the platform spinner dropdown layout rather than layoutResource.
        val view = createViewFromResource(convertView, parent, android.R.layout.simple_spinner_dropdown_item)
        return bindData(getItem(position), view)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any): String {
                return (resultValue as Vehicle).VehicleID
            }

            /**
             * For example, "ab" matches "XAB12" and "ab3" but not "A-B". An empty constraint
             * leaves values null and count 0.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val suggestions = mutableListOf<Vehicle>()

                if (constraint.isNotEmpty()) {
                    for (item in mVehiclesAll) {
                        if (item.VehicleID.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(item)
                        }
                    }
                    results.values = suggestions
                    results.count = suggestions.size
                }

                return results
            }

            /**
             * When nothing matched, or the constraint was empty, the whole copy is put back. A
             * constraint that matches nothing, such as "zz", therefore shows every vehicle rather
             * than an empty list.
             */
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                vehicles.clear()
                if (results.values != null && results.count > 0) {
                    for (o in  results.values as List<*>) {
                        if (o is Vehicle) {
                            vehicles.add(o)
                        }
                    }
                    notifyDataSetChanged()
                } else {
                    vehicles.addAll(mVehiclesAll)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
