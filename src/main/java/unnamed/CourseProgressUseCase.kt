/*
 * Builds a flow that fetches up to five courses, sorts them by progress, caches them and emits
 * them. It emits Loading first. If a NetworkException or ServerException is thrown, it falls back
 * to the cache. It emits a WithData result when cached courses exist, or a plain Error when
 * nothing is cached.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("ReturnCount")
class CourseProgressUseCase(private val repository: SuspendDataSource,
                       private val repositoryCache: CourseCache) {

    fun observeFirstFiveCourses(): Flow<RequestResult<List<AvailableCourse>>> = flow {

        try {
            emit(RequestResult.Loading())
            // take(5) runs before sorting, so the result is the first five courses as fetched, not
            // the five with the highest progress.
            val courses = sortCourses(repository.fetchAvailableCourses().take(5))
            repositoryCache.save(courses)
            emit(RequestResult.Success(courses))
        } catch (err: NetworkException) {
            // Fall back to the last cached courses, if any
            val cachedCourses = repositoryCache.cachedCourses()
            if (null == cachedCourses) {
                emit(RequestResult.Error.NoInternet())
            } else {
                emit(RequestResult.WithData.NoInternet(cachedCourses))
            }
        } catch (err: ServerException) {
            val cachedCourses = repositoryCache.cachedCourses()
            if (null == cachedCourses) {
                emit(RequestResult.Error.Server())
            } else {
                emit(RequestResult.WithData.Server(cachedCourses))
            }
        }
    }

    // Highest progress first
    fun sortCourses(input: List<AvailableCourse>): MutableList<AvailableCourse> {
        val list = input.toMutableList()
        if (list.size > 1) {
            list.sortWith(Comparator<AvailableCourse> { o1, o2 ->
                compareValues(o2.progress, o1.progress)
            })
        }
        return list
    }

    companion object

}
