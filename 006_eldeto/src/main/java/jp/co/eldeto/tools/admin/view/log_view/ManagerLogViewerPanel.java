/*
 * Shows log files from the managed area in a Swing panel: a directory tree built from the
 * controller's DirModel for "log" sits beside a file table, and below them a read-only text area
 * shows one page of the chosen file. Choosing a directory fills the table through the controller.
 * Selecting or double-clicking a file row, the paging buttons and keyword search all set the
 * cached path, keywords and page, then call viewLog. viewLog starts a daemon thread that runs this
 * panel's run method, which reads the page off the event thread and posts the result back to it.
 * Only the thread most recently stored in readThread may update the view.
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
import javax.swing.SwingUtilities;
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
import jp.co.eldeto.tools.admin.model.DirModel;
import jp.co.eldeto.tools.admin.model.FileModel;
import jp.co.eldeto.tools.admin.model.ReadFileModel;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * ログファイルを表示します。
 */
public class ManagerLogViewerPanel extends JPanel implements Observer, Runnable {
	/** リソースバンドル(admin.properties) */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
	/**
	 * Used only to switch to the blank view on disconnect; stays null when the no-argument
	 * constructor is used.
	 */
	private IMAdminFrame frame;
	/**
	 * Supplies the directory model, the file lists and the paged file reads.
	 */
	private ViewController vController;
	private BoxLayout boxlayout1 = new BoxLayout(this, BoxLayout.Y_AXIS);
	private JPanel jPanelLog = new JPanel();
	private JPanel jPanelLabel = new JPanel();
	/**
	 * Its viewport holds jTextArea; it sits above the button row in jPanelLog.
	 */
	private JScrollPane JScrollPane = new JScrollPane();
	/**
	 * Keyword input; both Enter here and the search button call search.
	 */
	private JTextField jTextField1 = new JTextField();
	private JButton jButtonSearch = new JButton();
	private JButton jButtonStart = new JButton();
	private JButton jButtonFinish = new JButton();
	private JButton jButtonPrev = new JButton();
	private JButton jButtonNext = new JButton();
	private JLabel jLabelMessage = new JLabel();
	private JLabel jLabelCount = new JLabel();
	private JTextArea jTextArea = new JTextArea();

	/**
	 * Manage エリアのディレクトリを表示するツリー。
	 */
	private JTree jTreeDir = new JTree();

	/**
	 * Manage エリアのファイルを表示するテーブル。
	 */
	private JTable jTableFile = new JTable();


	/** 一ページに表示する行数。 */
	private static int COUNT = 100;

	/** ログ閲覧のデフォルトディレクトリ : log */
	private String defaultLogDir = "log";

	/** ログを表示するファイルのパスのキャッシュ */
	private String pathHideen = "";
	/** log ファイルのキーワード */
	private String[] keyHidden = new String[0];
	/** ログを表示しているページ */
	private long pageHidden = 0;
	/** 最新の読み込みスレッド */
	private volatile Thread readThread = null;


	/**
	 * ファイルテーブルのヘッダー
	 */
	private String[] columnNames = {"File Name", "Size", "Date"};

	/** {@link #jTreeDir} のルート */
	private DefaultMutableTreeNode rootNode = null;

	/** {@link #jTreeDir} のモデル */
	private DefaultTreeModel treeModel = null;

	/**
	 * 引数付きコンストラクター。
	 * @param frame パネルが追加される {@link IMAdminFrame 管理ツールメインウィンドウ}
	 */
	public ManagerLogViewerPanel(IMAdminFrame frame) {
		this.frame = frame;
		// The controller must be taken from the frame before the tree is filled below, since
		// getManagerDirModel is called through it.
		this.vController = frame.getViewController();

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// createNodes and treeModel depend on rootNode and treeModel built in jbInit; the root's
		// plain "log" string is replaced by the DirModel so tree selection can cast the user
		// object.
		DirModel dirModel = this.vController.getManagerDirModel(this.defaultLogDir);
		this.createNodes(this.rootNode, dirModel);
		// Nodes were added directly rather than through the model, so reload is needed for the
		// tree to show them.
		this.treeModel.reload();
	}

