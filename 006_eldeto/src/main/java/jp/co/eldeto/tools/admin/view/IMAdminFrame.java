/*
 * The administration window puts a toolbar and a server tree on the left of a horizontal split and
 * a swappable work area on the right. Each public view method builds a new panel and shows it in
 * one of two ways. viewComponent places it inside the shared scroll pane, and viewPanel places it
 * directly as the split's right component; the log viewers use viewPanel. The method then
 * registers the panel with the ViewController or clears the controller's multiple observers.
 * componentHistry always holds what is currently on the right, so the next switch can remove it.
 * setViewController must run before any method that uses vController, or those calls throw
 * NullPointerException.
 */
package jp.co.eldeto.tools.admin.view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import jp.co.eldeto.bin.server.core.IdentificationProperties;
import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.tools.admin.view.button.ServerCtrlToolbar;
import jp.co.eldeto.tools.admin.view.config.ConfigPanel;
import jp.co.eldeto.tools.admin.view.config.SaveConfigPanel;
import jp.co.eldeto.tools.admin.view.data_source.DataSourcePanel;
import jp.co.eldeto.tools.admin.view.data_source.ResinDataSourcePanel;
import jp.co.eldeto.tools.admin.view.dialog.LoginDialog;
import jp.co.eldeto.tools.admin.view.dialog.ServerControlDialog;
import jp.co.eldeto.tools.admin.view.log.LogViewPanel;
import jp.co.eldeto.tools.admin.view.log_view.ManagerLogViewerPanel;
import jp.co.eldeto.tools.admin.view.log_view.ServicePlatformLogViewerPanel;
import jp.co.eldeto.tools.admin.view.mission_force.MissionForcePanel;
import jp.co.eldeto.tools.admin.view.password.PwdChangePanel;
import jp.co.eldeto.tools.admin.view.performance.PerformancePanel;
import jp.co.eldeto.tools.admin.view.performance.viewer.PerformanceViewerPanel;
import jp.co.eldeto.tools.admin.view.round_robin.RoundRobinPanel;
import jp.co.eldeto.tools.admin.view.server.SaveServerConfigPanel;
import jp.co.eldeto.tools.admin.view.server.ServerConfigPanel;
import jp.co.eldeto.tools.admin.view.tree.ServerTree;
import jp.co.eldeto.tools.admin.view.tree.ServerTreeCellRenderer;
import jp.co.eldeto.tools.admin.view.tree.ServerTreeSelectionListener;

import org.w3c.dom.Node;

/**
 * 管理ツールのウィンドウを表すクラスです。 
 */
public class IMAdminFrame extends JFrame
{

    /**
     * プロパティファイルを読み込むオブジェクト 
     */
    private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
    /** 
     * ビヘイビアー指示クラス
     */
    private ViewController vController = null;
    /**
     * 画面左上のツールバー
     */
    private ServerCtrlToolbar toolbar = new ServerCtrlToolbar(this);
    /**
     * 画面左側のツリー
     */
    private ServerTree serverTree = new ServerTree(this);
    /**
     * 画面右側の編集領域に表示するパネル
     */
    private PwdChangePanel password = null;
    /**
     * Each field below holds the panel built by the most recent call to its view method and is
     * replaced on every call.
     */
    private MissionForcePanel missionForce = null;
    private ManagerLogViewerPanel managerLogViewer = null;
    private ServicePlatformLogViewerPanel servicePlatformLogViewerPanel = null;
    private PerformanceViewerPanel performanceViewer = null;
    private PerformancePanel performance = null;
    private ConfigPanel config = null;
    private RoundRobinPanel round = null;
    private SaveConfigPanel save = null;
    private LogViewPanel log = null;
    private DataSourcePanel dataSource = null;
    private ResinDataSourcePanel resinDataSource = null;
    private ServerConfigPanel server = null;
    private SaveServerConfigPanel serverSave = null;
    /**
     * 左右のパネルエリアを分離するコンポーネント
     */
    private JSplitPane jSplitPaneHorizonal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
    /**
     * サーバー設定画面本体を表するコンポーネント
     */
    private JScrollPane scrollPaneEdit = new JScrollPane();
    /**
     * 過去にアクティブだったコンポーネントの履歴を表する変数
     */
    private Component componentHistry;
    
