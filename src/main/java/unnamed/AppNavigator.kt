/*
 * Opens each app screen by building an explicit Intent for the target activity and, for most
 * targets, adding a "page_bundle_key" id from a NavigationPageEnum plus any parameters. Every
 * screen except the external link is launched by wrapping that Intent in a request from a fresh
 * ActivityOpener built on the stored context, then opening it with three null arguments.
 * Dictionary, teacher, course and ICM screens share this flow. External URLs go to the browser
 * instead.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.talmeto.cursosacademy.activities.CoursesMainActivity
import com.talmeto.cursosacademy.lesson.icmlesson.presentation.ui.icmlesson.IcmLessonActivity
import com.talmeto.cursosacademy.presenter.opener.AprendaNavigationPicker
import com.talmeto.dictionary.DictionaryMainActivity
import com.talmeto.dictionary.presenter.opener.DictionaryNavigationPicker
import com.talmeto.teachers.TeacherMainActivity
import com.talmeto.teachers.presenter.opener.TeacherNavigationPicker
import com.talmeto.teachers.subscription.activities.AcademySubscriptionActivity

/**
 * Four Navigator methods delegate to the public start helpers below, and the rest build their
 * Intent inline. Each call creates its own ActivityOpener, so calls share only the context.
 */
class AppNavigator(val context: Context) : Navigator {
    override fun openCourse(courseId: Int, shouldScroll: Boolean) = startCourse(courseId, shouldScroll)
    override fun openIcmLesson(lessonId: Int) = startIcmLesson(lessonId)
    override fun openIcmShowcase() = startIcmShowcase()
    override fun openCoursesHome() = startCoursesHome()
    /**
     * Sends only the HOME page id, so no search word reaches the dictionary activity.
     */
    override fun openDictionaryHome() {
        val intent = Intent(context, DictionaryMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        // Extras are added after setIntent, so they reach the launch only if the request keeps
        // this same Intent object. Keep extras on this instance.
        intent.putExtra("page_bundle_key", DictionaryNavigationPicker.NavigationPageEnum.HOME.id)
        // The three trailing arguments are null in every open call of this class.
        opener.open(request, null, null, null)
    }

    override fun openDictionarySearch(word: String) {
        val intent = Intent(context, DictionaryMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", DictionaryNavigationPicker.NavigationPageEnum.SEARCH_WORD.id)
        // The word is passed unchanged with no empty or blank check. An empty word still selects
        // the SEARCH_WORD page.
        intent.putExtra("search_word_bundle_key", word)
        opener.open(request, null, null, null)
    }

    override fun openExternalUrl(url: String, utmMedium: String) {
        // Skips ActivityOpener. The URL is first rewritten by buildIntelUrl with the given
        // utmMedium, and the result goes to openLinkInBrowser.
        url.buildIntelUrl(
            utmMedium = utmMedium,
        ).let {
            context.openLinkInBrowser(it)
        }
    }

    override fun openClassesSchedule() {
        // Teacher screens all target TeacherMainActivity and differ only in page id and extras.
        val intent = Intent(context, TeacherMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", TeacherNavigationPicker.NavigationPageEnum.CLASSES_SCHEDULE.id)
        opener.open(request, null, null, null)
    }

    override fun openClassRescheduler(classId: String, contractId: String) {
        val intent = Intent(context, TeacherMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", TeacherNavigationPicker.NavigationPageEnum.CLASS_RESCHEDULER.id)
        // Classes are keyed by id here, while contract_id_param_bundle_key is shared with
        // openUpdateCard and openClassScheduler, so the receiver reads one key for all three.
        intent.putExtra("class_id_param_bundle_key", classId)
        intent.putExtra("contract_id_param_bundle_key", contractId)
        opener.open(request, null, null, null)
    }

    override fun openMyTeachers() {
        val intent = Intent(context, TeacherMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", TeacherNavigationPicker.NavigationPageEnum.MY_TEACHERS.id)
        opener.open(request, null, null, null)
    }

    override fun openEditContact() {
        val intent = Intent(context, TeacherMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", TeacherNavigationPicker.NavigationPageEnum.EDIT_CONTACT.id)
        opener.open(request, null, null, null)
    }

    override fun openManageSubscription() {
        val intent = Intent(context, TeacherMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", TeacherNavigationPicker.NavigationPageEnum.MANAGE_SUBSCRIPTION.id)
        opener.open(request, null, null, null)
    }

    override fun openSubscription() {
        // Like startCoursesHome, this sends no page id. It targets AcademySubscriptionActivity
        // directly rather than a TeacherMainActivity page.
        val intent = Intent(context, AcademySubscriptionActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        opener.open(request, null, null, null)
    }

    override fun openUpdateCard(contractId: String) {
        val intent = Intent(context, TeacherMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", TeacherNavigationPicker.NavigationPageEnum.UPDATE_CARD.id)
        intent.putExtra("contract_id_param_bundle_key", contractId)
        opener.open(request, null, null, null)
    }

    override fun openClassesHistory() {
        val intent = Intent(context, TeacherMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", TeacherNavigationPicker.NavigationPageEnum.CLASSES_HISTORY.id)
        opener.open(request, null, null, null)
    }


    override fun openClassScheduler(contractId: String) {
        val intent = Intent(context, TeacherMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", TeacherNavigationPicker.NavigationPageEnum.CLASS_SCHEDULER.id)
        intent.putExtra("contract_id_param_bundle_key", contractId)
        opener.open(request, null, null, null)
    }

    /**
     * Public, so callers can bypass Navigator. For example, openCourse(12, true) puts 12 under
     * course_id_bundle_key and true under course_should_scroll_bundle_key on the COURSE_HOME page.
     */
    fun startCourse(
        courseId: Int,
        shouldScoll: Boolean,
    ) {
        val intent = Intent(context, CoursesMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", AprendaNavigationPicker.NavigationPageEnum.COURSE_HOME.id)
        intent.putExtra("course_id_bundle_key", courseId)
        intent.putExtra("course_should_scroll_bundle_key", shouldScoll)
        opener.open(request, null, null, null)
    }

    fun startIcmLesson(lessonId: Int) {
        // The Intent comes from IcmLessonActivity.intentFor, so the lesson id is packed there
        // rather than here.
        val intent = IcmLessonActivity.intentFor(lessonId, context)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        opener.open(request, null, null, null)
    }

    fun startIcmShowcase() {
        val intent = Intent(context, CoursesMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        intent.putExtra("page_bundle_key", AprendaNavigationPicker.NavigationPageEnum.ICM_SHOWCASE.id)
        opener.open(request, null, null, null)
    }

    fun startCoursesHome() {
        // Unlike startIcmShowcase, this sets no page_bundle_key, leaving the page choice to
        // CoursesMainActivity.
        val intent = Intent(context, CoursesMainActivity::class.java)
        val opener = ActivityOpener(context)
        val request = opener.newRequest()
        request.setIntent(intent)
        opener.open(request, null, null, null)
    }
}
