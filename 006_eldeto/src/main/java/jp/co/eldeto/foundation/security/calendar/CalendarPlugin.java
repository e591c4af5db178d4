package jp.co.eldeto.foundation.security.calendar;

import java.util.Date;

/**
 * 振替休日処理プラグイン用拡張インターフェースです。<BR>
 * <BR>
 */
public interface CalendarPlugin
{
  /**
   * 対象となる年月日が情報と一致するか
   * @param manager カレンダー情報のManager
   * @param info 分類済みのカレンダー情報
   * @param calInfo カレントで処理しているカレンダー情報
   * @param date 対象となる年月日
   * @return true: 休日の場合
   */
  public boolean validate( CalendarManager manager,
                           CategorizedCalendarInfo info,
                           CalendarInfo calInfo,
                           Date date );
}
