package jp.co.eldeto.foundation.security.menu;

import jp.co.eldeto.foundation.security.PropertyInitParamable;

/**
 * メニュー情報をデコレーションするためのインターフェイスです。
 */
public interface MenuReaderDecorator extends PropertyInitParamable
{
  /**
   * デコレーションを行います。<br>
   *
   * @param menuId menuID
   * @param menuItem デコレーション対象のMenuItemオブジェクト
   * @return デコレーション後のMenuItemオブジェクト
   */
  public MenuItem doDecoration(String menuId, MenuItem menuItem);
}
