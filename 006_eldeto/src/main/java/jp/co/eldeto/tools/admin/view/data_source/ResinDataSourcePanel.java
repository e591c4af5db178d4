/*
 * Shows one server's data source settings in the admin tool. Either constructor puts up a loading
 * message, then starts a background thread. That thread fetches the server's conf/http.xml through
 * the ViewController, keeps its server/database nodes in dataNode and redraws the panel. As an
 * Observer, the panel blanks the parent frame when the connection is dropped or when this panel's
 * server id is no longer in the platform manager map.
 */
package jp.co.eldeto.tools.admin.view.data_source;

import java.awt.Font;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

/**
 * <p>タイトル: 管理ツールビューデータソースパネル</p>
 */
public class ResinDataSourcePanel extends JPanel implements Observer, Runnable {
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
	private IMAdminFrame frame;
	private String id;
	private ViewController vController;
	private Node rootNode;
	/**
	 * One entry per server/database element found in the fetched configuration; an empty array
	 * when none match.
	 */
	private XmlNode[] dataNode;
	private String selection_key = null;
	private Thread thread;

	/**
	 * コンストラクタ
	 * @param frame 親フレーム
	 * @param id サーバーID
	 */
	public ResinDataSourcePanel(IMAdminFrame frame, String id) {
		super();
		this.frame = frame;
		this.vController = frame.getViewController();
		this.id = id;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The thread starts only after jbInit, so the loading label is already shown when run
		// later clears the panel.
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * コンストラクタ
	 * @param frame 親フレーム
	 * @param id サーバーID
	 * @param selectedItem 選択ツリーのキー
	 */
	public ResinDataSourcePanel(IMAdminFrame frame, String id, String selectedItem) {
		super();
		this.frame = frame;
		this.vController = frame.getViewController();
		this.id = id;
		selection_key = selectedItem;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * GUI 初期化
	 */
	private void jbInit()
	{
		this.removeAll();	// 初期化

		// ロード待ちの表示
		JLabel jLabelWait = new JLabel();
		jLabelWait.setFont(new Font("Dialog", Font.PLAIN, 15));
		jLabelWait.setText(rbp.getProperty("admin.service_platform.data_source.load", ""));
		this.add(jLabelWait);

		validate();
		repaint();
	}

	/**
	 * データを更新
	 * @param observed オブジェクト
	 * @param arg 引数
	 */
	@Override
	public void update(Observable observed, Object arg) {
		// DISCONNECT is checked first; any other argument is cast to PlatformManagerMap, so
		// observers must only be notified with one of these two.
		if(arg.equals(ViewController.DISCONNECT)) {
			// 接続を切った場合
			frame.viewBlank();

		} else {
			// データがない場合
			PlatformManagerMap managerMap = (PlatformManagerMap)arg;
			// A missing entry for this id means the server this panel describes is gone, so the
			// frame switches to a blank view.
			if(managerMap.getPlatformManager(id) == null) {
				frame.viewBlank();
				return;
			}
		}
	}

	/**
	 * データソース設定の読み込みと表示
	 */
	@Override
	public void run() {
		rootNode = vController.getDomFile(id, "conf/http.xml", "resin");
		// Selects the database entries under server, relative to the root node returned for the
		// configuration file.
		dataNode = new XmlNode(rootNode).select("server/database");
		viewConfigPanel();
	}

	/**
	 * 設定パネルの表示
	 */
	private void viewConfigPanel() {
		// 一旦画面クリア
		this.removeAll();

		// 表示フォント
		Font valueFont = new Font("Dialog", Font.PLAIN, 12);
	}
}
