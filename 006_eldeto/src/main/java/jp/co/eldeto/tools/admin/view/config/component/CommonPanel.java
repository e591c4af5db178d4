/*
 * Edits the network and fail-safe settings of a platform configuration DOM node through seven
 * label/input rows. jbInit reads each value from the node into a text field, or into a checkbox
 * for fail-safe, and places labels in column 0 and inputs in column 1 of a GridBagLayout, in rows
 * 0 to 6. When the node's application service is enabled, row 0 holds an empty placeholder instead
 * of the port label and field. getDomValue turns the current inputs back into path/value DOMValue
 * pairs in a fixed order, one per setting, whichever rows were shown.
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
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.util.DOMValue;
import jp.co.eldeto.tools.admin.view.config.DomContainer;

import org.w3c.dom.Node;

/**
 * 共通設定のパネルを表す。
 */
public class CommonPanel extends JPanel implements DomContainer
{
  /** リソースバンドル */
  private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

  /**
   * Source configuration node; it stays null when the no-argument constructor is used, and jbInit
   * still wraps it in an XmlNode.
   */
  private Node node;

  private JLabel     jLabelPort = new JLabel();
  private JLabel     jLabelConnection = new JLabel();
  private JLabel     jLabelThread = new JLabel();
  private JLabel     jLabelFailSafe = new JLabel();
  private JLabel     jLabelTimeout = new JLabel();
  private JLabel     jLabelServerKeepAlive = new JLabel();
  private JLabel     jLabelClientKeepAlive = new JLabel();
  /**
   * Filled from platform/network/port even when its row is not added, so getDomValue still returns
   * the value loaded from the node for it.
   */
  private JTextField jTextFieldPort = new JTextField();
  private JTextField jTextFieldConnection = new JTextField();
  private JTextField jTextFieldThread = new JTextField();
  /**
   * The only non-text input; its selected state comes from isTrue on the fail-safe path, and
   * getDomValue writes it back as the string "true" or "false".
   */
  private JCheckBox  jCheckBoxFailSafe = new JCheckBox();
  private JTextField jTextFieldTimeout = new JTextField();
  private JTextField jTextFieldServerKeepAlive = new JTextField();
  private JTextField jTextFieldClientKeepAlive = new JTextField();


  /**
   * コンストラクタ
   * 引数でノードを指定するとノードの値を表示する
   *
   * @param node ノード
   */
  public CommonPanel(Node node)
  {
    this.node = node;
    // An exception inside jbInit is printed and not rethrown, leaving a panel with only the
    // components added before the failure.
    try {
      jbInit();
    }
    catch (Exception e) {e.printStackTrace();}
  }

  /**
   * コンストラクタ
   */
  public CommonPanel()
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

    AdminProperties prop = new AdminProperties();
    // The return value of this call is not kept.
    prop.getServerCharset();

    Font plainFont = new Font("Dialog", Font.PLAIN, 12);

    this.setLayout(new GridBagLayout());
    this.setPreferredSize(new Dimension(450, 220));

    //static
    jLabelPort.setPreferredSize(new Dimension(280, 20));
    jLabelPort.setText(rbp.getProperty("admin.service_platform.config.common.port",""));
    jLabelPort.setFont(plainFont);
    jLabelPort.setForeground(Color.black);

    //static
    jLabelConnection.setPreferredSize(new Dimension(280, 20));
    jLabelConnection.setText(rbp.getProperty("admin.service_platform.config.common.net",""));
    jLabelConnection.setFont(plainFont);
    jLabelConnection.setForeground(Color.black);

    //static
    jLabelThread.setPreferredSize(new Dimension(280, 20));
    jLabelThread.setText(rbp.getProperty("admin.service_platform.config.common.thread",""));
    jLabelThread.setFont(plainFont);
    jLabelThread.setForeground(Color.black);

    //static
    jLabelFailSafe.setPreferredSize(new Dimension(280, 20));
    jLabelFailSafe.setText(rbp.getProperty("admin.service_platform.config.common.reboot",""));
    jLabelFailSafe.setFont(plainFont);
    jLabelFailSafe.setForeground(Color.black);

    //static
    jLabelTimeout.setPreferredSize(new Dimension(280, 20));
    jLabelTimeout.setText(rbp.getProperty("admin.service_platform.config.common.time_out",""));
    jLabelTimeout.setFont(plainFont);
    jLabelTimeout.setForeground(Color.black);

