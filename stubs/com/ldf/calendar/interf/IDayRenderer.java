// Stand-in for SuperCalendar's com.ldf.calendar.interf.IDayRenderer. The library hands a cell its day
// through drawDay(Canvas, Day); here setDay(Day) does that part.
package com.ldf.calendar.interf;

import com.ldf.calendar.view.Day;

public interface IDayRenderer {

    void refreshContent();

    void setDay(Day day);

    IDayRenderer copy();
}
