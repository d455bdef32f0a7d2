/*
 * Hosts the teacher navigation graph and picks its start screen from the launching intent.
 * onCreate inflates the view binding and then calls setupNavigation. That finds the
 * NavHostFragment, inflates the teacher_navigation graph and passes it to navigateFromIntent.
 * navigateFromIntent asks TeacherNavigationPicker for a destination, sets the matching start
 * destination and installs the graph on the NavController. The host fragment is then committed as
 * the primary navigation fragment. Because onCreate calls this on every creation, the start screen
 * is rebuilt from the intent each time.
 */
package com.talmeto.teachers

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.fragment.NavHostFragment
import com.talmeto.teachers.presenter.opener.OpenerDestination
import com.talmeto.teachers.presenter.opener.TeacherNavigationPicker
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityTeacherMainBinding

@AndroidEntryPoint
class TeacherMainActivity : Hilt_TeacherMainActivity() {
    companion object

    /**
     * Assigned in setupNavigation; calling navigateFromIntent before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    private lateinit var binding: ActivityTeacherMainBinding

    // Picks the start destination of the graph from the launching intent
    fun navigateFromIntent(graph: NavGraph) {
        val intent: Intent = this.intent
        val openerDestination: OpenerDestination = TeacherNavigationPicker().parseIntent(intent)
        // Destinations with no data only set the start destination and graph. Those carrying ids
        // pass them as start-destination arguments through setGraph(graph, args).
        when (openerDestination) {
            OpenerDestination.ClassesHistory -> {
                graph.setStartDestination(R.id.classesHistoryFragment)
                // Assigning the graph navigates at once to its start destination, with no
                // arguments.
                navController.graph = graph
            }
            OpenerDestination.ClassesSchedule -> {
                graph.setStartDestination(R.id.calendarFragment)
                navController.graph = graph
            }
            OpenerDestination.EditContact -> {
                graph.setStartDestination(R.id.editContactFragment)
                navController.graph = graph
            }
            OpenerDestination.Home -> {
                graph.setStartDestination(R.id.home2Fragment)
                navController.graph = graph
            }
            OpenerDestination.ManageSubscription -> {
                graph.setStartDestination(R.id.manageSubscriptionFragment)
                navController.graph = graph
            }
            OpenerDestination.MyTeachers -> {
                graph.setStartDestination(R.id.my_teachers_fragment)
                navController.graph = graph
            }
            is OpenerDestination.ClassRescheduler -> {
                // These keys are the argument names the start destination receives, so changing
                // them here or in the graph means changing both.
                val args: Bundle = bundleOf(
                    "classId" to openerDestination.classId,
                    "contractId" to openerDestination.contractId)
                graph.setStartDestination(R.id.classReschedulerViewPagerFragment)
                // Unlike plain assignment, this overload gives args to the start destination.
                navController.setGraph(graph, args)
            }
            is OpenerDestination.ClassScheduler -> {
                val args: Bundle = bundleOf(
                    "contractId" to openerDestination.contractId
                )
                graph.setStartDestination(R.id.classSchedulerDialogFragment)
                navController.setGraph(graph, args)
            }
            is OpenerDestination.TeacherProfile -> {
                val args: Bundle = bundleOf(
                    "teacherId" to openerDestination.teacherId
                )
                graph.setStartDestination(R.id.teacherProfileFragment)
                navController.setGraph(graph, args)
            }
            is OpenerDestination.UpdateCard -> {
                val args: Bundle = bundleOf(
                    "contractId" to openerDestination.contractId
                )
                graph.setStartDestination(R.id.updateCardFragment)
                navController.setGraph(graph, args)
            }
        }
    }

    private lateinit var navHost: NavHostFragment

    fun setupNavigation() {
        // The hard cast throws if that container is missing or does not hold a NavHostFragment.
        navHost = supportFragmentManager.findFragmentById(R.id.teacher_nav_host) as NavHostFragment
        navController = navHost.navController
        val navInflater: NavInflater = navController.navInflater
        val graph: NavGraph = navInflater
                .inflate(R.xml.teacher_navigation)
        navigateFromIntent(graph)
        // Marking the host as primary navigation fragment lets its child fragment manager handle
        // back-stack pops first.
        supportFragmentManager.beginTransaction()
            .replace(R.id.teacher_nav_host, navHost)
            .setPrimaryNavigationFragment(navHost)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setupNavigation, but its root is attached only afterwards, by
        // setContentView.
        binding = ActivityTeacherMainBinding.inflate(layoutInflater)
        setupNavigation()
        setContentView(binding.root)
    }
}
