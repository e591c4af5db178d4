/*
 * Builds the tabbed editor for one server's imart.xml DOM. The tabs are a common tab unless in
 * BPMS mode, a Java tab unless the platform profile is a plugin, and one tab per service whose
 * enable path is true in the XML. Service tab classes are loaded by name from AdminProperties and
 * constructed reflectively with the DOM. getDOMValues then concatenates every tab's values for
 * ConfigPanel to write back.
 */
package jp.co.eldeto.tools.admin.view.config;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.view.config.component.CommonPanel;
import jp.co.eldeto.tools.admin.view.config.component.JavaPanel;

import org.w3c.dom.Node;

/**
 * Config画面タブパネル
 *
 */
public class ConfigTabbedPane extends JTabbedPane {

  // プロパティファイル
  private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
  // サーバID
  private String id;
  // 各サーバのJavaマネージャの格納されたMap
  private PlatformManagerMap managerMap;
  // XMLファイルのDOM型
  private Node node;
  // 機能選択用
  private boolean isBPMS = false;
  // リソース
  private static ImageIcon ImartIcon = new ImageIcon(ConfigTabbedPane.class.getResource("/jp/co/eldeto/tools/admin/image/imart_01.gif"));
  private static ImageIcon JavaIcon = new ImageIcon(ConfigTabbedPane.class.getResource("/jp/co/eldeto/tools/admin/image/java.gif"));

  /**
   * コンストラクタ
   *
   * @param id サーバID
   * @param managerMap 各サーバのJavaマネージャの格納されたMap
   * @param node XMLファイルのDOM型
   * @param isBPMS 機能選択用
   */
  public ConfigTabbedPane(String id, PlatformManagerMap managerMap, Node node, boolean isBPMS) {
    // Fields are set before jbInit because it reads node, id, managerMap and isBPMS; an exception
    // from jbInit is only printed, leaving whatever tabs were added before it.
    super(JTabbedPane.TOP);
    this.node = node;
    this.id = id;
    this.managerMap = managerMap;
    this.isBPMS = isBPMS;
    try{
      jbInit();
    } catch (Exception e) {
     e.printStackTrace();
    }
  }

	/**
	 * 環境依存しない形でクラスオブジェクトを取得する
	 *
	 * @param name クラス名
	 * @return <code>Class</code>
	 */
	private Class getClassOInstance(String name) throws ClassNotFoundException {
		// Tries the class's own loader, then the thread's context loader, then Class.forName,
		// returning the first class found; only the last ClassNotFoundException propagates.
		try {
			return getClass().getClassLoader().loadClass(name);
		} catch(ClassNotFoundException ex1) {
			try {
				return Thread.currentThread().getContextClassLoader().loadClass(name);
			} catch(ClassNotFoundException ex2) {
				return Class.forName(name);
			}
		}
	}

  /**
   * パネル設定
   *
   * @exception Exception
   */
  private void jbInit() throws Exception {
    this.setFont(new Font("Dialog", Font.PLAIN, 12));
    // Tab order is common, then Java, then enabled services in key order; getDOMValues reads the
    // tabs in that same order.
    this.setPreferredSize(new Dimension(520, 300));
    // The common and Java panels are DOM components, each held by a NodePanel tab as getDOMValues reads them.
    if (!isBPMS) {
      NodePanel common = new NodePanel();
      common.addDOMComponent(new CommonPanel(node), null);
      this.addTab(rbp.getProperty("admin.service_platform.config.tab.common", ""), common);
    }
    if (!managerMap.getPlatformManager(id).getPlatformProfile().isPlugin()) {
      NodePanel java = new NodePanel();
      java.addDOMComponent(new JavaPanel(node), null);
      this.addTab(rbp.getProperty("admin.service_platform.config.tab.java", ""), java);
    }
    // Each service tab class must be a NodePanel with a public constructor taking one
    // org.w3c.dom.Node; the loaded DOM is passed to it.
    Class[]    param = {getClassOInstance("org.w3c.dom.Node")};
    Object[]   obj   = {node};
    XmlNode xmlNode = new XmlNode(node);

    // 管理プロパティから各サービス情報を取得
    AdminProperties prop = new AdminProperties();
    String[] keys = prop.getServiceKeys();
    for (int cnt = 0; cnt < keys.length; cnt++) {
      // Example: with three service keys where only two have settings and enabled paths true in
      // the XML, two service tabs are added, titled by their short names.
      if (prop.isSettingExist(keys[cnt])) {
        if (xmlNode.isTrue(prop.getEnablePath(keys[cnt]))) {
          Object instance = Class.forName(prop.getPackagePath(keys[cnt])).getConstructor(param).newInstance(obj);
          this.addTab(prop.getShortName(keys[cnt]), (NodePanel)instance);
        }
      }
    }
  }

  /**
   * サーバごとの設定値をリストに格納する
   *
   * @return List サーバごとの設定を格納したリスト
   */
  public List getDOMValues() {
    ArrayList resList = new ArrayList();
    ArrayList conList = new ArrayList();

    for (int cnt = 0; cnt < this.getTabCount(); cnt++) {
      // Every tab must be a NodePanel whose getDOMValues returns an ArrayList, or these casts
      // throw.
      conList = (ArrayList)((NodePanel)this.getComponentAt(cnt)).getDOMValues();
      for (int loop = 0; loop < conList.size(); loop++) {
        resList.add(conList.get(loop));
      }
    }
    return resList;
  }
}
