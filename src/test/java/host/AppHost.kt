package host

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.service.notification.NotificationListenerService
import android.view.Choreographer
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.withTranslation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap
import kotlinx.coroutines.awaitCancellation
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.res.android.NativeObjRegistry
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.shadows.ShadowTransportControls
import org.robolectric.shadows.ShadowDisplayEventReceiver
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowPausedSystemClock
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The host's part of the start command: boots the application named in the manifest under Robolectric,
 * launches the launcher activity, then reads commands from standard input, one a line:
 * open <activity class or URL> [-a action] [-d uri] [-t mime type] [--es|--ei|--ez|--el key value],
 * tap <id name or visible text>, hold <id name or visible text> <ms>, type <id name, hint or label> <text>, ime <field> (the keyboard's action
 * key), scroll [<text or id> to reach], back, wait <ms>, text, shot <file.png>, media <package>|<title>|<artist>
 * (another app plays), notification <id> [<action>] (tap a posted notification or its action), push <key=value&...> (a push message arrives),
 * song <title>|<artist>|<album>|<file>|<ms> (a song on the device), microphone <sound file> (what the microphone hears), quit. Activities that the app starts are launched as the system would.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp", shadows = [PlayingAudioTrack::class, stubs.youtubeplayer.YouTubePlayerPage::class, RenderThread::class, Relaunch::class, Services::class, Sessions::class, SessionControls::class, PendingIntents::class]) // a phone's screen, sound output, YouTube player page, render thread, relaunches, services, media sessions and pending intents
@GraphicsMode(GraphicsMode.Mode.NATIVE) // views draw their pixels (Robolectric's legacy canvas only records calls)
class AppHost {
    private val stack = ArrayDeque<ActivityController<out Activity>>()

    /** The activities started for a result: who asked, with which intent; the result goes back when they finish. */
    private val requesters = HashMap<Activity, Pair<Activity, Intent>>()

    /** The intent that started the task (the launcher's): it stays the task's when its activities finish, the onboarding's end clearing them for the main screen too, as on a device. */
    private var taskIntent: Intent? = null

    /** The permission request (or media store's delete request) an activity waits on: the system shows it as its dialog, `tap Allow` answers it. */
    private var permissionAsk: Pair<Activity, Intent>? = null

    /** How often each permission was refused: after one refusal the app may explain and ask again; after two the system asks no more. */
    private val refusals = HashMap<String, Int>()

    /**
     * Finished activities, stopped and hidden, with the (looper) time of their destruction: the system destroys one
     * only once the activity shown in its place has settled, so what its view models still run goes on a while.
     */
    private val leaving = mutableListOf<Pair<ActivityController<out Activity>, Long>>()
    private val app get() = RuntimeEnvironment.getApplication()
    private val current: Activity? get() = stack.lastOrNull()?.get()

