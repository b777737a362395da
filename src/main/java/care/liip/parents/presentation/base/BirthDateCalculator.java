package care.liip.parents.presentation.base;

import android.content.Context;

import care.liip.parents.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Age of the baby from its date of birth, counted up to today.
 */
public class BirthDateCalculator {

    /**
     * Whole months lived: a month counts once the day of the month of the birth is reached again.
     */
    public static int getBabyMonths(Date dateOfBirth) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(dateOfBirth);
        Calendar today = Calendar.getInstance();
        int months = (today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return months;
    }

    /**
     * The age as shown to the parents: days in the first month, months up to two years, years
     * after that.
     */
    public static CharSequence getDateOfBaby(Context context, Date dateOfBirth) {
        int months = getBabyMonths(dateOfBirth);
        if (months < 1) {
            int days = (int) ((startOfDay(new Date()) - startOfDay(dateOfBirth)) / (24L * 60 * 60 * 1000));
            return context.getResources().getQuantityString(R.plurals.baby_age_days, days, days);
        }
        if (months < 24) {
            return context.getResources().getQuantityString(R.plurals.baby_age_months, months, months);
        }
        int years = months / 12;
        return context.getResources().getQuantityString(R.plurals.baby_age_years, years, years);
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The zone offset keeps a day across a daylight-saving change a whole day long.
        return calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
    }
}
