/*
 * Edits the resource-ref entries in a server's conf/http.xml through a Swing form. Each
 * constructor that takes a frame shows a loading label and then starts a thread. That thread's run
 * reads the file through the view controller, keeps the entries in dataNode and builds the form.
 * The combo box, the text fields and the 20-row parameter table all show one entry, and the combo
 * index matches the dataNode index. Saving and deleting re-read the file for each target server,
 * remove entries with the same name, append a new entry built from the form, and write the file
 * back. Afterwards the frame is asked for a fresh panel, except after the all-server save, which
 * reloads this panel in place.
 */
package jp.co.eldeto.tools.admin.view.data_source;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import jp.co.eldeto.bin.server.core.ServiceProfileSet;
import jp.co.eldeto.foundation.utility.ResourceBundleProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.service.provider.administration.PlatformManager;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;
import jp.co.eldeto.tools.admin.view.IMAdminFrame;
import jp.co.eldeto.tools.admin.view.ViewController;

import org.w3c.dom.Node;

/**
 * Data source tab of the service platform page.
 * Edits the resource-ref entries of conf/http.xml.
 */
public class DataSourcePanel extends JPanel implements Observer , Runnable{

  /**
   * Bundle that supplies the localized label, button and message texts looked up by key below.
   */
  private ResourceBundleProperties rbp = new ResourceBundleProperties("admin");
  private IMAdminFrame frame;
  /**
   * Server whose conf/http.xml is loaded, and the only server written by Update, Regist and
   * Remove.
   */
  private String id;
  private ViewController vController;
  /**
   * DOM root read by run; it is used only to select dataNode, and saves and deletes read the file
   * again.
   */
  private Node rootNode;
  /**
   * Entries selected from the file, in the same order as the combo box items, so combo index i
   * refers to dataNode[i]. viewConfigPanel reads its length, so run must set it first; the
   * no-argument constructor leaves it null.
   */
  private XmlNode[] dataNode;
  /**
   * Name to preselect after a load; null keeps the first entry. It comes from a constructor or
   * from the all-server save.
   */
  private String selection_key = null;
  /**
   * viewConfigPanel runs again on this same instance after an all-server save. Without this flag
   * every reload would register another listener, and one click would then run its handler several
   * times.
   */
  private boolean listenersAdded = false;

  private JComboBox jComboBoxName = new JComboBox();
  private JPanel jPanelCtrl = new JPanel();
  private JLabel jLabelName = new JLabel();
  private JLabel jLabelType = new JLabel();
  private JLabel jLabelMaxConnect = new JLabel();
  private JLabel jLabelIdleTime = new JLabel();
  private JLabel jLabelActiveTime = new JLabel();
  private JLabel jLabelPoolTime = new JLabel();
  private JLabel jLabelWaitTime = new JLabel();
  private JLabel jLabelOverflow = new JLabel();
  private JLabel jLabelMsg = new JLabel();
  private JTextField jTextFieldName = new JTextField();
  private JTextField jTextFieldType = new JTextField();
  private JTextField jTextFieldMaxConnect = new JTextField();
  private JTextField jTextFieldIdleTime = new JTextField();
  private JTextField jTextFieldActiveTime = new JTextField();
  private JTextField jTextFieldPoolTime = new JTextField();
  private JTextField jTextFieldWaitTime = new JTextField();
  private JTextField jTextFieldOverflow = new JTextField();

  private JButton jButtonRegist = new JButton();
  private JButton jButtonUpdate = new JButton();
  private JButton jButtonAllRegist = new JButton();
  private JButton jButtonRemove = new JButton();
  private JButton jButtonAdd = new JButton();
  private JButton jButtonList = new JButton();
  private JLabel jLabelParameter = new JLabel();
  private JScrollPane jScrollPaneParam = new JScrollPane();
  /**
   * Parameter table with 20 rows of name and value; the models set later also have 20 rows and two
   * columns.
   */
  private JTable jTableParam = new JTable(20,2);
  /**
   * Worker that runs run(); the all-server save replaces it with a new thread for each reload.
   */
  Thread thread;

