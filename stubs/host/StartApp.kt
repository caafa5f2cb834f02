// The start command's runner: launches the manifest's launcher activity on the Robolectric host and
// follows each activity the app starts, printing what a user sees on each screen.
import android.Manifest
import android.app.Activity
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        Host.connect()
        println("stand-in server: ${Host.server.url()}")
        val app = RuntimeEnvironment.getApplication()
        // Storage permissions are granted up front, where a device would leave them to the user's
        // answer at a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val screens = mutableListOf(Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get())
        // A started activity goes on top; one that finishes uncovers the one below.
        while (screens.isNotEmpty()) {
            Host.settle(4000)
            val top = screens.last()
            print(Host.describe(top))
            if (Host.answerDialog()) {
                println("  (answered the dialog)")
                continue
            }
            val next = Host.next()
            if (next != null) {
                screens.add(next)
            } else {
                screens.removeAll { it.isFinishing }
                if (!top.isFinishing) break
            }
        }
    }
}
