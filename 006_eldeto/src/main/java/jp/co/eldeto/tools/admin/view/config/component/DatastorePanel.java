/*
 * Edits one setting of a platform configuration DOM node, the permanent-storage treasure-root
 * path. jbInit reads it into a text field placed beside its label in a GridBagLayout. getDomValue
 * returns that field's current text, paired with the same path, as a one-entry DOMValue list.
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

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.util.DOMValue;
import jp.co.eldeto.tools.admin.view.config.DomContainer;

import org.w3c.dom.Node;

/**
 * データストア機能利用設定のパネルを表す。
 */
public class DatastorePanel extends JPanel implements DomContainer
{
  /** リソースバンドル */
  private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

  /**
   * Source node; it is null when the panel is built with the no-argument constructor, and jbInit
   * still wraps it in an XmlNode.
   */
  private Node node;

  private JLabel     jLabelPath = new JLabel();
  private JLabel     jLabelBackupEnable = new JLabel();
  private JLabel     jLabelEveryday = new JLabel();
  private JLabel     jLabelTime = new JLabel();
  private JTextField jTextFieldPath = new JTextField();
  private JCheckBox  jCheckBoxBackupEnable = new JCheckBox();
  private JCheckBox  jCheckBoxEveryDay = new JCheckBox();
  private JCheckBox  jCheckBoxTime = new JCheckBox();
  private JTextField jTextFieldEveryday = new JTextField();
  private JTextField jTextFieldTime = new JTextField();

  /**
   * コンストラクタ
   * 引数でノードを指定するとノードの値を表示する
   *
   * @param node ノード
   */
  public DatastorePanel(Node node)
  {
    this.node = node;
    // Exceptions from jbInit are printed and swallowed, so the caller still gets a panel, possibly
    // without its row.
    try {
      jbInit();
    }
    catch (Exception e) {e.printStackTrace();}
  }

  /**
   * コンストラクタ
   */
  public DatastorePanel()
  {
    try {
      jbInit();
    }
    catch (Exception e) {e.printStackTrace();}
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
    jLabelPath.setPreferredSize(new Dimension(160, 20));
    jLabelPath.setText(rbp.getProperty("admin.service_platform.config.permanent.root",""));
    jLabelPath.setFont(plainFont);
    jLabelPath.setForeground(Color.black);

    //text
    jTextFieldPath.setPreferredSize(new Dimension(120, 20));
    jTextFieldPath.setText( xmlNode.getString("platform/service/permanent/treasure-root", "") );

    // The label goes at (0,0) and the 120-pixel field at (1,0), spanning two columns. Zero weights
    // keep this single row centered in the 450x220 panel, with a 10-pixel bottom inset.
    this.add(jLabelPath, new GridBagConstraints(0, 0, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

    this.add(jTextFieldPath, new GridBagConstraints(1, 0, 2, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 10, 0), 0, 0));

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

    // Uses the same path as the read in jbInit, so an unedited field returns the value it was
    // loaded with.
    resList.add(new DOMValue("platform/service/permanent/treasure-root", jTextFieldPath.getText()));

    return resList;
  }

}
