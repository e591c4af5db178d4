package jp.co.eldeto.foundation.security.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 春分の日(春分点)判定プラグイン
 * <p><b>[設定例]</b></p>
 * <code><pre>
 *     &lt;plugin class="jp.co.eldeto.foundation.security.calendar.CalendarPluginVernalEquinox"/&gt;
 * </pre></code>
 * <hr>
 */
public class CalendarPluginVernalEquinox implements CalendarPlugin {
  
    
    /**
     * 春分の日を判定します。<br>
     * <b>※ 近似式による算出のため、年によっては正確な値が算出されない可能性があります。</b>
     * @param manager カレンダ操作マネージャ
     * @param calendarInfos すべてのカレンダ情報格納オブジェクト
     * @param target 対象のカレンダ情報格納オブジェクト
     * @param date 判定対象日時
     * @return 判定対象日が春分の日の場合\trueを返す
     * @see Calendar
     */
    public boolean validate( CalendarManager manager, CategorizedCalendarInfo calendarInfos, CalendarInfo target, Date date) {
      
      boolean isValidate = false;
      
      GregorianCalendar calendar = new GregorianCalendar();
      calendar.setTime(date);

      // The formula below yields only a day of the month, so dates outside March are rejected
      // first.
      if (calendar.get(Calendar.MONTH)!=Calendar.MARCH) {
        
        return false;
      }

      int targetYear = calendar.get(Calendar.YEAR);
      int targetDay  = calendar.get(Calendar.DAY_OF_MONTH);
      
      // 春分の日(春分点)を算出
      int vernalEquinoxDay = (int)Math.floor((0.24242*targetYear) - Math.floor(targetYear/4.0) + 35.84);

      // Only the day of the month is compared. For 2024: 0.24242*2024 = 490.65808, minus
      // floor(2024/4) = 506, plus 35.84 gives 20.49808, which floors to 20, so 20 March.
      if (targetDay == vernalEquinoxDay) {
      
        isValidate = true;
      }
      
      return isValidate;
      
    }
        
}
