/*
 * Declares suspending conversions from academy data models into the types the rest of the program
 * uses: teacher classes, ICM classes, a course, contracts and user platforms. Each list input
 * yields a list, while course and platforms each map one model to one result.
 */
package unnamed

import com.fennenex.player.letras.academy.clean.data.models.aprenda.course.CourseModel
import com.fennenex.player.letras.academy.clean.data.models.aprenda.icm.IcmClassModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.ContractModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.TeacherClassModel
import com.fennenex.player.letras.academy.clean.data.models.teachers.UserPlatformsModel

interface AcademyClassesRepository {
    suspend fun mapTeacherClasses(teacherClassesList: List<TeacherClassModel>): List<ScheduledClass>
    suspend fun mapIcmClasses(icmList: List<IcmClassModel>): List<IcmItem>
    suspend fun mapCourse(courseModel: CourseModel): AvailableCourse
    suspend fun mapContracts(userContractModelList: List<ContractModel>): List<ContractListItem>
    suspend fun mapUserPlatforms(userPlatformsModel: UserPlatformsModel): PlatformsResult
}
