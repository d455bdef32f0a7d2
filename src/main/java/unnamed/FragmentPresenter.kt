package unnamed

/** What a library page reports about itself: the analytics screen it is seen as. */
open class FragmentPresenter(val analyticsPage: AnalyticsPage?)
