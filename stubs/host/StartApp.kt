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
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        var activity: Activity? = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
        while (activity != null) {
            Host.settle(4000)
            print(Host.describe(activity))
            if (Host.answerDialog()) {
                println("  (answered the dialog)")
                Host.settle(4000)
                print(Host.describe(activity))
            }
            activity = Host.next()
        }
    }
}
