/*
 * Callback that receives the report bottom sheet fragment when a report is selected.
 */
package unnamed;

import com.talmeto.teachers.fragments.bottomActionSheets.ReportBottomSheetFragment;

public interface ReportSelectionListener {

    void onReportSelected(ReportBottomSheetFragment fragment);

}
