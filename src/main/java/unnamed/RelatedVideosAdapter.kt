package unnamed

/**
 * The videos offered beside a playing video; [Listener] is told which one the user picks.
 */
abstract class RelatedVideosAdapter {
    interface Listener {
        fun onVideoSelected(id: String)
    }
}
