/*
 * Edits the scheduler settings of a platform configuration DOM node: a load-time field, a
 * check-time field, and a connection-URL field that appears only when isStandalone finds at least
 * one listed service disabled. jbInit reads each value from the node and lays the rows out in a
 * two-column GridBagLayout. getDomValue later pairs each path with the current field text as
 * DOMValue entries. Both methods call isStandalone on the same node, so the URL entry is returned
 * exactly when its row was built, as long as the node's enable flags do not change in between.
 */
package jp.co.eldeto.tools.admin.view.config.component;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.util.DOMValue;
import jp.co.eldeto.tools.admin.view.config.DomContainer;

import org.w3c.dom.Node;

/**
 * バッチ利用設定のパネルを表す。
 */
public class BatchPanel extends JPanel implements DomContainer
{
  /** リソースバンドル */
  private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

  /**
   * Configuration node the fields are read from; the no-argument constructor leaves it null, and
   * jbInit and isStandalone still wrap it in an XmlNode.
   */
  private Node node;

  private JLabel     jLabelLoad = new JLabel();
  private JLabel     jLabelTime = new JLabel();
  private JTextField jTextFieldLoad = new JTextField();
  private JTextField jTextFieldTime = new JTextField();
  /**
   * Built for every panel, but added to the layout and read back only when isStandalone returns
   * false.
   */
  private JLabel     jLabelURL = new JLabel();
  private JTextField jTextFieldURL = new JTextField();

  /**
   * コンストラクタ
   * 引数でノードを指定するとノードの値を表示する
   *
   * @param node ノード
   */
  public BatchPanel(Node node)
  {
    this.node = node;
    // Any exception from jbInit is printed and swallowed, so the panel keeps only the components
    // added before the failure.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * コンストラクタ
   */
  public BatchPanel()
  {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * 初期化処理
   */
  private void jbInit() throws Exception
  {
    XmlNode xmlNode = new XmlNode(node);

    Font plainFont = new Font("Dialog", Font.PLAIN, 12);

    this.setLayout(new GridBagLayout());
    this.setPreferredSize(new Dimension(450, 220));

    //static
    jLabelTime.setPreferredSize(new Dimension(160, 20));
    // jLabelTime is placed in row 1 beside the check-time field, while jLabelLoad in row 0 labels
    // the load-time field.
    jLabelTime.setText(rbp.getProperty("admin.service_platform.config.batch.time.watch",""));
    jLabelTime.setFont(plainFont);
    jLabelTime.setForeground(Color.black);

    //static
    jLabelLoad.setPreferredSize(new Dimension(160, 20));
    jLabelLoad.setText(rbp.getProperty("admin.service_platform.config.batch.time.load",""));
    jLabelLoad.setFont(plainFont);
    jLabelLoad.setForeground(Color.black);

    //text
    jTextFieldLoad.setPreferredSize(new Dimension(100, 20));
    jTextFieldLoad.setText( xmlNode.getString("platform/service/scheduler/load-time", "") );

    //text
    jTextFieldTime.setPreferredSize(new Dimension(100, 20));
    jTextFieldTime.setText( xmlNode.getString("platform/service/scheduler/check-time", "") );

    // The constraint arguments are gridx, gridy, gridwidth, gridheight, the two weights, anchor,
    // fill, insets and padding. With zero weights the grid sits centered in the 450x220 panel,
    // with labels in column 0, fields in column 1 and 10 pixels below each row.
    this.add(jLabelLoad, new GridBagConstraints(0, 0, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

    this.add(jLabelTime, new GridBagConstraints(0, 1, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

    this.add(jTextFieldLoad, new GridBagConstraints(1, 0, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 10, 0), 0, 0));

    this.add(jTextFieldTime, new GridBagConstraints(1, 1, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

    if (! isStandalone()) {
      jLabelURL.setText(rbp.getProperty("admin.service_platform.config.batch.url",""));
      jLabelURL.setFont(plainFont);
      jLabelURL.setForeground(Color.black);

      // スケジューラーURL
      jTextFieldURL.setPreferredSize(new Dimension(260, 20));
      jTextFieldURL.setText( xmlNode.getString("platform/service/scheduler/connection-url", "") );

      // The URL label spans both columns and is centered, with a 10-pixel gap above it; the
      // 260-pixel field in row 3 also spans both columns but is left-aligned.
      this.add(jLabelURL, new GridBagConstraints(0, 2, 2, 1, 0, 0
              ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

      this.add(jTextFieldURL, new GridBagConstraints(0, 3, 2, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

    }
  }

  /**
   * スタンドアローンか否か
   * @return 真 スタンドアローンなら
   */
  private boolean isStandalone()
  {
    XmlNode xmlNode = new XmlNode(node);

    // Returns true only if every listed enable flag is true. For example, with storage/enable
    // false the chain stops there, the method returns false and the URL row is shown.
    if ( xmlNode.isTrue("platform/service/application/enable")
    &&   xmlNode.isTrue("platform/service/storage/enable")
    &&   xmlNode.isTrue("platform/service/external/enable")
    &&   xmlNode.isTrue("platform/service/permanent/enable")
    &&   xmlNode.isTrue("platform/service/resource/enable")
    &&   xmlNode.isTrue("platform/service/serialization/enable")
    &&   xmlNode.isTrue("platform/service/application/enable")
    ) {
      return true;
    }

    return false;
  }

  /**
   * DOMを返す。
   *
   * @return DOMオブジェクトのリスト
   */
  @Override
  public List getDomValue()
  {
    List resList = new ArrayList();

    resList.add(new DOMValue("platform/service/scheduler/load-time", jTextFieldLoad.getText()));
    resList.add(new DOMValue("platform/service/scheduler/check-time", jTextFieldTime.getText()));
    // Mirrors the layout: with all flags true the list has two entries, otherwise three, the last
    // being the URL text.
    if (! isStandalone())
      resList.add(new DOMValue("platform/service/scheduler/connection-url", jTextFieldURL.getText()));

    return resList;
  }

}
