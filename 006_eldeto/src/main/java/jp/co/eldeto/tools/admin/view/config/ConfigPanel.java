/*
 * Shows the configuration screen for one server. A waiting label appears first. A background
 * thread then loads the server's conf/imart.xml DOM through the ViewController and rebuilds the
 * panel with a server status box, a ServicePanel and a ConfigTabbedPane. As an Observer, update
 * blanks the frame on disconnect or when the server has left the map, and reloads only when the
 * manager's lastModified time is newer than the one recorded by the last load. The update button
 * merges every tab's edited values into the DOM and hands the result to the frame's save screen.
 */
package jp.co.eldeto.tools.admin.view.config;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.util.DOMValue;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

/**
 * Config画面パネル
 *
 */
public class ConfigPanel extends JPanel implements Observer, Runnable {

  // プロパティファイル
  private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

  // MVCでいうVIEW
  private IMAdminFrame frame;
  // サーバID
  private String id;
  // 機能選択用
  private boolean isBPMS = false;

  // コントローラ
  private ViewController vController;
  // 各サーバのJavaマネージャの格納されたMap
  private PlatformManagerMap managerMap = null;
  // XMLファイルのDOM型
  private Node node = null;
  // 最終更新日時
  private long modifiedTime = 0;

  // サービスパネル
  private ServicePanel service;
  // タブパネル
  private ConfigTabbedPane tabbedPane;

  // リソース
  private static ImageIcon serverEnableIcon;
  private static ImageIcon serverDisableIcon;
  static {
    AdminProperties prop = new AdminProperties();
    serverEnableIcon  = new ImageIcon(ConfigPanel.class.getResource(prop.getServerBigEnableIcon()));
    serverDisableIcon = new ImageIcon(ConfigPanel.class.getResource(prop.getServerBigDisableIcon()));
  }

  /**
   * コンストラクタ
   *
   * @param frame<code>IMAdminFrame</code>
   * @param id サーバID
   */
  public ConfigPanel(IMAdminFrame frame, String id) {
    // Delegates with isBPMS false, so the service panel is shown and the common tab is built.
    this(frame, id, false);
  }

