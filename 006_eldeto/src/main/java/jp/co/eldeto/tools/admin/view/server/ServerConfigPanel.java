/*
 * Shows a loading message, fetches the conf/http.xml DOM for one server id on a background thread,
 * then on the Swing event thread rebuilds the panel as a form for five session-config settings
 * read from that DOM. The update button writes the form values back through XmlNode at the same
 * paths and hands the DOM to the frame's save panel. The panel also observes connection changes
 * and blanks the frame when disconnected or when its server's platform manager is gone. rootNode
 * is the state shared by these steps, so building the form and pressing the button both assume run
 * has already assigned it.
 */
package jp.co.eldeto.tools.admin.view.server;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

/*******************************************************************************************
 * サーバコンフィギュレーションパネル 別スレッド run() にて {@link ViewController#getDomFile} を呼び出し
 * GUIを表示する
 */
public class ServerConfigPanel extends JPanel implements Observer,Runnable {

	//リソースメッセージ
	private ResourceBundleProperties rbp = 
		new ResourceBundleProperties("admin");
		
	/**
	 * Owning frame; supplies the ViewController and receives the viewBlank and save-panel calls.
	 */
	private IMAdminFrame frame = null;
	
	/**
	 * Server id passed to getDomFile and looked up in the PlatformManagerMap; stays null with the
	 * no-argument constructor.
	 */
	private String id = null;
	private ViewController vController = null;
	/**
	 * DOM root of conf/http.xml, written by run on the background thread and read on the event
	 * thread by viewConfigPanel and the update button; null until run has assigned it.
	 */
	private Node rootNode = null;
	
	private JLabel jLabelSessionTimeout = new JLabel();
	private JLabel jLabelMinute = new JLabel();
	private JLabel jLabelSessionMax = new JLabel();
	private JLabel jLabelSessionCookie = new JLabel();
	private JLabel jLabelSessionUrl = new JLabel();
	private JLabel jLabelSessionReuseId = new JLabel();
	
	private JTextField jTextFieldSessionTimeout = new JTextField();
	private JTextField jTextFieldSessionMax = new JTextField();
	/**
	 * Each combo holds the two choices true and false, added in viewConfigPanel.
	 */
	private JComboBox jComboSessionCookie = new JComboBox();
	private JComboBox jComboSessionUrl = new JComboBox();
	private JComboBox jComboSessionReuseId = new JComboBox();
	
	private JButton jButtonRegist = new JButton();

	/**
	 * Shows the loading label first, then starts the background load; an exception from jbInit is
	 * only printed, so the thread still starts.
	 */
	public ServerConfigPanel(IMAdminFrame frame,String id) {
		this.frame = frame;
		this.vController = frame.getViewController();
		this.id = id;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The new thread runs this panel's run method, since the panel itself is the Runnable.
		new Thread(this).start();
	}
	
    /**********************************************************************************
     * 通常のコンストラクタ
     ********************************************************************************/
    
