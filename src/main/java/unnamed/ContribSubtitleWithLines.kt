package unnamed

/**
 * A subtitle contribution with its lines.
 */
class ContribSubtitleWithLines {
    var subtitle: ContribSubtitle? = null
    var lines: List<ContribSubtitleLine> = emptyList()
}
