/*
 * Reduces the update status, the home type and four section states to one PageState, which is
 * handed to a callback. resolve computes flags through the predicate helpers and then picks a
 * state by priority. A required update wins; an undefined home or no displayable section data
 * gives LOADING or an error; otherwise LOADED is reported after a one-second pause. The class
 * holds no state, so each call is independent.
 */
package unnamed

import com.talmeto.academy.presenter.states.base.PageState
import com.talmeto.academy.presenter.states.base.SectionState
import com.talmeto.academy.presenter.states.base.UpdateState
import com.talmeto.academy.presenter.ui.screens.HomePageType
import kotlinx.coroutines.delay

class PageStateResolver {

    companion object

    /**
     * True only once the update check has reached a final answer; TRYING_DEFINE and any other
     * state give false.
     */
    fun isUpdateDefined(updateAppState: UpdateAppState): Boolean {
        return updateAppState.state == UpdateState.NOT_REQUIRE || updateAppState.state == UpdateState.REQUIRE || updateAppState.state == UpdateState.CANNOT_DEFINE
    }

    fun isTryingDefine(updateAppState: UpdateAppState): Boolean {
        return updateAppState.state == UpdateState.TRYING_DEFINE
    }


    /**
     * True only for REQUIRE; states that are still undefined, such as TRYING_DEFINE, never block
     * the page.
     */
    fun isUpdateRequired(updateAppState: UpdateAppState): Boolean {
        return if (isUpdateDefined(updateAppState)) {
            updateAppState.state == UpdateState.REQUIRE
        } else {
            false
        }
    }


    fun isHomeDefined(academyHomeState: AcademyHomeState): Boolean {
        return academyHomeState.homePageType != HomePageType.UNDEFINED
    }

    fun anySectionIn(courseSectionState: CourseSectionState,
                     icmSectionState: IcmSectionState,
                     scheduledPrivateClassSectionState: ScheduledPrivateClassSectionState,
                     topWordsState: SectionUiState,
                     stateToCheck: SectionState) : Boolean{

       return courseSectionState.state == stateToCheck ||
            icmSectionState.state == stateToCheck||
            scheduledPrivateClassSectionState.state == stateToCheck||
            topWordsState.state == stateToCheck
    }


    fun allSectionsIn(courseSectionState: CourseSectionState,
                     icmSectionState: IcmSectionState,
                     scheduledPrivateClassSectionState: ScheduledPrivateClassSectionState,
                     topWordsState: SectionUiState,
                     stateToCheck: SectionState) : Boolean{

        return courseSectionState.state == stateToCheck &&
                icmSectionState.state == stateToCheck&&
                scheduledPrivateClassSectionState.state == stateToCheck&&
                topWordsState.state == stateToCheck
    }

    suspend fun resolve(academyHomeState: AcademyHomeState,
                        updateAppState: UpdateAppState,
                        courseSectionState: CourseSectionState,
                        icmSectionState: IcmSectionState,
                        scheduledPrivateClassSectionState: ScheduledPrivateClassSectionState,
                        topWordsState: SectionUiState,
                        onResult: (PageState) -> Unit){
        val isUpdateRequired = isUpdateRequired(updateAppState)
        val isHomeDefined = isHomeDefined(academyHomeState)
        val isTryingDefine = isTryingDefine(updateAppState)
        val isAnySectionLoading = anySectionIn(courseSectionState,
            icmSectionState,
            scheduledPrivateClassSectionState,
            topWordsState,
            SectionState.LOADING)

        val isAnySectionLoaded = anySectionIn(courseSectionState,
            icmSectionState,
            scheduledPrivateClassSectionState,
            topWordsState,
            SectionState.LOADED)

        // True when no section holds an error that still has data to show; combined with no LOADED
        // section, it means nothing can be displayed.
        val isSectionsNoDataError = !anySectionIn(
            courseSectionState,
            icmSectionState,
            scheduledPrivateClassSectionState,
            topWordsState,
            SectionState.NO_INTERNET_ERROR_WITH_DATA
        ) && !anySectionIn(
            courseSectionState,
            icmSectionState,
            scheduledPrivateClassSectionState,
            topWordsState,
            SectionState.SERVER_ERROR_WITH_DATA
        )

        val isAllSectionServerError = allSectionsIn(courseSectionState,
            icmSectionState,
            scheduledPrivateClassSectionState,
            topWordsState,
            SectionState.SERVER_ERROR)

        val isAllSectionNoInternetError = allSectionsIn(courseSectionState,
            icmSectionState,
            scheduledPrivateClassSectionState,
            topWordsState,
            SectionState.NO_INTERNET_ERROR)

        if(isUpdateRequired){
            onResult(PageState.REQUIRE_APP_UPDATE)
        }else{
            // The page cannot be shown when no section has displayable data or the home type is
            // still UNDEFINED.
            if ((!isAnySectionLoaded && isSectionsNoDataError) || !isHomeDefined){
                // Waiting wins over errors while the update check or any section is still in
                // progress. For example, course LOADING with the rest SERVER_ERROR gives LOADING.
                if(isTryingDefine || isAnySectionLoading){
                    onResult(PageState.LOADING)
                }else{
                    // A specific error is reported only when all four sections agree. A mix such
                    // as two SERVER_ERROR and two NO_INTERNET_ERROR falls through to SERVER_ERROR.
                    if (isAllSectionServerError){
                        onResult(PageState.SERVER_ERROR)
                    }else if (isAllSectionNoInternetError){
                        onResult(PageState.NO_INTERNET_ERROR)
                    }else{
                        onResult(PageState.SERVER_ERROR)
                    }
                }
            }else{
                // LOADED is reported only after a one-second suspension, so the caller's coroutine
                // waits that long. Cancelling it in the meantime skips the callback.
                delayOneSecond()
                onResult(PageState.LOADED)
            }
        }


    }

    /**
     * Calls the kotlinx delay for 1000 ms, which suspends the coroutine rather than blocking the
     * thread.
     */
    suspend fun delayOneSecond(){
        delay(1000)
    }

}
