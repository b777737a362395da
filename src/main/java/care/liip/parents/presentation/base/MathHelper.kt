package care.liip.parents.presentation.base

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Class to provide some basic math helper methods.
 */
class MathHelper {
    companion object {
        /**
         * Method to extract the integer part of a decimal
         * Sample 7.9 -> returns 7
         *
         * @param value decimal to get the integer part
         * @return integerWithoutDecimal integer part of a decimal
         */
        fun getIntWithoutDecimal(value: Double) =
                BigDecimal("" + value).toBigInteger().toInt()

        /**
         * Method to extract the decimal part of a decimal
         * Sample 7.9 -> returns 9
         *
         * @param value decimal to get the decimal part
         * @return decimalWithoutInt decimal part of a decimal
         */
        fun getDecimalWithoutInt(value: Double): Int {
            // Converting through the string uses Double.toString, so 7.9 becomes exactly 7.9
            // rather than its binary expansion.
            val bigDecimal = BigDecimal("" + value)
            // For 7.9 the floor is 7, the difference 0.9 and the scale 1, giving 9. 7.0 gives 0,
            // and -7.9 floors to -8, giving 1.
            return bigDecimal.subtract(bigDecimal.setScale(0, RoundingMode.FLOOR))
                    .movePointRight(bigDecimal.scale()).toInt()
        }
    }
}
