package unnamed

/**
 * 保存测量步骤得到的一行数据
 */
class FlowLineResult(
    val crossAxisSize: Int,
    val mainAxisSize: Int,
    val startIndex: Int,
    val endIndex: Int,
    val beforeCrossAxisAlignmentLine: Int,
    val mainAxisPositions: IntArray
)
