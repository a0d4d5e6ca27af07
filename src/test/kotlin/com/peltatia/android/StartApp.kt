package com.peltatia.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.peltatia.android.net.BACKEND_URL_PROPERTY
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import stubs.backend.BackendServer
import java.time.Duration

/**
 * The start command (README): starts the stand-in back end and the app as Android does, from its
 * manifest (application class and launcher activity), lets the main looper settle, prints the texts on screen and writes a PNG of
 * the window to target/screens/start.png. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        // The back end starts and its URL is set as a system property before the app is built, so
        // the app reads it at start.
        val backend = BackendServer().start()
        System.setProperty(BACKEND_URL_PROPERTY, backend.url)
        println("Stand-in back end at ${backend.url}")
        val context = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest, so whichever launcher activity it names is
        // started; the `!!` fails if it names none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // The welcome texts fade in; the clouds drift on for ever, so the clock goes on a fixed time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        println("Application: ${context.javaClass.name}, activity: ${activity.javaClass.name}")
        println("Texts on screen:")
        texts(activity.window.decorView).forEach { println("  $it") }

        // The window size follows the qualifiers: 411 dp and 891 dp at xxhdpi (3x) give 1233x2673
        // px.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Real pixels reach the bitmap only because the class runs in NATIVE graphics mode.
        root.draw(Canvas(bitmap))
        // mkdirs creates target/screens when it is missing, which outputStream needs.
        val file = File("target/screens/start.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window: ${file.absolutePath} (${root.width}x${root.height})")
        backend.stop()
    }

    /**
     * Collects non-blank texts depth-first in child order; a hidden view drops its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf(String::isNotBlank))
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
