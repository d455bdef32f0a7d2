package host

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.service.notification.NotificationListenerService
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedLooper

/**
 * The host's part of the start command: boots the application named in the manifest under Robolectric,
 * launches the launcher activity, then reads commands from standard input, one a line:
 * open <activity class or URL>, tap <id name or visible text>, type <id name> <text>, back, wait <ms>,
 * text, shot <file.png>, media <package>|<title>|<artist> (another app plays), notification <id> (tap a
 * posted notification), push <key=value&...> (a push message arrives), song <title>|<artist>|<album>|<file>|<ms>
 * (a song on the device), microphone <sound file> (what the microphone hears), quit. Activities that the app starts are launched as the system would.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
class AppHost {
    private val stack = ArrayDeque<ActivityController<out Activity>>()

    /** The activities started for a result: who asked, with which intent; the result goes back when they finish. */
    private val requesters = HashMap<Activity, Pair<Activity, Intent>>()
    private val app get() = RuntimeEnvironment.getApplication()
    private val current: Activity? get() = stack.lastOrNull()?.get()

    @Test
    @Suppress("UNCHECKED_CAST")
    fun run() {
        // The system creates the manifest's content providers at start; Robolectric doesn't.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // Binding one of the app's in-process services hands over that service, created, as the
        // system does; Robolectric hands over none.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
            .filter { it.permission == null }
            .forEach {
                val cls = Class.forName(it.name) as Class<Service>
                val intent = Intent(app, cls)
                val binder = Robolectric.buildService(cls, intent).create().get().onBind(intent) ?: return@forEach
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, cls), binder)
            }
        // With listener access granted, the system connects the app's notification listeners.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
            .filter { it.permission == android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE }
            .forEach { (Robolectric.buildService(Class.forName(it.name) as Class<Service>).create().get() as NotificationListenerService).onListenerConnected() }
        Device.online()
        Device.playAnySource()
        app.packageManager.getLaunchIntentForPackage(app.packageName)?.let { launch(it) }
        settle(500)
        // Input is read aside, so that the main looper keeps running while the host waits for the next line.
        val lines = java.util.concurrent.LinkedBlockingQueue<String>()
        kotlin.concurrent.thread(isDaemon = true) { generateSequence(::readlnOrNull).plus("quit").forEach(lines::put) }
        while (true) {
            while (lines.isEmpty()) settle(50)
            val line = lines.take().trim()
            if (line.isEmpty()) continue
            val (cmd, arg) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (cmd) {
                    "open" -> launch(openIntent(arg))
                    "tap" -> if (!tap(arg)) println("no view: $arg")
                    "type" -> arg.split(" ", limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
                    "back" -> (current as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: current?.onBackPressed()
                    "wait" -> settle(arg.toLong())
                    "text" -> text()
                    "shot" -> shot(File(arg))
                    "media" -> Device.media(arg)
                    "notification" -> Device.notification(arg)
                    "song" -> Device.song(arg)
                    "microphone" -> Device.microphone(arg)
                    "push" -> push(arg)
                    "quit" -> break
                    else -> println("unknown command: $cmd")
                }
            } catch (e: Throwable) {
                println("error: $e")
            }
            settle(100)
            println("ok $cmd")
        }
    }

    /** A message handed to the app's messaging service: `push key=value&key=value`. */
    @Suppress("UNCHECKED_CAST")
    private fun push(arg: String) {
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
        arg.split("&").map { it.split("=", limit = 2) }.forEach { message.putExtra(it[0], it.getOrElse(1) { "" }) }
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull()?.serviceInfo ?: return println("no messaging service")
        Robolectric.buildService(Class.forName(service.name) as Class<Service>, message).create().startCommand(0, 1)
    }

    private fun openIntent(target: String): Intent =
        if (target.contains("://")) Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
        else Intent().setClassName(app, target)

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        // The system starts only activities the manifest declares, and resolves an intent with a
        // selector by its selector (Robolectric does not).
        val name = app.packageManager.resolveActivity(intent.selector ?: intent, 0)?.activityInfo?.name
            ?: return println("no activity for $intent")
        val requester = stack.lastOrNull()?.get()?.let { below ->
            shadowOf(below).peekNextStartedActivityForResult()?.takeIf { it.intent.filterEquals(intent) }
                ?.let { shadowOf(below).nextStartedActivityForResult; below to it.intent }
        }
        stack.lastOrNull()?.pause()?.stop()
        val type = Class.forName(name) as Class<Activity>
        // An activity that finishes in onCreate is never started: the system goes straight to its onDestroy.
        stack.addLast(Robolectric.buildActivity(type, intent).create().let { if (it.get().isFinishing) it else it.start().postCreate(null).resume().visible().topActivityResumed(true) })
        requester?.let { requesters[stack.last().get()] = it }
    }

    private val frame = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)

    /** Runs the main looper for [ms], launching started activities and dropping finished ones. */
    private fun settle(ms: Long) {
        var left = ms
        do {
            val step = minOf(left, 50)
            // Meanwhile the looper runs what other threads post (a reply, a posted value) as it comes, as a device's does.
            val until = System.currentTimeMillis() + step / 5
            while (System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).let { (it as ShadowPausedLooper).poll(maxOf(1, until - System.currentTimeMillis())); it.idle() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            // Draws the window as a display would: Compose lays out what changed when it draws.
            // Robolectric has no bitmap for a vector drawn at size 0, where a device draws nothing.
            runCatching { current?.window?.decorView?.draw(android.graphics.Canvas(frame)) }
            left -= step
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                launch(next)
            }
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                val top = stack.removeLast()
                val started = (top.get() as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != false
                val finished = (if (started) top.pause().stop() else top).destroy().get()
                stack.lastOrNull()?.restart()?.resume()
                requesters.remove(finished)?.let { (requester, intent) ->
                    shadowOf(requester).receiveResult(intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
                }
            }
        } while (left > 0)
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun semantics(): Sequence<SemanticsNode> {
        val activity = current ?: return emptySequence()
        fun walk(node: SemanticsNode): Sequence<SemanticsNode> =
            sequenceOf(node) + node.children.asSequence().flatMap { walk(it) }
        return views(activity.window.decorView).filterIsInstance<RootForTest>()
            .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .joinToString(" ") { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")

    private fun findView(name: String): View? {
        val activity = current ?: return null
        val id = activity.resources.getIdentifier(name, "id", app.packageName)
        val all = views(activity.window.decorView).filter { it.isShown }
        return all.firstOrNull { id != 0 && it.id == id }
            ?: all.firstOrNull { it is TextView && it.text?.toString() == name }
            ?: all.firstOrNull { it.contentDescription?.toString() == name }
    }

    private fun tap(target: String): Boolean {
        findView(target)?.let { view ->
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            (v ?: view).performClick()
            return true
        }
        val node = semantics().firstOrNull {
            it.config.getOrNull(SemanticsProperties.TestTag) == target || it.label() == target
        } ?: return false
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    private fun type(target: String, value: String) {
        val view = findView(target)
        if (view is EditText) {
            view.setText(value)
            return
        }
        semantics().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == target }
            ?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value))
            ?: println("no field: $target")
    }

    private fun text() {
        val activity = current ?: return println("(no activity)")
        println("[${activity.javaClass.name}]")
        views(activity.window.decorView).filter { it.isShown }.forEach { v ->
            if (v is TextView && !v.text.isNullOrBlank()) println(v.text)
        }
        semantics().map { it.label() }.filter { it.isNotBlank() }.forEach { println(it) }
    }

    private fun shot(file: File) {
        val view = current?.window?.decorView ?: return
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
