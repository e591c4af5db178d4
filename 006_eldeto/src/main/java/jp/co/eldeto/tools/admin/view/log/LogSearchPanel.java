/*
 * Shows a platform's log files page by page and searches them by keyword. Building the panel fills
 * the log-type list with the common logs, then adds the logs of each service that conf/imart.xml
 * enables. The View button, the Search button or the Enter key store a log type, keywords and a
 * page in three fields and call viewLog, which disables the controls and starts a daemon thread
 * that runs run. run asks the ViewController for one page of COUNT (100) lines, then, on the event
 * thread, writes a header and the log text, copies type, keys and page back from the result and
 * enables only the paging buttons the result allows. The paging buttons change only the page field
 * and reuse the stored type and keys.
 */
package jp.co.eldeto.tools.admin.view.log;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.util.SearchLogResult;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

/**
 * As an Observer, update only blanks the frame on disconnect or when the platform is missing from
 * the manager map; as a Runnable, run is the background search that viewLog starts.
 */
public class LogSearchPanel extends JPanel implements Observer, Runnable {
	/** リソースバンドルプロパティ */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/** 親フレーム */
	private IMAdminFrame frame;

	/** プラットフォームID */
	private String id;

	/** ViewControllerのインスタンス */
	private ViewController vController;

	/**
	 * Vertical layout for the panel itself, installed in jbInit so the search bar sits above the
	 * log area.
	 */
	private BoxLayout boxlayout1 = new BoxLayout(this, BoxLayout.Y_AXIS);
	
	private JPanel jPanelHead = new JPanel();
	private JPanel jPanelLog = new JPanel();
	private JPanel jPanelLabel = new JPanel();
	/**
	 * The field has the same name as the Swing class, so in expressions such as
	 * JScrollPane.getViewport() the name resolves to this field.
	 */
	private JScrollPane JScrollPane = new JScrollPane();
	private JTextField jTextField1 = new JTextField();
	private JButton jButtonSearch = new JButton();
	private JButton jButtonView = new JButton();
	private JButton jButtonStart = new JButton();
	private JButton jButtonFinish = new JButton();
	private JButton jButtonPrev = new JButton();
	private JButton jButtonNext = new JButton();
	private JComboBox jComboLogType = new JComboBox();
	private JLabel jLabelMessage = new JLabel();
	private JLabel jLabelCount = new JLabel();
	private JTextArea jTextArea = new JTextArea();

	/** 表示させる行数 */
	private static int COUNT = 100;

	/** ログ種別 */
	private String typeHideen = "";

	/** 検索キーワード */
	private String[] keyHidden = new String[0];

	/** 現在のページ */
	private long pageHidden = 0;