    @Test
    @Suppress("UNCHECKED_CAST")
    fun run() {
        // A device's build, not Robolectric's: AppCompat themes an activity through its own context only off Robolectric, else it
        // sets the night mode in resources shared with the application's, and "follow system" then reads that as the system's.
        org.robolectric.shadows.ShadowBuild.setFingerprint("generic/sdk_phone64/generic:15/AP3A/1:user/release-keys")
        // The system creates the manifest's content providers at start, each with its manifest entry; Robolectric doesn't.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // Unbinding calls no onServiceDisconnected, as on a device (Robolectric's does, and a screen that binds next lost the service).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        // With listener access granted, the system connects the app's notification listeners.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services.orEmpty()
            .filter { it.permission == android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE }
            .forEach { (Robolectric.buildService(Class.forName(it.name) as Class<Service>).create().get() as NotificationListenerService).onListenerConnected() }
        Device.online()
        Device.hosts()
        Device.storage()
        Device.playAnySource()
        // Compose's infinite animations (a menu's popup polls its place on every frame) wait, as under Compose's test
        // rule: Robolectric's frames come at once, and the looper would never settle.
        @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }) }
        // Frames come as the clock passes their time, as a display's do: asking for one doesn't move the clock.
        ShadowChoreographer.setPaused(true)
        // The main thread's frames come from the host alone (vsync), each drawn after it (ViewRootImpl, with no surface, draws nothing).
        // Robolectric gives its own signal to the display receiver made first, the main thread's, and the views of a frame that the host
        // didn't draw passed a later change (the folder list's new rows at the end of its animation) on to no frame.
        ShadowPausedSystemClock::class.java.declaredMethods.single { it.name == "removeListener" }.apply { isAccessible = true }.invoke(null, display.field("clockListener"))
        app.packageManager.getLaunchIntentForPackage(app.packageName)?.let { launch(it) }
        settle(500)
        // Input is read aside, so that the main looper keeps running while the host waits for the next line.
        val lines = java.util.concurrent.LinkedBlockingQueue<String>()
        kotlin.concurrent.thread(isDaemon = true) { generateSequence(::readlnOrNull).plus("quit").forEach(lines::put) }
        while (true) {
            while (lines.isEmpty()) settle(50, realTime = true)
            val line = lines.take().trim()
            if (line.isEmpty()) continue
            val (cmd, arg) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (cmd) {
                    "open" -> launch(openIntent(arg))
                    "tap" -> if (!tap(arg)) println("no view: $arg")
                    "hold" -> if (!touch(arg.substringBeforeLast(" "), arg.substringAfterLast(" ").toLong())) println("no view: $arg")
                    "type" -> type(arg)
                    "ime" -> ime(arg)
                    "scroll" -> scroll(arg)
                    "back" -> back()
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
                // A mistyped line (a bad number, a missing part, a file not there) fails in the JDK called by the host itself: it says so
                // and the run goes on; what the app throws while the command is carried out is a crash, as one while settling is.
                val at = generateSequence(e) { it.cause }.last().stackTrace.firstOrNull { !it.className.matches(Regex("(java|javax|jdk|sun|com\\.sun|kotlin)\\..*")) }
                if (at?.className?.startsWith("host.") == true) println("error: $e") else crash(e)
            }
            // The screen settles: its animations run out (a second at most); `wait` and `hold` move the clock by their own time only.
            if (cmd == "wait" || cmd == "hold") settle(0) else {
                settle(100)
                repeat(18) { if (framePending()) settle(50) }
            }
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

    /** `open [<class or URL>] [-a action] [-d uri] [-t mime type] [--es|--ei|--ez|--el key value]...`, as `am start` takes them. */
    private fun openIntent(arg: String): Intent {
        val words = arg.split(" ").filter { it.isNotEmpty() }.toMutableList()
        val target = if (words.firstOrNull()?.startsWith("-") == false) words.removeAt(0) else ""
        val intent = if (target.contains("://")) Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
            else if (target.isNotEmpty()) Intent().setClassName(app, target) else Intent().setPackage(app.packageName)
        var data: Uri? = intent.data
        var type: String? = null
        while (words.isNotEmpty()) when (words.removeAt(0)) {
            "-a" -> intent.action = words.removeAt(0)
            "-d" -> data = Uri.parse(words.removeAt(0))
            "-t" -> type = words.removeAt(0)
            "--es" -> intent.putExtra(words.removeAt(0), words.removeAt(0))
            "--ei" -> intent.putExtra(words.removeAt(0), words.removeAt(0).toInt())
            "--ez" -> intent.putExtra(words.removeAt(0), words.removeAt(0).toBoolean())
            "--el" -> intent.putExtra(words.removeAt(0), words.removeAt(0).toLong())
        }
        return intent.setDataAndType(data, type)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        // The system's permission dialog (and the media store's delete prompt, its pending intent's) is an activity of its own:
        // the asking activity pauses under it. A permission refused twice is refused at once, without showing again.
        if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" || intent.action == Device.DELETE_REQUEST) return run {
            permissionAsk = current!! to intent
            stack.last().pause()
            if (intent.action != Device.DELETE_REQUEST && names(intent).all { (refusals[it] ?: 0) >= 2 }) answer(false)
        }
        // The system's chooser (a share sheet) offers its intent to other apps; there are none here, so it says what it hands on.
        if (intent.action == Intent.ACTION_CHOOSER) return intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java).let { sent ->
            println("[chooser] ${intent.getCharSequenceExtra(Intent.EXTRA_TITLE)}: $sent " + sent?.extras?.keySet().orEmpty().joinToString { "$it=${sent!!.extras!!.get(it)}" })
        }
        // The system starts only activities the manifest declares, and resolves an intent with a
        // selector by its selector (Robolectric does not).
        val info = app.packageManager.resolveActivity(intent.selector ?: intent, 0)?.activityInfo
            ?: return println("no activity for $intent")
        val name = info.name
        // A singleTask activity in the task comes forward with the intent (onNewIntent), and those above it finish (clear top).
        if (info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) stack.lastOrNull { it.get().javaClass.name == name && !it.get().isFinishing }?.let { existing ->
            stack.drop(stack.indexOf(existing) + 1).forEach { it.get().finish() }
            val top = existing == stack.last()
            if (top) existing.pause() else if (existing.get().field("mStopped", Activity::class.java) == true) existing.restart()
            existing.newIntent(intent)
            if (top) existing.resume()
            return
        }
        // An intent for a new task that matches the running task's (the launcher's) brings that task forward: nothing starts.
        if (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && stack.isNotEmpty() && taskIntent?.filterEquals(intent) == true) return
        if (taskIntent == null) taskIntent = intent
        val requester = stack.lastOrNull()?.get()?.let { below ->
            shadowOf(below).peekNextStartedActivityForResult()?.takeIf { it.intent.filterEquals(intent) }
                ?.let { shadowOf(below).nextStartedActivityForResult; below to it.intent }
        }
        val below = stack.lastOrNull()?.pause()
        val type = Class.forName(name) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent)
        // One started for a result knows who asked (getCallingActivity), as the system tells it.
        requester?.let { shadowOf(controller.get()).setCallingActivity(it.first.componentName) }
        shadowOf(controller.get()).setIsTaskRoot(stack.all { it.get().isFinishing })
        // An activity that finishes in onCreate is never started: the system goes straight to its onDestroy.
        stack.addLast(controller.create().let { if (it.get().isFinishing) it else it.start().postCreate(null).resume().visible().topActivityResumed(true) })
        requester?.let { requesters[stack.last().get()] = it }
        // The one below stops once covered (a see-through sheet or dialog leaves it shown, only paused); one of no
        // history (the manifest's or the intent's flag) is then finished, as the system does.
        if (!controller.get().isFinishing && !seeThrough(controller.get())) below?.stop()?.takeIf { noHistory(it.get()) }?.let { stack.remove(it); it.get().finish(); it.destroy() }
    }

    private fun seeThrough(activity: Activity) = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating))
        .let { (it.getBoolean(0, false) || it.getBoolean(1, false)).also { _ -> it.recycle() } }

    /** Only the task's first activity (not finishing) is its root, as on a device; Robolectric reports every activity as one. */
    private fun roots() {
        val root = stack.firstOrNull { !it.get().isFinishing }
        stack.forEach { shadowOf(it.get()).setIsTaskRoot(it == root) }
    }

    private fun noHistory(activity: Activity) = activity.intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0 ||
        app.packageManager.getActivityInfo(activity.componentName, 0).flags and android.content.pm.ActivityInfo.FLAG_NO_HISTORY != 0

    /** The screen's pixels, which the windows draw into as into a display's (one canvas for every frame and `shot`), the display's size as it is turned. */
    private var screen = pixels()
    private var frame = Canvas(screen)

    private fun pixels() = app.resources.displayMetrics.let { Bitmap.createBitmap(it.widthPixels, it.heightPixels, Bitmap.Config.ARGB_8888) }

    /**
     * The screen turns as a phone's held upright with rotation on does for the top activity's requested orientation: to landscape for
     * a landscape one, back to portrait for any other (portrait, or none). The top activity takes a turn it hasn't seen (one below,
     * when it comes back): in onConfigurationChanged where its manifest entry handles the change, else it is relaunched.
     */
    private fun turn() {
        val top = stack.lastOrNull()?.takeIf { it.get().field("mResumed", Activity::class.java) == true } ?: return
        val land = ActivityInfo.isFixedOrientationLandscape(top.get().requestedOrientation)
        if (land != (app.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            RuntimeEnvironment.setQualifiers(if (land) "+land" else "+port")
            screen = pixels()
            frame = Canvas(screen)
            // The window manager lays every window out again on the turned display.
            WindowManagerGlobal.getInstance().windowViews.forEach { (it.parent as? ViewRootImpl)?.run { ViewRootImpl::class.java.getDeclaredField("mForceNextWindowRelayout").apply { isAccessible = true }.set(this, true); requestLayout() } }
        }
        val config = app.resources.configuration
        val seen = top.get().field("mCurrentConfig", Activity::class.java) as Configuration
        if (seen.orientation == config.orientation) return
        val changes = seen.diff(config) and ActivityInfo.CONFIG_WINDOW_CONFIGURATION.inv()
        if (app.packageManager.getActivityInfo(top.get().componentName, 0).configChanges and changes == changes) top.configurationChange(config) else relaunch(top)
    }

    /**
     * Runs the main looper for [ms], launching started activities and dropping finished ones; in [realTime] (between
     * commands) the clock goes no faster than a watch. A crash on it goes to the default handler, as on a device.
     */
    private fun settle(ms: Long, realTime: Boolean = false) = try { loop(ms, realTime) } catch (e: Throwable) { crash(e) }

    private fun crash(e: Throwable) = Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e) ?: throw e

    private fun loop(ms: Long, realTime: Boolean) {
        var left = ms
        do {
            val step = minOf(left, 50)
            // Meanwhile the looper runs what other threads post (a reply, a posted value) as it comes, as a device's does.
            val until = System.currentTimeMillis() + if (realTime) step else step / 5
            while (System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).let { (it as ShadowPausedLooper).poll(maxOf(1, until - System.currentTimeMillis())); it.idle() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            vsync()
            shadowOf(Looper.getMainLooper()).idle()
            // The system relaunches the activities that asked to be recreated (a theme's change asks it of each).
            stack.filter { Relaunch.asked.remove(it.get()) }.forEach(::relaunch)
            turn()
            // Draws the windows that changed as a display would, the whole screen: Compose lays out what changed when it draws,
            // and a list or pager moves on only as it draws. Robolectric has no bitmap for a vector drawn at size 0, where a device draws nothing.
            runCatching { draw(windows().reversed().filter { it.isDirty }) }
            left -= step
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                launch(next)
            }
            // The system destroys a finished activity wherever it stands: one under another (opened over it as it finished)
            // never shows again; hidden, it goes at once, else (under a see-through one) it stops and goes as the top one does.
            stack.dropLast(1).filter { it.get().isFinishing }.forEach { gone ->
                stack.remove(gone)
                if (gone.get().field("mStopped", Activity::class.java) == true) gone.destroy() else leaving += gone.stop() to android.os.SystemClock.uptimeMillis() + 1000
                result(gone.get())
            }
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                val top = stack.removeLast()
                val started = (top.get() as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) != false
                if (started) leaving += top.pause().stop() to android.os.SystemClock.uptimeMillis() + 1000 else top.destroy()
                val finished = top.get()
                stack.lastOrNull()?.let { if (it.get().field("mStopped", Activity::class.java) == true) it.restart(); it.resume() }
                result(finished)
            }
            leaving.removeAll { (activity, at) -> (android.os.SystemClock.uptimeMillis() >= at).also { if (it) activity.destroy() } }
            roots()
        } while (left > 0)
    }

    /** A finished activity's result goes to the one that started it for that result. */
    private fun result(finished: Activity) = requesters.remove(finished)?.let { (requester, intent) ->
        shadowOf(requester).receiveResult(intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
    }

    /**
     * Re-creates [controller]'s activity as the system relaunches one: the new instance takes its place, restored from
     * the old one's saved state with its view models kept, and is left as the old one was (the top one resumed and
     * focused, one below paused or stopped). Robolectric's recreate resumes it whatever its state and then focuses its
     * window, which has no view root until a frame lays it out (the choreographer is paused).
     */
    private fun relaunch(controller: ActivityController<out Activity>) {
        val old = controller.get()
        val resumed = old.field("mResumed", Activity::class.java) == true
        val stopped = old.field("mStopped", Activity::class.java) == true
        try { controller.recreate() } catch (e: NullPointerException) { if (controller.get() === old || e.stackTrace.none { it.methodName == "windowFocusChanged" }) throw e }
        vsync()
        if (resumed) controller.windowFocusChanged(true).topActivityResumed(true) else controller.pause().also { if (stopped) it.stop() }
        requesters.remove(old)?.let { requesters[controller.get()] = it }
        requesters.replaceAll { _, it -> if (it.first === old) controller.get() to it.second else it }
    }

    /**
     * The display's signal to the main thread's choreographer when it waits for a frame (only the host gives it).
     */
    private fun vsync() {
        if (!framePending()) return
        display.javaClass.getDeclaredMethod("doVsync").apply { isAccessible = true }.invoke(display)
    }

    /** The main thread's display receiver (Robolectric's native one). */
    private val display by lazy {
        val receiver = Choreographer.getInstance().field("mDisplayEventReceiver")!!
        (ShadowDisplayEventReceiver::class.java.getDeclaredField("nativeObjRegistry").apply { isAccessible = true }.get(null) as NativeObjRegistry<*>)
            .getNativeObject(receiver.field("mReceiverPtr", receiver.javaClass.superclass) as Long)!!
    }

    private fun framePending() = Choreographer.getInstance().field("mFrameScheduled") == true

    private fun Any.field(name: String, type: Class<*> = javaClass) = type.getDeclaredField(name).apply { isAccessible = true }.get(this)

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /**
     * The windows shown, topmost first: the app's overlays, the current activity's dialogs, popups, menus and
     * sheets, then its own window (the activities below it hide theirs).
     */
    private fun windows(): List<View> {
        val behind = (stack.map { it.get() }.filter { it != current } + leaving.map { it.first.get() })
            .flatMap { listOfNotNull(it.window?.attributes?.token, it.window?.peekDecorView()?.windowToken) }
        return WindowManagerGlobal.getInstance().windowViews
            .filter { it.isShown && it.params()?.token !in behind && it.windowToken !in behind }
            .reversed().sortedByDescending { (it.params()?.type ?: 0) >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW }
    }

    private fun View.params() = layoutParams as? WindowManager.LayoutParams

    private fun View.flags() = params()?.flags ?: 0

    /** A window that takes every touch, in its bounds or not (a dialog, a sheet, a focusable menu), and the back key. */
    private fun View.modal() = flags() and (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0

    /** The windows that a finger reaches, topmost first: the touchable ones down to the first modal one (none under a permission request). */
    private fun reachable(): List<View> {
        if (permissionAsk != null) return emptyList()
        val touchable = windows().filter { it.flags() and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 }
        return touchable.take(touchable.indexOfFirst { it.modal() }.takeIf { it >= 0 }?.plus(1) ?: touchable.size)
    }

    /** Where this view shows on screen: its place in its window, at the window's [placed] place. */
    private fun View.onScreen() = IntArray(2).also(::getLocationInWindow).also { val window = rootView.placed(); it[0] += window.left; it[1] += window.top }

    /**
     * Where the window manager places this window: by its gravity (a dialog in the middle; Robolectric leaves each at
     * its x and y), then moved into the screen where it runs off it (a popup at an anchor near the edge), as on a device.
     */
    private fun View.placed(): Rect {
        val params = params() ?: return Rect(0, 0, width, height)
        val bounds = Rect(0, 0, screen.width, screen.height)
        return Rect().also { Gravity.apply(params.gravity, width, height, bounds, params.x, params.y, it, layoutDirection) }.also { Gravity.applyDisplay(params.gravity, bounds, it) }
    }

    private fun SemanticsNode.all(): Sequence<SemanticsNode> = sequenceOf(this) + children.asSequence().flatMap { it.all() }

    private fun semantics(root: View): Sequence<SemanticsNode> =
        views(root).filter { it.isShown }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

    private fun SemanticsNode.label(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .joinToString(" ") { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString(" ")

    /** A text as one line: a finger names "Thu\n6" as "Thu 6". */
    private fun CharSequence.oneLine() = toString().replace('\n', ' ')

    private fun findView(name: String, root: View): View? {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        // Only what shows on screen, in part at least, is found.
        val all = views(root).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }
        return all.firstOrNull { id != 0 && it.id == id }
            ?: all.firstOrNull { it is TextView && it.text?.oneLine() == name }
            ?: all.firstOrNull { it.contentDescription?.oneLine() == name }
    }

    /** A pending permission request takes only its own answers, as a modal window does. */
    private fun tap(target: String): Boolean {
        if (permissionAsk != null && (target == "Allow" || target == "Don't allow")) return true.also { answer(target == "Allow") }
        return touch(target, 50)
    }

    private fun names(ask: Intent) = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()

    /** Answers the pending permission request, a refusal counted per permission; a delete request allowed deletes its songs, refused is cancelled. */
    private fun answer(allow: Boolean) {
        val (activity, ask) = permissionAsk ?: return
        val names = names(ask)
        if (allow) shadowOf(app).grantPermissions(*names) else names.forEach { refusals[it] = (refusals[it] ?: 0) + 1 }
        names.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, !allow && refusals[it] == 1) }
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        permissionAsk = null
        if (allow && ask.action == Device.DELETE_REQUEST) Device.delete(ask)
        shadowOf(activity).receiveResult(ask, if (allow || ask.action != Device.DELETE_REQUEST) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent(ask)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result }))
        stack.lastOrNull { it.get() == activity }?.resume()
    }

    /** Where [target] shows on screen (its visible part): a view or a Compose node, in the windows that a finger reaches. */
    private fun place(target: String): Rect? {
        for (root in reachable()) {
            val (x, y) = root.onScreen()
            findView(target, root)?.let { view -> return Rect().also { view.getGlobalVisibleRect(it) }.apply { offset(x, y) } }
            for (compose in views(root).filter { it.isShown && it is RootForTest }) {
                val node = (compose as RootForTest).semanticsOwner.unmergedRootSemanticsNode.all().firstOrNull {
                    it.config.getOrNull(SemanticsProperties.TestTag) == target || it.label().oneLine() == target
                } ?: continue
                val (left, top) = compose.onScreen()
                return node.boundsInRoot.takeUnless { it.isEmpty }?.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) }?.apply { offset(left, top) }
            }
        }
        return null
    }

    /**
     * A finger on [target] for [ms]: down at its centre, the clock runs, up. The window under it takes the touch, as the
     * window manager gives it (the topmost that holds the point, or a modal one), so that touch listeners, enabled
     * states and clicks act as on a device.
     */
    private fun touch(target: String, ms: Long): Boolean {
        val place = place(target) ?: return false
        val (x, y) = place.exactCenterX() to place.exactCenterY()
        val window = reachable().firstOrNull { w ->
            w.modal() || w.placed().contains(x.toInt(), y.toInt())
        } ?: return true
        val (left, top) = window.onScreen()
        val down = SystemClock.uptimeMillis()
        fun send(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).run {
            source = InputDevice.SOURCE_TOUCHSCREEN
            offsetLocation(-left.toFloat(), -top.toFloat())
            window.dispatchTouchEvent(this)
            recycle()
        }
        send(MotionEvent.ACTION_DOWN)
        settle(ms)
        send(MotionEvent.ACTION_UP)
        return true
    }

    /**
     * The back key goes to the topmost focusable window (the permission request, a dialog, a sheet, a menu); the
     * activity's own window presses its back.
     */
    private fun back() {
        if (permissionAsk != null) {
            tap("Don't allow")
            return
        }
        val window = windows().firstOrNull { it.flags() and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        if (window == null || window == current?.window?.peekDecorView()) current?.onBackPressed()
        else for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    /**
     * The editable field named by id or test tag (the field itself, or the one inside that view), or by its
     * hint, label or placeholder text, topmost window first: an EditText or a Compose text field's node.
     */
    private fun field(target: String): Any? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        for (root in windows()) {
            views(root).filter { it.isShown && (id != 0 && it.id == id || (it as? EditText)?.hint?.toString() == target) }
                .firstNotNullOfOrNull { views(it).firstOrNull { v -> v is EditText && v.isShown } }?.let { return it }
            for (node in semantics(root).filter { it.config.getOrNull(SemanticsProperties.TestTag) == target || it.label() == target }) {
                var n: SemanticsNode? = node
                while (n != null && SemanticsActions.SetText !in n.config) n = n.parent
                (n ?: node.all().firstOrNull { SemanticsActions.SetText in it.config })?.let { return it }
            }
            // Else the field that follows that text on screen, the label above or beside it.
            (views(root).filter { it.isShown }.dropWhile { (it as? TextView)?.text?.toString() != target }.firstOrNull { it is EditText }
                ?: semantics(root).dropWhile { it.label() != target }.firstOrNull { SemanticsActions.SetText in it.config })?.let { return it }
        }
        return null
    }

    /** `type <field> <text>`: the field is named by the shortest run of leading words that names one. */
    private fun type(arg: String) {
        val words = arg.split(" ")
        val n = (1..words.size).firstOrNull { field(words.take(it).joinToString(" ")) != null } ?: 1
        val target = words.take(n).joinToString(" ")
        val value = words.drop(n).joinToString(" ")
        when (val field = field(target)) {
            is EditText -> field.setText(value)
            is SemanticsNode -> field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
            else -> println("no field: $target")
        }
    }

    /** The keyboard's action key (search, go, done...) pressed while typing in that field. */
    private fun ime(target: String) {
        when (val field = field(target)) {
            is EditText -> field.onEditorAction((field.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != 0 } ?: EditorInfo.IME_ACTION_DONE)
            is SemanticsNode -> field.config.getOrNull(SemanticsActions.OnImeAction)?.action?.invoke()
            else -> println("no field: $target")
        }
    }

    /**
     * Swipes the topmost window's scrolling list or page down half its height; `scroll <text or id>` until that shows,
     * first along the rows on screen that swipe sideways (not a pager), each to its end, then down.
     */
    private fun scroll(target: String) {
        repeat(30) {
            if (target.isNotEmpty()) for (i in 1..30) {
                if (place(target) != null) return
                swipe(scrollable(sideways = true) ?: break, sideways = true)
            }
            swipe(scrollable(sideways = false) ?: return println("nothing to scroll"), sideways = false)
            if (target.isEmpty()) return
        }
        println("no view: $target")
    }

    /**
     * The topmost window's first list or page that scrolls on down, or [sideways] to the right: then a row shown on
     * screen, less than half the window high and no pager (its pages are reached by their tabs or chips), not a label (a finger drags no chip's text).
     */
    private fun scrollable(sideways: Boolean): Any? = windows().firstNotNullOfOrNull { root ->
        views(root).firstOrNull { it.isShown && it !is RootForTest && if (sideways) it is ViewGroup && it !is androidx.viewpager.widget.ViewPager && it.canScrollHorizontally(1) && it.height < root.height / 2 && it.getGlobalVisibleRect(Rect()) else it.canScrollVertically(1) }
            // A Compose view scrolls through its lists' semantics.
            ?: semantics(root).firstOrNull {
                it.config.getOrNull(if (sideways) SemanticsProperties.HorizontalScrollAxisRange else SemanticsProperties.VerticalScrollAxisRange)
                    ?.let { r -> r.value() < r.maxValue() } == true && (!sideways || it.size.height < root.height / 2 && !it.boundsInWindow.isEmpty)
            }
    }

    /** Half the list's height down, or half its width to the right. */
    private fun swipe(list: Any, sideways: Boolean) {
        val (dx, dy) = if (sideways) 1 to 0 else 0 to 1
        when (list) {
            is android.widget.AbsListView -> list.scrollListBy(list.height / 2)
            is View -> list.scrollBy(dx * list.width / 2, dy * list.height / 2)
            is SemanticsNode -> list.config[SemanticsActions.ScrollBy].action?.invoke(dx * list.size.width / 2f, dy * list.size.height / 2f)
        }
        settle(100)
    }

    private fun text() {
        val activity = current ?: return println("(no activity)")
        println("[${activity.javaClass.name}]")
        permissionAsk?.let { (_, ask) ->
            println(if (ask.action == Device.DELETE_REQUEST) "[delete] " + Device.deleting(ask).joinToString() else "[permission] " + names(ask).joinToString())
            println("Allow\nDon't allow")
        }
        val windows = windows()
        for (root in windows) {
            if (windows.size > 1) println("[window: " + when {
                root == activity.window.decorView -> "activity"
                root.javaClass.simpleName == "DecorView" -> "dialog"
                (root.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY -> "overlay"
                else -> root.javaClass.simpleName
            } + "]")
            views(root).filter { it.isShown }.forEach { v ->
                // An empty field shows its hint.
                if (v is TextView) (v.text?.takeUnless { it.isBlank() } ?: (v as? EditText)?.hint)?.let { println(it) }
                // The host's web views load no pages: one shows the address that it was given.
                if (v is android.webkit.WebView) shadowOf(v).lastLoadedUrl?.let { println("[web page] $it") }
            }
            semantics(root).map { it.label() }.filter { it.isNotBlank() }.forEach { println(it) }
        }
    }

    /** The screen as a picture: the windows that `text` lists, bottom first, each at its place, a dialog's dimming under it. */
    private fun shot(file: File) {
        screen.eraseColor(android.graphics.Color.TRANSPARENT)
        // The activities under a see-through one (a sheet's, a dialog's) show through it, down to the first that covers the screen.
        val shown = stack.map { it.get() }.filter { !it.isFinishing }
        val under = shown.drop(shown.indexOfLast { !seeThrough(it) }.coerceAtLeast(0)).dropLast(1).map { it.window.decorView }
        draw(under + windows().reversed())
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }

    /** Draws [windows] on the screen, bottom first, each at its place, a dialog's dimming under it. */
    private fun draw(windows: List<View>) {
        for (window in windows) {
            val params = window.params() ?: continue
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) frame.drawColor(android.graphics.Color.argb(params.dimAmount, 0f, 0f, 0f))
            val place = window.placed()
            // Views draw at the frame's time (their animations go by it), which ViewRootImpl.draw sets each frame; here, with no valid surface, it returns before.
            window.field("mAttachInfo", View::class.java)?.let { it.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(it, Choreographer.getInstance().lastFrameTimeNanos / 1_000_000) }
            frame.withTranslation(place.left.toFloat(), place.top.toFloat()) { window.draw(this) }
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The runtime's handler of a crash on any thread, there before the app starts (the app's own hands crashes on to it):
            // as on a device, it prints `FATAL EXCEPTION: <thread>` with the stack, and the app's process ends.
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                println("FATAL EXCEPTION: ${thread.name}")
                e.printStackTrace(System.out)
                System.exit(10)
            }
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/** Activity.recreate() asks the system to relaunch the activity (AppHost does it as the looper settles); Robolectric's posted its controller's recreate. */
@Implements(Activity::class)
class Relaunch : ShadowActivity() {
    @Implementation
    override fun recreate() { asked += realActivity }

    companion object {
        val asked: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())
    }
}

