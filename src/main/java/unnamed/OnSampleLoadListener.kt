package unnamed

/** An exercise row with a sample (audio, video, speak button): once the answer is sent it pauses and stops taking taps. */
interface OnSampleLoadListener {
    fun onSampleLoad()
}
