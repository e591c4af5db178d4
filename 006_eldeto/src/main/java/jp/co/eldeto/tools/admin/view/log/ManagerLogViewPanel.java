/*
 * Shows the contents of a manager log picked from a combo box, without paging or keywords.
 * Pressing redisplay shows a loading message, disables the button and combo, and starts a thread
 * running run. run reads the selected log through the controller off the event dispatch thread,
 * then on that thread shows the text or a not-exist message and re-enables both controls. A
 * disconnect notice through update swaps the frame to its blank panel.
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
import javax.swing.SwingUtilities;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.tools.admin.util.AdminProperties;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

/**
 * <h1>マネージャログ閲覧用パネルクラス</h1>
 */
public class ManagerLogViewPanel extends JPanel implements Observer, Runnable{

	/** プロパティファイルリソースバンドル */
	private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");

	/** 親フレーム */
	private IMAdminFrame frame = null;

	/** コントローラ */
	private ViewController vController = null;

	/** ログ選択用コンボボックス */
	private JComboBox<String> jComboLogType = new JComboBox<String>();

	/** 再表示ボタンコンポーネント */
	private JButton jButtonView = new JButton();

	/** スクロールペイン */
	private JScrollPane jScrollPane = new JScrollPane();

	/** ログ表示用テキストエリア */
	private JTextArea jTextAreaLog = new JTextArea();


	/**
	 * <h3> コンストラクタ </h3>
	 *
	 *	<p> 親Frameを渡して、マネージャログ閲覧画面を作成します。 </p>
	 *
	 * 	<p><b>ex.</b><br>
	 *	<pre class="sourceview">
	 *
	 *		// 親フレーム
	 *		IMAdminFrame frame = ...;
	 *
	 *		// インスタンス生成
	 *		ManagerLogViewPanel o = new ManagerLogViewPanel(frame);
	 *
	 *	</pre></p>
	 *
	 * @param frame 親フレーム
	 */
	public ManagerLogViewPanel(IMAdminFrame frame) {

		this.frame = frame;
		// The no-argument constructor skips this, leaving vController null, which run turns into
		// the not-exist message.
		this.vController = frame.getViewController();
	    try
	    {
	      jbInit();
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }

	}

	/**
	 * <h3> コンストラクタ </h3>
	 *
	 *	<p> 親Frameを渡さずに、マネージャログ閲覧画面を作成します。 </p>
	 *
	 * 	<p><b>ex.</b><br>
	 *	<pre class="sourceview">
	 *
	 *		// インスタンス生成
	 *		ManagerLogViewPanel o = new ManagerLogViewPanel();
	 *
	 *	</pre></p>
	 */
	public ManagerLogViewPanel() {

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

        // 再表示ボタンコンポーネント
        jButtonView.setText(rbp.getProperty("admin.manager.log.display",""));// 再表示ボタン
        jButtonView.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButtonView_actionPerformed(e);
          }
        });
        jButtonView.setFont(fontPlain);

        // テキストエリア
        jTextAreaLog.setBackground(new Color(212, 208, 200));
        jTextAreaLog.setEditable(false);

		// レイアウト定義
		this.setLayout(new GridBagLayout());

		// ログ選択用コンボボックス
        jComboLogType.setPreferredSize(new Dimension(100, 25));
        jComboLogType.setMinimumSize(new Dimension(100, 25));

        jScrollPane.setPreferredSize(new Dimension(530, 530));

        // The scroll pane's preferred 530 by 530 sets the initial panel size; placed at row 1
        // across three columns with weights 1.0 and BOTH fill, it takes all extra space, while the
        // combo and button in row 0 keep their sizes at the left.
        this.add(jScrollPane, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jComboLogType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.add(jButtonView, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		jScrollPane.getViewport().add(jTextAreaLog,null);

        // ログ選択用コンポボックスに値を設定
        AdminProperties prop = new AdminProperties();
        // Items come from the same AdminProperties list the search panel uses; the selection is
        // read in run.
        String item[] = prop.getManagerLog();
        for(int cnt = 0; cnt < item.length; cnt++){
        	jComboLogType.addItem(item[cnt]);
        }

	}

	@Override
	public void update(Observable arg0, Object arg1) {

		// 切断命令が来た場合、Blankパネルを表示
		if ((arg1).equals(ViewController.DISCONNECT)) {
			frame.viewBlank();
		}


	}

	@Override
	public void run() {

		// The combo selection is read on the worker thread, but the combo is disabled while
		// loading so the user cannot change it mid-read; 100 is passed unchanged as the second
		// argument.
		final Object obj = (vController == null) ? null
				: vController.readManagerLogFile((String)jComboLogType.getSelectedItem(),100);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
		// Messages use a 15-point font and log text a 12-point font, so the font is reset on every
		// pass.
		if(obj == null){
			jTextAreaLog.setFont(new Font("Dialog", Font.PLAIN, 15));
			jTextAreaLog.setText(rbp.getProperty("admin.manager.log.notexist",""));
		}else{
			// Any non-null result is cast to char[], so readManagerLogFile must return either null
			// or a char array.
			char[] ch = (char[])obj;

			jTextAreaLog.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTextAreaLog.setText(new String(ch));
		}
		// コンポーネントの変更
		jButtonView.setEnabled(true);
		// Both controls are re-enabled on either branch, ending the lock set in
		// jButtonView_actionPerformed.
		jComboLogType.setEnabled(true);
			}
		});
	}

	/**
	 * 「再表示」が押下された際のアクションイベントです。
	 * @param e アクションイベント
	 */
	void jButtonView_actionPerformed(ActionEvent e) {
		// The loading message and disabled controls are set on the event dispatch thread before
		// the thread starts, so a second click cannot start another read while one runs.
		jTextAreaLog.setFont(new Font("Dialog", Font.PLAIN, 15));
		jTextAreaLog.setText(rbp.getProperty("admin.manager.log.load",""));
		// コンポーネントの変更
		jButtonView.setEnabled(false);
		jComboLogType.setEnabled(false);

		(new Thread(this)).start();

      }
}
