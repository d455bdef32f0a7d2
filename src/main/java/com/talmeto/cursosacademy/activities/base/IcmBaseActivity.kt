package com.talmeto.cursosacademy.activities.base

/**
 * Base of the song lessons' activities, injected through the song lessons' activity component.
 */
abstract class IcmBaseActivity : Hilt_IcmBaseActivity()