	/**
	 * コンストラクタです。
	 * @param frame 親フレーム
	 * @param id プラットフォームID
	 */
	public LogSearchPanel(IMAdminFrame frame, String id) {
		super();
		this.frame = frame;
		// jbInit reads vController and id to find the service logs, so both are set before it
		// runs; any exception it throws is only printed, and the panel is left as far as it got.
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
	public LogSearchPanel() {
		// Builds the components without a frame, controller or platform ID.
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
		/**
		 * ========================================
		 * 検索画面
		 * ========================================
		 */
        Font fontPlain = new Font("Dialog", Font.PLAIN, 12);

		/** 検索テキストフィールド */
		jTextField1.addKeyListener(new SearchKeyAdapter(this));
		// Preferred, maximum and minimum sizes are all equal so that BoxLayout, which stretches
		// components up to their maximum size, keeps the list at 100x25.
		jComboLogType.setPreferredSize(new Dimension(100, 25));
		jComboLogType.setMaximumSize(new Dimension(100, 25));
		jComboLogType.setMinimumSize(new Dimension(100, 25));

		/** 表示ボタン */
		jButtonView.setText(rbp.getProperty("admin.service_platform.log.display", ""));
		jButtonView.setPreferredSize(new Dimension(80, 25));
		jButtonView.setMaximumSize(new Dimension(80, 25));
		jButtonView.setMinimumSize(new Dimension(80, 25));
		jButtonView.setFont(fontPlain);
		jButtonView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonView_actionPerformed(e);
			}
		});

		/** 検索ボタン */
		jButtonSearch.setText(rbp.getProperty("admin.service_platform.log.search", ""));
		jButtonSearch.setPreferredSize(new Dimension(80, 25));
		jButtonSearch.setMaximumSize(new Dimension(80, 25));
		jButtonSearch.setMinimumSize(new Dimension(80, 25));
		jButtonSearch.setFont(fontPlain);
		jButtonSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonSearch_actionPerformed(e);
			}
		});

        jTextField1.setPreferredSize(new Dimension(150, 25));
        jTextField1.setMaximumSize(new Dimension(150, 25));
        jTextField1.setMinimumSize(new Dimension(150, 25));
        jTextField1.setText("");

		// Head row, left to right: log type list, View button, a wider 100-pixel gap, keyword
		// field, Search button; the trailing glue takes the spare width so the row stays
		// left-aligned.
		setLayout(boxlayout1);
		jPanelHead.setLayout(new BoxLayout(jPanelHead, BoxLayout.X_AXIS));
		jPanelHead.add(Box.createRigidArea(new Dimension(10, 40)));
		jPanelHead.add(jComboLogType);
		jPanelHead.add(Box.createRigidArea(new Dimension(10, 40)));
		jPanelHead.add(jButtonView);
		jPanelHead.add(Box.createRigidArea(new Dimension(100, 40)));
		jPanelHead.add(jTextField1);
		jPanelHead.add(Box.createRigidArea(new Dimension(10, 40)));
		jPanelHead.add(jButtonSearch);
		jPanelHead.add(Box.createHorizontalGlue());
		add(jPanelHead);

		/**
		 * ========================================
		 * ログ範囲選択画面
		 * ========================================
		 */
		jButtonStart.setPreferredSize(new Dimension(80, 25));
		jButtonStart.setMaximumSize(new Dimension(80, 25));
		jButtonStart.setMinimumSize(new Dimension(80, 25));
		jButtonStart.setFont(fontPlain);
		jButtonStart.setText(rbp.getProperty("admin.service_platform.log.top", ""));
		jButtonStart.setFont(fontPlain);
		// The paging buttons start disabled, and viewLog disables them again before each load;
		// only a successful result in run enables them.
		jButtonStart.setEnabled(false);
		jButtonStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Top asks for page 1 with the stored type and keys.
				pageHidden = 1;
				viewLog();
			}
		});

		jButtonPrev.setPreferredSize(new Dimension(80, 25));
		jButtonPrev.setMaximumSize(new Dimension(80, 25));
		jButtonPrev.setMinimumSize(new Dimension(80, 25));
		jButtonPrev.setFont(fontPlain);
		jButtonPrev.setText(rbp.getProperty("admin.service_platform.log.prev", ""));
		jButtonPrev.setFont(fontPlain);
		jButtonPrev.setEnabled(false);
		jButtonPrev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Prev and Next step from the page the last result reported, because run writes
				// result.getPage() back into pageHidden.
				pageHidden = pageHidden - 1;
				viewLog();
			}
		});

		jButtonNext.setPreferredSize(new Dimension(80, 25));
		jButtonNext.setMaximumSize(new Dimension(80, 25));
		jButtonNext.setMinimumSize(new Dimension(80, 25));
		jButtonNext.setFont(fontPlain);
		jButtonNext.setText(rbp.getProperty("admin.service_platform.log.next", ""));
		jButtonNext.setFont(fontPlain);
		jButtonNext.setEnabled(false);
		jButtonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pageHidden = pageHidden + 1;
				viewLog();
			}
		});

		jButtonFinish.setPreferredSize(new Dimension(80, 25));
		jButtonFinish.setMaximumSize(new Dimension(80, 25));
		jButtonFinish.setMinimumSize(new Dimension(80, 25));
		jButtonFinish.setFont(fontPlain);
		jButtonFinish.setText(rbp.getProperty("admin.service_platform.log.finish", ""));
		jButtonFinish.setFont(fontPlain);
		jButtonFinish.setEnabled(false);
		jButtonFinish.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Finish sends page 0, the same value a new view or search sends; the page
				// actually shown is the one the result reports.
				pageHidden = 0;
				viewLog();
			}
		});

		jLabelMessage.setPreferredSize(new Dimension(100, 25));
		jLabelMessage.setMaximumSize(new Dimension(100, 25));
		jLabelMessage.setMinimumSize(new Dimension(100, 25));
		jLabelMessage.setFont(fontPlain);
		jLabelMessage.setText("");
		jLabelMessage.setFont(fontPlain);

		jLabelCount.setPreferredSize(new Dimension(100, 25));
		jLabelCount.setMaximumSize(new Dimension(100, 25));
		jLabelCount.setMinimumSize(new Dimension(100, 25));
		jLabelCount.setFont(fontPlain);
		jLabelCount.setText("");
		jLabelCount.setFont(fontPlain);

		/**
		 * ========================================
		 * ログ
		 * ========================================
		 */
		jTextArea.setEditable(false);

		jPanelLog.setLayout(new BoxLayout(jPanelLog, BoxLayout.Y_AXIS));
		jPanelLabel.setLayout(new BoxLayout(jPanelLabel, BoxLayout.X_AXIS));
		// Paging row, placed under the log text: Top, Prev, Next, Finish.
		jPanelLabel.add(Box.createRigidArea(new Dimension(10, 40)));
		jPanelLabel.add(jButtonStart);
		jPanelLabel.add(jButtonPrev);
		jPanelLabel.add(jButtonNext);
		jPanelLabel.add(jButtonFinish);
		jPanelLabel.add(Box.createRigidArea(new Dimension(30, 40)));
		jPanelLabel.add(Box.createHorizontalGlue());

		// The log panel stacks the scrolling text area above the paging row.
		jPanelLog.add(JScrollPane);
		JScrollPane.getViewport().add(jTextArea);
		jPanelLog.add(jPanelLabel);
		add(jPanelLog);

		/**
		 * ========================================
		 * ログ種別選択リスト
		 * ========================================
		 */
        // 共通ログ
        AdminProperties prop = new AdminProperties();
        // The common logs are added first, so they head the list before any service logs.
        String[] item = prop.getServerLog();
		int cnt;
        for (cnt = 0 ; cnt < item.length ; cnt++) {
        	jComboLogType.addItem(item[cnt]);
        }

        // サービス系ログ
        Node node = vController.getDomFile(id, "conf/imart.xml", "intra-mart");
        // Without the configuration node the frame is blanked and the service logs are never
        // added, so the list holds only the common logs.
        if (node == null) {
        	// ビューを消去
        	frame.viewBlank();
        	return;
        }

        XmlNode xmlNode = new XmlNode(node);
		String[] keys = prop.getServiceKeys();
		for (cnt = 0 ; cnt < keys.length ; cnt++) {
			// A service's logs are added only when its enable path in the configuration evaluates
			// true; keys whose path is false add nothing.
			if (xmlNode.isTrue(prop.getEnablePath(keys[cnt]))) {
				item = prop.getServiceLog(keys[cnt]);
				for (int num = 0 ; num < item.length ; num++) {
					jComboLogType.addItem(item[num]);
				}
			}
		}
	}

	/**
	 * @param o Observable
	 * @param arg 引数
	 */
	public void update(Observable o, Object arg) {
        // DISCONNECT blanks the view. Any other argument is cast to PlatformManagerMap, which
        // throws ClassCastException if it is some other type.
        if (arg.equals(ViewController.DISCONNECT)) {
        	// ビューを消去
        	frame.viewBlank();
        	return;
        }

        PlatformManagerMap managerMap = (PlatformManagerMap)arg;
		PlatformManager manager = managerMap.getPlatformManager(id);

		// The view is also blanked when this panel's platform ID no longer has a manager in the
		// map.
		if (manager == null) {
        	// ビューを消去
        	frame.viewBlank();
        	return;
		}
	}

	/**
	 * ログファイルの読み込みを実行します。
	 */
	public void run() {
		final SearchLogResult result;
		try {
			// Runs on the worker thread. It reads the type, page and keys that the event thread
			// set before starting the thread, and passes COUNT as the page size.
			result = vController.searchLogFile(id, typeHideen, COUNT, pageHidden, keyHidden);
		} catch (final IOException ioe) {
			// Swing updates are posted to the event thread. The text is cleared, the search
			// controls are re-enabled and a warning dialog shows the exception message; the paging
			// buttons stay disabled.
			SwingUtilities.invokeLater(new Runnable() { public void run() {
			// ログファイルアクセス中にエラーが発生
			jTextArea.setText("");
			setDefaultMode();
			JOptionPane.showMessageDialog(LogSearchPanel.this,
				rbp.getProperty("admin.service_platform.log.ioe", "") + "\n" + ioe.getMessage(),
				rbp.getProperty("admin.service_platform.log.title", ""), JOptionPane.WARNING_MESSAGE);
			}});
			return;
		}

		SwingUtilities.invokeLater(new Runnable() { public void run() {
		// A null result shows the "not exist" message, and the search controls are still
		// re-enabled at the end.
		if (result != null) {
			// An error reported inside the result is handled like an IOException: the text is
			// cleared, the controls are re-enabled and a warning dialog is shown.
			if (result.isError()) {
				jTextArea.setText("");
				setDefaultMode();
				JOptionPane.showMessageDialog(LogSearchPanel.this,
					rbp.getProperty("admin.service_platform.log.ioe", "") + "\n" + result.getErrorMessage(),
					rbp.getProperty("admin.service_platform.log.title", ""), JOptionPane.WARNING_MESSAGE);
				return;
			}

			// 検索結果が0件の場合はメッセージを表示
			if (result.getCount() == 0) {
				setDefaultMode();
				jTextArea.setText(rbp.getProperty("admin.service_platform.log.not_found", ""));
				return;
			}

			StringBuffer buff = new StringBuffer();
			// The keyword line appears only when the result has keys, that is after a search
			// rather than a View; keys ["foo","bar"] give "<keyword label> : foo bar".
			if (result.getKeys() != null) {
				buff.append(rbp.getProperty("admin.service_platform.log.keyword", "") + " :");
				int idx;
				for (idx = 0 ; idx < result.getKeys().length ; idx++) {
					buff.append(" " + result.getKeys()[idx]);
				}
				buff.append('\n');
			}
			// The header lists the total count, the start-end range, the page number and a
			// separator line, followed by the log text.
			buff.append(rbp.getProperty("admin.service_platform.log.total", "") + " : " + result.getCount() + "\n");
			buff.append(result.getStart() + " - " + result.getEnd() + " " + rbp.getProperty("admin.service_platform.log.count", "") + "\n");
			buff.append(rbp.getProperty("admin.service_platform.log.page", "") + " : " + result.getPage() + "\n");
			buff.append(rbp.getProperty("admin.service_platform.log.separator", "") + "\n");
			buff.append(result.getLog());
			jTextArea.setText(buff.toString());

			// The result's type, keys and page replace the stored values, so Prev and Next
			// continue from what the server actually returned.
			typeHideen = result.getType();
			keyHidden = result.getKeys();
			pageHidden = result.getPage();

			// hasNext enables Next and Finish; hasPrev enables Top and Prev. A single page leaves
			// all four buttons disabled.
			if (result.hasNext()) {
				jButtonNext.setEnabled(true);
				jButtonFinish.setEnabled(true);
			}
			if (result.hasPrev()) {
				jButtonStart.setEnabled(true);
				jButtonPrev.setEnabled(true);
			}
		} else {
			jTextArea.setText(rbp.getProperty("admin.service_platform.log.notexist", ""));
		}
		// Re-enables the list, the field and the View and Search buttons after a result or a
		// missing one.
		setDefaultMode();
		}});
	}

	/**
	 * デフォルトモード
	 */
	private void setDefaultMode() {
		// Leaves the paging buttons as they are, because their state depends on hasNext and
		// hasPrev.
		jComboLogType.setEnabled(true);
		jTextField1.setEnabled(true);
		jButtonSearch.setEnabled(true);
		jButtonView.setEnabled(true);
	}

	/**
	 * ログファイルの読み込みを行います。
	 */
	private void viewLog() {
		// Called on the event dispatch thread, so the controls are disabled before the worker
		// starts and a second click cannot start a second worker on the shared paging fields.
		jTextArea.setText(rbp.getProperty("admin.service_platform.log.load", ""));
		jTextField1.setEnabled(false);
		jButtonSearch.setEnabled(false);
		jButtonView.setEnabled(false);

		jButtonStart.setEnabled(false);
		jButtonFinish.setEnabled(false);
		jButtonPrev.setEnabled(false);
		jButtonNext.setEnabled(false);

		jComboLogType.setEnabled(false);

		// Each load gets a new thread. As a daemon thread it does not keep the JVM running if the
		// application exits during a read.
		Thread thread = new Thread(this);
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * ログファイルの検索を行います。
	 */
	public void search() {
		String word = jTextField1.getText();
		// An empty field only shows an information dialog; the stored type, keys and page are not
		// touched.
		if (word.equals("")) {
			JOptionPane.showMessageDialog(this,
				rbp.getProperty("admin.service_platform.log.not_keyword", ""),
				rbp.getProperty("admin.service_platform.log.title", ""), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The text is split on spaces, and runs of spaces count as one delimiter: "foo  bar" gives
		// ["foo","bar"]. Text made only of spaces passes the empty check and gives a zero-length
		// key array.
		StringTokenizer token = new StringTokenizer(word, " ");
		ArrayList list = new ArrayList();

		while (token.hasMoreTokens()) {
			String temp = token.nextToken();
			if (!temp.equals("")) {
				list.add(temp);
			}
		}

		// A new search takes the type currently selected in the list and resets the page to 0.
		this.typeHideen = (String)jComboLogType.getSelectedItem();
		this.keyHidden = (String[])list.toArray(new String[list.size()]);
		this.pageHidden = 0;

		viewLog();
	}

	/**
	 * 表示ボタンアクション
	 * @param e ActionEvent
	 */
	void jButtonView_actionPerformed(ActionEvent e) {
		// View uses null keys, so run prints no keyword line for its result.
		this.typeHideen = (String)jComboLogType.getSelectedItem();
		this.keyHidden = null;
		this.pageHidden = 0;

		viewLog();
	}

	/**
	 * 検索ボタンアクション
	 * @param e ActionEvent
	 */
	void jButtonSearch_actionPerformed(ActionEvent e) {
		search();
	}

	/**
	 * 検索アクション
	 */
	class SearchKeyAdapter extends KeyAdapter {
		LogSearchPanel panel;

		SearchKeyAdapter(LogSearchPanel searchPanel) {
			this.panel = searchPanel;
		}

		/**
		 * Enter in the keyword field runs the same search as the Search button.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				panel.search();
			}
		}
	}
}
