/*
 * Shows one section of exercises as a tappable list and opens the chosen exercise in TaskActivity.
 * Once the view is inflated, onViewCreated reads a section number from the fragment arguments, has
 * listExercises fill a fresh list of title and key pairs for that section, and hands the list to
 * an Adapter on the ListView. A tap looks up the same list by row position and sends that entry's
 * key to TaskActivity as an Intent extra. For sections above 1, the key gets an a_ prefix whenever
 * premium is false.
 */
package info.fenleto.pythonexercises

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import androidx.fragment.app.Fragment

import java.util.ArrayList

class ListFragment : Fragment() {
    /**
     * Assigned only inside onViewCreated when the section argument is present, so reading it
     * before then, or when the argument is missing, throws UninitializedPropertyAccessException.
     */
    private lateinit var listView: ListView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and attaching it here as well would fail.
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    /**
     * If the arguments are null or lack the section key, the whole block is skipped, so no adapter
     * or click listener is set and the list stays blank.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recebe o argumento com o número do fragment
        arguments?.takeIf { it.containsKey("List of exercises") }?.apply {
            // The containsKey check above means this reads the stored number rather than getInt's
            // default of 0.
            val fragmentNumber = this.getInt("List of exercises")
            // A new list is built on every view creation and captured by the click listener below,
            // so taps always index the list the current adapter was given.
            val taskList = arrayListOf<TaskClass>()

            // Obtem a lista de exercicios de acordo com o número do fragmento
            listExercises(taskList, fragmentNumber)

            // Looked up only after the list is filled, though the order does not matter since the
            // adapter is set afterwards.
            listView = view.findViewById(R.id.fragment_list_view)

            val adapter = Adapter(view.context, taskList)
            listView.adapter = adapter

            // defina um ouvinte de clique para os itens da lista
            listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val intent = Intent(this@ListFragment.context, TaskActivity::class.java)
                // The row position is used as a direct index into taskList, so this lookup relies
                // on the adapter showing rows in the same order listExercises added them.
                val url = taskList[position].url
                // Sections 0 and 1 always send the key unchanged. From section 2 on, a false
                // premium prepends a_, so for section 2 the row keyed cycle_gcd sends a_cycle_gcd,
                // while with premium true it sends cycle_gcd.
                intent.putExtra("info.fenleto.pythonexercises.URL", if (fragmentNumber > 1 && !premium) "a_${url}" else url)
                // Uses this fragment's startActivity, which needs the fragment to be attached to a
                // host when the tap happens.
                startActivity(intent)
            }
        }
    }

    /**
     * Appends to the caller's list and never clears it, so calling it twice with the same id would
     * list every exercise twice. Each entry pairs a title from string resources with the key that
     * the click listener sends on. getString needs the fragment attached to a context, which holds
     * during onViewCreated.
     */
    private fun listExercises(taskList: ArrayList<TaskClass>, id: Int) {
        // An id with no branch here, such as 8 or a negative number, adds nothing, so the adapter
        // gets an empty list.
        when (id) {
            // Nine entries. The second argument of each entry is the key, not a display string, so
            // renaming one changes what TaskActivity receives.
            0 -> { // Variaveis Linear
                taskList.add(TaskClass(getString(R.string.planet), "linear_planet"))
                taskList.add(TaskClass(getString(R.string.three_digits), "linear_digits"))
                taskList.add(TaskClass(getString(R.string.right_triangle), "linear_triangle"))
                taskList.add(TaskClass(getString(R.string.cylinder), "linear_cylinder"))
                taskList.add(TaskClass(getString(R.string.linear_circle), "linear_circle"))
                taskList.add(TaskClass(getString(R.string.linear_equation), "linear_equation"))
                taskList.add(TaskClass(getString(R.string.letter_number), "linear_letter_number"))
                taskList.add(TaskClass(getString(R.string.linear_random), "linear_random"))
                taskList.add(TaskClass(getString(R.string.bitwise_operations), "linear_binary"))
            }
            // Eleven entries. This is the last section whose keys are never prefixed on tap.
            1 -> { // Condições
                taskList.add(TaskClass(getString(R.string.if_neg_pos), "if_neg_pos"))
                taskList.add(TaskClass(getString(R.string.if_even_odd), "if_even_odd"))
                taskList.add(TaskClass(getString(R.string.if_max_three), "if_max_three"))
                taskList.add(TaskClass(getString(R.string.if_divisibility), "if_divisibility"))
                taskList.add(TaskClass(getString(R.string.celsius), "if_celsius"))
                taskList.add(TaskClass(getString(R.string.mass), "if_mass"))
                taskList.add(TaskClass(getString(R.string.quadrants), "if_quadrants"))
                taskList.add(TaskClass(getString(R.string.triangle), "if_triangle"))
                taskList.add(TaskClass(getString(R.string.year), "if_year"))
                taskList.add(TaskClass(getString(R.string.if_point_circle), "if_point_circle"))
                taskList.add(TaskClass(getString(R.string.if_quadratic_equition), "if_quadratic_equition"))
            }
            // Eighteen entries, and the first section where premium decides whether keys get the
            // a_ prefix.
            2 -> { // Ciclos
                taskList.add(TaskClass(getString(R.string.cycle_guess_number), "cycle_guess_number"))
                taskList.add(TaskClass(getString(R.string.ascii), "cycle_ascii"))
                taskList.add(TaskClass(getString(R.string.cycle_a_z), "cycle_a_z"))
                taskList.add(TaskClass(getString(R.string.cycle_table_while), "cycle_table_while"))
                taskList.add(TaskClass(getString(R.string.cycle_table_for), "cycle_table_for"))
                taskList.add(TaskClass(getString(R.string.binary), "cycle_binary"))
                taskList.add(TaskClass(getString(R.string.calculator), "cycle_calculator"))
                taskList.add(TaskClass(getString(R.string.count_digits), "cycle_digits"))
                taskList.add(TaskClass(getString(R.string.cycle_sum_digits), "cycle_sum_digits"))
                taskList.add(TaskClass(getString(R.string.epsilon), "cycle_epsilon"))
                taskList.add(TaskClass(getString(R.string.even_odd), "cycle_even"))
                taskList.add(TaskClass(getString(R.string.factorial), "cycle_factorial"))
                taskList.add(TaskClass(getString(R.string.fibonacci), "cycle_fibonacci"))
                taskList.add(TaskClass(getString(R.string.gcd), "cycle_gcd"))
                taskList.add(TaskClass(getString(R.string.prime_complex), "cycle_prime"))
                taskList.add(TaskClass(getString(R.string.cycle_prime_input), "cycle_prime_input"))
                taskList.add(TaskClass(getString(R.string.quadratic), "cycle_quadratic"))
                taskList.add(TaskClass(getString(R.string.reverse_number), "cycle_reverse"))
            }
            // Six entries. Titles come from resources, so the visible text can change by locale
            // while the keys stay fixed.
            3 -> { // Strings
                taskList.add(TaskClass(getString(R.string.string_sum_digits), "string_sum_digits"))
                taskList.add(TaskClass(getString(R.string.substring), "string_change"))
                taskList.add(TaskClass(getString(R.string.string_integers), "string_integers"))
                taskList.add(TaskClass(getString(R.string.string_max_digit), "string_max_digit"))
                taskList.add(TaskClass(getString(R.string.lower_upper), "string_lower"))
                taskList.add(TaskClass(getString(R.string.palindrome), "string_palindrome"))
            }
            // Twenty-five entries, the largest section. Adding, removing or reordering lines here
            // changes which row position maps to which key.
            4 -> { // Listas
                taskList.add(TaskClass(getString(R.string.list_filling_array), "list_filling_array"))
                taskList.add(TaskClass(getString(R.string.list_min_max), "list_min_max"))
                taskList.add(TaskClass(getString(R.string.list_odd_even), "list_even"))
                taskList.add(TaskClass(getString(R.string.positive_negative), "list_positive"))
                // Several keys, such as list_sumrow paired with max_row_col, do not match their
                // resource names, so the key must be checked separately when editing an entry.
                taskList.add(TaskClass(getString(R.string.list_avrg), "list_avrg"))// Média de Elementos de uma Lista
                taskList.add(TaskClass(getString(R.string.qty_in_range), "list_qty_in_range"))// Quantidade de Elementos de uma Lista no Intervalo
                taskList.add(TaskClass(getString(R.string.list_analysis), "list_analysis"))
                taskList.add(TaskClass(getString(R.string.replace_items), "list_exchange"))
                taskList.add(TaskClass(getString(R.string.file_extension), "list_extension"))
                taskList.add(TaskClass(getString(R.string.list_longest_word), "list_longest_word"))
                taskList.add(TaskClass(getString(R.string.words), "list_wordnumber"))
                taskList.add(TaskClass(getString(R.string.intersect), "list_intersect"))
                taskList.add(TaskClass(getString(R.string.most_often), "list_mostoften"))
                taskList.add(TaskClass(getString(R.string.list_bubble_sort), "list_bubble_sort"))
                taskList.add(TaskClass(getString(R.string.list_selection_sort), "list_selection_sort"))
                taskList.add(TaskClass(getString(R.string.list_dichotomy), "list_dichotomy"))
                taskList.add(TaskClass(getString(R.string.list_eratosthenes), "list_eratosthenes"))
                taskList.add(TaskClass(getString(R.string.list_length_sort), "list_length_sort"))
                taskList.add(TaskClass(getString(R.string.list_filling_matrix), "list_filling_matrix"))
                taskList.add(TaskClass(getString(R.string.list_row_col_sum), "list_row_col_sum"))
                taskList.add(TaskClass(getString(R.string.max_row_col), "list_sumrow"))
                taskList.add(TaskClass(getString(R.string.list_diagonals), "list_diagonals"))
                taskList.add(TaskClass(getString(R.string.diagonals), "list_diagonal"))
                taskList.add(TaskClass(getString(R.string.is_in_matrix), "list_matrix"))
                taskList.add(TaskClass(getString(R.string.list_col_sorting), "list_col_sorting"))
            }
            // Five entries.
            5 -> { // Dicionários
                taskList.add(TaskClass(getString(R.string.dict_unicode_digits), "dict_unicode_digits"))
                taskList.add(TaskClass(getString(R.string.dict_goods_price), "dict_goods_price"))
                taskList.add(TaskClass(getString(R.string.dict_goods_price_qty), "dict_goods_price_qty"))
                taskList.add(TaskClass(getString(R.string.dict_lists_to_dict), "dict_lists_to_dict"))
                taskList.add(TaskClass(getString(R.string.dict_del_random), "dict_del_random"))
            }
            // Eleven entries. The key strings here, like func_fibonacci, differ from their
            // resource names, fibonacci_recursion for example.
            6 -> { // Funções
                taskList.add(TaskClass(getString(R.string.func_average), "func_average"))
                taskList.add(TaskClass(getString(R.string.func_fill_list), "func_fill_list"))
                taskList.add(TaskClass(getString(R.string.func_list_avrg), "func_list_avrg"))
                taskList.add(TaskClass(getString(R.string.func_fib_funcs), "func_fib_funcs"))
                taskList.add(TaskClass(getString(R.string.fibonacci_recursion), "func_fibonacci"))
                taskList.add(TaskClass(getString(R.string.factorial_recursion), "func_factorial"))
                taskList.add(TaskClass(getString(R.string.lcm), "func_lcm"))
                taskList.add(TaskClass(getString(R.string.words_reverse), "func_reverse"))
                taskList.add(TaskClass(getString(R.string.func_binary_search), "func_binary_search"))
                taskList.add(TaskClass(getString(R.string.shift), "func_shift"))
                taskList.add(TaskClass(getString(R.string.func_is_prime), "func_is_prime"))
            }
            // Four entries, and the last section handled. Any higher number falls through the when
            // with an empty list.
            7 -> { // Arquivo
                taskList.add(TaskClass(getString(R.string.file_open_to_list), "file_open_to_list"))
                taskList.add(TaskClass(getString(R.string.file_dict), "file_dict"))
                taskList.add(TaskClass(getString(R.string.file_tab_space), "file_tab_space"))
                taskList.add(TaskClass(getString(R.string.file_words), "file_words"))
            }
        }
    }
}
