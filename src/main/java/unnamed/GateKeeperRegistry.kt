/*
 * Holds each app's gatekeepers in concurrent maps keyed by gatekeeper key, so duplicate keys keep
 * the last. Setting replaces an app's whole map; reading copies it into a new list.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {

    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val keepers = gateKeepersByApp[appId]
        // Null means setGateKeepers was never called for this app.
        if (keepers == null) return null
        val arrayList = ArrayList<GateKeeper>(keepers.size)
        for (entry in keepers) {
            arrayList.add(entry.value)
        }
        return arrayList
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val keepers = ConcurrentHashMap<String, GateKeeper>()
        for (gk in gateKeeperList) {
            keepers[gk.key()] = gk
        }
        gateKeepersByApp[appId] = keepers
    }
}
