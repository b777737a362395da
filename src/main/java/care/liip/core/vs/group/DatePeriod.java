package care.liip.core.vs.group;

import java.util.Date;

/**
 * A period of time, from its first to its last millisecond (both included).
 */
public class DatePeriod {

    private Date startDate;
    private Date finishDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(Date finishDate) {
        this.finishDate = finishDate;
    }
}
