/*
 * Lists the device makers, with OTHER for any maker not named.
 */
package com.talmeto.onboard.letras.domain.entities

enum class DeviceManufacturer {
    XIAOMI,
    ZENFONE,
    OTHER
}
