/*
 * Gives one current Location on demand, typed as non-null.
 */
package unnamed

import android.location.Location

interface LocationProvider {
    fun getLocation(): Location
}
