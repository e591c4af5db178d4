/*
 * Holds a ConfigPanel and, on each action event, calls that panel's getFrame method without using
 * what it returns.
 */
package jp.co.eldeto.tools.admin.view.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * サービス部分のアクションリスナー
 *
 */
public class ConfigServiceActionListener implements ActionListener {

  // パネル
  private ConfigPanel panel;

  /**
   * コンストラクタ
   *
   * @param panel<code>ConfigPanel</code>
   */
  public ConfigServiceActionListener(ConfigPanel panel) {
    this.panel = panel;
  }

  /**
   * アクション実行
   *
   * @param e<code>ActionEvent</code>
   */
  public void actionPerformed(ActionEvent e) {
    panel.getFrame();
  }
}