    public ServerConfigPanel(){
    	super();
    	// Only the loading label is shown here: no thread is started and frame, id and vController
    	// stay null, so the form is never built through this constructor.
    	try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	private void jbInit() throws Exception {
		// Clears any children and shows a single loading message from the admin bundle, or an
		// empty label if the key is missing.
		this.removeAll();
		/**　ロード中メッセージ */
		JLabel jLabelWait = new JLabel();
		jLabelWait.setFont(new Font("Dialog", Font.PLAIN, 15));
		jLabelWait.setText(rbp.getProperty("admin.service_platform.server.load",""));
		this.add(jLabelWait);
		// validate and repaint make the swap visible even when the panel is already on screen.
		this.validate();
		this.repaint();
	}
	
	@Override
	public void update(Observable o, Object arg) {
		// DISCONNECT is checked first; any other notification argument is cast to
		// PlatformManagerMap.
		if (arg.equals(ViewController.DISCONNECT)) {
			frame.viewBlank();
			return;
		}
		PlatformManagerMap managerMap = (PlatformManagerMap)arg;
		// If the map holds no manager for this panel's id the frame is blanked; otherwise the
		// panel is left as it is.
		if (managerMap.getPlatformManager(id)==null) {
			frame.viewBlank();
			return;
		}
	}

	@Override
	public void run() {
		// Runs on the background thread, so fetching the DOM does not block the caller.
		// viewConfigPanel then rebuilds the Swing components on the event dispatch thread.
		rootNode = vController.getDomFile(id,"conf/http.xml","resin");
		// invokeLater is posted only after rootNode is assigned, so viewConfigPanel sees the
		// fetched DOM.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				viewConfigPanel();
			}
		});
	}
	
	/**************************************************************************
	 * パネルの作成および表示
	 *************************************************************************/
	private void viewConfigPanel(){
		Font fontPlain = new Font("Dialog", Font.PLAIN, 12);
		
        // Drops the loading label and switches to GridBagLayout, which the constraints added below
        // depend on.
        this.removeAll();
        this.setLayout(new GridBagLayout());
        
        // Labels in column 0 get a 230x20 preferred size so the input column lines up across rows.
        jLabelSessionTimeout.setPreferredSize(new Dimension(230,20));
        jLabelSessionTimeout.setText(rbp.getProperty("admin.service_platform.server.time_out",""));
        jLabelSessionTimeout.setFont(fontPlain);
        jLabelSessionTimeout.setForeground(Color.black);
        
        jLabelMinute.setText(rbp.getProperty("admin.service_platform.server.minute",""));
        jLabelMinute.setFont(fontPlain);
        jLabelMinute.setForeground(Color.black);
        
        jLabelSessionMax.setPreferredSize(new Dimension(230,20));
        jLabelSessionMax.setText(rbp.getProperty("admin.service_platform.server.session_max",""));
        jLabelSessionMax.setFont(fontPlain);
        jLabelSessionMax.setForeground(Color.black);

        jLabelSessionCookie.setPreferredSize(new Dimension(230,20));
        jLabelSessionCookie.setText(rbp.getProperty("admin.service_platform.server.enable_cookies",""));
        jLabelSessionCookie.setFont(fontPlain);
        jLabelSessionCookie.setForeground(Color.black);
        
        jLabelSessionUrl.setPreferredSize(new Dimension(230,20));
        jLabelSessionUrl.setText(rbp.getProperty("admin.service_platform.server.enable_url_rewriting",""));
        jLabelSessionUrl.setFont(fontPlain);
        jLabelSessionUrl.setForeground(Color.black);
        
        jLabelSessionReuseId.setPreferredSize(new Dimension(230,20));
        jLabelSessionReuseId.setText(rbp.getProperty("admin.service_platform.server.reuse_session_id",""));
        jLabelSessionReuseId.setFont(fontPlain);
        jLabelSessionReuseId.setForeground(Color.black);
        
        // Each input is filled from the matching element under
        // cluster/web-app-default/session-config, or an empty string when the path yields nothing.
        XmlNode xmlNode = new XmlNode(rootNode);
        // The same two choices go into all three combos.
        String[] options = {"true","false"};
        
        jTextFieldSessionTimeout.setPreferredSize(new Dimension(100,20));
        jTextFieldSessionTimeout.setMinimumSize(new Dimension(100,20));
        jTextFieldSessionTimeout.setText(xmlNode.getString("cluster/web-app-default/session-config/session-timeout", ""));
        
        jTextFieldSessionMax.setPreferredSize(new Dimension(100,20));
        jTextFieldSessionMax.setMinimumSize(new Dimension(100,20));
        jTextFieldSessionMax.setText(xmlNode.getString("cluster/web-app-default/session-config/session-max", ""));
        
        jComboSessionCookie.setOpaque(false);
        jComboSessionCookie.setPreferredSize(new Dimension(100,20));
        jComboSessionCookie.setFont(fontPlain);
        for(int cnt = 0;cnt < options.length;cnt++){
        	jComboSessionCookie.addItem(options[cnt]);
        }
        // A non-editable JComboBox ignores setSelectedItem for a value not in its list, so a
        // missing or other value, such as an empty string, leaves the first item, true, selected.
        jComboSessionCookie.setSelectedItem(xmlNode.getString("cluster/web-app-default/session-config/enable-cookies", ""));

        jComboSessionUrl.setOpaque(false);
        jComboSessionUrl.setPreferredSize(new Dimension(100,20));
        jComboSessionUrl.setFont(fontPlain);
        for(int cnt = 0;cnt < options.length;cnt++){
        	jComboSessionUrl.addItem(options[cnt]);
        }
        jComboSessionUrl.setSelectedItem(xmlNode.getString("cluster/web-app-default/session-config/enable-url-rewriting", ""));
        
        jComboSessionReuseId.setOpaque(false);
        jComboSessionReuseId.setPreferredSize(new Dimension(100,20));
        jComboSessionReuseId.setFont(fontPlain);
        for(int cnt = 0;cnt < options.length;cnt++){
        	jComboSessionReuseId.addItem(options[cnt]);
        }
        jComboSessionReuseId.setSelectedItem(xmlNode.getString("cluster/web-app-default/session-config/reuse-session-id", ""));
        
        // The update button forwards clicks to jButtonRegist_actionPerformed, which works on
        // rootNode.
        jButtonRegist.setMinimumSize(new Dimension(100,30));
        jButtonRegist.setText(rbp.getProperty("admin.service_platform.server.button.update",""));
        jButtonRegist.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonRegist_actionPerformed(e);
            }
        });
        jButtonRegist.setFont(fontPlain);
        
        // Rows 0 to 4 pair a label in column 0 with its input in column 1, and row 0 also puts the
        // minute unit in column 2; every cell is left-aligned with a 20-pixel bottom gap.
        this.add(jLabelSessionTimeout,  new GridBagConstraints(0, 0, 1, 1,.0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jTextFieldSessionTimeout,  new GridBagConstraints(1, 0, 1, 1, .0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jLabelMinute,  new GridBagConstraints(2, 0, 1, 1, .0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jLabelSessionMax,  new GridBagConstraints(0, 1, 1, 1, .0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jTextFieldSessionMax,  new GridBagConstraints(1, 1, 1, 1, .0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jLabelSessionCookie, new GridBagConstraints(0, 2, 1, 1, .0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jComboSessionCookie, new GridBagConstraints(1, 2, 1, 1, .0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jLabelSessionUrl, new GridBagConstraints(0, 3, 4, 1, .0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jComboSessionUrl, new GridBagConstraints(1, 3, 4, 1, .0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jLabelSessionReuseId, new GridBagConstraints(0, 4, 1, 1, .0, .0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        this.add(jComboSessionReuseId, new GridBagConstraints(1, 4, 1, 1, .0, .0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
        // The button spans columns 0 and 1 in row 5, centred, with a 10-pixel top gap in place of
        // the bottom gap.
        this.add(jButtonRegist, new GridBagConstraints(0, 5, 2, 1, .0, .0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        // validate lays out the newly added children and repaint redraws the area the loading
        // label used.
        this.validate();
        this.repaint();
        
	}
	
	/************************************************************************************
	 * 「登録」ボタン 値をXMLNodeに更新し次のスレッド「保存」を呼び出す
	 * @param e
	 ***********************************************************************************/
	void jButtonRegist_actionPerformed(ActionEvent e) {
        	// Writes the five form values at the same paths viewConfigPanel read them from, so
        	// reading and writing use one set of paths.
        	XmlNode httpNode = new XmlNode(rootNode);
        	httpNode.setValue("cluster/web-app-default/session-config/session-timeout", jTextFieldSessionTimeout.getText());
        	httpNode.setValue("cluster/web-app-default/session-config/session-max", jTextFieldSessionMax.getText());
        	// The combos only ever hold the Strings added from options, so these casts match.
        	httpNode.setValue("cluster/web-app-default/session-config/enable-cookies", (String)jComboSessionCookie.getSelectedItem());
        	httpNode.setValue("cluster/web-app-default/session-config/enable-url-rewriting", (String)jComboSessionUrl.getSelectedItem());
        	httpNode.setValue("cluster/web-app-default/session-config/reuse-session-id", (String)jComboSessionReuseId.getSelectedItem());
        	
        	// The rootNode wrapped above is passed on with the id so the frame can show the save
        	// panel for this server.
        	frame.viewServerConfigSavePanel(id,rootNode);
	}
	
	/************************************************************************************
	 * port型チェック
	 * @param value String型
	 * @return int型
	 ***********************************************************************************/
	public int getPort(String value){
		// Parses value as a decimal int and returns 0 when it cannot be parsed; for example "8080"
		// gives 8080, while "80a" or null gives 0.
		int port = 0;
		
		try{
			port = (Integer.valueOf(value).intValue());
		}catch(NumberFormatException e){
			port = 0;
		}
		return port;
	}
}
