/*
 * Drives the real pager under Robolectric to check list contents and the page names that row taps
 * send. listAt selects a pager page and fetches its ListView. tap clicks a row and reads the page
 * name from the intent that the click starts. The premium flag is a shared top-level var, so it is
 * reset after every test. Each row is checked against the bundled assets, with and without
 * premium.
 */
package info.fenleto.pythonexercises

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a freshly set-up MainActivity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun resetPremium() {
        // Without this reset, a test that sets premium would change the prefixes that later tests
        // expect.
        premium = false
    }

    /** The ListView of pager page [page]: 0-7 sections, 8-16 examples lists, 17-22 module lists. */
    private fun listAt(page: Int): ListView {
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        pager.setCurrentItem(page, false)
        // Idling the main looper lets the pager finish creating the selected page's fragment
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // instantiateItem hands back the fragment already made for that position, so its view
        // exists.
        val fragment = pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment
        return fragment.requireView().findViewById(R.id.fragment_list_view)
    }

    private fun tap(page: Int, row: Int): String {
        listAt(page).performItemClick(null, row, 0)
        // nextStartedActivity removes the intent it returns, so each tap reads only the intent
        // from its own click.
        return shadowOf(activity).nextStartedActivity.getStringExtra("info.fenleto.pythonexercises.URL")!!
    }

    @Test
    fun startShowsFirstSectionWithTitles() {
        val list = listAt(0)
        // The first exercise section holds nine rows.
        assertEquals(9, list.adapter.count)
        assertEquals("Weight on another planet", (list.adapter.getView(0, null, list) as TextView).text.toString())
        assertEquals(23, activity.findViewById<ViewPager>(R.id.pager).adapter!!.count)
    }

    @Test
    fun tapsSendPageNamesByPrefixRules() {
        // Exercise sections 0-1 and examples list 0 stay plain; later lists get "a_" unless premium.
        assertEquals("linear_planet", tap(0, 0))
        assertEquals("if_quadratic_equition", tap(1, 10))
        assertEquals("a_cycle_guess_number", tap(2, 0))
        assertEquals("built_bin_oct_hex", tap(8, 4))
        // Page 9 is examples list 1, the first examples list to get the prefix.
        assertEquals("a_example_string_is", tap(9, 0))
        assertEquals("a_module_datetime_datetime", tap(17, 0))
        assertEquals("a_module_os_walk", tap(22, 5))
        premium = true
        assertEquals("file_words", tap(7, 3))
        assertEquals("generator_file", tap(16, 5))
        // With premium set, the same row as before now sends the name without the prefix.
        assertEquals("module_os_walk", tap(22, 5))
    }

    @Test
    fun taskActivityLoadsTheTappedPage() {
        // Page 3, row 1 is expected to open the prefixed string-change page.
        listAt(3).performItemClick(null, 1, 0)
        val task = Robolectric.buildActivity(TaskActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // TaskActivity sets its WebView as the content view, so it is the only child of the
        // content frame.
        val webView = task.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("file:///android_asset/a_string_change.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun everyRowOpensAnExistingPage() {
        for (paid in listOf(false, true)) {
            premium = paid
            for (page in 0 until 23) {
                val list = listAt(page)
                // open throws when no asset has that name, which fails the test; close releases
                // the stream.
                for (row in 0 until list.adapter.count) activity.assets.open(tap(page, row) + ".html").close()
            }
        }
    }

    @Test
    fun missingArgumentOrUnknownIdShowsNoRows() {
        // Covers both a Bundle with no arguments and an id that matches no list.
        for (args in listOf(null, Bundle().apply { putInt("List of exercises", 99) })) {
            for (fragment in listOf(ListFragment(), ListExamplesFragment(), ListModulesFragment())) {
                fragment.arguments = args
                // commitNow creates the fragment view right away, so requireView can run on the
                // next line.
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                val list = fragment.requireView().findViewById<ListView>(R.id.fragment_list_view)
                // A fragment may set no adapter at all; a null adapter counts as zero rows.
                assertEquals(0, list.adapter?.count ?: 0)
            }
        }
    }
}
