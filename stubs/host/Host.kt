// Stand-in for the Android device that hosts the app: Robolectric runs it on this machine, with the
// stand-in server (stubserver.StubServer) in place of the admin panel's API and file storage.
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvarix.footballwallpapers.utils.UrlUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

object Host {

    val server: StubServer by lazy { StubServer.start() }

    /**
     * Points the app's server setting at the stand-in server on this machine, and creates the
     * manifest's content providers as Android does when the app's process starts.
     */
    @Suppress("UNCHECKED_CAST")
    fun connect() {
        UrlUtils.URL_API = server.url() + "api/"
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** Runs the main looper, letting background work post back, until condition holds. */
    fun waitUntil(millis: Long = 15000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Robolectric's paused main looper runs queued work only when told, while a device's
            // looper runs continuously. idleFor runs whatever falls due in the next 100 ms of fake
            // time and moves the clock forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** Runs the main looper for about ms milliseconds. */
    fun settle(ms: Long = 1500) {
        waitUntil(ms) { false }
    }

    /** Builds and shows the activity that the app started last, or null when it started none. */
    fun next(): Activity? {
        // On a device a started activity opens by itself. Here Robolectric only records the
        // intent, and the activity exists only once next builds it.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        val type = Class.forName(intent.component?.className ?: return null)
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
    }

    private var toastsSeen = 0

    /** What a user sees on the activity and its dialogs: texts, list sizes and toasts. */
    fun describe(activity: Activity): String {
        val out = StringBuilder("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finished)" else ""}\n")
        describe(activity.window.decorView, out)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            out.append("  dialog:\n")
            describe(it.window!!.decorView, out)
        }
        if (ShadowToast.shownToastCount() > toastsSeen) out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n')
        toastsSeen = ShadowToast.shownToastCount()
        return out.toString()
    }

    private fun describe(view: View, out: StringBuilder) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) out.append("  text: ").append(view.text).append('\n')
        if (view is RecyclerView) out.append("  list ${view.resources.getResourceEntryName(view.id)}: ${view.adapter?.itemCount ?: 0} items\n")
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), out)
    }

    /** Taps the positive button of the latest alert dialog, as a user answering it would. */
    fun answerDialog(): Boolean {
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return false
        if (!dialog.isShowing) return false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return true
    }
}
