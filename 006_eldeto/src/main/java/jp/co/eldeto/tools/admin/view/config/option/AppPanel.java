/*
 * Edits the platform/service/application settings in a tabbed pane of three pages: three
 * checkboxes for client behaviour, four text fields for HTTP queue and query-length values, and
 * two text fields for the SMTP host and port. jbInit reads every value from the stored DOM node
 * into its component once, at construction, and getDomValue later turns each component's current
 * state back into a path/value pair using the same paths. Checkbox state is read with isTrue and
 * written as "true" or "false"; text fields are read and written as plain strings. The components
 * are fields because getDomValue must read them after jbInit returns.
 */
package jp.co.eldeto.tools.admin.view.config.option;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.util.DOMValue;
import jp.co.eldeto.tools.admin.view.config.DomContainer;

import org.w3c.dom.Node;

/**
 * <p>　<{service}/{platform}/SERVICE/APPLICATION>部（アプリケーション設定）に対応した画面。
 */
public class AppPanel extends JTabbedPane implements DomContainer {

  private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

  /**
   * Node that all relative paths in jbInit are read from; the no-argument constructor leaves it
   * null.
   */
  private Node node;
  private JLabel jLabelAutoKeep = new JLabel();
  private JCheckBox jCheckBoxAutoKeep = new JCheckBox();
  private JLabel jLabelWindow = new JLabel();
  private JCheckBox jCheckWindow = new JCheckBox();

  private JLabel jLabelTree = new JLabel();
  private JCheckBox jCheckTree = new JCheckBox();

  private JLabel jLabelSMTPHost = new JLabel();
  /**
   * SMTP fields are declared port-first, but layout and output order are host then port.
   */
  private JTextField jTextFieldSMTPPort = new JTextField();
  private JLabel jLabelSMTPPort = new JLabel();
  private JTextField jTextFieldSMTPHost = new JTextField();

  /**
   * The HTTP labels and fields are paired only by the grid row they are given in jbInit, not by
   * their names.
   */
  private JLabel jLabelQueryLength = new JLabel();
  private JLabel jLabelAccessQueue = new JLabel();
  private JLabel jLabelMinLength = new JLabel();
  private JLabel jLabelQueue = new JLabel();
  private JTextField jTextFieldQueryLength = new JTextField();
  private JTextField jTextFieldAccessQueue = new JTextField();
  private JTextField jTextFieldQMinLength = new JTextField();
  private JTextField jTextFieldQueue = new JTextField();

  public AppPanel(Node node) {
    super();
    this.node = node;

    try {
      jbInit();
    } catch (Exception e) {
      // An exception here is printed and dropped, so a failure partway leaves the pane with fewer
      // tabs or empty components.
      e.printStackTrace();
    }
  }

