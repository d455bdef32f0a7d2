package unnamed

/** The ids of the Academy subscription screen and its destinations, under the names the English Music Week screen uses. */
object ResourceIds2 {
    val activity_rootView = R.id.subscription_container
    val paywallFragment = R.id.englishMusicWeekPlanSelectorFragment
    val bundleBuyFragment = R.id.bundleBuyFragment
}
