/*
 * Holds a global mutable login service, null until something assigns it.
 */
package unnamed

import com.talmeto.teachers.dependencyinjection.AcademyLoginServiceInterface

object ServiceLocator {
    var loginService: AcademyLoginServiceInterface? = null
}