/**
 * The app's in-process services run as the system runs them (Robolectric runs none): one is created at its first bind
 * or start, its onBind gets the first binding intent (with its extras) and its binder goes to each client, a start
 * reaches its onStartCommand, and it is destroyed once nothing binds it and it isn't started (or was stopped).
 */
@Implements(className = "android.app.ContextImpl")
class Services : ShadowContextImpl() {
    private class Running(val controller: ServiceController<out Service>) {
        val connections = mutableSetOf<ServiceConnection>()
        var started = false
        var bound = false
    }

    @Implementation
    override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
        running(intent)?.let { (name, service) ->
            if (!service.bound) service.controller.get().onBind(intent)?.let { shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, it) }
            service.bound = true
            service.connections += connection
        }
        return super.bindService(intent, connection, flags)
    }

    @Implementation
    override fun unbindService(connection: ServiceConnection) {
        super.unbindService(connection)
        running.values.filter { it.connections.remove(connection) }.forEach(::endIfUnused)
    }

    @Implementation
    override fun startService(intent: Intent): ComponentName? {
        running(intent)?.second?.let { service ->
            service.started = true
            Handler(Looper.getMainLooper()).post { service.controller.withIntent(intent).startCommand(0, 1) }
        }
        return super.startService(intent)
    }

    @Implementation
    override fun stopService(intent: Intent): Boolean {
        running(intent, create = false)?.second?.let { it.started = false; endIfUnused(it) }
        return super.stopService(intent)
    }

    private fun endIfUnused(service: Running) {
        if (service.connections.isNotEmpty() || service.started) return
        running.values.remove(service)
        service.controller.destroy()
    }

    /** The app's service that [intent] names (one of no permission, in the manifest), created if it isn't running and [create]. */
    @Suppress("UNCHECKED_CAST")
    private fun running(intent: Intent, create: Boolean = true): Pair<ComponentName, Running>? {
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo?.takeIf { it.packageName == app.packageName && it.permission == null } ?: return null
        val name = ComponentName(info.packageName, info.name)
        if (!create) return running[name]?.let { name to it }
        return name to running.getOrPut(name) { Running(Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create()) }
    }

    companion object {
        private val app get() = RuntimeEnvironment.getApplication()
        private val apps = WeakHashMap<Context, HashMap<ComponentName, Running>>()
        private val running get() = apps.getOrPut(app) { HashMap() }
    }
}

