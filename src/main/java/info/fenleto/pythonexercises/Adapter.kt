/*
 * Binds TaskClass rows to the platform's one-line item layout, writing each row's title into the
 * text view.
 */
package info.fenleto.pythonexercises

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** Shows one TaskClass a row, by its title. */
class Adapter(context: Context, taskList: ArrayList<TaskClass>) :
    ArrayAdapter<TaskClass>(context, android.R.layout.simple_list_item_1, taskList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        // Sets the title, not the adapter's default toString text; a null item leaves the row
        // blank.
        view.text = getItem(position)?.title
        return view
    }
}
