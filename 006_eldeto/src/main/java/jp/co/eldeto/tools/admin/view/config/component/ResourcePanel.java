/*
 * Placeholder panel for resource settings. jbInit shows a single bundle message in a
 * GridBagLayout, and getDomValue contributes nothing to the saved DOM.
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

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.tools.admin.view.config.DomContainer;

import org.w3c.dom.Node;

/**
 * 配備先環境設定 - リソースの設定画面.
 *
 */
public class ResourcePanel extends JPanel implements DomContainer {

	/** リソースバンドル */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
	/** Node */
	private Node node;
	/** メッセージラベル */
	private JLabel jLabelMessage = new JLabel();

	/**
	 * コンストラクタ.
	 * @param node ドキュメント
	 */
	public ResourcePanel(Node node) {
		// Stored so the panel has the same constructor shape as the other DomContainer panels.
		this.node = node;
		try {
			// Exceptions from jbInit are printed and swallowed, so a failed build still yields a
			// panel.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コンストラクタ.
	 */
	public ResourcePanel() {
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

		new XmlNode(node);

		Font plainFont = new Font("Dialog", Font.PLAIN, 12);

		setLayout(new GridBagLayout());
		setPreferredSize(new Dimension(450, 220));

		jLabelMessage.setPreferredSize(new Dimension(200, 20));
		// The label text comes from the resource.not_found bundle key and is the only visible
		// content.
		jLabelMessage.setText(rbp.getProperty("admin.service_platform.config.resource.not_found", ""));
		jLabelMessage.setFont(plainFont);
		jLabelMessage.setForeground(Color.black);

		// Anchored WEST with a 10-pixel bottom inset, matching the first row of the Java panel.
		add(jLabelMessage, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));

	}

	/**
	 * Resourceタブでの変更内容をDOMオブジェクトに反映させる.
	 * @return DOMオブジェクトに設定する設定値
	 */
	@Override
	public List getDomValue() {
		// Always returns a new, empty list, so this tab adds no DOMValue entries when settings are
		// collected.
		List resList = new ArrayList();

		return resList;
	}

}
