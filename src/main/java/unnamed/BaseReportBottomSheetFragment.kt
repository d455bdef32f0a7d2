package unnamed

import android.view.View
import com.talmeto.teachers.fragments.bottomActionSheets.BottomActionSheet

/** A bottom sheet about one class whose header and body its subclass builds. */
abstract class BaseReportBottomSheetFragment : BottomActionSheet() {
    abstract fun createHeaderView(): View

    abstract fun createBodyView(): View

    override val headerView: View get() = createHeaderView()

    override val bodyView: View get() = createBodyView()
}