  /**
   * コンストラクタ
   *
   * @param frame<code>IMAdminFrame</code>
   * @param id サーバID
   * @param isBPMS<code>boolean</code>機能選択用
   */
  public ConfigPanel(IMAdminFrame frame, String id, boolean isBPMS) {
    // isBPMS is assigned before the loader thread is started, so run() sees the requested value.
    this.frame = frame;
    this.vController = frame.getViewController();
    this.id = id;
    this.isBPMS = isBPMS;

    try {
      // The waiting label is added before the loader thread starts, so something is visible while
      // the DOM is fetched; an exception here is only printed and the thread still starts.
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
    (new Thread(this)).start();
  }

  /**
   * 更新処理
   *
   * @param o <code>Observable</code>
   * @param arg 各サーバのJavaマネージャの格納されたMap
   */
  public void update(Observable o, Object arg) {
    // The controller passes either the DISCONNECT marker or a PlatformManagerMap; the marker is
    // tested first so the cast below only sees a map.
    if (arg.equals(ViewController.DISCONNECT)) {
      // 切断された場合は、メイン画面表示
      frame.viewBlank();
      return;
    }
    // Storing the map here means the next run() uses this snapshot instead of asking the
    // controller for one.
    managerMap = (PlatformManagerMap)arg;
    PlatformManager manager = managerMap.getPlatformManager(id);

    if (manager == null) {
      // 観察対象が削除されている場合
      frame.viewBlank();
      return;
    }
    // Example: if the last load recorded 1000 and the manager now reports 1000, nothing happens; a
    // report of 1500 adds the waiting label again and starts a new loader thread.
    if (modifiedTime >= manager.lastModified()) {
      // XMLファイルに変更がない
      return;
    }
    // 再起動
    try{
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
    (new Thread(this)).start();
  }

  /**
   * スレッド処理
   */
  public void run() {
    // managerMap is null only on the first load started by the constructor; after an update it
    // already holds the map that triggered the reload.
    if (managerMap == null) {
      managerMap = vController.getPlatformManagerMap();
    }
    // The DOM is read again on every run, so rebuilds show the current file.
    node = vController.getDomFile(id, "conf/imart.xml", "intra-mart");
    if (node == null) {
      // 切断された場合は、メイン画面表示
      frame.viewBlank();
      return;
    }

    PlatformManager manager = managerMap.getPlatformManager(id);
    // ServicePanel and ConfigTabbedPane read this DOM and map while they are constructed, so fresh
    // instances are made on each run.
    service = new ServicePanel(id, managerMap, node);
    tabbedPane = new ConfigTabbedPane(id, managerMap, node, isBPMS);
    // modifiedTime comes from the same manager the panels were built from; update compares later
    // lastModified values against it to skip reloads.
    modifiedTime = manager.lastModified();

    // viewConfigPanel is called on this loader thread only after both child panels exist, because
    // it places them into the layout.
    viewConfigPanel(manager);
  }

  /**
   * 待ち受け画面
   *
   * @exception Exception
   */
  private void jbInit() throws Exception {
    JLabel jLabelWait = new JLabel();
    Font fontPlain = new Font("Dialog", Font.PLAIN, 15);
    jLabelWait.setFont(fontPlain);
    jLabelWait.setText(rbp.getProperty("admin.service_platform.config.load", ""));
    jLabelWait.setForeground(new Color(99, 101, 156));
    this.add(jLabelWait);
  }

  /**
   * 全ての処理が終わった後の画面
   *
   * @param manager <code>PlatformManager</code>
   */
  private void viewConfigPanel(PlatformManager manager) {
    // 初期化
    this.removeAll();
    // The removeAll just above drops every earlier child, including waiting labels added by
    // repeated jbInit calls, so the grid starts empty.
    this.setLayout(new GridBagLayout());

    // ComponentFont(Property)
    Font fontPlain = new Font("Dialog", Font.PLAIN, 12);
    Font fontBold = new Font("Dialog", Font.BOLD, 13);

    // ComponentSize(Property)
    Dimension ListButton = new Dimension(80,20);
    Dimension ListLabel = new Dimension(110,20);

    // Border
    Border etchedBorder = BorderFactory.createLineBorder(Color.black);

    // サーバIDパネルの宣言・定義
    JPanel jPanelServer = new JPanel();
    // Fixed 220x166 server box with a three-row grid: icon, platform state text and start time,
    // each spanning two columns.
    jPanelServer.setPreferredSize(new Dimension(220, 166));
    jPanelServer.setLayout(new GridBagLayout());
    TitledBorder titledBorder = new TitledBorder(id);
    titledBorder.setTitleFont(fontPlain);
    titledBorder.setTitleColor(Color.black);
    jPanelServer.setBorder(titledBorder);
    // The disabled icon and empty texts are the defaults; they change only when a service profile
    // set is found further down.
    JLabel jLabelServer = new JLabel(serverDisableIcon, SwingConstants.CENTER);
    JLabel jLabelPlatForm = new JLabel();
    jLabelPlatForm.setPreferredSize(new Dimension(180, 20));
    jLabelPlatForm.setFont(fontPlain);
    jLabelPlatForm.setForeground(Color.black);
    JLabel jLabelTime = new JLabel();
    jLabelTime.setPreferredSize(new Dimension(180, 20));
    jLabelTime.setFont(fontPlain);
    jLabelTime.setForeground(Color.black);
    jPanelServer.add(jLabelServer, new GridBagConstraints(
            0, 0, 2, 1, 0, 0 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    // The 30-pixel top inset separates the state text from the icon above it.
    jPanelServer.add(jLabelPlatForm, new GridBagConstraints(
            0, 1, 2, 1, 0, 0 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(30, 0, 0, 0), 0, 0));
    jPanelServer.add(jLabelTime, new GridBagConstraints(
            0, 2, 2, 1, 0, 0 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));

    // OKボタンの宣言・定義
    JButton jButtonOk = new JButton(rbp.getProperty("admin.service_platform.config.button.update", ""));
    jButtonOk.setPreferredSize(new Dimension(80, 30));
    jButtonOk.setFont(fontPlain);
    // The listener forwards to jButtonOk_actionPerformed, which uses the node and tabbedPane
    // fields of the latest load.
    jButtonOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        jButtonOk_actionPerformed(e);
      }
    });

    // 全体へのレイアウト
    this.setLayout(new GridBagLayout());
    this.add(jPanelServer, new GridBagConstraints(
            0, 0, 1, 1, 0, 0 , GridBagConstraints.NORTH, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    // In BPMS mode the service panel is left out, so column 1 of row 0 stays empty while the tabs
    // and button still span both columns.
    if (!isBPMS) {
      this.add(service, new GridBagConstraints(
              1, 0, 1, 1, 0, 0 , GridBagConstraints.NORTH, GridBagConstraints.NONE,
              new Insets(0, 0, 0, 0), 0, 0));
    }
    this.add(tabbedPane, new GridBagConstraints(
            0, 1, 2, 1, 0, 0 , GridBagConstraints.NORTH, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
    this.add(jButtonOk, new GridBagConstraints(
            0, 2, 2, 1, 0, 0 , GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(20, 0, 0, 0), 0, 0));

    // 起動・停止判定
    if (manager.getServiceProfileSet() != null) {
    	// A non-null service profile set counts as a started server: the enabled icon, the startup
    	// text and serviceStartTime formatted by Date.toString replace the defaults.
    	jLabelServer.setIcon(serverEnableIcon);
    	jLabelPlatForm.setText(rbp.getProperty("admin.service_platform.config.startup", ""));
        jLabelTime.setText(new Date(manager.getServiceProfileSet().serviceStartTime()).toString());
    }

    // 描写更新
    this.validate();
    // validate above lays out the new children; repaint then redraws the replaced content.
    this.repaint();
  }

  /**
   * フレームを取得
   *
   * @return<code>IMAdminFrame</code>
   */
  public IMAdminFrame getFrame() {
    return frame;
  }

  /**
   * サーバIDを取得
   *
   * @return String サーバID
   */
  public String getServerId() {
    return id;
  }

  /**
   * ボタンをクリックした際に呼び出される
   *
   * @param e <code>ActionEvent</code>
   */
  void jButtonOk_actionPerformed(ActionEvent e) {
    // Edits go into an XmlNode wrapper around the loaded DOM, one setValue per DOMValue in the
    // order the tabs return them; the resulting node is then passed to the frame's
    // viewSaveConfigPanel for this server id.
    XmlNode xmlNode = new XmlNode(node);
    List list = tabbedPane.getDOMValues();
    for (int cnt = 0; cnt < list.size(); cnt++) {
      DOMValue valueObj = ((DOMValue)list.get(cnt));
      xmlNode.setValue(valueObj.getNodePath(), valueObj.getValue());
    }
    frame.viewSaveConfigPanel(id, xmlNode.getNode());
  }
}
