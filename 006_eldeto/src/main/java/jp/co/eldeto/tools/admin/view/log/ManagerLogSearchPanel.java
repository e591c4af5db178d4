/*
 * Lets an operator page through or keyword-search a manager log chosen from a combo box. The
 * redisplay button, the search button or Enter, and the four paging buttons each set the shared
 * fields typeHideen, keyHidden and pageHidden, then call viewLog, which disables the controls and
 * starts a daemon thread running run. run asks the controller for one page of up to COUNT records
 * off the event dispatch thread. Back on that thread it renders the result, copies type, keys and
 * page from the result into the shared fields, and enables only the paging buttons the result
 * allows. A disconnect notice through update swaps the frame to its blank panel.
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
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.util.SearchLogResult;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * <h1>マネージャログ検索用パネルクラス</h1>
 */
public class ManagerLogSearchPanel extends JPanel implements Observer,Runnable{

	/** プロパティファイルリソースバンドル */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/** 親フレーム */
	private IMAdminFrame frame = null;

	/** コントローラ */
	private ViewController vController = null;

	/** BoxLayout */
	private BoxLayout boxlayout1 = new BoxLayout(this,BoxLayout.Y_AXIS);
	/** ヘッダ表示用パネル */
	private JPanel jPanelHead = new javax.swing.JPanel();
	/** ログ表示用パネル */
	private JPanel jPanelLog = new JPanel();
	/** ページ送りボタン用パネル */
	private JPanel jPanelLabel = new JPanel();
	/** ログ表示用スクロールペイン */
	private JScrollPane JScrollPane = new JScrollPane();
	/** 文字列入力データ */
	private JTextField jTextField1 = new JTextField();
	/** 検索ボタンコンポーネント */
	private JButton jButtonSearch = new JButton();
	/** 再表示ボタンコンポーネント */
	private JButton jButtonView = new JButton();
	/** 最初を表示ボタンコンポーネント */
	private JButton jButtonStart = new JButton();
	/** 最後を表示ボタンコンポーネント */
	private JButton jButtonFinish = new JButton();
	/** 前を表示ボタンコンポーネント */
	private JButton jButtonPrev = new JButton();
	/** 次を表示ボタンコンポーネント */
	private JButton jButtonNext = new JButton();
	/** ログ選択用コンボボックス */
	private JComboBox<String> jComboLogType = new JComboBox<String>();
	/** メッセージ表示ラベル */
	private JLabel jLabelMessage = new JLabel();
	/** 件数表示ラベル */
	private JLabel jLabelCount = new JLabel();
	/** ログ表示用TextArea */
	private JTextArea jTextArea = new JTextArea();

	/** １度に表示数 */
	private static int COUNT = 100;

	/** 検索ログタイプ格納フィールド */
	private String typeHideen = "";

	/** 検索キーワード格納フィールド */
	private String[] keyHidden = new String[0];

	/** ページ番号格納フィールド */
	private long pageHidden = 0;


	/**
	 * <h3> コンストラクタ </h3>
	 *
	 *	<p> 親Frameを渡して、マネージャログ検索画面を作成します。 </p>
	 *
	 * 	<p><b>ex.</b><br>
	 *	<pre class="sourceview">
	 *
	 *		// 親フレーム
	 *		IMAdminFrame frame = ...;
	 *
	 *		// インスタンス生成
	 *		ManagerLogSearchPanel o = new ManagerLogSearchPanel(frame);
	 *
	 *	</pre></p>
	 *
	 * @param frame 親フレーム
	 */
	public ManagerLogSearchPanel(IMAdminFrame frame) {

		this.frame = frame;
		// run uses this controller for every search; the no-argument constructor skips both
		// assignments, so frame and vController stay null there.
		this.vController = frame.getViewController();
	    try
	    {
	      jbInit();
	    }
	    catch(Exception e)
	    {
	      // Any exception from jbInit is only printed, so the panel is still returned, possibly
	      // with only part of its layout built.
	      e.printStackTrace();
	    }

	}

	/**
	 * <h3> コンストラクタ </h3>
	 *
	 *	<p> 親Frameを渡さずに、マネージャログ検索画面を作成します。 </p>
	 *
	 * 	<p><b>ex.</b><br>
	 *	<pre class="sourceview">
	 *
	 *		// インスタンス生成
	 *		ManagerLogSearchPanel o = new ManagerLogSearchPanel();
	 *
	 *	</pre></p>
	 */
	public ManagerLogSearchPanel() {

	    try
	    {
	      jbInit();
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }
	}