/** The app's media sessions that take controls (their callback set), by token, for their controls to reach them. */
@Implements(MediaSession::class)
class Sessions : ShadowMediaSession() {
    @RealObject
    private lateinit var session: MediaSession

    @Implementation
    fun setCallback(callback: MediaSession.Callback?, handler: Handler?) {
        byToken[session.sessionToken] = session
        reflector(Session::class.java, session).setCallback(callback, handler)
    }

    @ForType(MediaSession::class)
    interface Session { @Direct fun setCallback(callback: MediaSession.Callback?, handler: Handler?) }

    companion object {
        val byToken = WeakHashMap<MediaSession.Token, MediaSession>()
    }
}

/** A media session's transport controls (its notification's actions) reach its callback, as the system routes them (Robolectric's record them only). */
@Implements(MediaController.TransportControls::class)
class SessionControls : ShadowTransportControls() {
    @Implementation
    override fun play() = super.play().also { dispatch("dispatchPlay") }

    @Implementation
    override fun pause() = super.pause().also { dispatch("dispatchPause") }

    @Implementation
    protected fun fastForward() = dispatch("dispatchFastForward")

    @Implementation
    protected fun rewind() = dispatch("dispatchRewind")

    private fun dispatch(name: String) {
        val controller = realTransportControls.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(realTransportControls) as MediaController
        val session = Sessions.byToken[controller.sessionToken] ?: return
        MediaSession::class.java.getDeclaredMethod(name, MediaSessionManager.RemoteUserInfo::class.java).apply { isAccessible = true }
            .invoke(session, MediaSessionManager.RemoteUserInfo(session.controller.packageName, Process.myPid(), Process.myUid()))
    }
}

