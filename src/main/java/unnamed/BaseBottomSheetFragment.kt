package unnamed

import android.view.View
import com.talmeto.teachers.fragments.bottomActionSheets.BottomActionSheet

/** A bottom sheet whose header and body its subclass builds, placed by BottomActionSheet into its containers. */
abstract class BaseBottomSheetFragment : BottomActionSheet() {
    abstract fun createHeaderView(): View

    abstract fun createBodyView(): View

    override val headerView: View get() = createHeaderView()

    override val bodyView: View get() = createBodyView()
}