    /**
     * コンストラクタ
     *
     */
    public IMAdminFrame()
    {
        super();
        // The title is built from the product version property and the localized frame title,
        // which falls back to an empty string when its key is missing.
        Properties prop = IdentificationProperties.instance();
        String version = prop.getProperty("product.package.version");
        setTitle( rbp.getProperty("admin.frame.title","") + " " + version );
        // Any failure while building the layout, such as a missing icon resource, is printed and
        // swallowed, so the frame is still constructed, possibly without its contents.
        try {
            initialize();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * コンポーネントの初期化処理を実行します。 
     * @throws Exception 例外発生時処理
     */
    private void initialize()
        throws Exception
    {
        JPanel jPanelCtrl = new JPanel();
        JScrollPane jScrollPaneTree = new JScrollPane();

        ImageIcon ImartIcon = new ImageIcon(IMAdminFrame.class
        		.getResource("/jp/co/eldeto/tools/admin/image/admin.gif"));
        setIconImage(ImartIcon.getImage());
        addWindowListener(new IMAdminWindowAdapter());
        getContentPane().add(jSplitPaneHorizonal);
        // A single-cell GridLayout makes the split pane fill the whole content pane.
        getContentPane().setLayout(new GridLayout());
        // The left pane starts 230 pixels wide.
        jSplitPaneHorizonal.setDividerLocation(230);
        jSplitPaneHorizonal.add(jPanelCtrl, JSplitPane.LEFT);
        jSplitPaneHorizonal.add(scrollPaneEdit, JSplitPane.RIGHT);
        jPanelCtrl.setLayout(new GridBagLayout());
        // The toolbar sits in column 0 with zero weight. The tree's scroll pane sits in column 1
        // with weight 1.0 in both directions, so it takes all extra space, with 117 by 73 pixels
        // of internal padding.
        jPanelCtrl.add(toolbar, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jPanelCtrl.add(jScrollPaneTree, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 117, 73));
        jScrollPaneTree.getViewport().add(serverTree);
        serverTree.setCellRenderer(new ServerTreeCellRenderer());
        // The selection listener receives this frame, which is how tree selections can reach the
        // view methods.
        serverTree.addTreeSelectionListener(new ServerTreeSelectionListener(this));
    }

    /** 
     * jSplitPaneの右側にコンポーネントをセットします。 
     * @param newComp 表示するコンポーネント
     */
    private void viewPanel(Component newComp)
    {
        // The divider position is captured before the swap and restored afterwards, so the left
        // pane keeps its current width.
        int idx = jSplitPaneHorizonal.getDividerLocation();
        jSplitPaneHorizonal.remove(scrollPaneEdit);
        // Adding with the RIGHT constraint replaces whatever component the split currently holds
        // on the right, so two direct panels in a row also swap correctly.
        jSplitPaneHorizonal.add(newComp, JSplitPane.RIGHT);
	    jSplitPaneHorizonal.setDividerLocation(idx);
        jSplitPaneHorizonal.repaint();
        // Recording the panel lets viewComponent and viewBlank remove it later and put the scroll
        // pane back.
        componentHistry = newComp;
    }
    /** 
     * jSplitPaneの右側ScrollPaneにコンポーネントをセットします。 
     * @param comp 表示するコンポーネント
     */
    private void viewComponent(Component comp)
    {
        // There are two cases. If a direct panel from viewPanel occupies the right side, it is
        // removed and the scroll pane is restored, keeping the divider position. Otherwise the
        // previous content is taken out of the scroll pane's viewport.
        if( !jSplitPaneHorizonal.getRightComponent().equals(scrollPaneEdit) ) {
            int idx = jSplitPaneHorizonal.getDividerLocation();
            jSplitPaneHorizonal.remove(componentHistry);
            jSplitPaneHorizonal.add(scrollPaneEdit, JSplitPane.RIGHT);
            jSplitPaneHorizonal.setDividerLocation(idx);
        } else if(componentHistry != null){
            scrollPaneEdit.getViewport().remove(componentHistry);
            componentHistry = null;
        }
        scrollPaneEdit.getViewport().add(comp);
        scrollPaneEdit.getViewport().repaint();
        // From here on componentHistry refers to viewport content, not to a split-pane child,
        // which is the distinction the check above relies on.
        componentHistry = comp;
    }

    /**
     * パスワード変更画面に切り替えます。
     */
	public void viewPwdChange()
    {
		password = new PwdChangePanel(this);
        this.viewComponent(password);
        // vController must already be set, or this line throws NullPointerException after the
        // panel is already displayed.
        vController.addMultipleObserver(password);
    }

    /**
     * ミッションフォース画面に切り替えます。
     */
    public void viewMissionForcePanel()
    {
        missionForce = new MissionForcePanel( this );
        this.viewComponent(missionForce);
        vController.addMultipleObserver(missionForce);
    }

    /**
     * パフォーマンスデータビューワ画面に切り替えます。
     */
    public void viewPerformanceViewerPanel()
    {
        performanceViewer = new PerformanceViewerPanel( this );
        this.viewComponent(performanceViewer);
        vController.addMultipleObserver(performanceViewer);
    }

    /**
     * ログ検索画面に切り替えます。
     */
    public void viewManagerLogSearchPanel()
    {
        managerLogViewer = new ManagerLogViewerPanel( this );
        // The log viewer goes straight into the split pane through viewPanel instead of into the
        // shared scroll pane.
        this.viewPanel(managerLogViewer);
        vController.addMultipleObserver(managerLogViewer);
    }

    /**
     * ラウンドロビン画面に切り替えます。
     */
	public void viewRoundRobinPanel()
    {
		round = new RoundRobinPanel(this);
        this.viewComponent(round);
        vController.addMultipleObserver(round);
    }

    /**
     * コンフィグ画面に切り替えます。
     */
	public void viewConfigPanel(String id)
    {
		config = new ConfigPanel(this, id);
        this.viewComponent(config);
        vController.addMultipleObserver(config);
    }

    /**
     * コンフィグ画面に切り替えます。
     */
    public void viewConfigPanel(String id, boolean isBPMS)
    {
        config = new ConfigPanel(this, id, isBPMS);
        this.viewComponent(config);
        vController.addMultipleObserver(config);
    }

    /**
     * データソース画面に切り替えます。
     */
    public void viewDataSourcePanel(String id)
    {
        dataSource = new DataSourcePanel(this, id);
        this.viewComponent(dataSource);
        vController.addMultipleObserver(dataSource);
    }

    /**
     * サーバコンフィグ画面に切り替えます。
     */
    public void viewServerConfigPanel(String id)
    {
        server = new ServerConfigPanel(this, id);
        this.viewComponent(server);
        vController.addMultipleObserver(server);
    }

    /**
     * サーバコンフィグ反映画面に切り替えます。
     */
    public void viewServerConfigSavePanel(String id, Node node)
    {
        serverSave = new SaveServerConfigPanel(this, id, node);
        this.viewComponent(serverSave);
        // The save panel is not registered; instead all multiple observers are cleared, so the
        // previously shown panel stops being registered with the controller.
        vController.deleteMultipleObserver();
    }

    /**
     * データソース画面にカーソルを移動させて切り替えます。
     */
    public void viewDataSourcePanel(String id, String selectItem)
    {
        dataSource = new DataSourcePanel(this, id, selectItem);
        this.viewComponent(dataSource);
        vController.addMultipleObserver(dataSource);
    }

    /**
     * データソース（Resin）画面に切り替えます。
     */
    public void viewResinDataSourcePanel(String id)
    {
        resinDataSource = new ResinDataSourcePanel(this, id);
        this.viewComponent(resinDataSource);
        vController.addMultipleObserver(resinDataSource);
    }

    /**
     * データソース（Resin）画面にカーソルを移動させて切り替えます。
     */
    public void viewResinDataSourcePanel(String id, String selectItem)
    {
        resinDataSource = new ResinDataSourcePanel(this, id, selectItem);
        this.viewComponent(resinDataSource);
        vController.addMultipleObserver(resinDataSource);
    }

    /**
     * パーフォーマンス画面に切り替えます。
     */
	public void viewPerformance(String id, boolean isBPMS)
    {
		performance = new PerformancePanel(this, id, isBPMS);
        this.viewComponent(performance);
        vController.addMultipleObserver(performance);
    }

    /**
     * セーブ画面に切り替えます。
     */
	public void viewSaveConfigPanel(String id, Node node)
    {
		save = new SaveConfigPanel(this, id, node);
        this.viewComponent(save);
        // As with the server-config save panel, observers are cleared rather than added.
        vController.deleteMultipleObserver();
    }

    /**
     * ログ検索画面に切り替えます。
     */
    public void viewLogSearchPanel(String id)
    {
        servicePlatformLogViewerPanel = new ServicePlatformLogViewerPanel(this, id);
        // Like the manager log viewer, this panel bypasses the scroll pane and becomes the split's
        // right component directly.
        this.viewPanel(servicePlatformLogViewerPanel);
        vController.addMultipleObserver(servicePlatformLogViewerPanel);
    }

    /**
     * パネルを表示しません
     *  
     */
	public void viewBlank()
    {
    	// Observers are cleared first, then any direct panel is swapped back out for the scroll
    	// pane, and finally the viewport is emptied. This leaves the right side blank no matter
    	// which way the previous panel was shown.
    	vController.deleteMultipleObserver();
        if( !jSplitPaneHorizonal.getRightComponent().equals(scrollPaneEdit) ) {
            int idx = jSplitPaneHorizonal.getDividerLocation();
            jSplitPaneHorizonal.remove(componentHistry);
            jSplitPaneHorizonal.add(scrollPaneEdit, JSplitPane.RIGHT);
            jSplitPaneHorizonal.setDividerLocation(idx);
        }
        scrollPaneEdit.getViewport().removeAll();
    	scrollPaneEdit.getViewport().repaint();
    }

    /**
     * サーバ制御ダイアログを画面中央に表示します
     *  
     */
    public void viewServerControlDialog(Collection serverList, String ctrl)
    {
    	// The dialog is centred over the frame. For example, an 800x600 frame at (100, 50) and a
    	// 300x200 dialog give the location ((800-300)/2+100, (600-200)/2+50) = (350, 250). It is
    	// registered as a controller observer before it is made visible.
    	ServerControlDialog dialog = new ServerControlDialog(this, serverList, ctrl);
    
        // 画面中央に表示
        Dimension dialogSize = dialog.getSize();
        Dimension frameSize  = this.getSize();
        Point     loc        = this.getLocation();
        
        dialog.setLocation( (frameSize.width - dialogSize.width) / 2 + loc.x,
                            (frameSize.height - dialogSize.height) / 2 + loc.y );
        vController.addObserver( dialog );
        dialog.setVisible(true);
    }

    /**
     * ログイン画面を画面中央に表示します
     *  
     */
    public void viewLoginDialog()
    {
        // Unlike the server-control dialog, the login dialogs use the same centring but are never
        // registered with the controller, so they work without vController being set.
        LoginDialog dialog = new LoginDialog(this);
    
        // 画面中央に表示
        Dimension dialogSize = dialog.getSize();
        Dimension frameSize  = this.getSize();
        Point     loc        = this.getLocation();
        
        dialog.setLocation( (frameSize.width - dialogSize.width) / 2 + loc.x,
                            (frameSize.height - dialogSize.height) / 2 + loc.y );
        dialog.setVisible(true);
    }

    /**
     * ログイン画面を画面中央に表示します
     *  
     */
    public void viewLoginDialog(String address, int port)
    {
        LoginDialog dialog = new LoginDialog( this, address, port );
    
        // 画面中央に表示
        Dimension dialogSize = dialog.getSize();
        Dimension frameSize  = this.getSize();
        Point     loc        = this.getLocation();
        
        dialog.setLocation( (frameSize.width - dialogSize.width) / 2 + loc.x,
                            (frameSize.height - dialogSize.height) / 2 + loc.y );
        dialog.setVisible(true);
    }

    /**
     * ログイン画面を画面中央に表示します
     *  
     */
    public void viewLoginDialog(String address, int port, String password)
    {
        // This overload also passes a password so the dialog can be opened with that value.
        LoginDialog dialog = new LoginDialog( this, address, port, password );
    
        // 画面中央に表示
        Dimension dialogSize = dialog.getSize();
        Dimension frameSize  = this.getSize();
        Point     loc        = this.getLocation();
        
        dialog.setLocation( (frameSize.width - dialogSize.width) / 2 + loc.x,
                            (frameSize.height - dialogSize.height) / 2 + loc.y );
        dialog.setVisible(true);
    }

    /**
     * サーバーの履歴 を取得します。
     */
	public Map getServersHistoryMap()
	{
	    // The history map comes from the controller, so this throws NullPointerException until
	    // setViewController has run.
	    return vController.getServersHistoryMap();
	}

    /**
     * コントロールクラスを取得します。
     */
	public ViewController getViewController()
	{
	    return vController;
	}
    
    /**
     * ツリーを取得します。
     */
    public ServerTree getServerTree()
    {
        return serverTree;
    }
    
    /**
     * ツールバーを取得します。
     */
    public ServerCtrlToolbar getServerCtrlToolbar()
    {
        return toolbar;
    }
    /**
     * jScrollPaneEditを取得します。
     */
    public JScrollPane getScrollPaneEdit() {
        return scrollPaneEdit;
    }

    /**
     * 任意のコントローラーインスタンスをセットします。
     * 
     * @param  controller 任意のコントローラーインスタンス
     *  
     */
	public void setViewController(ViewController controller)
	{
	    // The tree and toolbar are registered before start so they are observers from the moment
	    // the controller runs. The field is assigned last, so getViewController returns null until
	    // this method completes, which windowClosing checks for.
	    controller.addObserver(serverTree);
	    controller.addObserver(toolbar);
	    controller.start();
	    vController = controller;
	}
}
