/*
 * Builds a Swing panel for browsing, paging and keyword-searching the log files of the service
 * platform chosen by a manager ID. The top-left directory tree is filled from a DirModel fetched
 * through the ViewController. Selecting a directory lists its files in the table. Selecting or
 * double-clicking a file stores its path, clears the keywords and sets page 0 before a read
 * starts. Every read goes through viewLog, which starts a daemon thread running run(); run asks
 * the controller for the page, writes the text and enables the paging buttons. The fields
 * pathHideen, keyHidden and pageHidden are shared by the listeners and that thread, and readThread
 * marks the newest read so that older threads drop their results.
 */
package jp.co.eldeto.tools.admin.view.log_view;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.model.DirModel;
import jp.co.eldeto.tools.admin.model.FileModel;
import jp.co.eldeto.tools.admin.model.ReadFileModel;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * サービス基盤ログ参照パネル
 */
public class ServicePlatformLogViewerPanel extends JPanel implements Observer, Runnable {

	/** リソースバンドル */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/** メインフレーム */
	private IMAdminFrame frame;

	/** ビューコントローラ */
	private ViewController vController;

	/** マネージャーID */
	private String id;

	/** BOXレイアウト */
	private BoxLayout boxlayout1 = new BoxLayout(this, BoxLayout.Y_AXIS);

	/** ログパネル */
	private JPanel jPanelLog = new JPanel();

	/** ラベルパネル */
	private JPanel jPanelLabel = new JPanel();

	/** スクロールペイン */
	private JScrollPane JScrollPane = new JScrollPane();

	/** 検索キーワード入力欄 */
	private JTextField jTextField1 = new JTextField();

	/** 検索ボタン */
	private JButton jButtonSearch = new JButton();

	/** 先頭ページボタン */
	private JButton jButtonStart = new JButton();

	/** 最終ページボタン */
	private JButton jButtonFinish = new JButton();

	/** 前ページボタン */
	private JButton jButtonPrev = new JButton();

	/** 次ページボタン */
	private JButton jButtonNext = new JButton();

	/** メッセージ欄 */
	private JLabel jLabelMessage = new JLabel();

	private JLabel jLabelCount = new JLabel();

	/** ログ表示欄 */
	private JTextArea jTextArea = new JTextArea();

	/** ディレクトリツリー */
	private JTree jTreeDir = new JTree();

	/** ファイルリスト */
	private JTable jTableFile = new JTable();

	/** 1ファイルのログ表示行数 */
	private static int COUNT = 100;

	/** デフォルトのログディレクトリ */
	private String defaultLogDir = "log";

	/** 取得先ファイル(隠し項目) */
	private String pathHideen = "";

	/** 検索キーワード(隠し項目) */
	private String[] keyHidden = new String[0];

	/** ページ(隠し項目) */
	private long pageHidden = 0;

	/** ログファイルリスト カラム */
	private String[] columnNames = {"File Name", "Size", "Date"};

	/** ディレクトリツリーの根ノード */
	private DefaultMutableTreeNode rootNode = null;

	/** ディレクトリツリーモデル */
	private DefaultTreeModel treeModel = null;

	/** 最新の読み込みスレッド */
	private volatile Thread readThread = null;

	/**
	 * コンストラクタ
	 * @param frame メインフレーム
	 * @param id マネージャーID
	 */
	public ServicePlatformLogViewerPanel(IMAdminFrame frame, String id) {
		// frame must be non-null, because the controller used for every later read is taken from
		// it on the next line.
		this.frame = frame;
		// コントローラ
		this.vController = frame.getViewController();
		this.id = id;

		// 初期化
		try {
			// jbInit creates rootNode and treeModel, so it must run before createNodes and
			// treeModel.reload below.
			jbInit();
		} catch(Exception e) {
			// A layout failure is only printed; construction goes on and the tree is still filled.
			e.printStackTrace();
		}

		// ディレクトリツリー作成
		DirModel dirModel = vController.getServicePlatformDirModel(id, defaultLogDir);
		// ディレクトリツリー作成 2
		createNodes(rootNode, dirModel);
		// 更新
		treeModel.reload();
	}

