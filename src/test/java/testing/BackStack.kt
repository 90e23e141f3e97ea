/*
 * Recreates a fragment's view while keeping the instance. It adds the page to a fresh
 * AppCompatActivity, replaces it with an empty Fragment on the back stack, and pops back
 * synchronously.
 */
package testing

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric

/**
 * Shows the page on a plain screen and, once [shown] returns, another page over it on the back stack, and goes back:
 * the page is the same, its view is made again.
 */
fun backToPage(page: Fragment, shown: () -> Unit = {}): AppCompatActivity {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    shown()
    host.supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
    // The replace must have run before the pop, or there would be nothing on the back stack.
    host.supportFragmentManager.executePendingTransactions()
    host.supportFragmentManager.popBackStackImmediate()
    return host
}
