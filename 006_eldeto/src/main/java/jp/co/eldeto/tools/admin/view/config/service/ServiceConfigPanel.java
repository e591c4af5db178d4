/*
 * Shows the server platform's service configuration in the admin frame. The constructor puts up a
 * waiting message and starts a thread whose run loads the platform manager map and the DOM of
 * conf/imart.xml for this id. It then rebuilds the panel with one ServiceConfigExplainPanel per
 * service key from AdminProperties, plus apply and cancel buttons. The row panels are kept in
 * serviceMap, keyed by service key, and the apply listener reads them through getServerConfigMap;
 * the cancel listener uses getFrame and getId.
 */
package jp.co.eldeto.tools.admin.view.config.service;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.system.service.provider.administration.ServiceStatusMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

/**
 * [サーバコンフィグファイル] ビュー
 */
public class ServiceConfigPanel extends JPanel implements Observer, Runnable {
	private IMAdminFrame frame; 
	private String id = null;
	private ViewController vController = null;
	private long modifiedTime = 0L; 
	/**
	 * Null until run has rebuilt the panel, so getServerConfigMap returns null before then.
	 */
	private HashMap serviceMap = null;
	
	/** コンストラクタ */
	public ServiceConfigPanel(IMAdminFrame frame, String id) { 
		// frame must be non-null, since its view controller is read at once and the background run
		// needs it.
		this.frame = frame;
		this.vController = frame.getViewController();
		this.id = id;
		
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		(new Thread(this)).start();
	}
	
	/** ObservableからObserverへの通知 */	
	public void update(Observable o, Object arg) {
		// Only lays out and repaints again; the observable and its argument are ignored.
		this.validate();
		this.repaint();
	}
	
	/**
	 * Shows only the waiting message: no frame, controller or id is set and no loading thread
	 * starts.
	 */
	public ServiceConfigPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * マルチスレッドの時に使われるrunメソッド
	 */
	public void run() { 
		PlatformManagerMap managerMap = vController.getPlatformManagerMap();
		Node node = vController.getDomFile(this.id, "conf/imart.xml", "intra-mart");		 
		viewServiceConfigPanel(managerMap.getServiceStatus(), node);	
	}

	/**
	 * 画面の初期化
	 */
	private void jbInit() throws Exception { 
		JLabel jLabelWait = new JLabel();
		
		jLabelWait.setFont(new java.awt.Font("Dialog", Font.PLAIN, 15));
		jLabelWait.setText("サービスを調査しています . . . .");
		this.add(jLabelWait);
	}		 
	 
	/**
	 * サービスのコンフィグレーションを生成する。
	 */
	private void viewServiceConfigPanel(ServiceStatusMap serviceMap, Node node) {
		// Drops the waiting label that jbInit added before the real layout is built.
		this.removeAll();
		this.setLayout(new GridBagLayout());
		 
		// タイトルの表示
		JLabel jLabelMsg = new JLabel();
		jLabelMsg.setText("サーバプラットフォームのサービス構成を変更します");
		jLabelMsg.setFont(new Font("Dialog", Font.PLAIN, 15));
		this.add(	jLabelMsg,  new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		 		
		this.serviceMap = new HashMap();
		AdminProperties prop = new AdminProperties();
		String[] keys = prop.getServiceKeys();
		// Row 0 holds the title, so services fill rows 1 to keys.length and cnt ends one past
		// them; for example, with eight keys the rows are 1 to 8 and both buttons land on row 9.
		int cnt = 1;
		
		// サービス一覧を表示
		for(cnt = 1; cnt <= keys.length; cnt++) {
			ServiceConfigExplainPanel explainPanel = new ServiceConfigExplainPanel(keys[cnt - 1], node);
			// A repeated key would replace the earlier map entry while both rows stay on screen.
			this.serviceMap.put(keys[cnt - 1], explainPanel);
			this.add(explainPanel, new GridBagConstraints(0, cnt, 2, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 3, 3));	 
		}
		 
		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);
		JButton jButtonOk = new JButton("適用");	
		
		jButtonOk.setFont(fontPlain);
		jButtonOk.setPreferredSize(new Dimension(100, 30));
		jButtonOk.addActionListener(new ServiceOKlActionListener(this));
		this.add(jButtonOk,     new GridBagConstraints(0, cnt, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 3, 3));
		 
		JButton jButtonCancel = new JButton("キャンセル");
		
		jButtonCancel.setFont(fontPlain);
		jButtonCancel.setPreferredSize(new Dimension(100, 30));
		jButtonCancel.addActionListener(new ServiceCancelActionListener(this));
		this.add(jButtonCancel, new GridBagConstraints(1, cnt, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 3, 3));
		
		this.validate();
		this.repaint();
	} 

	public Map getServerConfigMap() {
		return this.serviceMap;
	} 
	 	
	public IMAdminFrame getFrame() {
		return this.frame;
	}
	
	public String getId() {
		return this.id;
	}
}
