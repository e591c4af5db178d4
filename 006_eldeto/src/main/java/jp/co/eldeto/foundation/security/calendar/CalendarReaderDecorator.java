package jp.co.eldeto.foundation.security.calendar;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * カレンダー情報製作デコレータ
 * カレンダー情報の生成に介入するためのインタフェースです。
 */
public interface CalendarReaderDecorator extends PropertyInitParamable
{
  /**
   * カレンダー情報を返します。
   * メソッド{@link CalendarReader <code>getCalendar()</code>}によって継承されます。デフォルトのカレンダー情報にカスタマイズした情報を追加したり、新しいカレンダー情報を提供することができます。
   * @param user ユーザ
   * @param dataType データタイプ
   * @param defaultInfo 初期のカレンダー情報
   * @return カスタマイズ後のカレンダー情報
   * @see CalendarReader CalendarReader
   */
  CalendarInfo doDecoration( String user, String dataType, CalendarInfo defaultInfo );
}
