/*
 * Registered as lifecycle callbacks, it adds each activity when it is created and drops it when it
 * is destroyed, so the list holds the live activities, oldest first. The queries skip activities
 * that are not LifecycleOwners or are not yet CREATED. hasActivity compares exact classes, so a
 * subclass does not count. getActivities keeps the oldest activity per class: with A1, B and A2
 * alive, it maps A's class to A1. finishAll asks every tracked activity to finish.
 */
package manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The activities that are alive, in the order they were created.
 */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    fun finishAll() {
        // The loop runs over a copy, so a removal by onActivityDestroyed cannot disturb the
        // iteration.
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /** The alive activities past their onCreate, oldest first. */
    private fun created() = activities.filter {
        (it as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED) == true
    }

    /** Whether an activity of this class is alive (one still in its onCreate not counted). */
    fun hasActivity(cls: Class<*>): Boolean = created().any { it.javaClass == cls }

    /** The oldest alive activity of each class, by class (those still in their onCreate not counted). */
    fun getActivities(): Map<Class<*>, Activity> = created().asReversed().associateBy { it.javaClass }

    fun finishActivity(activity: Activity) {
        activity.finish()
    }
}
