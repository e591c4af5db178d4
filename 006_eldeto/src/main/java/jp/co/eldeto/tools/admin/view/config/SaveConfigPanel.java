/*
 * Shows a saving message for one server while a background thread writes the edited DOM back to
 * conf/imart.xml, the same path ConfigPanel reads, through the ViewController. The panel is then
 * replaced with success and reboot messages and a return button that sends the frame back to that
 * server's config screen. Only the three-argument constructor sets fields and starts the thread.
 */
package jp.co.eldeto.tools.admin.view.config;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

/**
 * 設定ファイルを保存中の画面パネル
 *
 */
public class SaveConfigPanel extends JPanel implements Runnable {

  // プロパティファイル
  private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
  // MVCでいうVIEW
  private IMAdminFrame frame;
  // サーバID
  private String id;
  // コントローラ
  private ViewController vController;

  // XMLファイルのDOM型
  private Node node;

  /**
   * コンストラクタ
   *
   * @param frame<code>IMAdminFrame</code>
   * @param id サーバID
   * @param node DOM形式のXMLファイル
   */
  public SaveConfigPanel(IMAdminFrame frame, String id, Node node) {
    // Fields are assigned before the thread starts, because run() reads vController, id and node.
    this.frame = frame;
    this.vController = frame.getViewController();
    this.id = id;
    this.node = node;

    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
    (new Thread(this)).start();
  }

  /**
   * コンストラクタ
   */
  public SaveConfigPanel() {
    // Builds only the waiting label; fields stay null and no thread is started.
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * スレッド処理
   */
  public void run() {
    // viewFinish runs only after setDomFile returns normally; an exception from it ends the thread
    // before the finish screen appears.
    vController.setDomFile(id, "conf/imart.xml", node);
    viewFinish();
  }

  /**
   * 待ち受け画面
   *
   * @exception Exception
   */
  private void jbInit() throws Exception {
    JLabel jLabelWait = new JLabel();
    Font fontPlain = new Font("Dialog", Font.PLAIN, 15);
    jLabelWait.setFont(fontPlain);
    jLabelWait.setText(rbp.getProperty("admin.service_platform.server.message.save", ""));
    this.add(jLabelWait);
  }

  /**
   * 全ての処理が終わった後の画面
   */
  private void viewFinish() {
    // 初期化
    this.removeAll();
    // The waiting label is cleared above, and the grid stacks success text, reboot text and the
    // return button in one column.
    this.setLayout(new GridBagLayout());

    Font fontPlain = new Font("Dialog", Font.PLAIN, 18);

    JLabel jLabelOK     = new JLabel();
    JLabel jLabelReboot = new JLabel();
    JButton jButtonReturn = new JButton();

    jLabelOK.setText(rbp.getProperty("admin.service_platform.server.message.success", ""));
    jLabelOK.setFont(fontPlain);
    jLabelOK.setForeground(Color.black);
    jLabelReboot.setText(rbp.getProperty("admin.service_platform.server.message.reboot", ""));
    jLabelReboot.setFont(fontPlain);
    jLabelReboot.setForeground(Color.black);

    jButtonReturn.setPreferredSize(new Dimension(70, 30));
    jButtonReturn.setText(rbp.getProperty("admin.service_platform.server.button.return", ""));
    jButtonReturn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        // Returning hands control to the frame's viewConfigPanel for the same server id.
        jButtonReturn_actionPerformed(e);
      }
    });
    jButtonReturn.setFont(new Font("Dialog", Font.PLAIN, 15));

    this.add(jLabelOK,     new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    this.add(jLabelReboot, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    this.add(jButtonReturn,new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0, 0));

    // 描写更新
    this.validate();
    this.repaint();
  }

  /**
   * ボタンをクリックした際に呼び出される
   *
   * @param e <code>ActionEvent</code>
   */
  void jButtonReturn_actionPerformed(ActionEvent e) {
    // コンフィグ画面へ戻る
    frame.viewConfigPanel(id);
  }
}