    //static
    jLabelServerKeepAlive.setPreferredSize(new Dimension(280, 20));
    jLabelServerKeepAlive.setText(rbp.getProperty("admin.service_platform.config.common.server_keep_alive",""));
    jLabelServerKeepAlive.setFont(plainFont);
    jLabelServerKeepAlive.setForeground(Color.black);

    //static
    jLabelClientKeepAlive.setPreferredSize(new Dimension(280, 20));
    jLabelClientKeepAlive.setText(rbp.getProperty("admin.service_platform.config.common.client_pool_keep_alive",""));
    jLabelClientKeepAlive.setFont(plainFont);
    jLabelClientKeepAlive.setForeground(Color.black);

    //text
    jTextFieldPort.setPreferredSize(new Dimension(80, 20));
    jTextFieldPort.setText( xmlNode.getString("platform/network/port", "") );

    //text box
    jTextFieldConnection.setPreferredSize(new Dimension(80, 20));
    jTextFieldConnection.setText( xmlNode.getString("platform/network/client/connection", "") );

    //text box
    jTextFieldThread.setPreferredSize(new Dimension(80, 20));
    jTextFieldThread.setText( xmlNode.getString("platform/network/server/threads", "") );

    //checkbox
    jCheckBoxFailSafe.setPreferredSize(new Dimension(80, 20));
    jCheckBoxFailSafe.setSelected( xmlNode.isTrue("platform/fail-safe/enable") );

    //text
    jTextFieldTimeout.setPreferredSize(new Dimension(80, 20));
    jTextFieldTimeout.setText( xmlNode.getString("platform/network/timeout", "") );

    //text
    jTextFieldServerKeepAlive.setPreferredSize(new Dimension(80, 20));
    jTextFieldServerKeepAlive.setText( xmlNode.getString("platform/network/server/keep-alive", "") );

    //text
    jTextFieldClientKeepAlive.setPreferredSize(new Dimension(80, 20));
    jTextFieldClientKeepAlive.setText( xmlNode.getString("platform/network/client/keep-alive", "") );

    //アプリケーションが有効な場合はバインドポートの設定を表示しない
    if ( xmlNode.isTrue("platform/service/application/enable") ) {
      //空ラベル
      JLabel jLabel = new JLabel();
      jLabel.setPreferredSize(new Dimension(160, 20));

      this.add(jLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    } else {
      this.add(jLabelPort, new GridBagConstraints(0, 0, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

      this.add(jTextFieldPort, new GridBagConstraints(1, 0, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
    }

    // The remaining rows are added in two passes, labels first and then inputs. The grid
    // coordinates, not the order of adding, decide placement, so each label pairs with the input
    // that has the same gridy. Every row has a 5-pixel bottom inset and zero weights, which keeps
    // the grid centered.
    this.add(jLabelConnection, new GridBagConstraints(0, 1, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jLabelThread, new GridBagConstraints(0, 2, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jLabelFailSafe, new GridBagConstraints(0, 3, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jLabelTimeout, new GridBagConstraints(0, 4, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jLabelServerKeepAlive, new GridBagConstraints(0, 5, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jLabelClientKeepAlive, new GridBagConstraints(0, 6, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jTextFieldConnection, new GridBagConstraints(1, 1, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jTextFieldThread, new GridBagConstraints(1, 2, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jCheckBoxFailSafe, new GridBagConstraints(1, 3, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jTextFieldTimeout, new GridBagConstraints(1, 4, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jTextFieldServerKeepAlive, new GridBagConstraints(1, 5, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));

    this.add(jTextFieldClientKeepAlive, new GridBagConstraints(1, 6, 1, 1, 0, 0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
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

    // Always seven entries, in this order. The port entry is included even when the placeholder
    // replaced the port row, and it carries the text loaded at construction.
    resList.add(new DOMValue("platform/network/port", jTextFieldPort.getText()));
    resList.add(new DOMValue("platform/network/client/connection", jTextFieldConnection.getText()));
    resList.add(new DOMValue("platform/network/server/threads", jTextFieldThread.getText()));
    // Boolean.toString yields exactly "true" or "false" from the checkbox state.
    resList.add(new DOMValue("platform/fail-safe/enable", new Boolean(jCheckBoxFailSafe.isSelected()).toString()));
    resList.add(new DOMValue("platform/network/timeout", jTextFieldTimeout.getText()));
    resList.add(new DOMValue("platform/network/server/keep-alive", jTextFieldServerKeepAlive.getText()));
    resList.add(new DOMValue("platform/network/client/keep-alive", jTextFieldClientKeepAlive.getText()));

    return resList;
  }

}