	/**
	 * Builds only the components; frame and vController stay null and no directory model is loaded
	 * into the tree.
	 */
	public ManagerLogViewerPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);
		// File browsing goes in the top half and the log text in the bottom half, with the divider
		// 100 pixels from the top.
		final JSplitPane jSplitPaneMain = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
		jSplitPaneMain.setDividerLocation(100);

		this.setLayout(this.boxlayout1);

		this.add(jSplitPaneMain);



		//********************************************************************************
		// Manageエリアのファイル一覧を表示する
		//********************************************************************************
		// Manage エリアの表示用ペイン。
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new GridLayout());
		jSplitPaneMain.add(jPanel, JSplitPane.TOP);

		// ディレクトリ・ツリーの作成。
		this.rootNode = new DefaultMutableTreeNode(this.defaultLogDir);
		// The root starts with the "log" string as its user object until createNodes swaps in a
		// DirModel.
		this.treeModel = new DefaultTreeModel(this.rootNode);
		this.jTreeDir = new JTree(this.treeModel);
		// The same icon is set for leaf, open and closed nodes, so every directory looks alike.
		ImageIcon imageIcon = new ImageIcon(ManagerLogViewerPanel.class.getResource("/jp/co/eldeto/tools/admin/image/log_folder.gif"));
		DefaultTreeCellRenderer treeRenderer = new DefaultTreeCellRenderer();
		treeRenderer.setLeafIcon(imageIcon);
		treeRenderer.setOpenIcon(imageIcon);
		treeRenderer.setClosedIcon(imageIcon);
		this.jTreeDir.setCellRenderer(treeRenderer);
		this.jTreeDir.addTreeSelectionListener(new DirectoryTreeSelectionListener());
		JScrollPane jScrollPaneDir = new JScrollPane(this.jTreeDir);

		// ファイル・テーブルの作成
		Object[][] data = new Object[0][0];
		// Starts empty with the three headers; cells are read-only, and the whole model is
		// replaced whenever a directory is selected.
		this.jTableFile = new JTable(data, this.columnNames) {
			// 編集不可にします。
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// Each settled row change loads that file; SINGLE_SELECTION keeps getSelectedRow pointing
		// at the one chosen row.
		this.jTableFile.getSelectionModel().addListSelectionListener(new FileTableSelectionListener());
		this.jTableFile.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Handles double-clicks, which reload a row even when it is already selected and no
		// selection event fires.
		this.jTableFile.addMouseListener((new FileTableMouseInputAdapter()));
		JScrollPane jScrollPaneList = new JScrollPane(this.jTableFile);

		// ディレクトリ・ツリーとファイル・テーブルを配置。
		JSplitPane jSplitPaneFile = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
		jSplitPaneFile.setDividerLocation(200);
		jSplitPaneFile.add(jScrollPaneDir, JSplitPane.LEFT);
		jSplitPaneFile.add(jScrollPaneList, JSplitPane.RIGHT);
		jPanel.add(jSplitPaneFile);



		jTextField1.addKeyListener(new SearchKeyAdapter(this));
		jButtonSearch.setText(rbp.getProperty("admin.manager.log.search", ""));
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
		jButtonStart.setPreferredSize(new Dimension(80, 25));
		jButtonStart.setMaximumSize(new Dimension(80, 25));
		jButtonStart.setMinimumSize(new Dimension(80, 25));
		jButtonStart.setFont(fontPlain);
		jButtonStart.setText(rbp.getProperty("admin.manager.log.top", ""));
	    jButtonStart.setFont(fontPlain);
		// All four paging buttons start disabled and are enabled only by showResult, according to
		// hasNext and hasPrev.
		jButtonStart.setEnabled(false);
		jButtonStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Page 1 is requested for the first page.
				pageHidden = 1;
				viewLog();
			}
		});
		jButtonPrev.setPreferredSize(new Dimension(80, 25));
		jButtonPrev.setMaximumSize(new Dimension(80, 25));
		jButtonPrev.setMinimumSize(new Dimension(80, 25));
		jButtonPrev.setFont(fontPlain);
		jButtonPrev.setText(rbp.getProperty("admin.manager.log.prev", ""));
	    jButtonPrev.setFont(fontPlain);
		jButtonPrev.setEnabled(false);
		jButtonPrev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Steps back from the page that showResult last stored from a result.
				pageHidden--;
				viewLog();
			}
		});
		jButtonNext.setPreferredSize(new Dimension(80, 25));
		jButtonNext.setMaximumSize(new Dimension(80, 25));
		jButtonNext.setMinimumSize(new Dimension(80, 25));
		jButtonNext.setFont(fontPlain);
		jButtonNext.setText(rbp.getProperty("admin.manager.log.next", ""));
	    jButtonNext.setFont(fontPlain);
		jButtonNext.setEnabled(false);
		jButtonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pageHidden++;
				viewLog();
			}
		});
		jButtonFinish.setPreferredSize(new Dimension(80, 25));
		jButtonFinish.setMaximumSize(new Dimension(80, 25));
		jButtonFinish.setMinimumSize(new Dimension(80, 25));
		jButtonFinish.setFont(fontPlain);
		jButtonFinish.setText(rbp.getProperty("admin.manager.log.finish", ""));
	    jButtonFinish.setFont(fontPlain);
		jButtonFinish.setEnabled(false);
		jButtonFinish.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Page 0 is also what a new file selection and a new search request; the
				// controller decides which page that resolves to, and showResult stores the page
				// it returns.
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
		jTextArea.setEditable(false);
		jPanelLog.setLayout(new BoxLayout(jPanelLog, BoxLayout.Y_AXIS));
		jPanelLabel.setLayout(new BoxLayout(jPanelLabel, BoxLayout.X_AXIS));
		jPanelLabel.add(Box.createRigidArea(new Dimension(10,40)));
		jPanelLabel.add(jButtonStart);
		jPanelLabel.add(jButtonPrev);
		jPanelLabel.add(jButtonNext);
		jPanelLabel.add(jButtonFinish);
		jPanelLabel.add(Box.createRigidArea(new Dimension(10,40)));
		jPanelLabel.add(jTextField1);
		jPanelLabel.add(jButtonSearch);
		jPanelLabel.add(Box.createHorizontalGlue());
		// Log text above, button row below, stacked along the Y axis.
		jPanelLog.add(JScrollPane);
		JScrollPane.getViewport().add(jTextArea);
		jPanelLog.add(jPanelLabel);
		jSplitPaneMain.add(jPanelLog, JSplitPane.BOTTOM);


	}

	/**
	 *	{@link #jTreeDir} のモデル作成。
	 * @param node {@link #jTreeDir} のルート。
	 * @param dirModel 作成するモデルのルート。
	 */
	private void createNodes(DefaultMutableTreeNode node, DirModel dirModel) {
		// Removing old children first means calling this again on the same node rebuilds it
		// instead of adding duplicates; depth follows the DirModel children recursively.
		node.setUserObject(dirModel);
		node.removeAllChildren();

		DirModel[] children = dirModel.getChildren();
		for (int i = 0; i < children.length; i++) {
			DefaultMutableTreeNode newNode = new DefaultMutableTreeNode();
			node.add(newNode);
			this.createNodes(newNode, children[i]);
		}
	}

	/**
	 *	@see java.util.Observer#update(Observable, Object)
	 */
	public void update(Observable o, Object arg) {
		// Only DISCONNECT is handled, by replacing this panel with the blank view; other
		// notifications are ignored.
		if (arg.equals(ViewController.DISCONNECT)) {
			this.frame.viewBlank();
			return;
		}
	}

	/**
	 * run
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// run executes on the reader thread, so UI changes go through invokeLater. The search and
		// paging controls are disabled while the read is pending, but the tree and table stay
		// active, so another file can be chosen and start a newer thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				jTextArea.setText(rbp.getProperty("admin.manager.log.load", ""));
				jTextField1.setEnabled(false);
				jButtonSearch.setEnabled(false);
				jButtonStart.setEnabled(false);
				jButtonFinish.setEnabled(false);
				jButtonPrev.setEnabled(false);
				jButtonNext.setEnabled(false);
			}
		});

		ReadFileModel result = null;
		// Captured so each posted callback can tell whether a newer read replaced this one.
		final Thread self = Thread.currentThread();

		try {
			// Blocking read of up to COUNT lines for the cached path, page and keywords, all set
			// on the event thread before viewLog started this thread.
			result = this.vController.readManagerFile(this.pathHideen, COUNT, this.pageHidden, this.keyHidden);
		} catch (IOException ioe) {
			final String message = ioe.getMessage();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// 新しい読み込みが開始されている場合は結果を捨てる
					if (self != readThread) {
						return;
					}
					jTextArea.setText("");
					setDefaultMode();
					JOptionPane.showMessageDialog(ManagerLogViewerPanel.this, rbp.getProperty("admin.manager.log.ioe", "") + "\n" + message, rbp.getProperty("admin.manager.log.title", ""), JOptionPane.WARNING_MESSAGE);
				}
			});
			return;
		}

		// A final copy is needed for the anonymous Runnable to capture it.
		final ReadFileModel loaded = result;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// 新しい読み込みが開始されている場合は結果を捨てる
				if (self != readThread) {
					return;
				}
				showResult(loaded);
			}
		});
	}

	private void showResult(ReadFileModel result) {
		if (result != null) {
			// Checked in order: an error clears the text and shows a dialog, a zero count shows
			// the not-found text, and otherwise the page is rendered.
			if (result.isError()) {
				this.jTextArea.setText("");
				this.setDefaultMode();
				JOptionPane.showMessageDialog(this, rbp.getProperty("admin.manager.log.ioe", "") + "\n" + result.getErrorMessage(), rbp.getProperty("admin.manager.log.title", ""), JOptionPane.WARNING_MESSAGE);
				return;
			} else if (result.getCount() == 0) {
				this.setDefaultMode();
				this.jTextArea.setText(rbp.getProperty("admin.manager.log.not_found", ""));
				return;
			}
			StringBuffer buff = new StringBuffer();
			// Keys are null after a file selection, so the keyword line appears only for searches;
			// searching "error warn" adds " error warn" after the label.
			if (result.getKeys() != null) {
				buff.append(rbp.getProperty("admin.manager.log.keyword", "")+" :");
				for (int idx = 0; idx < result.getKeys().length; idx++) {
					buff.append(" " + result.getKeys()[idx]);
				}
				buff.append('\n');
			}
			buff.append(rbp.getProperty("admin.manager.log.total", "")+" : " + result.getCount() + "\n");
			buff.append(result.getStart() + " - " + result.getEnd() + " " +rbp.getProperty("admin.manager.log.count", "")+ "\n");
			buff.append(rbp.getProperty("admin.manager.log.page", "")+" : " + result.getPage()+ "\n");
			buff.append(rbp.getProperty("admin.manager.log.separator", "")+ "\n");
			buff.append(result.getLog());
			this.jTextArea.setText(buff.toString());

			// The values come from the result rather than the request, so later paging continues
			// from what the controller actually returned.
			this.pathHideen = result.getPath();
			this.keyHidden = result.getKeys();
			this.pageHidden = result.getPage();

			// Buttons are only enabled here; run disabled all four before the read, so each page
			// shows only the directions its result allows.
			if (result.hasNext()) {
				this.jButtonNext.setEnabled(true);
				this.jButtonFinish.setEnabled(true);
			}
			if (result.hasPrev()) {
				this.jButtonStart.setEnabled(true);
				this.jButtonPrev.setEnabled(true);
			}
		} else {
			// A null result shows the not-exist text and still falls through to re-enable
			// searching.
			this.jTextArea.setText(rbp.getProperty("admin.manager.log.notexist", ""));
		}
		this.setDefaultMode();
	}

	/**
	 * Only the search field and button are restored; the paging buttons depend on the result and
	 * are handled in showResult.
	 */
	private void setDefaultMode() {
		this.jTextField1.setEnabled(true);
		this.jButtonSearch.setEnabled(true);
	}

	private void viewLog() {

		// A new thread runs for every request; earlier ones keep running but their results are
		// discarded by the readThread check. Daemon threads do not keep the JVM alive.
		Thread thread = new Thread(this);
		thread.setDaemon(true);
		// Assigned before start so the new thread's callbacks compare against itself.
		readThread = thread;
		thread.start();
	}

	public void search() {
		String word = jTextField1.getText();

		// Empty input shows an information dialog and starts no read.
		if (word.equals("")) {
			JOptionPane.showMessageDialog(this, rbp.getProperty("admin.manager.log.not_keyword", ""), rbp.getProperty("admin.manager.log.title", ""), JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Splits on spaces, so "error  warn" becomes {"error", "warn"}; input of only spaces
		// passes the empty check but yields an empty keyword array.
		StringTokenizer token = new StringTokenizer(word, " ");
		ArrayList list = new ArrayList();
		while (token.hasMoreTokens()) {
			String temp = token.nextToken();
			if (temp.equals("")) {
				continue;
			}
			list.add(temp);
		}

		this.keyHidden = (String[]) list.toArray(new String[list.size()]);
		// A new search restarts at page 0 on the file already cached in pathHideen.
		this.pageHidden = 0;
		this.viewLog();
	}

	/**
	 * jButtonSearch_actionPerformed
	 *
	 * @param e ActionEvent
	 */
	void jButtonSearch_actionPerformed(ActionEvent e) {
		this.search();
	}

	class SearchKeyAdapter extends KeyAdapter {
		ManagerLogViewerPanel panel;
		SearchKeyAdapter(ManagerLogViewerPanel panel) {
			this.panel = panel;
		}
 		public void keyPressed(KeyEvent e) {
			if(e.getKeyCode() == KeyEvent.VK_ENTER) {
				panel.search();
			}
		}
	}

	/**
	 * Filled by the tree listener and indexed by table row in both file listeners; row i matches
	 * files[i] because the model is built in array order.
	 */
	FileModel[] files = new FileModel[0];


	/**
	 * 	リスナー。
	 */
	class DirectoryTreeSelectionListener implements TreeSelectionListener {
		/**
		 * valueChanged
		 * @see javax.swing.event.TreeSelectionListener#valueChanged(TreeSelectionEvent)
		 */
		public void valueChanged(TreeSelectionEvent e) {
			TreePath path = e.getNewLeadSelectionPath();
			if (path == null) {
				return;
			}
			// The last path component is the selected node, whose user object createNodes set to a
			// DirModel.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getPathComponent(path.getPathCount() - 1);
			DirModel model = (DirModel) node.getUserObject();

			files = vController.getManagerFileModel(model.getPath());

			// One row per file; the size is formatted with the default locale's grouping, for
			// example 1234567 becomes "1,234,567" in an English locale.
			TableModel tableModel = new DefaultTableModel(columnNames, files.length);
			for (int i = 0; i < files.length; i++) {
				tableModel.setValueAt(files[i].getName(),i, 0);
				tableModel.setValueAt(NumberFormat.getInstance().format(files[i].getSize()),i, 1);
				tableModel.setValueAt(new Date(files[i].getLastModified()),i, 2);
			}
			jTableFile.setModel(tableModel);

			// setModel rebuilds the table's columns, so the right-aligned renderer for the Size
			// column must be set again after every model swap.
			DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();
			tableRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
			jTableFile.getColumnModel().getColumn(1).setCellRenderer(tableRenderer);
		}
	}

	/**
	 * ファイル・テーブルにデータを表示させるためのリスナー。
	 */
	class FileTableSelectionListener implements ListSelectionListener {
		/**
		 * valueChanged
		 * @see javax.swing.event.ListSelectionListener#valueChanged(ListSelectionEvent)
		 */
		public void valueChanged(ListSelectionEvent e) {
			// Intermediate events while the selection is still changing are ignored, so one click
			// starts one read.
			if (e.getValueIsAdjusting()) {
				return;
			}

			// -1 when nothing is selected, for example after the model was just replaced.
			int idx = jTableFile.getSelectedRow();
			if (idx == -1) {
				return;
			}

			// Opening a file clears the keywords and requests page 0.
			FileModel log = files[idx];
			pathHideen = log.getPath();
			keyHidden = null;
			pageHidden = 0;
			viewLog();
		}
	}

	/**
	 * ファイル・テーブルにデータをダブルクリックにより表示させるためのマウスアダプター
	 */
	class FileTableMouseInputAdapter extends MouseInputAdapter {
		/**
		 * @see javax.swing.event.MouseInputAdapter#mouseClicked(MouseEvent)
		 */
		public void mouseClicked(MouseEvent e) {
			// A double-click on a newly chosen row also fires the selection listener, so two reads
			// start and only the later one is shown.
			int idx = jTableFile.getSelectedRow();
			if (idx == -1) {
				return;
			}
			if (e.getClickCount() == 2) {
				FileModel log = files[idx];
				pathHideen = log.getPath();
				keyHidden = null;
				pageHidden = 0;
				viewLog();
			} else {
				super.mouseClicked(e);
			}
		}
	}
}
