package unnamed

object PivotUtils {

    /**
     * Packs the bits of both pivot fractions into one Long, X in the high 32 bits and Y in the low 32 bits.
     */
    @JvmStatic
    fun packPivotFractions(pivotFractionX: Float, pivotFractionY: Float): Long {
        val pivotFractionXInt = java.lang.Float.floatToIntBits(pivotFractionX).toLong()
        // The mask stops a negative Y from sign-extending over X. For example, X=1f and Y=0.5f
        // pack to 0x3F8000003F000000.
        val pivotFractionYInt = java.lang.Float.floatToIntBits(pivotFractionY).toLong()
        return androidx.compose.ui.graphics.f.c(pivotFractionXInt.shl(32) or (pivotFractionYInt and 0xFFFFFFFF))
    }
}
