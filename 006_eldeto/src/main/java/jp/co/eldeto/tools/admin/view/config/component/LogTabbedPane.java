/*
 * Holds one LogPanel tab per log type: the server log ids first, then the log ids of each service
 * whose enable path is true in the DOM. getDomValue concatenates the children's DOMValue lists in
 * tab order.
 */
package jp.co.eldeto.tools.admin.view.config.component;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.view.config.DomContainer;

import org.w3c.dom.Node;

/**
 * ログ設定のタブを格納するTabbedPane.
 *
 */
public class LogTabbedPane extends JTabbedPane implements DomContainer {

	/** Node */
	private Node node;

	/**
	 * コンストラクタ.
	 * @param node ドキュメント
	 */
	public LogTabbedPane(Node node) {
		// Stored before jbInit, which shares this node with every LogPanel it creates.
		this.node = node;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コンストラクタ.
	 */
	public LogTabbedPane() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コンポーネントの初期化.
	 * @throws Exception 例外
	 */
	private void jbInit() throws Exception {

		setFont(new Font("Dialog", Font.PLAIN, 12));
		this.setPreferredSize(new Dimension(450,220));

		XmlNode xmlNode = new XmlNode(node);

		AdminProperties prop = new AdminProperties();

		// jserverのログの種類を取得する
		String[] logId = prop.getServerLog();
		for (int cnt = 0; cnt < logId.length; cnt++) {
			// Each panel gets the whole node and finds its own sub-tree from its log id.
			addTab(logId[cnt], new LogPanel(logId[cnt], node));
		}

		//	jserverで利用するサービスの一覧を取得
		String[] keys = prop.getServiceKeys();
		for (int cnt = 0; cnt < keys.length; cnt++) {
			// Only services enabled in the DOM get tabs; logId is reused for that service's ids.
			if (xmlNode.isTrue(prop.getEnablePath(keys[cnt]))) {
			logId = prop.getServiceLog(keys[cnt]);
			for (int loop = 0; loop < logId.length; loop++) {
				addTab(logId[loop], new LogPanel(logId[loop], node));
			}
			}
		}


	}
	/**
	 * ログタブでの変更内容をDOMオブジェクトに反映させる.
	 * @return DOMオブジェクトに設定する設定値
	 */
	@Override
	public List getDomValue() {

		List resList = new ArrayList();
		List conList = new ArrayList();

		for (int cnt = 0; cnt < this.getTabCount(); cnt++) {
			// The cast holds for tabs added by jbInit, since LogPanel returns an ArrayList.
			conList = (ArrayList)((DomContainer)this.getComponentAt(cnt)).getDomValue();
			for (int loop = 0; loop < conList.size(); loop++) {
				resList.add(conList.get(loop));
			}
		}

		return resList;
	}
}