  /**
   * Creates the panel with an initially selected data source.
   * @param	inFrame frame
   * @param	inId server ID
   * @param	selectedItem name of the item to select in the combo box
   */
  public DataSourcePanel(IMAdminFrame inFrame, String inId , String selectedItem) {

    // The view controller comes from the frame, so inFrame must not be null. jbInit puts up the
    // loading text before the thread starts, so that text is visible while run fetches the file.
    this.frame = inFrame;
    this.vController = frame.getViewController();
    this.id = inId;
    selection_key = selectedItem;
    try{
      jbInit();
    } catch (Exception e){
      e.printStackTrace();
    }
    // Started last, because run reads id and selection_key, and both must be set first.
    thread = new Thread(this);
    thread.start();
  }

  /**
   * Creates the panel.
   * @param	inFrame frame
   * @param	inId server ID
   */
  public DataSourcePanel(IMAdminFrame inFrame, String inId) {

    // selection_key stays null here, so after loading the form shows the first entry.
    this.frame = inFrame;
    this.vController = frame.getViewController();
    this.id = inId;
    try{
      jbInit();
    } catch (Exception e){
      e.printStackTrace();
    }
    thread = new Thread(this);
    thread.start();
  }

  /**
   * Creates the panel without loading any data.
   */
  public DataSourcePanel() {

    // No thread is started and no frame or id is set, so only the loading label is ever shown.
    try{
      jbInit();
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Shows the loading message.
   */
  private void jbInit() throws Exception {
    // removeAll drops the current form or progress message so the label is the only child.
    // validate and repaint make it appear at once; the all-server save calls this again before it
    // reloads.
    this.removeAll();
    JLabel jLabelWait = new JLabel();
    jLabelWait.setFont(new Font("Dialog", Font.PLAIN,15));
    jLabelWait.setText(rbp.getProperty("admin.service_platform.data_source.load",""));
    this.add(jLabelWait);
    this.validate();
    this.repaint();
  }

  /**
   * Clears the view when disconnected or when this server is gone.
   */
  public void update(Observable o, Object arg){

    // The argument is either the DISCONNECT marker or a PlatformManagerMap, and any other type
    // fails at the cast. The view is blanked when disconnected or when this panel's server is no
    // longer in the map; otherwise nothing changes.
    if (arg.equals(ViewController.DISCONNECT)) {
      frame.viewBlank();
      return;
    }
    PlatformManagerMap managerMap = (PlatformManagerMap)arg;
    if (managerMap.getPlatformManager(id) == null) {
      frame.viewBlank();
      return;
    }
  }

  /**
   * Loads the resource-ref entries and builds the view.
   */
  public void run(){

    // Runs on the worker thread: fetch this server's conf/http.xml through the controller, collect
    // the resource-ref entries in document order, then build the form from them.
    rootNode = vController.getDomFile(id,"conf/http.xml",  "caucho.com");
    dataNode = new XmlNode(rootNode).select("resource-ref/");
    viewConfigPanel();
  }

  /**
   * Builds the edit panel.
   */
  private void viewConfigPanel(){

    // The control panel is recreated on every load, but the field, button and label instances are
    // reused. The ActionListeners of the buttons and the combo box are added on the first load only.
    this.removeAll();
    Font fontPlain = new Font("Dialog", Font.PLAIN,12);
    // A new control panel is created on each load, so components that changeAddView placed in the
    // old one do not carry over. Adding the reused fields to this panel takes them out of their
    // previous parent.
    jPanelCtrl = new JPanel();
    jPanelCtrl.setLayout(new GridBagLayout());

    // name text field
    jTextFieldName.setPreferredSize(new Dimension(120,20));
    jTextFieldName.setMinimumSize(new Dimension(120,20));

    // name combo box
    jComboBoxName.setFont(fontPlain);
    jComboBoxName.setPreferredSize(new Dimension(120,20));
    jComboBoxName.setMinimumSize(new Dimension(120,20));
    // The guard applies on the first load only; every listener below delegates to a handler method
    // further down.
    if (!listenersAdded) jComboBoxName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jComboBoxName_actionPerformed(e);
      }
    });

