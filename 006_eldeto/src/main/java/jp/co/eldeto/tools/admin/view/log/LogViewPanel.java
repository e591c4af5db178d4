/*
 * Shows the content of one log file of a platform, chosen from a list. jbInit fills the list with
 * the common logs, then adds the logs of each service that the platform manager's service profile
 * set contains. The View button shows a loading message, disables the list and itself, and starts
 * a new thread that runs run. run reads the selected log through the ViewController with a size of
 * 100, shows the text or a "not exist" message, and re-enables both controls. update blanks the
 * frame on disconnect or when this platform is missing from the manager map.
 */
package jp.co.eldeto.tools.admin.view.log;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

public class LogViewPanel extends JPanel implements Observer, Runnable {
	/** リソースバンドルプロパティ */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/** 親フレーム */
	private IMAdminFrame frame;

	/** プラットフォームID */
	private String id;

	/** ViewControllerのインスタンス */
	private ViewController vController;

	/** コンボボックス */
	private JComboBox jComboLogType = new JComboBox();

	/** 表示ボタン */
	private JButton jButtonView = new JButton();

	/** スクロールペイン */
	private JScrollPane jScrollPane = new JScrollPane();

	/** テキストエリア */
	private JTextArea jTextAreaLog = new JTextArea();

	/**
	 * コンストラクタです。
	 * @param frame 親フレーム
	 * @param id プラットフォームID
	 */
	public LogViewPanel(IMAdminFrame frame, String id) {
		super();
		this.frame = frame;
		// jbInit looks up the platform manager by id through vController, so both are set before
		// it runs.
		this.vController = frame.getViewController();
		this.id = id;

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Component の初期化
	 */
	public LogViewPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * コンポーネントの初期化を行います。
	 */
	private void jbInit() throws Exception{
        Font fontPlain = new Font("Dialog", Font.PLAIN, 12);

		jButtonView.setText(rbp.getProperty("admin.service_platform.log.display", ""));
		jButtonView.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jButtonView_actionPerformed(e);
				}
		});
		jButtonView.setFont(fontPlain);

		jTextAreaLog.setBackground(new Color(212, 208, 200));
		jTextAreaLog.setEditable(false);

		this.setLayout(new GridBagLayout());
		jComboLogType.setPreferredSize(new Dimension(100, 25));
		jComboLogType.setMinimumSize(new Dimension(100, 25));
		jScrollPane.setPreferredSize(new Dimension(530, 530));
		// The scroll pane sits in row 1, spans three columns and has weights of 1.0, so it takes
		// all spare space; the list and the View button sit unstretched in row 0.
		add(jScrollPane, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0 ,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(jComboLogType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 ,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		add(jButtonView, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0 ,
			GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jScrollPane.getViewport().add(jTextAreaLog, null);

        // 共通ログ
        AdminProperties prop = new AdminProperties();
        String[] item = prop.getServerLog();
		int cnt;
        for (cnt = 0 ; cnt < item.length ; cnt++) {
        	jComboLogType.addItem(item[cnt]);
        }

        // サービス系ログ
        PlatformManager manager = vController.getPlatformManagerMap().getPlatformManager(id);
        ServiceProfileSet serviceSet = manager.getServiceProfileSet();

        String[] keys = prop.getServiceKeys();
        for (int num = 0 ; num < keys.length ; num++) {
            // Only services the platform actually has add their log names; other keys are skipped.
            if (serviceSet.hasService(keys[num])) {
                item = prop.getServiceLog(keys[num]);
    			for (cnt = 0 ; cnt < item.length ; cnt++) {
    				jComboLogType.addItem(item[cnt]);
    			}
            }
        }
		validate();
		repaint();
	}

	/**
	 * Update
	 * @param o Observable
	 * @param arg 引数
	 */
	public void update(Observable o, Object arg) {
        if (arg.equals(ViewController.DISCONNECT)) {
        	// ビューを消去
        	frame.viewBlank();
        	return;
        }

        PlatformManagerMap managerMap = (PlatformManagerMap)arg;
		PlatformManager manager = managerMap.getPlatformManager(id);

		if (manager == null) {
        	// ビューを消去
        	frame.viewBlank();
        	return;
		}
	}

	/**
	 * スレッド処理
	 */
	public void run() {
		// Runs on the thread started by the View button and reads the current selection from
		// there.
		Object obj = vController.readLogFile(id, (String)jComboLogType.getSelectedItem(), 100); 
		// A null return shows the message in a 15-point font; any other return is a char array,
		// shown as text in a 12-point font.
		if (obj == null) {
			jTextAreaLog.setFont(new Font("Dialog", Font.PLAIN, 15));
			jTextAreaLog.setText(rbp.getProperty("admin.service_platform.log.notexist", ""));
		} else {
			char[] ch = (char[])obj;
	        jTextAreaLog.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTextAreaLog.setText(new String(ch));
		}

		// The controls are re-enabled only after the text is set, so a second read cannot start
		// while one is running.
		jButtonView.setEnabled(true);
		jComboLogType.setEnabled(true);
	}

    /**
     * 表示ボタンクリックイベントです。
     * @param e ActionEvent
     */
	void jButtonView_actionPerformed(ActionEvent e) {
        // The loading message uses the 15-point message font until run replaces it with the log
        // text.
        jTextAreaLog.setFont(new Font("Dialog", Font.PLAIN, 15));
		jTextAreaLog.setText(rbp.getProperty("admin.service_platform.log.load", ""));

		jButtonView.setEnabled(false);
		jComboLogType.setEnabled(false);

		(new Thread(this)).start();
	}
}
