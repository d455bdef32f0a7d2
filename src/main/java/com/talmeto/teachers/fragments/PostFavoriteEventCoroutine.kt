package com.talmeto.teachers.fragments

import com.talmeto.teachers.analytics.EventSource
import unnamed.Analytics
import unnamed.FavoriteEvent
import unnamed.TeacherBasicData

// Body run once the fragment is resumed after toggling the favorite value.
fun TeacherProfileFragment.postFavoriteEvent(eventSource: EventSource, payload: TeacherBasicData) {
    // The view-model event is dispatched before analytics is logged. The event carries false and
    // the given source.
    TeacherProfileFragment.getViewModelOf(this).dispatch(FavoriteEvent(false, eventSource))
    Analytics.logEvent(payload)
}
