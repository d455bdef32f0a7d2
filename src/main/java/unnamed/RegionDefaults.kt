package unnamed

/**
 * The region that stands for "none chosen": with it, the region that the location API reports is
 * used.
 */
object RegionDefaults {
    val default = Region(sid = "", language = "", nameEn = "Automatic", namePt = "Automático", nameEs = "Automático")

    @JvmStatic
    fun getUnknownRegion() = default
}
