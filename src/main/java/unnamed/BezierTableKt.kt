package unnamed

import kotlin.math.abs

/**
 * Builds look-up tables of two cubic bezier curves, one with control values 0.175 and 0.35
 * and one with control values 0.5 and 1.0.
 *
 * For every sample i / numSegments, [xControlPoints] receives the value of the second curve at the
 * parameter where the first curve reaches the sample, and [yControlPoints] the value of the first
 * curve where the second one reaches it. Both arrays need numSegments + 1 entries.
 *
 * @param xControlPoints the table filled from the second curve
 * @param yControlPoints the table filled from the first curve
 * @param numSegments    the number of segments
 */
fun buildBezierTables(
    xControlPoints: FloatArray, yControlPoints: FloatArray, numSegments: Int
) {
    fillBezierTables(xControlPoints, yControlPoints, numSegments)
}

fun fillBezierTables(
    xControlPoints: FloatArray, yControlPoints: FloatArray, numSegments: Int
) {
    // Lower bounds of both searches carry over from one sample to the next
    var prevT = 0f
    // Both curves rise over 0..1, so each larger target lies at a larger parameter, and no search
    // restarts from 0.
    var currentT = 0f
    for (i in 0 until numSegments) {
        val targetT = i.toFloat() / numSegments
        // Each sample's bisection starts again from an upper bound of 1.
        var guessT = 1.0f
        var guessAlpha = 0f
        var coeff1 = 0f
        var coeff2 = 0f
        var coeff3 = 0f
        do {
            // Bisection stops once the curve value is within 1e-5 of targetT.
            guessAlpha = (guessT - prevT) / 2.0f + prevT
            coeff1 = guessAlpha * 3.0f * (1.0f - guessAlpha)
            coeff2 = guessAlpha * guessAlpha * guessAlpha
            // At guessAlpha 0.5: coeff1 = 0.75, coeff2 = 0.125, coeff3 = 0.2625 * 0.75 + 0.125 =
            // 0.321875.
            coeff3 =
                ((1.0f - guessAlpha) * 0.175f + guessAlpha * 0.35000002f) * coeff1 + coeff2
            if (Math.abs(coeff3 - targetT) < 1.0E-5) {
                break
            } else if (coeff3 > targetT) {
                guessT = guessAlpha
            } else {
                prevT = guessAlpha
            }
        } while (true)
        xControlPoints[i] =
            coeff1 * ((1.0f - guessAlpha) * 0.5f + guessAlpha) + coeff2

        // Search the second curve for targetT and sample the first one there
        guessT = 1.0f
        do {
            guessAlpha = (guessT - currentT) / 2.0f + currentT
            coeff1 = guessAlpha * 3.0f * (1.0f - guessAlpha)
            coeff2 = guessAlpha * guessAlpha * guessAlpha
            // At guessAlpha 0.5 this gives 0.75 * 0.75 + 0.125 = 0.6875.
            coeff3 = ((1.0f - guessAlpha) * 0.5f + guessAlpha) * coeff1 + coeff2
            if (abs(coeff3 - targetT) < 1E-5) {
                break
            } else if (coeff3 > targetT) {
                guessT = guessAlpha
            } else {
                currentT = guessAlpha
            }
        } while (true)
        yControlPoints[i] =
            coeff1 * ((1.0f - guessAlpha) * 0.175f + guessAlpha * 0.35000002f) + coeff2
    }
    // The loop stops before numSegments, so the last entries are set here; both curves end at 1.
    // With numSegments 0 only index 0 is written.
    yControlPoints[numSegments] = 1.0f
    xControlPoints[numSegments] = 1.0f
}