	/**
	 * コンストラクタ
	 */
	public ServicePlatformLogViewerPanel() {
		// 初期化
		try {
			// This constructor builds only the layout. It leaves frame, vController and id unset
			// and adds no directory nodes.
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * GUIの初期化
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		// フォントスタイル
		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);

		// ■JSplitPaneMain メイン部分を分割
		JSplitPane jSplitPaneMain = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
		// Places the divider 100 pixels from the top, so the file browser gets a strip and the log
		// view gets the rest.
		jSplitPaneMain.setDividerLocation(100);

		// BOXレイアウト指定
		this.setLayout(boxlayout1);
		// メインの分割パネルを追加
		this.add(jSplitPaneMain);

		// ■左上ログファイルリスト(ディレクトリ部分)
		JPanel jPanel = new JPanel();
		// A default GridLayout has a single cell, so the inner split pane fills the whole top
		// panel.
		jPanel.setLayout(new GridLayout());
		jSplitPaneMain.add(jPanel, JSplitPane.TOP);

		// ツリーの根ノード
		rootNode = new DefaultMutableTreeNode(defaultLogDir);
		// ツリーモデル
		treeModel = new DefaultTreeModel(rootNode);
		// ツリー作成
		jTreeDir = new JTree(treeModel);
		// ディレクトリアイコン
		ImageIcon imageIcon = new ImageIcon(ServicePlatformLogViewerPanel.class.getResource("/jp/co/eldeto/tools/admin/image/log_folder.gif"));
		// セル表示
		DefaultTreeCellRenderer treeRenderer = new DefaultTreeCellRenderer();
		// The same icon is used for leaf, open and closed nodes, so every directory looks alike
		// whether or not it has children.
		treeRenderer.setLeafIcon(imageIcon);
		treeRenderer.setOpenIcon(imageIcon);
		treeRenderer.setClosedIcon(imageIcon);
		jTreeDir.setCellRenderer(treeRenderer);
		// リスナーの追加
		jTreeDir.addTreeSelectionListener(new DirectoryTreeSelectionListener());
		// スクロールペイン
		JScrollPane jScrollPaneDir = new JScrollPane(jTreeDir);

		// ■右上
		// --データテーブルモデル
		Object[][] data = new Object[0][0];
		// --テーブルのDefaultTableModel
		jTableFile = new JTable(data, columnNames) {
			// This override sits on the JTable itself, so cells stay read-only even after the tree
			// listener replaces the model.
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// 選択リスナー
		jTableFile.getSelectionModel().addListSelectionListener(new FileTableSelectionListener());
		// 単一選択
		jTableFile.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Clicking a row that is already selected fires no selection event, so this listener is
		// needed for a double-click to re-read the same file.
		jTableFile.addMouseListener(new FileTableMouseInputAdapter());
		// スクロールペイン
		JScrollPane jScrollPaneList = new JScrollPane(jTableFile);

		// ■左上と右上の分割パネル
		JSplitPane jSplitPaneFile = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
		// Gives the directory tree 200 pixels and the file table the rest of the width.
		jSplitPaneFile.setDividerLocation(200);
		jSplitPaneFile.add(jScrollPaneDir, JSplitPane.LEFT);
		jSplitPaneFile.add(jScrollPaneList, JSplitPane.RIGHT);
		jPanel.add(jSplitPaneFile);

		// ◆検索ボタンの設定
		jTextField1.addKeyListener(new SearchKeyAdapter(this));
		// Labels come from the "admin" resource bundle; a missing key yields an empty button text.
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
		jTextField1.setMaximumSize(new Dimension(100, 25));
		jTextField1.setMinimumSize(new Dimension(100, 25));
		jTextField1.setText("");

		// ◆先頭ボタンの設定
		jButtonStart.setPreferredSize(new Dimension(80, 25));
		jButtonStart.setMaximumSize(new Dimension(80, 25));
		jButtonStart.setMinimumSize(new Dimension(80, 25));
		jButtonStart.setFont(fontPlain);
		jButtonStart.setText(rbp.getProperty("admin.service_platform.log.top", ""));
		jButtonStart.setFont(fontPlain);
		jButtonStart.setEnabled(false);
		jButtonStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Jumps to page 1 and keeps the current file path and keywords.
				pageHidden = 1;
				viewLog();
			}
		});

		// ◆前ボタンの設定
		jButtonPrev.setPreferredSize(new Dimension(80, 25));
		jButtonPrev.setMaximumSize(new Dimension(80, 25));
		jButtonPrev.setMinimumSize(new Dimension(80, 25));
		jButtonPrev.setFont(fontPlain);
		jButtonPrev.setText(rbp.getProperty("admin.service_platform.log.prev", ""));
		jButtonPrev.setFont(fontPlain);
		jButtonPrev.setEnabled(false);
		jButtonPrev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Counts from the page that the last successful read stored, and is reachable only
				// when that result had a previous page.
				pageHidden = pageHidden - 1;
				viewLog();
			}
		});

		// ◆次ボタンの設定
		jButtonNext.setPreferredSize(new Dimension(80, 25));
		jButtonNext.setMaximumSize(new Dimension(80, 25));
		jButtonNext.setMinimumSize(new Dimension(80, 25));
		jButtonNext.setFont(fontPlain);
		jButtonNext.setText(rbp.getProperty("admin.service_platform.log.next", ""));
		jButtonNext.setFont(fontPlain);
		jButtonNext.setEnabled(false);
		jButtonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reachable only when the last result reported a next page, so the page number
				// stays within what the controller offered.
				pageHidden = pageHidden + 1;
				viewLog();
			}
		});

		// ◆最終ボタンの設定
		jButtonFinish.setPreferredSize(new Dimension(80, 25));
		jButtonFinish.setMaximumSize(new Dimension(80, 25));
		jButtonFinish.setMinimumSize(new Dimension(80, 25));
		jButtonFinish.setFont(fontPlain);
		jButtonFinish.setText(rbp.getProperty("admin.service_platform.log.finish", ""));
		jButtonFinish.setFont(fontPlain);
		jButtonFinish.setEnabled(false);
		jButtonFinish.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Uses page 0, the same value as a new search or file selection; run replaces it
				// with the page number the controller actually returns.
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

		// ログカウントラベル
		jLabelCount.setPreferredSize(new Dimension(100, 25));
		jLabelCount.setMaximumSize(new Dimension(100, 25));
		jLabelCount.setMinimumSize(new Dimension(100, 25));
		jLabelCount.setFont(fontPlain);
		jLabelCount.setText("");
		jLabelCount.setFont(fontPlain);

		// ログビュー
		jTextArea.setEditable(false);

		// ログ表示パネルの設定
		jPanelLog.setLayout(new BoxLayout(jPanelLog, BoxLayout.Y_AXIS));
		// The log area is stacked above a horizontal row of paging and search controls.
		jPanelLabel.setLayout(new BoxLayout(jPanelLabel, BoxLayout.X_AXIS));
		// The rigid areas add 10-pixel gaps and set the row height to 40. The glue at the end
		// pushes the controls to the left.
		jPanelLabel.add(Box.createRigidArea(new Dimension(10, 40)));
		jPanelLabel.add(jButtonStart);
		jPanelLabel.add(jButtonPrev);
		jPanelLabel.add(jButtonNext);
		jPanelLabel.add(jButtonFinish);
		jPanelLabel.add(Box.createRigidArea(new Dimension(10, 40)));
		jPanelLabel.add(jTextField1);
		jPanelLabel.add(jButtonSearch);
		jPanelLabel.add(Box.createHorizontalGlue());
		jPanelLog.add(JScrollPane);
		// Adding the text area to the viewport makes it the scrolled view of the pane.
		JScrollPane.getViewport().add(jTextArea);
		jPanelLog.add(jPanelLabel);
		// ログビューを追加
		jSplitPaneMain.add(jPanelLog, JSplitPane.BOTTOM);
	}

	// ディレクトリツリー作成 2
	private void createNodes(DefaultMutableTreeNode node, DirModel dirModel) {
		// ユーザーオブジェクト追加
		node.setUserObject(dirModel);
		// ノード削除
		node.removeAllChildren();
		// 子DirModelを取得
		DirModel[] children = dirModel.getChildren();
		// ノード作成
		for(int i = 0; i < children.length; i++) {
			// ノード
			DefaultMutableTreeNode newNode = new DefaultMutableTreeNode();
			// ノードを追加
			node.add(newNode);
			// 作成
			createNodes(newNode, children[i]);
		}
	}

	/**
	 * 表示の更新を行う
	 * @param o 監視対象
	 * @param arg 引数
	 */
	public void update(Observable o, Object arg) {
		// 切断
		if(arg.equals(ViewController.DISCONNECT)) {
			// 何も表示しない
			frame.viewBlank();
			// arg is compared with equals, so a null argument is not accepted here. On disconnect
			// the view is blanked and nothing else is done.
			return;
		}
		// モデルの取得
		PlatformManagerMap managerMap = (PlatformManagerMap)arg;
		// マネージャを引数のIDから取得
		PlatformManager manager = managerMap.getPlatformManager(id);
		// なかった場合
		if(manager == null) {
			// 何も表示しない
			frame.viewBlank();
			// When the map has no manager for this panel's ID, the view is blanked; when one
			// exists, the panel is left unchanged.
			return;
		}
	}

	/**
	 * メイン処理
	 */
	public void run() {
		// ログを読み込み中メッセージ
		jTextArea.setText(rbp.getProperty("admin.service_platform.log.load", ""));
		// 検索不可にする
		jTextField1.setEnabled(false);
		// Every control is disabled while reading, so no new read starts from the UI.
		// setDefaultMode later re-enables only the search field and button.
		jButtonSearch.setEnabled(false);
		jButtonStart.setEnabled(false);
		jButtonFinish.setEnabled(false);
		jButtonPrev.setEnabled(false);
		jButtonNext.setEnabled(false);
		// ログを取得
		ReadFileModel result = null;
		try {
			// Asks for COUNT (100) lines at pageHidden. keyHidden is null after a file selection
			// and is an array after a search.
			result = vController.readServicePlatformFile(id, pathHideen, COUNT, pageHidden, keyHidden);
		} catch(IOException ioe) {
			// 新しい読み込みが開始されている場合は結果を捨てる
			if(Thread.currentThread() != readThread) {
				// viewLog has started a newer thread since this one began, so this thread leaves
				// the UI to the newer read.
				return;
			}
			// ログ表示行を空にする
			jTextArea.setText("");
			// ボタン設定
			setDefaultMode();
			// エラー
			JOptionPane.showMessageDialog(ServicePlatformLogViewerPanel.this,
					rbp.getProperty("admin.service_platform.log.ioe", "") + "\n" + ioe.getMessage(),
					rbp.getProperty("admin.service_platform.log.title", ""),
					JOptionPane.WARNING_MESSAGE);
			// Paging buttons stay disabled after an I/O failure; only searching is re-enabled.
			return;
		}
		// 新しい読み込みが開始されている場合は結果を捨てる
		if(Thread.currentThread() != readThread) {
			// The same newest-thread check is applied after a successful call, so a slow older
			// read cannot overwrite a newer one's text.
			return;
		}
		// 取得成功
		if(result != null) {
			// エラー発生
			if(result.isError()) {
				// ログ表示行を空にする
				jTextArea.setText("");
				// ボタン設定
				setDefaultMode();
				// エラーメッセージ
				JOptionPane.showMessageDialog(ServicePlatformLogViewerPanel.this,
						rbp.getProperty("admin.service_platform.log.ioe", "") + "\n" + result.getErrorMessage(),
						rbp.getProperty("admin.service_platform.log.title", ""),
						JOptionPane.WARNING_MESSAGE);
				// On an error result the text is cleared, search is re-enabled and paging stays
				// disabled.
				return;
			}
			// ログ件数ゼロならば
			if(result.getCount() == 0) {
				// ボタン設定
				setDefaultMode();
				// 該当なしメッセージを表示
				jTextArea.setText(rbp.getProperty("admin.service_platform.log.not_found","") );
				// Zero matches show the not-found message with no header, and the paging buttons
				// stay disabled.
				return;
			}
			// ログファイルまでの取得成功
			StringBuffer buff = new StringBuffer();
			// 検索キーワード
			if(result.getKeys() != null) {
				// This header line appears only when the result carries keys; for keys
				// {"ERROR","db"} it reads "<keyword label> : ERROR db".
				buff.append(rbp.getProperty("admin.service_platform.log.keyword", "") + " :");
				for(int idx = 0;idx < result.getKeys().length;idx++) {
					buff.append(" " + result.getKeys()[idx]);
				}
				buff.append('\n');
			}
			// カウント
			buff.append(rbp.getProperty("admin.service_platform.log.total", "") + " : " + result.getCount() + "\n");
			// Shows the range of lines on this page; for example, page 2 with COUNT 100 would read
			// like "101 - 200 <count label>".
			buff.append(result.getStart() + " - " + result.getEnd() + " " + rbp.getProperty("admin.service_platform.log.count", "") + "\n");
			// ページ
			buff.append(rbp.getProperty("admin.service_platform.log.page", "") + " : " + result.getPage() + "\n");
			// ログ
			buff.append(rbp.getProperty("admin.service_platform.log.separator", "") + "\n");
			buff.append(result.getLog());
			jTextArea.setText(buff.toString());
			// 隠し項目(ログ取得先パス，検索キーワード，ページ)
			pathHideen = result.getPath();
			keyHidden = result.getKeys();
			pageHidden = result.getPage();
			// 次ページボタン
			if(result.hasNext()) {
				// Next and Finish are enabled together, and likewise Start and Prev below, each
				// pair only when the result reports more pages in that direction.
				jButtonNext.setEnabled(true);
				jButtonFinish.setEnabled(true);
			}
			// 前ページボタン
			if(result.hasPrev()) {
				jButtonStart.setEnabled(true);
				jButtonPrev.setEnabled(true);
			}
		// 取得失敗したが例外の発生せず
		} else {
			// ログが存在しない
			jTextArea.setText(rbp.getProperty("admin.service_platform.log.notexist", ""));
		}
		// ボタン設定
		setDefaultMode();
	}

	/**
	 * ボタンをデフォルトの設定にする
	 */
	private void setDefaultMode() {
		// 検索可にする
		jTextField1.setEnabled(true);
		jButtonSearch.setEnabled(true);
	}

	/**
	 * ログを表示する
	 */
	private void viewLog() {
		// デーモンスレッドの生成
		Thread thread = new Thread(this);
		// Daemon threads do not keep the JVM running when the tool exits during a read.
		thread.setDaemon(true);
		// readThread is set before start, so the new thread sees itself as newest and any
		// still-running older thread discards its result.
		readThread = thread;
		thread.start();
	}

	/**
	 * 検索
	 */
	public void search() {
		// 現在のキーワードを取得
		String word = jTextField1.getText();
		// キーワードの入力がない場合
		if(word.equals("")) {
			// Only a completely empty field is refused. Input of spaces alone passes and tokenizes
			// to an empty keyword array.
			JOptionPane.showMessageDialog(ServicePlatformLogViewerPanel.this,
					rbp.getProperty("admin.service_platform.log.not_keyword", ""),
					rbp.getProperty("admin.service_platform.log.title", ""),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// トークンで分ける
		StringTokenizer token = new StringTokenizer(word, " ");
		// Splits on spaces only; "ERROR  db" gives ["ERROR","db"], and tabs stay inside a keyword.
		ArrayList list = new ArrayList();
		while(token.hasMoreTokens()) {
			String temp = token.nextToken();
			if (!temp.equals("")) {
				list.add(temp);
			}
		}
		// キーワード配列を作成
		keyHidden = (String[])list.toArray(new String[list.size()]);
		// ページ
		pageHidden = 0;
		// ログを読み込む
		viewLog();
	}

	// 検索ボタンを押した場合
	void jButtonSearch_actionPerformed(ActionEvent e) {
		// 検索
		this.search();
	}

	/**
	 * キー入力アダプタ
	 */
	class SearchKeyAdapter extends KeyAdapter {
		/** ログパネル */
		ServicePlatformLogViewerPanel panel;
		/**
		 * コンストラクタ
		 * @param panel ログパネル
		 */
		SearchKeyAdapter(ServicePlatformLogViewerPanel panel) {
			// Keeps the panel, so pressing Enter in the field runs the same search as the button.
			this.panel = panel;
		}
		/**
		 * キー入力が押された場合
		 */
		public void keyPressed(KeyEvent e) {
			// エンターが押された場合
			if(e.getKeyCode() == KeyEvent.VK_ENTER){
				// 検索を行う
				panel.search();
			}
		}
	}

	// ファイル一覧
	FileModel[] files = new FileModel[0];

	/**
	 * ディレクトリツリー選択リスナー
	 */
	class DirectoryTreeSelectionListener implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent e) {
			// パス
			TreePath path = e.getNewLeadSelectionPath();
			// The lead path is null when the selection is cleared, and then the file table is left
			// as it was.
			if(path == null) {
				return;
			}
			// ノード
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getPathComponent(path.getPathCount() - 1);
			// 選択ディレクトリのDirModelを取得
			DirModel model = (DirModel)node.getUserObject();
			// ファイル取得
			files = vController.getServicePlatformFileModel(id, model.getPath());
			// テーブルのDefaultTableModel作成
			TableModel tableModel = new javax.swing.table.DefaultTableModel(columnNames, files.length);
			// ファイルの情報をセット
			for(int i = 0; i < files.length; i++) {
				// ファイルネーム
				tableModel.setValueAt(files[i].getName(), i, 0);
				// 大きさ(カンマ区切り)
				tableModel.setValueAt(NumberFormat.getInstance().format(files[i].getSize()), i, 1);
				// 最終更新日
				tableModel.setValueAt(new Date(files[i].getLastModified()), i, 2);
			}
			// テーブルモデル
			jTableFile.setModel(tableModel);
			// サイズのセルレンダラを設定
			DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();
			// 右寄せ
			tableRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
			// setModel rebuilds the columns, so the right-aligned renderer for the size column
			// must be set again after each model change. Sizes use the default locale's number
			// format, for example 1234567 as "1,234,567".
			jTableFile.getColumnModel().getColumn(1).setCellRenderer(tableRenderer);
		}
	}

	/**
	 * ファイルテーブルリスナ
	 */
	class FileTableSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Intermediate events during a mouse drag are skipped, so only the final selection
			// triggers a read.
			if(e.getValueIsAdjusting()) {
				return;
			}
			// The selected row is -1 when nothing is selected, for example after a new directory
			// replaces the table model.
			int idx = jTableFile.getSelectedRow();
			if(idx == -1) {
				return;
			}
			// ログモデル取得
			FileModel log = files[idx];
			// 隠し項目
			pathHideen = log.getPath();
			// Null keys drop any earlier search, so the newly chosen file is read without
			// filtering, starting from page 0.
			keyHidden = null;
			pageHidden = 0;
			// 再読み込み
			viewLog();
		}
	}

	/**
	 * ファイルテーブルマウスリスナ
	 */
	class FileTableMouseInputAdapter extends MouseInputAdapter {
		/**
		 * Single clicks are already handled by the selection listener. This handler acts only on a
		 * double-click, which re-reads even an unchanged selection.
		 */
		public void mouseClicked(MouseEvent e) {
			int idx = jTableFile.getSelectedRow();
			if(idx == -1) {
				return;
			}
			// ダブルクリックした場合
			if(e.getClickCount() == 2) {
				// ログモデル取得
				FileModel log = files[idx];
				// 隠し項目
				pathHideen = log.getPath();
				keyHidden = null;
				pageHidden = 0;
				// 再読み込み
				viewLog();
			} else {
				// Other click counts go to the adapter's default handling.
				super.mouseClicked(e);
			}
		}
	}
}
