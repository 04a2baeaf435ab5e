/*
 * Fills a swipeable pager with list pages, choosing one of three list fragments by position range
 * and handing it a zero-based list id. The activity only builds the pager; each list fragment
 * turns its id into rows.
 */
package info.fenleto.pythonexercises

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The start: one page a list, reached by swiping. Exercise sections 0-7, then examples lists 0-8,
 * then module lists 0-5.
 */
class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<ViewPager>(R.id.pager).adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                // 8 exercise sections, 9 examples lists and 6 module lists: the ranges below must
                // add up to this count.
                override fun getCount() = 23

                override fun getItem(position: Int): Fragment {
                    // Position 10 falls in the second range and yields ListExamplesFragment with
                    // id 2; position 17 yields ListModulesFragment with id 0.
                    val (fragment, id) = when {
                        position < 8 -> ListFragment() to position
                        position < 17 -> ListExamplesFragment() to position - 8
                        else -> ListModulesFragment() to position - 17
                    }
                    // The id travels in the arguments Bundle, so it survives when the state
                    // adapter destroys and recreates a page.
                    fragment.arguments = Bundle().apply { putInt("List of exercises", id) }
                    return fragment
                }
            }
    }
}