  public AppPanel() {
    super();
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the three tab pages in turn, each a GridBagLayout panel with labels in column 0 and
   * inputs in column 1, then adds them as tabs.
   */
  private void jbInit() throws Exception {
    XmlNode xmlNode = new XmlNode(node);
    new AdminProperties();
    Font plainFont = new Font("Dialog", Font.PLAIN, 12);

    // Client page: three rows, each pairing a label with a checkbox.
    JPanel jPanelClient = new JPanel();
    jPanelClient.setLayout(new GridBagLayout());

    //セッションの自動延長
    jLabelAutoKeep.setPreferredSize(new Dimension(160, 20));
    jLabelAutoKeep.setText(rbp.getProperty("admin.service_platform.config.app.client.auto", ""));
    jLabelAutoKeep.setFont(plainFont);
    jLabelAutoKeep.setForeground(Color.black);
    jCheckBoxAutoKeep.setPreferredSize(new Dimension(20, 20));
    // The checkbox starts ticked only when isTrue reports true for the path; getDomValue writes
    // its state back under this same path.
    jCheckBoxAutoKeep.setSelected(xmlNode.isTrue("platform/service/application/session-auto-keep"));

    //複数ウィンドウ起動
    jLabelWindow.setPreferredSize(new Dimension(160, 20));
    jLabelWindow.setText(rbp.getProperty("admin.service_platform.config.app.client.popup", ""));
    jLabelWindow.setFont(plainFont);
    jLabelWindow.setForeground(Color.black);
    jCheckWindow.setPreferredSize(new Dimension(20, 20));

    jCheckWindow.setSelected(xmlNode.isTrue("platform/service/application/popup-window"));

    //ツリー表示の左右切替
      jLabelTree.setPreferredSize(new Dimension(160, 20));
      jLabelTree.setText(rbp.getProperty("admin.service_platform.config.app.client.tree", ""));
      jLabelTree.setFont(plainFont);
      jLabelTree.setForeground(Color.black);
      jCheckTree.setPreferredSize(new Dimension(20, 20));
      jCheckTree.setSelected(xmlNode.isTrue("platform/service/application/tree-view"));

    // Rows 0, 1 and 2 hold auto-keep, popup-window and tree-view; every cell has zero weight and
    // NONE fill, so the rows keep preferred sizes with 10 pixels below each.
    jPanelClient.add(jLabelAutoKeep, new GridBagConstraints(
        0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelClient.add(jCheckBoxAutoKeep, new GridBagConstraints(
        1, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelClient.add(jLabelWindow, new GridBagConstraints(
        0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelClient.add(jCheckWindow, new GridBagConstraints(
        1, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
      jPanelClient.add(jLabelTree, new GridBagConstraints(
          0, 2, 1, 1, 0.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.NONE,
          new Insets(0, 0, 10, 0), 0, 0));
      jPanelClient.add(jCheckTree, new GridBagConstraints(
          1, 2, 1, 1, 0.0, 0.0,
          GridBagConstraints.WEST, GridBagConstraints.NONE,
          new Insets(0, 0, 10, 0), 0, 0));

    // HTTP page: four label/field rows; its labels are 220 pixels wide, wider than the 160 used on
    // the other pages.
    JPanel jPanelRequest = new JPanel();
    jPanelRequest.setLayout(new GridBagLayout());

    //標準受付クエリー長
    jLabelQueryLength.setPreferredSize(new Dimension(220, 20));
    jLabelQueryLength.setText(rbp.getProperty("admin.service_platform.config.app.http.query_length", ""));
    jLabelQueryLength.setFont(plainFont);
    jLabelQueryLength.setForeground(Color.black);
    //アクセス待ち受けキューサイズ
    jLabelAccessQueue.setPreferredSize(new Dimension(220, 20));
    jLabelAccessQueue.setText(rbp.getProperty("admin.service_platform.config.app.http.access_queue", ""));
    jLabelAccessQueue.setFont(plainFont);
    jLabelAccessQueue.setForeground(Color.black);
    //並列処理実行符号化開始データ長
    jLabelMinLength.setPreferredSize(new Dimension(220, 20));
    // This label, whatever its key text, sits on row 2 beside the field for the synchronized query
    // length minimum.
    jLabelMinLength.setText(rbp.getProperty("admin.service_platform.config.app.http.parallel_process_number", ""));
    jLabelMinLength.setFont(plainFont);
    jLabelMinLength.setForeground(Color.black);
    //並列処理待ち受けキューサイズ
    jLabelQueue.setPreferredSize(new Dimension(220, 20));
    jLabelQueue.setText(rbp.getProperty("admin.service_platform.config.app.http.queue", ""));
    jLabelQueue.setFont(plainFont);
    jLabelQueue.setForeground(Color.black);

    jTextFieldQueryLength.setPreferredSize(new Dimension(100, 20));
    // The two accept values and the two synchronized values come from sibling branches under
    // application/http.
    jTextFieldQueryLength.setText(xmlNode.getString("platform/service/application/http/accept/query/length/max", ""));
    jTextFieldAccessQueue.setPreferredSize(new Dimension(100, 20));
    jTextFieldAccessQueue.setText(xmlNode.getString("platform/service/application/http/accept/queue", ""));
    jTextFieldQMinLength.setPreferredSize(new Dimension(100, 20));
    jTextFieldQMinLength.setText(xmlNode.getString("platform/service/application/http/synchronized/query/length/min", ""));
    jTextFieldQueue.setPreferredSize(new Dimension(100, 20));
    jTextFieldQueue.setText(xmlNode.getString("platform/service/application/http/synchronized/queue", ""));

    // All four labels are added first in column 0, rows 0 to 3, then the four fields in column 1
    // on the same rows, so the row number alone pairs a label with its field: row 0 query length
    // max, row 1 accept queue, row 2 synchronized query length min, row 3 synchronized queue.
    jPanelRequest.add(jLabelQueryLength, new GridBagConstraints(
        0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelRequest.add(jLabelAccessQueue, new GridBagConstraints(
        0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelRequest.add(jLabelMinLength, new GridBagConstraints(
        0, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelRequest.add(jLabelQueue, new GridBagConstraints(
        0, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelRequest.add(jTextFieldQueryLength, new GridBagConstraints(
        1, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelRequest.add(jTextFieldAccessQueue, new GridBagConstraints(
        1, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelRequest.add(jTextFieldQMinLength, new GridBagConstraints(
        1, 2, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelRequest.add(jTextFieldQueue, new GridBagConstraints(
        1, 3, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));

    // SMTP page: host on row 0 and port on row 1, with fields 150 pixels wide.
    JPanel jPanelSmtp = new JPanel();
    jPanelSmtp.setLayout(new GridBagLayout());

    //メール送信ホスト
    jLabelSMTPHost.setPreferredSize(new Dimension(160, 20));
    jLabelSMTPHost.setText(rbp.getProperty("admin.service_platform.config.app.smtp.server", ""));
    jLabelSMTPHost.setFont(plainFont);
    jLabelSMTPHost.setForeground(Color.black);
    jTextFieldSMTPHost.setPreferredSize(new Dimension(150, 20));
    jTextFieldSMTPHost.setText(xmlNode.getString("platform/service/application/smtp-server/host", ""));
    //メール送信ポート
    jLabelSMTPPort.setPreferredSize(new Dimension(160, 20));
    jLabelSMTPPort.setText(rbp.getProperty("admin.service_platform.config.app.smtp.port", ""));
    jLabelSMTPPort.setFont(plainFont);
    jLabelSMTPPort.setForeground(Color.black);
    jTextFieldSMTPPort.setPreferredSize(new Dimension(150, 20));
    // The port is kept as text; no number check is made here or in getDomValue.
    jTextFieldSMTPPort.setText(xmlNode.getString("platform/service/application/smtp-server/port", ""));

    jPanelSmtp.add(jLabelSMTPHost, new GridBagConstraints(
        0, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelSmtp.add(jTextFieldSMTPHost, new GridBagConstraints(
        1, 0, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelSmtp.add(jLabelSMTPPort, new GridBagConstraints(
        0, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));
    jPanelSmtp.add(jTextFieldSMTPPort, new GridBagConstraints(
        1, 1, 1, 1, 0.0, 0.0,
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 0, 10, 0), 0, 0));

    // Sets the tabbed pane's own font, which applies to the tab titles; each page's labels already
    // have plainFont.
    this.setFont(plainFont);
    this.setPreferredSize(new Dimension(450, 200));

    //「クライアント」タブ
    this.addTab(rbp.getProperty("admin.service_platform.config.app.tab.client", ""), jPanelClient);
    //「HTTP」タブ
    this.addTab("HTTP", jPanelRequest);
    //「SMTP」タブ
    this.addTab(rbp.getProperty("admin.service_platform.config.app.tab.smtp", ""), jPanelSmtp);
  }

  /**
   * Returns nine pairs in a fixed order: the three client flags, the four HTTP values, then SMTP
   * host and port; each path matches the one jbInit read.
   */
  public java.util.List getDomValue() {
    java.util.ArrayList resList = new java.util.ArrayList();

    // Boolean.toString gives "true" or "false", so an unticked box is written out explicitly
    // rather than omitted.
    resList.add(new DOMValue("platform/service/application/session-auto-keep",
                             (new Boolean(jCheckBoxAutoKeep.isSelected())).toString() ));
    resList.add(new DOMValue("platform/service/application/popup-window",
                             (new Boolean(jCheckWindow.isSelected())).toString() ));
    resList.add(new DOMValue("platform/service/application/tree-view",
                             (new Boolean(jCheckTree.isSelected())).toString()));
    // Text values go out exactly as typed, so an empty or non-numeric entry is passed on
    // unchanged.
    resList.add(new DOMValue("platform/service/application/http/accept/query/length/max",
                             jTextFieldQueryLength.getText()));
    resList.add(new DOMValue("platform/service/application/http/accept/queue",
                             jTextFieldAccessQueue.getText() ));
    resList.add(new DOMValue("platform/service/application/http/synchronized/query/length/min",
                             jTextFieldQMinLength.getText() ));
    resList.add(new DOMValue("platform/service/application/http/synchronized/queue",
                             jTextFieldQueue.getText() ));
    // Host and port are taken from separate fields and written as two independent pairs.
    resList.add(new DOMValue("platform/service/application/smtp-server/host",
                             jTextFieldSMTPHost.getText() ));
    resList.add(new DOMValue("platform/service/application/smtp-server/port",
                             jTextFieldSMTPPort.getText() ));
    return resList;
  }

}
