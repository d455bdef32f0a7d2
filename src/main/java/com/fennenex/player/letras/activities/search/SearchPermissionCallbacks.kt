/*
 * Permission listener that reports itself active while the search activity is not finishing, and
 * treats any permission list as fulfilled.
 */
package com.fennenex.player.letras.activities.search

import unnamed.PermissionHelper

class SearchPermissionCallbacks(private val activity: SearchActivity) : PermissionHelper.PermissionListenerAdapter() {
    override fun isActive(): Boolean {
        return !activity.isFinishing
    }

    override fun isFulfilled(permissions: List<String>): Boolean {
        return true
    }
}
