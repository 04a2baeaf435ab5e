/*
 * Shows a list of Python exercise tasks for one module and opens a task when the user taps it.
 * onCreateView inflates the list layout. onViewCreated reads an int module id from the arguments
 * and has listExercises fill a list of TaskClass entries for it. That list is handed to Adapter,
 * and tapping an item starts TaskActivity with the entry's url. The url gets an "a_" prefix when
 * premium is false.
 */
package info.fenleto.pythonexercises

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.fragment.app.Fragment

/*
 * This ListModulesFragment Kotlin class manage ListView for modules
 */
class ListModulesFragment : Fragment() {
    /**
     * Assigned only inside the arguments block of onViewCreated, so it stays uninitialized when
     * the "List of exercises" argument is absent, and any later access would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var listView: ListView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing container still lets the layout's root params be resolved.
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If there are no arguments or the key is missing, the whole block is skipped: no adapter
        // is set and the list view shows nothing.
        arguments?.takeIf { it.containsKey("List of exercises") }?.let { args ->
            val list = arrayListOf<TaskClass>()
            // Ids outside 0 to 5 match no branch in listExercises, so the list stays empty and the
            // view shows no rows.
            listExercises(list, args.getInt("List of exercises"))
            listView = view.findViewById(R.id.fragment_list_view)
            // The same list instance backs the adapter and the click handler, so an adapter
            // position always indexes the matching TaskClass.
            listView.adapter = Adapter(view.context, list)
            listView.setOnItemClickListener { _, _, position, _ ->
                val intent = Intent(context, TaskActivity::class.java)
                // Copied into a var so the prefix below changes only this intent's value, not the
                // stored TaskClass; for example "module_os_walk" becomes "a_module_os_walk" when
                // premium is false.
                var url = list[position].url
                // Non-premium users get the "a_" variant of the task
                if (!premium) { url = "a_".plus(url) }
                // The receiving activity must read the extra with this exact key string.
                intent.putExtra("info.fenleto.pythonexercises.URL", url)
                startActivity(intent) }
        }
    }

    /**
     * Fills the given list in place for module id. Each entry pairs a localized title from string
     * resources with a url equal to that resource's name. The order of the add calls fixes each
     * item's position in the list view.
     */
    private fun listExercises(list: ArrayList<TaskClass>, id: Int) {
        // The when has no else branch, so an unmatched id adds nothing and does not throw.
        when (id) {
            0 -> {
                // getString needs the fragment to be attached to a context; this holds here
                // because the method is only called from onViewCreated.
                list.add(TaskClass(getString(R.string.module_datetime_datetime), "module_datetime_datetime"))
                list.add(TaskClass(getString(R.string.module_datetime_date_time), "module_datetime_date_time"))
                list.add(TaskClass(getString(R.string.module_datetime_replace), "module_datetime_replace"))
                list.add(TaskClass(getString(R.string.module_datetime_today), "module_datetime_today"))
                list.add(TaskClass(getString(R.string.module_datetime_date_timedelta), "module_datetime_date_timedelta"))
                list.add(TaskClass(getString(R.string.module_datetime_comparison), "module_datetime_comparison"))
                list.add(TaskClass(getString(R.string.module_datetime_timedelta_change), "module_datetime_timedelta_change"))
                list.add(TaskClass(getString(R.string.module_datetime_format), "module_datetime_format"))
                list.add(TaskClass(getString(R.string.module_datetime_weekday), "module_datetime_weekday"))
            }
            1 -> {
                list.add(TaskClass(getString(R.string.module_calendar_month_func), "module_calendar_month_func"))
                list.add(TaskClass(getString(R.string.module_calendar_weekday), "module_calendar_weekday"))
                list.add(TaskClass(getString(R.string.module_calendar_leap), "module_calendar_leap"))
                list.add(TaskClass(getString(R.string.module_calendar_calendar), "module_calendar_calendar"))
                list.add(TaskClass(getString(R.string.module_calendar_textcalendar), "module_calendar_textcalendar"))
                list.add(TaskClass(getString(R.string.module_calendar_htmlcalendar), "module_calendar_htmlcalendar"))
            }
            2 -> {
                list.add(TaskClass(getString(R.string.module_time_gmtime), "module_time_gmtime"))
                list.add(TaskClass(getString(R.string.module_time_mktime), "module_time_mktime"))
                list.add(TaskClass(getString(R.string.module_time_ctime), "module_time_ctime"))
                list.add(TaskClass(getString(R.string.module_time_asctime), "module_time_asctime"))
                list.add(TaskClass(getString(R.string.module_time_strftime), "module_time_strftime"))
                list.add(TaskClass(getString(R.string.module_time_strptime), "module_time_strptime"))
                list.add(TaskClass(getString(R.string.module_time_sleep), "module_time_sleep"))
            }
            // For example, id 3 yields four entries, so a tap at position 2 opens
            // "module_random_choice_choices", or "a_module_random_choice_choices" when premium is
            // false.
            3 -> {
                list.add(TaskClass(getString(R.string.module_random_random_uniform), "module_random_random_uniform"))
                list.add(TaskClass(getString(R.string.module_random_randint_randrange), "module_random_randint_randrange"))
                list.add(TaskClass(getString(R.string.module_random_choice_choices), "module_random_choice_choices"))
                list.add(TaskClass(getString(R.string.module_random_shuffle_sample), "module_random_shuffle_sample"))
            }
            4 -> {
                list.add(TaskClass(getString(R.string.module_os_path_join_split), "module_os_path_join_split"))
                list.add(TaskClass(getString(R.string.module_os_path_dirname_basename), "module_os_path_dirname_basename"))
                list.add(TaskClass(getString(R.string.module_os_path_commonpath), "module_os_path_commonpath"))
                list.add(TaskClass(getString(R.string.module_os_path_exists), "module_os_path_exists"))
                list.add(TaskClass(getString(R.string.module_os_path_isfile_isdir), "module_os_path_isfile_isdir"))
                list.add(TaskClass(getString(R.string.module_os_path_gettime), "module_os_path_gettime"))
                list.add(TaskClass(getString(R.string.module_os_path_getsize), "module_os_path_getsize"))
            }
            5 -> {
                // Module 5 has six entries, so positions 0 to 5 map to the adds below in order.
                list.add(TaskClass(getString(R.string.module_os_getcwd_chdir_listdir), "module_os_getcwd_chdir_listdir"))
                list.add(TaskClass(getString(R.string.module_os_mkdir_makedirs), "module_os_mkdir_makedirs"))
                list.add(TaskClass(getString(R.string.module_os_remove_rmdir_removedirs), "module_os_remove_rmdir_removedirs"))
                list.add(TaskClass(getString(R.string.module_os_rename), "module_os_rename"))
                list.add(TaskClass(getString(R.string.module_os_scandir), "module_os_scandir"))
                list.add(TaskClass(getString(R.string.module_os_walk), "module_os_walk"))
            }
        }
    }
}
