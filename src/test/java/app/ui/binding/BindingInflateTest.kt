package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import app.cylatix.sweet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    /** Every binding inflates its own layout: a missing view or a wrong view class fails here. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val names = File("target/classes/app/ui/binding").list()!!
            .filter { it.endsWith("Binding.class") || it.matches(Regex(".*Binding\\d\\.class")) }
            .map { it.removeSuffix(".class") }
            .sorted()
        assertEquals(116, names.size)
        val failures = names.mapNotNull { name ->
            val inflate = Class.forName("app.ui.binding.$name").getMethod("inflate", LayoutInflater::class.java)
            try {
                assertTrue((inflate.invoke(null, inflater) as ViewBinding).root != null)
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
