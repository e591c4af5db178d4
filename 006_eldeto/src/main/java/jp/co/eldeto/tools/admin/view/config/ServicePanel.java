/*
 * Builds a titled grid with one row per service key from AdminProperties. Each row pairs the
 * service name and small icon with a status label computed from the XML enable flag, the server's
 * ServiceProfileSet and the shared ServiceStatusMap. Everything is computed once in the
 * constructor and the panel has no refresh method, so ConfigPanel builds a new one on each load.
 * getQueueCount turns a service's profile list into the number of servers listed ahead of this
 * one, which selects Active or Standby text.
 */
package jp.co.eldeto.tools.admin.view.config;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import jp.co.eldeto.bin.server.core.ServiceProfile;
import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.PlatformProfile;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.ServiceStatus;
import jp.co.eldeto.system.service.provider.administration.ServiceStatusMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;

import org.w3c.dom.Node;

/**
 * サービスパネル
 *
 */
public class ServicePanel extends JPanel {

  // プロパティファイル
  private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
  // サーバID
  private String serverId;
  // 各サーバのJavaマネージャの格納されたMap
  private PlatformManagerMap managerMap;
  // XMLファイルのDOM型
  private Node node;

  /**
   * コンストラクタ
   *
   * @param serverId サーバID
   * @param managerMap 各サーバのJavaマネージャの格納されたMap
   * @param node XMLファイルのDOM型
   */
  public ServicePanel(String serverId, PlatformManagerMap managerMap, Node node) {
    this.serverId = serverId;
    this.managerMap = managerMap;
    this.node = node;
    try{
        jbInit();
    } catch (Exception e) {
     e.printStackTrace();
    }
  }

  /**
   * フレーム設定
   *
   * @exception Exception
   */
  private void jbInit() throws Exception {
    TitledBorder titledBorder = new TitledBorder(rbp.getProperty("admin.service_platform.config.service.title", ""));
    titledBorder.setTitleFont(new Font("Dialog", Font.PLAIN, 12));
    titledBorder.setTitleColor(Color.black);
    this.setBorder(titledBorder);
    this.setLayout(new GridBagLayout());

    ServiceProfile profile = null;
    ServiceStatus  status  = null;
    // The manager is looked up by serverId and used directly, so the server must still be in the
    // map when the panel is built.
    PlatformManager manager = managerMap.getPlatformManager(serverId);
    ServiceProfileSet serviceSet = manager.getServiceProfileSet();
    ServiceStatusMap serviceMap = managerMap.getServiceStatus();
    Dimension nameSize   = new Dimension(200, 20);
    Dimension statusSize = new Dimension(90, 20);

    Font fontPlain = new Font("Dialog", Font.PLAIN, 12);
    Font fontBold = new Font("Dialog", Font.BOLD, 13);
    Font fontStandby = new Font("Plain", Font.PLAIN, 12);

    XmlNode xmlNode = new XmlNode(node);
    // 管理プロパティから各サービス情報を取得
    AdminProperties prop = new AdminProperties();
    String[] keys = prop.getServiceKeys();
    for (int cnt = 0; cnt < keys.length; cnt++) {

      // サービス名
      JLabel jLabelName = new JLabel(prop.getName(keys[cnt]),
                                     new ImageIcon(ServicePanel.class.getResource(prop.getServiceSmallIcon(keys[cnt]))),
                                     SwingConstants.LEFT);
      jLabelName.setPreferredSize(nameSize);
      jLabelName.setFont(fontPlain);
      jLabelName.setForeground(Color.black);
      // The row index is the key index, so disabled services still take a row and names stay in
      // key order.
      this.add(jLabelName, new GridBagConstraints(0, cnt, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

      // ステータス
      JLabel jLabelStatus = new JLabel("", SwingConstants.LEFT);
      jLabelStatus.setPreferredSize(statusSize);
      jLabelStatus.setFont(fontBold);
      jLabelStatus.setForeground(Color.black);
      this.add(jLabelStatus, new GridBagConstraints(1, cnt, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

      // ステータス表示
      if (!xmlNode.isTrue(prop.getEnablePath(keys[cnt]))) {
        // 設定で有効になっていない場合
        jLabelName.setEnabled(false);
      } else if (serviceSet == null) {
        // 全て停止されている場合
        jLabelStatus.setForeground(Color.red);
        // With no profile set, every enabled service shows Stopped in red; disabled ones only get
        // a greyed name and an empty status.
        jLabelStatus.setText("Stopped");
      } else {
        // Otherwise the service's own profile decides: inactive or lacking status in serviceMap
        // gives Stopped, a status allowing multiple instances gives Running, and any other case is
        // ranked by getQueueCount.
        ServiceProfile service = serviceSet.getService(keys[cnt]);
        if (!service.isActive()) {
          // 停止されている場合
          jLabelStatus.setForeground(Color.red);
          jLabelStatus.setText("Stopped");
        } else if ((status = ((ServiceStatus)serviceMap.get(keys[cnt]))) == null) {
          // 動的情報がまだ解析されていない場合
          jLabelStatus.setForeground(Color.red);
          jLabelStatus.setText("Stopped");
        } else if (status.isMultiple()) {
          // 多重起動許可されている場合
          jLabelStatus.setText("Running");
        } else {
          // 通常版の場合
          if (manager.isStandAloneServer()) {
            // スタンドアローン
            jLabelStatus.setText("Active");
          }
          // Example: if the status lists servers A, B, C and this panel is for B, the count is 1
          // and Standby is shown; for A it is 0 and Active; for C it is 2 and "Standby 2".
          int queueCnt = getQueueCount(serverId, (ServiceStatus)serviceMap.get(keys[cnt]));
          if (queueCnt == 0) {
            // 待機者はいない =−> 稼動中
            jLabelStatus.setText("Active");
          } else if (queueCnt == 1) {
            // 自分が待機中
            jLabelStatus.setText("Standby");
            jLabelStatus.setFont(fontStandby);
          } else {
            // その他Serverが稼動中
            jLabelStatus.setText("Standby " + queueCnt);
            jLabelStatus.setFont(fontStandby);
          }
        }
      }
    }
  }

  /**
   * 待機者人数を取得
   *
   * @param serverId サーバID
   * @param status <code>ServiceStatus</code>
   * @return int 待機者人数
   */
  private int getQueueCount(String serverId, ServiceStatus status) {
    // Counts profiles before the first one whose identity name equals serverId; if none matches,
    // the loop runs to the end and the full list size is returned.
    int num = 0;
    Object[] obj = status.getProfile().toArray();
    for (int cnt = 0; cnt < obj.length; cnt++) {
      PlatformProfile profile = (PlatformProfile)obj[cnt];
      if (profile.getIdentityName().equals(serverId)) {
        break;
      }
      num++;
    }
    return num;
  }
}