    //jButtonAdd
    jButtonAdd.setText(rbp.getProperty("admin.service_platform.data_source.button.new",""));
    jButtonAdd.setFont(fontPlain);
    jButtonAdd.setPreferredSize(new Dimension(60,20));
    jButtonAdd.setMinimumSize(new Dimension(60,20));
    if (!listenersAdded) jButtonAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonAdd_actionPerformed(e);
      }
    });

    //jButtonList
    jButtonList.setText(rbp.getProperty("admin.service_platform.data_source.button.list",""));
    jButtonList.setFont(fontPlain);
    jButtonList.setPreferredSize(new Dimension(60,20));
    jButtonList.setMinimumSize(new Dimension(60,20));
    if (!listenersAdded) jButtonList.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonList_actionPerformed(e);
      }
    });

    // labels
    Dimension labelSize = new Dimension(230,20);
    jLabelName.setText("name ( * )");
    jLabelName.setFont(fontPlain);
    jLabelName.setForeground(Color.black);
    jLabelName.setMinimumSize(labelSize);
    jLabelName.setPreferredSize(labelSize);
    jLabelType.setText("type ( * )");
    jLabelType.setFont(fontPlain);
    jLabelType.setForeground(Color.black);
    jLabelType.setMinimumSize(labelSize);
    jLabelType.setPreferredSize(labelSize);
    jLabelMaxConnect.setText("max-connections");
    jLabelMaxConnect.setFont(fontPlain);
    jLabelMaxConnect.setForeground(Color.black);
    jLabelMaxConnect.setMinimumSize(labelSize);
    jLabelMaxConnect.setPreferredSize(labelSize);
    jLabelIdleTime.setText("max-idle-time");
    jLabelIdleTime.setFont(fontPlain);
    jLabelIdleTime.setForeground(Color.black);
    jLabelIdleTime.setMinimumSize(labelSize);
    jLabelIdleTime.setPreferredSize(labelSize);
    jLabelActiveTime.setText("max-active-time");
    jLabelActiveTime.setFont(fontPlain);
    jLabelActiveTime.setForeground(Color.black);
    jLabelActiveTime.setMinimumSize(labelSize);
    jLabelActiveTime.setPreferredSize(labelSize);
    jLabelPoolTime.setText("max-pool-time");
    jLabelPoolTime.setFont(fontPlain);
    jLabelPoolTime.setForeground(Color.black);
    jLabelPoolTime.setMinimumSize(labelSize);
    jLabelPoolTime.setPreferredSize(labelSize);
    jLabelWaitTime.setText("connection-wait-time");
    jLabelWaitTime.setFont(fontPlain);
    jLabelWaitTime.setForeground(Color.black);
    jLabelWaitTime.setMinimumSize(labelSize);
    jLabelWaitTime.setPreferredSize(labelSize);
    jLabelOverflow.setText("max-overflow-connections");
    jLabelOverflow.setFont(fontPlain);
    jLabelOverflow.setForeground(Color.black);
    jLabelOverflow.setMinimumSize(labelSize);
    jLabelOverflow.setPreferredSize(labelSize);
    jLabelMsg.setText(rbp.getProperty("admin.service_platform.data_source.item",""));
    jLabelMsg.setFont(fontPlain);
    jLabelMsg.setForeground(Color.black);
    jLabelMsg.setMinimumSize(labelSize);
    jLabelMsg.setPreferredSize(labelSize);

    // text fields
    Dimension textSize = new Dimension(230,20);
    jTextFieldType.setPreferredSize(textSize);
    jTextFieldType.setMinimumSize(textSize);
    jTextFieldMaxConnect.setPreferredSize(textSize);
    jTextFieldMaxConnect.setMinimumSize(textSize);
    jTextFieldIdleTime.setPreferredSize(textSize);
    jTextFieldIdleTime.setMinimumSize(textSize);
    jTextFieldActiveTime.setPreferredSize(textSize);
    jTextFieldActiveTime.setMinimumSize(textSize);
    jTextFieldPoolTime.setPreferredSize(textSize);
    jTextFieldPoolTime.setMinimumSize(textSize);
    jTextFieldWaitTime.setPreferredSize(textSize);
    jTextFieldWaitTime.setMinimumSize(textSize);
    jTextFieldOverflow.setPreferredSize(textSize);
    jTextFieldOverflow.setMinimumSize(textSize);

    // buttons
    jButtonRegist.setPreferredSize(new Dimension(100,25));
    jButtonRegist.setMinimumSize(new Dimension(100,25));
    jButtonRegist.setText(rbp.getProperty("admin.service_platform.data_source.button.add",""));
    jButtonRegist.setFont(fontPlain);
    if (!listenersAdded) jButtonRegist.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonRegist_actionPerformed(e);
      }
    });

    jButtonUpdate.setPreferredSize(new Dimension(100,25));
    jButtonUpdate.setMinimumSize(new Dimension(100,25));
    jButtonUpdate.setText(rbp.getProperty("admin.service_platform.data_source.button.update",""));
    jButtonUpdate.setFont(fontPlain);
    if (!listenersAdded) jButtonUpdate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonUpdate_actionPerformed(e);
      }
    });

    jButtonAllRegist.setPreferredSize(new Dimension(180,25));
    jButtonAllRegist.setMinimumSize(new Dimension(180,25));
    jButtonAllRegist.setText(rbp.getProperty("admin.service_platform.data_source.button.all",""));
    jButtonAllRegist.setFont(fontPlain);
    if (!listenersAdded) jButtonAllRegist.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonAllRegist_actionPerformed(e);
      }
    });

    jButtonRemove.setPreferredSize(new Dimension(100,25));
    jButtonRemove.setMinimumSize(new Dimension(100,25));
    jButtonRemove.setText(rbp.getProperty("admin.service_platform.data_source.button.remove",""));
    jButtonRemove.setFont(fontPlain);
    if (!listenersAdded) jButtonRemove.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonRemove_actionPerformed(e);
      }
    });
    // Set after all registrations, so a later reload skips every one of them.
    listenersAdded = true;

    jLabelParameter.setText(rbp.getProperty("admin.service_platform.data_source.parameter",""));
    jLabelParameter.setFont(fontPlain);
    jLabelParameter.setForeground(Color.black);

    jScrollPaneParam.setPreferredSize(new Dimension(460,100));

    // layout of the edit panel
    jPanelCtrl.add(jLabelName, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jComboBoxName, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jButtonAdd, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jLabelType, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jTextFieldType, new GridBagConstraints(2, 1, 2, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );

    jPanelCtrl.add(jLabelMaxConnect, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jTextFieldMaxConnect, new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );

    jPanelCtrl.add(jLabelIdleTime, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jTextFieldIdleTime, new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );

    jPanelCtrl.add(jLabelActiveTime, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jTextFieldActiveTime, new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );

    jPanelCtrl.add(jLabelPoolTime, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jTextFieldPoolTime, new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );

    jPanelCtrl.add(jLabelWaitTime, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jTextFieldWaitTime, new GridBagConstraints(2, 6, 2, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );

    jPanelCtrl.add(jLabelOverflow, new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jTextFieldOverflow, new GridBagConstraints(2, 7, 2, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );

    jPanelCtrl.add(jLabelParameter, new GridBagConstraints(0, 8, 4, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    jPanelCtrl.add(jScrollPaneParam, new GridBagConstraints(0, 9, 4, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );

    jPanelCtrl.add(jLabelMsg, new GridBagConstraints(0, 10, 4, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );

    jPanelCtrl.add(jButtonUpdate, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    jPanelCtrl.add(jButtonRemove, new GridBagConstraints(1, 11, 1, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
    jPanelCtrl.add(jButtonAllRegist, new GridBagConstraints(2, 11, 2, 1, 0.0, 0.0,
    GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

    jTableParam.setCellSelectionEnabled(false);

    // The table is placed in the scroll pane's viewport on every load; the scroll pane supplies
    // the header and scrolling.
    jScrollPaneParam.getViewport().add( jTableParam, null );

    JPanel jPanelBlank = new JPanel();
    jPanelBlank.setPreferredSize(new Dimension(150,100));
    jPanelBlank.setMinimumSize(new Dimension(150,100));

    // With no entries, the panel opens directly in the add form. Otherwise the first entry's
    // values fill the form and every name goes into the combo box.
    if ((dataNode.length == 0)) {
      changeAddView();
    } else {
      getNodeData(0);

      // Clears the names from a previous load, so the combo list stays index for index with the
      // newly read dataNode.
      jComboBoxName.removeAllItems();
      for (int cnt = 0; cnt < dataNode.length ; cnt++ ){
        jComboBoxName.addItem(dataNode[cnt].getString("res-ref-name"));
      }

      // If the name matches an item, selecting it fires the combo's listener, which reloads the
      // form from that entry in place of entry 0.
      if (selection_key != null) {
        jComboBoxName.setSelectedItem(selection_key);
      }
      // The name field mirrors the selection because the all-server save reads the name from this
      // field, not from the combo box.
      jTextFieldName.setText((String)jComboBoxName.getSelectedItem());
    }
    // jbInit and saveData leave the panel with a flow layout showing a message; the form needs
    // BorderLayout so it fills the centre.
    this.setLayout(new BorderLayout());

    this.add(jPanelCtrl, BorderLayout.CENTER);
    this.validate();
    this.repaint();
  }

  /**
   * Switches the panel to the form for adding a new data source.
   */
  public void changeAddView(){

    // Turns the name row into a free text field with the List button, and the button row into
    // Regist plus All-regist. Removing a component that is not a child has no effect, so this also
    // works when the form is already in add mode.
    jPanelCtrl.remove(jComboBoxName);
    jPanelCtrl.remove(jButtonAdd);
    jPanelCtrl.remove(jButtonUpdate);
    jPanelCtrl.remove(jButtonRemove);

    jPanelCtrl.add(jTextFieldName, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jButtonList, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 20, 0 ), 0, 0 ) );
    jPanelCtrl.add(jButtonRegist, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0,
    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );

    // The form is reset for a new entry: the type gets a default value and all optional fields are
    // emptied.
    jTextFieldName.setText("");

    jTextFieldType.setText("javax.sql.XADataSource");
    jTextFieldMaxConnect.setText("");
    jTextFieldIdleTime.setText("");
    jTextFieldActiveTime.setText("");
    jTextFieldPoolTime.setText("");
    jTextFieldWaitTime.setText("");
    jTextFieldOverflow.setText("");

    // A fresh 20-row model is used; only the first four names are prefilled, and every value cell
    // starts null.
    DefaultTableModel model = new DefaultTableModel();
    model.setRowCount(20);
    model.addColumn("name (*)");
    model.addColumn("value (*)");

    model.setValueAt("driver-name",0,0);
    model.setValueAt("url",1,0);
    model.setValueAt("user",2,0);
    model.setValueAt("password",3,0);

    jTableParam.setModel(model);

    // List is disabled when there are no entries, because it only reopens the panel on the
    // existing ones.
    if (dataNode.length == 0) {
      jButtonList.setEnabled(false);
    } else {
      jButtonList.setEnabled(true);
    }
  }

  /**
   * Fills the form from the data source at the given index.
   */
  private void getNodeData(int index) {
    // index must lie within dataNode. Each field is read from the child element of the same name
    // in that entry.
    jTextFieldType.setText(dataNode[index].getString("res-type"));
    jTextFieldMaxConnect.setText(dataNode[index].getString("max-connections"));
    jTextFieldIdleTime.setText(dataNode[index].getString("max-idle-time"));
    jTextFieldActiveTime.setText(dataNode[index].getString("max-active-time"));
    jTextFieldPoolTime.setText(dataNode[index].getString("max-pool-time"));
    jTextFieldWaitTime.setText(dataNode[index].getString("connection-wait-time"));
    jTextFieldOverflow.setText(dataNode[index].getString("max-overflow-connections"));

    // The entry's init-param children fill rows 0, 1, … in order, and the rows after them stay
    // null.
    XmlNode[] initNode = dataNode[index].select("init-param/");

    DefaultTableModel model = new DefaultTableModel();
    model.setRowCount(20);
    model.addColumn("name (*)");
    model.addColumn("value (*)");

    for (int cnt = 0 ; cnt < initNode.length; cnt++) {
      model.setValueAt(initNode[cnt].getString("param-name") , cnt , 0);
      model.setValueAt(initNode[cnt].getString("param-value") , cnt , 1);
    }

    jTableParam.setModel(model);
  }

  /**
   * Removes the named data source from this server's configuration.
   */
  private void deleteData(String name) {

    // The saving message replaces the form while the file is changed; the Remove handler then
    // opens a new panel.
    JLabel jLabelMeg = new JLabel();
    JLabel jLabelServer = new JLabel();
    jLabelMeg.setFont(new Font("Dialog", Font.PLAIN,18));
    jLabelMeg.setText(rbp.getProperty("admin.service_platform.data_source.message.save",""));
    jLabelServer.setFont(new Font("Dialog", Font.PLAIN,15));

    this.removeAll();
    this.setLayout(new FlowLayout());
    this.add(jLabelMeg);
    this.add(jLabelServer);
    this.validate();
    this.repaint();

    // The file is read again instead of reusing rootNode, so the change applies to the current
    // content. Every entry whose name matches is removed, including duplicates.
    Node node = vController.getDomFile(id,"conf/http.xml", "caucho.com");
    XmlNode[] resNodeArray = new XmlNode(node).select("resource-ref/");

    for (int loop = 0; loop < resNodeArray.length; loop++) {
      if (resNodeArray[loop].getString("res-ref-name").equals(name)){
        node.removeChild ( resNodeArray[loop].getNode() );
      }
    }

    // The whole modified document is written back to this server's file.
    vController.setDomFile(id,"conf/http.xml", node);
  }

  /**
   * Writes the form contents as the named data source to the given servers.
   */
  private void saveData(String name , String[] serverId) {

    // Progress display: jLabelServer is updated with each server ID as that server's file is
    // written.
    JLabel jLabelMeg = new JLabel();
    JLabel jLabelServer = new JLabel();
    jLabelMeg.setFont(new Font("Dialog", Font.PLAIN,18));
    jLabelMeg.setText(rbp.getProperty("admin.service_platform.data_source.message.save",""));
    jLabelServer.setFont(new Font("Dialog", Font.PLAIN,15));

    this.removeAll();
    this.setLayout(new FlowLayout());
    this.add(jLabelMeg);
    this.add(jLabelServer);
    this.validate();
    this.repaint();

    // take over the value of a cell that is still being edited
    TableModel model = jTableParam.getModel();
    if (jTableParam.getEditingRow() != -1) {
      JTextField editText = (JTextField)jTableParam.getEditorComponent();
      model.setValueAt(editText.getText(),
      jTableParam.getEditingRow(),
      jTableParam.getEditingColumn());
    }

    // For each server: read its file, remove same-named entries, then append a new entry. The
    // entry is replaced, not merged, so an element whose field is empty is dropped. For example,
    // if max-connections was 10 and its field is now empty, the rewritten entry has no
    // max-connections.
    for (int cnt = 0 ; cnt < serverId.length ; cnt++) {

      jLabelServer.setText(serverId[cnt]);
      this.validate();
      this.repaint();

      Node node = vController.getDomFile(serverId[cnt],"conf/http.xml", "caucho.com");
      XmlNode[] resNodeArray = new XmlNode(node).select("resource-ref/");

      for (int loop = 0; loop < resNodeArray.length; loop++) {
        if (resNodeArray[loop].getString("res-ref-name").equals(name)){
          node.removeChild ( resNodeArray[loop].getNode() );
        }
      }

      XmlNode xmlNode = new XmlNode(node);
      // This local dataNode is the new entry and hides the field of the same name within this
      // loop.
      XmlNode dataNode = xmlNode.addNode("resource-ref");

      // Name and type are always written; the checks above guarantee both are non-empty for Regist
      // and All-regist, and Update checks the type.
      dataNode.addNode("res-ref-name");
      dataNode.setValue("res-ref-name",name);
      dataNode.addNode("res-type");
      dataNode.setValue("res-type",jTextFieldType.getText());

      if (!jTextFieldMaxConnect.getText().equals("")) {
        dataNode.addNode("max-connections");
        dataNode.setValue("max-connections",jTextFieldMaxConnect.getText());
      }
      if (!jTextFieldIdleTime.getText().equals("")) {
        dataNode.addNode("max-idle-time");
        dataNode.setValue("max-idle-time",jTextFieldIdleTime.getText());
      }
      if (!jTextFieldActiveTime.getText().equals("")) {
        dataNode.addNode("max-active-time");
        dataNode.setValue("max-active-time",jTextFieldActiveTime.getText());
      }
      if (!jTextFieldPoolTime.getText().equals("")) {
        dataNode.addNode("max-pool-time");
        dataNode.setValue("max-pool-time",jTextFieldPoolTime.getText());
      }
      if (!jTextFieldWaitTime.getText().equals("")) {
        dataNode.addNode("connection-wait-time");
        dataNode.setValue("connection-wait-time",jTextFieldWaitTime.getText());
      }
      if (!jTextFieldOverflow.getText().equals("")) {
        dataNode.addNode("max-overflow-connections");
        dataNode.setValue("max-overflow-connections",jTextFieldOverflow.getText());
      }

      // A row becomes an init-param only when both its cells are non-null. A prefilled name such
      // as driver-name with no typed value is therefore skipped. A cell that was edited and then
      // cleared holds an empty string, not null, and is written.
      for (int loop = 0; loop < model.getRowCount(); loop++) {
        String table_name = (String)model.getValueAt(loop, 0);
        String table_value = (String)model.getValueAt(loop, 1);
        if (table_name != null && table_value != null) {
          XmlNode initNode = dataNode.addNode("init-param");
          initNode.addNode("param-name");
          initNode.setValue("param-name", table_name);
          initNode.addNode("param-value");
          initNode.setValue("param-value", table_value);
        }
      }

      // Each server's file is written before the next server is read.
      vController.setDomFile(serverId[cnt],"conf/http.xml", node);
    }
  }

  /**
   * Handles selection in jComboBoxName.
   */
  void jComboBoxName_actionPerformed(ActionEvent e) {
    // The index is -1 when nothing is selected, for example while the items are being cleared.
    // Returning avoids reading dataNode[-1].
    int index = jComboBoxName.getSelectedIndex();
    if (index < 0){
      return;
    }

    getNodeData(index);
    jTextFieldName.setText((String)jComboBoxName.getSelectedItem());

    this.validate();
    this.repaint();
  }

  /**
   * Handles jButtonAllRegist: saves the data source to all application servers.
   */
  void jButtonAllRegist_actionPerformed(ActionEvent e) {

    // name is required
    if (jTextFieldName.getText().equals("")) {
      JOptionPane.showMessageDialog(this,
            rbp.getProperty("admin.service_platform.data_source.message.name",""),
            "intra-mart Administrator",
            JOptionPane.WARNING_MESSAGE);
      return;
    }

    // type is required
    if (jTextFieldType.getText().equals("")) {
      JOptionPane.showMessageDialog(this,
            rbp.getProperty("admin.service_platform.data_source.message.type",""),
            "intra-mart Administrator",
            JOptionPane.WARNING_MESSAGE);
      return;
    }

    // servers running the application service, excluding plugins
    TreeSet set = new TreeSet();
    PlatformManagerMap managerMap = vController.getPlatformManagerMap();
    Iterator iterator = managerMap.keySet().iterator();
    while(iterator.hasNext()) {
      String key = (String)iterator.next();
      PlatformManager manager = managerMap.getPlatformManager(key);
      ServiceProfileSet serviceSet = manager.getServiceProfileSet();
      if (serviceSet.getService("server.service.application") != null ) {
        if (! manager.getPlatformProfile().isPlugin()) {
          set.add(key);
        }
      }
    }

    // The sorted keys are copied into a String array, the form saveData accepts.
    Object[] objArray = set.toArray();
    String[] serverId = new String[objArray.length];

    for (int cnt = 0; cnt < serverId.length; cnt ++) {
      serverId[cnt] = (String)objArray[cnt];
    }

    saveData(jTextFieldName.getText() , serverId);

    // The panel reloads in place: jbInit shows the loading label, and a new thread re-runs run.
    // listenersAdded keeps the handlers from being registered twice.
    try{
      jbInit();
    } catch (Exception ex){
      ex.printStackTrace();
    }

    // Set before the thread starts, so run preselects the entry just saved.
    selection_key = jTextFieldName.getText();
    thread = new Thread(this);
    thread.start();
   }

  /**
   * Handles jButtonUpdate.
   */
  void jButtonUpdate_actionPerformed(ActionEvent e) {

    // type is required
    if (jTextFieldType.getText().equals("")) {
      JOptionPane.showMessageDialog(this,
            rbp.getProperty("admin.service_platform.data_source.message.type",""),
            "intra-mart Administrator",
            JOptionPane.WARNING_MESSAGE);
      return;
    }

    // The selected entry is rewritten on this server only, and the frame then shows a new panel
    // with that entry preselected.
    String key = (String)jComboBoxName.getSelectedItem();
    saveData(key , new String[] {id});
    frame.viewDataSourcePanel(id , key);
  }

  /**
   * Handles jButtonRegist.
   */
  void jButtonRegist_actionPerformed(ActionEvent e) {
    // name is required
    if (jTextFieldName.getText().equals("")) {
      JOptionPane.showMessageDialog(this,
            rbp.getProperty("admin.service_platform.data_source.message.name",""),
            "intra-mart Administrator",
            JOptionPane.WARNING_MESSAGE);
      return;
    }

    // type is required
    if (jTextFieldType.getText().equals("")) {
      JOptionPane.showMessageDialog(this,
            rbp.getProperty("admin.service_platform.data_source.message.type",""),
            "intra-mart Administrator",
            JOptionPane.WARNING_MESSAGE);
      return;
    }

    // The name is read from the text field. If it equals an existing entry's name, saveData
    // replaces that entry instead of adding a second one.
    String key = jTextFieldName.getText();
    saveData(key , new String[] {id});
    frame.viewDataSourcePanel(id , key);

  }

  /**
   * Handles jButtonRemove.
   */
  void jButtonRemove_actionPerformed(ActionEvent e) {
    // Every entry with the selected name is removed from this server. The new panel has no
    // preselection, so it shows the first remaining entry, or the add form if none is left.
    deleteData((String)jComboBoxName.getSelectedItem());
    frame.viewDataSourcePanel(id);
  }

  /**
   * Handles jButtonAdd.
   */
  void jButtonAdd_actionPerformed(ActionEvent e) {
    // changeAddView only rearranges components, so the panel must be validated and repainted for
    // the new layout to show.
    changeAddView();
    this.validate();
    this.repaint();
  }

  /**
   * Handles jButtonList.
   */
  void jButtonList_actionPerformed(ActionEvent e) {
    // Returns to the existing entries by opening a fresh panel, which discards any unsaved input
    // in the add form.
    frame.viewDataSourcePanel(id);
  }
}
