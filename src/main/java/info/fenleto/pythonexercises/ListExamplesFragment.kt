/*
 * Shows one category of exercises as a scrollable list and opens the chosen exercise in
 * TaskActivity. The fragment reads an integer category from its arguments, fills a fresh list of
 * TaskClass entries for that category, hands the list to Adapter and attaches a click listener.
 * The same list instance backs both the adapter and the listener, so a clicked position is looked
 * up in exactly the entries that were added. The page key sent to TaskActivity depends on the
 * category and on the `premium` flag at the moment of the click.
 */
package info.fenleto.pythonexercises

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment

/**
 * Every category builds its own list, so one class serves all categories, and it keeps no state
 * between views apart from the list view reference.
 */
class ListExamplesFragment : Fragment() {

    /**
     * Assigned only when the arguments carry the category key, so code outside that branch must
     * not read it on a fragment created without that argument.
     */
    private lateinit var listView: ListView

    /**
     * The layout is inflated with attachToRoot set to false because the fragment manager adds the
     * returned view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null arguments bundle or one without the key skips the whole setup, leaving the
        // inflated layout without an adapter or click handling.
        val args = arguments?.takeIf { it.containsKey("List of exercises") }
        args?.let {
            // The category must be one of 0 to 8 to produce entries; any other value still runs
            // the setup but yields an empty list.
            val whichList = it.getInt("List of exercises")

            // The list is created fresh on every view creation, so returning to the fragment
            // rebuilds it and never duplicates entries.
            val list: ArrayList<TaskClass> = ArrayList()

            // The list is filled before it is given to Adapter, so the adapter receives a list
            // that already holds all its entries.
            listExercises(list, whichList)

            listView = view.findViewById(R.id.fragment_list_view)
            listView.adapter = Adapter(view.context, list)

            // The position is used directly as an index into `list`, which holds only as long as
            // the adapter reports positions in the list's own order.
            listView.setOnItemClickListener { _, _, position, _ ->
                val intent = Intent(context, TaskActivity::class.java)
                val url = list[position].url
                // Without premium, every list except the first opens the "a_" page variant
                intent.putExtra(
                    "info.fenleto.pythonexercises.URL",
                    if (whichList > 0 && !premium) "a_$url" else url
                )

                startActivity(intent)
            }
        }
    }

    /**
     * Appends entries to `taskList` in display order and returns nothing. Each entry pairs text
     * resolved with getString with a plain key string that later becomes the page key. getString
     * needs an attached fragment, which holds when this is called from onViewCreated.
     */
    private fun listExercises(taskList: ArrayList<TaskClass>, id: Int) {
        // There is no else branch, so an unknown id leaves `taskList` untouched rather than
        // failing.
        when (id) {
            // Category 0 holds 31 entries. It is also the only category whose keys are never given
            // the "a_" prefix on click.
            0 -> {
                taskList.add(TaskClass(getString(R.string.built_int), "built_int"))
                taskList.add(TaskClass(getString(R.string.built_float), "built_float"))
                taskList.add(TaskClass(getString(R.string.built_bool), "built_bool"))
                taskList.add(TaskClass(getString(R.string.built_chr_ord), "built_chr_ord"))
                // The resource name and the key differ in this entry, so renaming one does not
                // rename the other.
                taskList.add(TaskClass(getString(R.string.built_bit_oct_hex), "built_bin_oct_hex"))
                taskList.add(TaskClass(getString(R.string.built_round), "built_round"))
                taskList.add(TaskClass(getString(R.string.built_divmod), "built_divmod"))
                taskList.add(TaskClass(getString(R.string.built_abs_pow), "built_abs_pow"))
                taskList.add(TaskClass(getString(R.string.built_len), "built_len"))
                taskList.add(TaskClass(getString(R.string.built_min_max), "built_min_max"))
                taskList.add(TaskClass(getString(R.string.built_all_any), "built_all_any"))
                taskList.add(TaskClass(getString(R.string.built_range), "built_range"))
                taskList.add(TaskClass(getString(R.string.built_slice), "built_slice"))
                taskList.add(TaskClass(getString(R.string.built_enumerate), "built_enumerate"))
                taskList.add(TaskClass(getString(R.string.built_reversed), "built_reversed"))
                taskList.add(TaskClass(getString(R.string.built_filter), "built_filter"))
                taskList.add(TaskClass(getString(R.string.built_sum), "built_sum"))
                taskList.add(TaskClass(getString(R.string.built_map), "built_map"))
                taskList.add(TaskClass(getString(R.string.built_zip), "built_zip"))
                taskList.add(TaskClass(getString(R.string.built_sorted), "built_sorted"))
                taskList.add(TaskClass(getString(R.string.built_list), "built_list"))
                taskList.add(TaskClass(getString(R.string.built_tuple), "built_tuple"))
                taskList.add(TaskClass(getString(R.string.built_dict), "built_dict"))
                taskList.add(TaskClass(getString(R.string.built_set_frozenset), "built_set_frozenset"))
                taskList.add(TaskClass(getString(R.string.built_hasattr_getattr), "built_hasattr_getattr"))
                taskList.add(TaskClass(getString(R.string.built_setattr), "built_setattr"))
                taskList.add(TaskClass(getString(R.string.built_delattr), "built_delattr"))
                taskList.add(TaskClass(getString(R.string.built_isinstance), "built_isinstance"))
                taskList.add(TaskClass(getString(R.string.built_issubclass), "built_issubclass"))
                taskList.add(TaskClass(getString(R.string.built_classmethod), "built_classmethod"))
                taskList.add(TaskClass(getString(R.string.built_staticmethod), "built_staticmethod"))
            }
            // Category 1 holds 10 entries. From here on, every key is sent with the "a_" prefix
            // when `premium` is false.
            1 -> {
                taskList.add(TaskClass(getString(R.string.example_string_is), "example_string_is"))
                taskList.add(TaskClass(getString(R.string.example_string_lettercase), "example_string_lettercase"))
                taskList.add(TaskClass(getString(R.string.example_string_aligment), "example_string_aligment"))
                taskList.add(TaskClass(getString(R.string.example_string_strip), "example_string_strip"))
                taskList.add(TaskClass(getString(R.string.example_string_format), "example_string_format"))
                taskList.add(TaskClass(getString(R.string.example_string_find_index), "example_string_find_index"))
                taskList.add(TaskClass(getString(R.string.example_string_start_end), "example_string_start_end"))
                taskList.add(TaskClass(getString(R.string.example_string_count), "example_string_count"))
                taskList.add(TaskClass(getString(R.string.example_string_split), "example_string_split"))
                taskList.add(TaskClass(getString(R.string.example_string_join), "example_string_join"))
            }
            // Category 2 holds 5 entries. Each key matches its resource name, so each page key is
            // found by name.
            2 -> {
                taskList.add(TaskClass(getString(R.string.list_example_index_count), "list_example_index_count"))
                taskList.add(TaskClass(getString(R.string.list_example_append_extend_insert), "list_example_append_extend_insert"))
                taskList.add(TaskClass(getString(R.string.list_example_remove_pop_del_clear), "list_example_remove_pop_del_clear"))
                taskList.add(TaskClass(getString(R.string.list_example_reverse_sort), "list_example_reverse_sort"))
                taskList.add(TaskClass(getString(R.string.list_example_copy), "list_example_copy"))
            }
            // Category 3 holds 7 entries. Their order here is their order on screen and therefore
            // their click positions.
            3 -> {
                taskList.add(TaskClass(getString(R.string.dict_example_get), "dict_example_get"))
                taskList.add(TaskClass(getString(R.string.dict_example_items_keys_values), "dict_example_items_keys_values"))
                taskList.add(TaskClass(getString(R.string.dict_example_pop_popitem_clear), "dict_example_pop_popitem_clear"))
                taskList.add(TaskClass(getString(R.string.dict_example_update), "dict_example_update"))
                taskList.add(TaskClass(getString(R.string.dict_example_fromkeys), "dict_example_fromkeys"))
                taskList.add(TaskClass(getString(R.string.dict_example_setdefault), "dict_example_setdefault"))
                taskList.add(TaskClass(getString(R.string.dict_example_copy), "dict_example_copy"))
            }
            // Category 4 holds 6 entries. Removing one shifts the positions of every later entry,
            // which stays consistent because the listener indexes this same list.
            4 -> {
                taskList.add(TaskClass(getString(R.string.example_set_issubset), "example_set_issubset"))
                taskList.add(TaskClass(getString(R.string.example_set_isdisjoint), "example_set_isdisjoint"))
                taskList.add(TaskClass(getString(R.string.example_set_union), "example_set_union"))
                taskList.add(TaskClass(getString(R.string.example_set_update), "example_set_update"))
                taskList.add(TaskClass(getString(R.string.example_set_add_remove), "example_set_add_remove"))
                taskList.add(TaskClass(getString(R.string.example_set_copy), "example_set_copy"))
            }
            // Category 5 holds 4 entries.
            5 -> {
                taskList.add(TaskClass(getString(R.string.file_read), "file_read"))
                taskList.add(TaskClass(getString(R.string.file_readline), "file_readline"))
                taskList.add(TaskClass(getString(R.string.file_readlines), "file_readlines"))
                taskList.add(TaskClass(getString(R.string.file_write), "file_write"))
            }
            // Category 6 holds 6 entries.
            6 -> {
                taskList.add(TaskClass(getString(R.string.exception_value_error), "exception_value_error"))
                taskList.add(TaskClass(getString(R.string.exception_name_error), "exception_name_error"))
                taskList.add(TaskClass(getString(R.string.exception_file_not_found), "exception_file_not_found"))
                taskList.add(TaskClass(getString(R.string.exception_zero_division), "exception_zero_division"))
                taskList.add(TaskClass(getString(R.string.exception_index_error), "exception_index_error"))
                taskList.add(TaskClass(getString(R.string.exception_raise), "exception_raise"))
            }
            // Category 7 holds 7 entries.
            7 -> {
                taskList.add(TaskClass(getString(R.string.oop_simple_class), "oop_simple_class"))
                taskList.add(TaskClass(getString(R.string.oop_constructor), "oop_constructor"))
                taskList.add(TaskClass(getString(R.string.oop_inheritance), "oop_inheritance"))
                taskList.add(TaskClass(getString(R.string.oop_polymorphism), "oop_polymorphism"))
                taskList.add(TaskClass(getString(R.string.oop_add), "oop_add"))
                taskList.add(TaskClass(getString(R.string.oop_encapsulation), "oop_encapsulation"))
                taskList.add(TaskClass(getString(R.string.oop_composition), "oop_composition"))
            }
            // Category 8 holds 6 entries. It is the highest id handled, so a caller passing 9 or
            // more gets an empty list.
            8 -> {
                taskList.add(TaskClass(getString(R.string.generator_fill_list), "generator_fill_list"))
                taskList.add(TaskClass(getString(R.string.generator_fill_random), "generator_fill_random"))
                taskList.add(TaskClass(getString(R.string.generator_even), "generator_even"))
                taskList.add(TaskClass(getString(R.string.generator_dict), "generator_dict"))
                taskList.add(TaskClass(getString(R.string.generator_matrix), "generator_matrix"))
                taskList.add(TaskClass(getString(R.string.generator_file), "generator_file"))
            }
        }
    }
}