	/*
	 * パネル初期設定設定用
	*/
	/**
	 * 	パネルのレイアウト、イベント定義用
	 * @throws Exception
	 */
	private void jbInit() throws Exception {

		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);

		// Enter in the keyword field runs the same search as the search button, through
		// SearchKeyAdapter.
		jTextField1.addKeyListener(new SearchKeyAdapter(this));

		// ログ選択用コンボボックス
        jComboLogType.setPreferredSize(new Dimension(100, 25));
        // BoxLayout respects maximum and minimum sizes, so setting all three to the same value
        // keeps the combo at 100 by 25 however wide the panel grows; the buttons, labels and text
        // field below follow the same pattern.
        jComboLogType.setMaximumSize(new Dimension(100, 25));
        jComboLogType.setMinimumSize(new Dimension(100, 25));

        // 再表示ボタンコンポーネント
        jButtonView.setText(rbp.getProperty("admin.manager.log.display",""));// 再表示ボタン
        jButtonView.setPreferredSize(new Dimension(80, 25));
        jButtonView.setMaximumSize(new Dimension(80, 25));
        jButtonView.setMinimumSize(new Dimension(80, 25));
        jButtonView.setFont(fontPlain);
        // The redisplay button clears the keywords and reloads the selected log from page 0.
        jButtonView.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButtonView_actionPerformed(e);
          }
        });
        //検索ボタンコンポーネント
        jButtonSearch.setText(rbp.getProperty("admin.manager.log.search",""));// 検索ボタン
        jButtonSearch.setPreferredSize(new Dimension(80, 25));
        jButtonSearch.setMaximumSize(new Dimension(80, 25));
        jButtonSearch.setMinimumSize(new Dimension(80, 25));
        jButtonSearch.setFont(fontPlain);
        jButtonSearch.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButtonSearch_actionPerformed(e);
          }
        });

        // 文字列入力データ
        jTextField1.setPreferredSize(new Dimension(150, 25));
        jTextField1.setMaximumSize(new Dimension(150, 25));
        jTextField1.setMinimumSize(new Dimension(150, 25));
        jTextField1.setText("");

		// レイアウト定義
		setLayout(boxlayout1);
		jPanelHead.setLayout(new BoxLayout(jPanelHead,BoxLayout.X_AXIS));
		jPanelHead.add(Box.createRigidArea(new Dimension(10, 40)));
		jPanelHead.add(jComboLogType);
		jPanelHead.add(Box.createRigidArea(new Dimension(10, 40)));
		jPanelHead.add(jButtonView);
		// The 100-pixel strut separates the log selection controls from the keyword controls; the
		// trailing glue pushes everything to the left edge.
		jPanelHead.add(Box.createRigidArea(new Dimension(100, 40)));
		jPanelHead.add(jTextField1);
		jPanelHead.add(Box.createRigidArea(new Dimension(10, 40)));
		jPanelHead.add(jButtonSearch);
		jPanelHead.add(Box.createHorizontalGlue());
		this.add(jPanelHead);

		// 最初から表示ボタンコンポーネント
		jButtonStart.setPreferredSize(new Dimension(80, 25));
        jButtonStart.setMaximumSize(new Dimension(80, 25));
        jButtonStart.setMinimumSize(new Dimension(80, 25));
        jButtonStart.setFont(fontPlain);
        jButtonStart.setText(rbp.getProperty("admin.manager.log.top",""));// 最初から表示ボタン
        jButtonStart.setFont(fontPlain);
        // All four paging buttons start disabled and are enabled only by run, after a result
        // reports hasNext or hasPrev.
        jButtonStart.setEnabled(false);
        jButtonStart.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Start sends page 1, whereas a fresh search, redisplay and the finish button send
            // page 0; the page actually shown is the one run copies back from the result.
            pageHidden = 1;
            // ログ表示
        	viewLog();
          }
        });

        // 前表示ボタンコンポーネント
        jButtonPrev.setPreferredSize(new Dimension(80, 25));
        jButtonPrev.setMaximumSize(new Dimension(80, 25));
        jButtonPrev.setMinimumSize(new Dimension(80, 25));
        jButtonPrev.setFont(fontPlain);
        jButtonPrev.setText(rbp.getProperty("admin.manager.log.prev",""));// 前表示ボタン
        jButtonPrev.setFont(fontPlain);
        jButtonPrev.setEnabled(false);
        jButtonPrev.addActionListener(new java.awt.event.ActionListener() {
          // Prev and next step from the page that run last copied back from the result, so the
          // arithmetic is relative to what the controller reported rather than to what was
          // requested.
          public void actionPerformed(ActionEvent e) {
            // ページカウント
        	pageHidden--;
        	// ログ表示
            viewLog();
          }
        });

        // 次表示ボタンコンポーネント
        jButtonNext.setPreferredSize(new Dimension(80, 25));
        jButtonNext.setMaximumSize(new Dimension(80, 25));
        jButtonNext.setMinimumSize(new Dimension(80, 25));
        jButtonNext.setFont(fontPlain);
        jButtonNext.setText(rbp.getProperty("admin.manager.log.next",""));// 次表示ボタン
        jButtonNext.setFont(fontPlain);
        jButtonNext.setEnabled(false);
        jButtonNext.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // ページカウント
        	pageHidden++;
            // ログ表示
        	viewLog();
          }
        });

        // 最後から表示ボタンコンポーネント
        jButtonFinish.setPreferredSize(new Dimension(80, 25));
        jButtonFinish.setMaximumSize(new Dimension(80, 25));
        jButtonFinish.setMinimumSize(new Dimension(80, 25));
        jButtonFinish.setFont(fontPlain);
        jButtonFinish.setText(rbp.getProperty("admin.manager.log.finish",""));// 最後から表示ボタン
        jButtonFinish.setFont(fontPlain);
        jButtonFinish.setEnabled(false);
        jButtonFinish.addActionListener(new java.awt.event.ActionListener() {
          // イベントハンドラ
          public void actionPerformed(ActionEvent e) {
            pageHidden = 0;
            // ログ表示
        	viewLog();
          }
        });

        // メッセージ表示ラベル
        jLabelMessage.setPreferredSize(new Dimension(100, 25));
        jLabelMessage.setMaximumSize(new Dimension(100, 25));
        jLabelMessage.setMinimumSize(new Dimension(100, 25));
        jLabelMessage.setFont(fontPlain);
        jLabelMessage.setText("");
        jLabelMessage.setFont(fontPlain);

        // count
        jLabelCount.setPreferredSize(new Dimension(100, 25));
        jLabelCount.setMaximumSize(new Dimension(100, 25));
        jLabelCount.setMinimumSize(new Dimension(100, 25));
        jLabelCount.setFont(fontPlain);
        jLabelCount.setText("");
        jLabelCount.setFont(fontPlain);

        // Text Area
        jTextArea.setEditable(false);

        // inner panel1
        jPanelLog.setLayout(new BoxLayout(jPanelLog,BoxLayout.Y_AXIS));
        jPanelLabel.setLayout(new BoxLayout(jPanelLabel,BoxLayout.X_AXIS));
        jPanelLabel.add(Box.createRigidArea(new Dimension(10, 40)));
        jPanelLabel.add(jButtonStart);
        jPanelLabel.add(jButtonPrev);
        jPanelLabel.add(jButtonNext);
        jPanelLabel.add(jButtonFinish);
        jPanelLabel.add(Box.createRigidArea(new Dimension(30, 40)));
        jPanelLabel.add(Box.createHorizontalGlue());

        jPanelLog.add(JScrollPane);
        // The text area is the scroll pane's viewport view, so long logs scroll inside jPanelLog
        // while the paging row stays below it.
        JScrollPane.getViewport().add(jTextArea);
        jPanelLog.add(jPanelLabel);

        this.add(jPanelLog);

        // ログ選択用コンポボックスに値を設定
        AdminProperties prop = new AdminProperties();
        // Each name from AdminProperties becomes a combo item, and the selected one is what search
        // and redisplay pass to the controller as the log type.
        String item[] = prop.getManagerLog();
        for(int cnt = 0; cnt < item.length; cnt++){
        	jComboLogType.addItem(item[cnt]);
        }

	}

	/**
	 * Only the DISCONNECT notice is acted on; every other argument is ignored.
	 */
	@Override
	public void update(Observable arg0, Object arg1) {
		// 切断命令が来た場合、Blankパネルを表示
		if ((arg1).equals(ViewController.DISCONNECT)) {
			frame.viewBlank();
		}
	}

	@Override
	public void run() {

		// Runs on a worker thread started by viewLog(), so the Swing components are updated on the
		// event dispatch thread through invokeLater.

		/**
		 * ログ検索
		 */
		final SearchLogResult result;
		try {
			// This blocking call runs on the worker thread. Type, keys and page are read from the
			// shared fields set just before viewLog, with COUNT as the number of records per page.
			result = vController.searchManagerLogFile(typeHideen, COUNT, pageHidden, keyHidden);

		} catch (final IOException ioe) {
			// On an I/O failure the area is cleared and the search controls come back, but the
			// paging buttons stay disabled from viewLog, so the user must search or redisplay
			// again.
			SwingUtilities.invokeLater(new Runnable() { public void run() {
			jTextArea.setText("");

			setDefaultMode();
			JOptionPane.showMessageDialog(ManagerLogSearchPanel.this,rbp.getProperty("admin.manager.log.ioe","") + "\n" + ioe.getMessage(),rbp.getProperty("admin.manager.log.title",""),JOptionPane.WARNING_MESSAGE);// 'log'file cannot access.
			}});
			return;
		}


		// Rendering runs on the event dispatch thread; result is final so the inner Runnable can
		// read it.
		SwingUtilities.invokeLater(new Runnable() { public void run() {
		// ログ表示
		if(result != null){

			// エラーの場合
			if(result.isError()){
				// The error and zero-count branches return before the final setDefaultMode, so
				// each calls it itself and leaves the paging buttons disabled.
				jTextArea.setText("");
				setDefaultMode();
				JOptionPane.showMessageDialog(ManagerLogSearchPanel.this,rbp.getProperty("admin.manager.log.ioe","") + "\n" + result.getErrorMessage(),rbp.getProperty("admin.manager.log.title",""),JOptionPane.WARNING_MESSAGE);// 'log'file cannot access.
				return;
			}else if(result.getCount() == 0){
				// ログが１つも存在しない場合
				setDefaultMode();
				jTextArea.setText(rbp.getProperty("admin.manager.log.not_found",""));// log not found.
				return;
			}

			// 通常の場合

			StringBuffer buff = new StringBuffer();

			// キーワード
			if(result.getKeys() != null){
				// The keyword line appears only when the result carries keys; for example, keys
				// {error, timeout} produce the keyword label, " :", then " error timeout".
				buff.append(rbp.getProperty("admin.manager.log.keyword","") + " :");
				for(int idx = 0;idx < result.getKeys().length; idx ++){
					buff.append(" " + result.getKeys()[idx]);
				}
				buff.append('\n');
			}

			// ログ数
			buff.append(rbp.getProperty("admin.manager.log.total","") + " : "+ result.getCount() +"\n");// records.
			// 何件-何件
			buff.append(result.getStart() + " - " + result.getEnd() +" "+rbp.getProperty("admin.manager.log.count","")+"\n");// count.

			// 何ページ
			buff.append(rbp.getProperty("admin.manager.log.page","") + " : " + result.getPage() + "\n");// page.:

			//セパレータ
			buff.append(rbp.getProperty("admin.manager.log.separator","")+"\n");// reverse chronological order
			// 本文表示
			buff.append(result.getLog());
			// The header lines (total, start-end range, page, separator) come before the log body
			// in a single setText.
			jTextArea.setText(buff.toString());

			// 表示条件を保持
    		typeHideen = result.getType();
    		// The shown type, keys and page replace the requested ones, so the next paging click
    		// steps from the page the controller actually returned.
    		keyHidden = result.getKeys();
    		pageHidden = result.getPage();
			// 次ページがある場合
		    if(result.hasNext()){
				// Buttons disabled in viewLog are re-enabled only here, each pair independently,
				// so on a middle page all four are active and on a page with neither neighbour
				// none are.
				jButtonNext.setEnabled(true);
				jButtonFinish.setEnabled(true);
			}

			// 前ページがある場合
		    if(result.hasPrev()){
		    	jButtonStart.setEnabled(true);
		    	jButtonPrev.setEnabled(true);
		    }

		}else{
			// A null result is shown with the not-exist message and, like the normal path, ends in
			// setDefaultMode.
			jTextArea.setText(rbp.getProperty("admin.manager.log.notexist",""));// $log file does not exist.
		}

		setDefaultMode();
		}});

	}

	/**
	 * デフォルト表示モードに切り替えます。
	 * ボタン等のコンポーネントの活性化を行います。
	 */
	private void setDefaultMode(){

		// コンポーネントの変更
		// コンボ活性化
		jComboLogType.setEnabled(true);
		//テキストフィールド
		jTextField1.setEnabled(true);
		//検索
		jButtonSearch.setEnabled(true);
		//再表示
		jButtonView.setEnabled(true);

	}

	/**
	 * ログ表示処理
	 */
    private void viewLog(){

		// Called on the event dispatch thread, so the controls are disabled before the worker
		// starts and a second click cannot start a second worker on the shared paging fields.
		jTextArea.setText(rbp.getProperty("admin.manager.log.load",""));// loading...
		// リスナ無効
		jTextField1.setEnabled(false);
		jButtonSearch.setEnabled(false);
		jButtonView.setEnabled(false);
		jButtonStart.setEnabled(false);
		jButtonFinish.setEnabled(false);
		jButtonPrev.setEnabled(false);
		jButtonNext.setEnabled(false);
		jComboLogType.setEnabled(false);

    	// The worker is a daemon thread, so a search still in progress does not by itself keep the
    	// JVM running.
    	Thread thread = new Thread(this);
       thread.setDaemon(true);
       thread.start();

	}

    /**
     * 入力されたキーワードでログを検索します。
     */
	public void search(){

		// 検索キーワード取得
		String word = jTextField1.getText();

		// Only an exactly empty field is rejected; text of only spaces passes and yields an empty
		// keyword array, which differs from the null keys that redisplay sends.
		if(word.equals("")){
			// 未入力時
			JOptionPane.showMessageDialog(this,rbp.getProperty("admin.manager.log.not_keyword",""),rbp.getProperty("admin.manager.log.title",""),JOptionPane.INFORMATION_MESSAGE);// Please type a keyword(s).
			return;
		}

		// This splits on spaces only: "error  timeout" gives the tokens error and timeout because
		// StringTokenizer skips repeated delimiters, while tabs stay inside tokens.
		StringTokenizer token = new StringTokenizer(word," ");

		ArrayList list = new ArrayList();

		while(token.hasMoreTokens()){
			String temp = token.nextToken();
			if(!(temp.equals(""))){
				list.add(temp);
			}
		}

		// 変数格納
		typeHideen = (String)jComboLogType.getSelectedItem();
		// toArray with a presized array returns a typed String[], which the later
		// searchManagerLogFile call takes as its keys.
		keyHidden = (String[]) list.toArray(new String[list.size()]);
		// A new search always starts from page 0 of the chosen log.
		pageHidden = 0;
		// ログ表示
		viewLog();

	}

	/**
	 * 「再表示」が押下された際のアクションイベントです。
	 * @param e アクションイベント
	 */
	void jButtonView_actionPerformed(ActionEvent e) {

		// 変数格納
		typeHideen = (String)jComboLogType.getSelectedItem();
		// Redisplay clears any keywords and returns to page 0 of the selected log, using the same
		// shared fields as search.
		keyHidden = null;
		pageHidden = 0;
		// ログ表示
        viewLog();

      }

	/**
	 * 「検索」を押下した際のアクションイベントです
	 * @param e アクションイベント
	 */
	void jButtonSearch_actionPerformed(ActionEvent e) {
		search();
	}

	/**
	 * テキストフィールドにてのエンター処理を行うクラスです。
	 */
	class SearchKeyAdapter extends KeyAdapter{

		ManagerLogSearchPanel panel;
		SearchKeyAdapter(ManagerLogSearchPanel panel) {
			this.panel = panel;
		}
		public void keyPressed(KeyEvent e)
		{
			// Only Enter triggers a search; other keys are left to the text field.
			if(e.getKeyCode()==KeyEvent.VK_ENTER)
			{
				panel.search();
			}
		}
	}

}
