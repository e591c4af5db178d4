/*
 * Builds the data model editor's SWT toolbar and keeps its logical/physical radio pair in step
 * with the editor. createToolBar must run first. It creates the toolbar under the given parent and
 * fills it in this order: zoom buttons, the two view-mode radio items, six global edit actions and
 * a domain export button. Edit-action buttons forward clicks to ActionUtil by action id, while the
 * other buttons call the editor or an export action directly. Every tooltip comes from
 * ResourceMessages under a shared key prefix. getToolBar and initToolBar use the fields that
 * createToolBar fills.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import jp.co.melmelor.app.producer.db.dm.diagram.actions.ExportDDFAction;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ActionUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.FigureUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;

import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * DataModel用 ツールバー
 * 
 */
public class DMToolBarMaker {

  /**
   * Prefix joined to an item id to form its tooltip message key, e.g. "zoomIn" gives
   * "ToolbarToolTipText_zoomIn".
   */
  private static final String MSG_TOOLTIP_PREX = "ToolbarToolTipText_";

  /**
   * ToolItemListener クラス。
   *
   */
  class ToolItemListener implements SelectionListener {
    /**
     * Id passed unchanged to ActionUtil.doGlobalAction on each click.
     */
    private String       actionID = "";

    public ToolItemListener(String actionID) {
      this.actionID = actionID;
    }

    public void widgetDefaultSelected(SelectionEvent e) {
    }

    public void widgetSelected(SelectionEvent e) {
      ActionUtil.doGlobalAction(this.actionID);
    }
  }

  /**
   * Editor that supplies the image contributor id, the zoom manager and the view-mode switch; set
   * once in the constructor.
   */
  private DMDiagramEditor editor = null;

  /**
   * Radio items are kept as fields so their handlers and initToolBar can read or set their
   * selection; they stay null until createToolBar runs.
   */
  private ToolItem itemLogical = null;

  private ToolItem itemPhysical = null;

  private ToolItem itemDomainExport = null;

  private ToolBar toolBar = null;

  /**
   * コンストラクタ
   * 
   * @param editor コンテキスト
   */
  public DMToolBarMaker(DMDiagramEditor editor) {
    this.editor = editor;
  }

  /**
   * ツールバー作成
   * 
   * @param parent parent
   */
  public void createToolBar(Composite parent) {
    // FLAT draws borderless buttons, and WRAP lets items flow onto further rows when the parent is
    // narrower than the toolbar.
    this.toolBar = new ToolBar(parent, SWT.FLAT
        | SWT.WRAP);
    GridData toolBarGridData = new GridData(GridData.FILL_HORIZONTAL);
    toolBar.setLayoutData(toolBarGridData);

    ToolItem itemZoomIn = new ToolItem(toolBar, SWT.PUSH);
    itemZoomIn.setImage(FigureUtil.getImage(this.editor.getContributorId(),"images/zoomin.gif"));
    itemZoomIn.setToolTipText(getToolTipText("zoomIn"));
    itemZoomIn.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        // Zoom is delegated to the editor's zoom manager at click time, so it acts on whatever
        // manager the editor holds then.
        DMToolBarMaker.this.editor.getZoomManager().zoomIn();
      }
    });

    ToolItem itemZoomOut = new ToolItem(toolBar, SWT.PUSH);
    itemZoomOut.setImage(FigureUtil.getImage(this.editor.getContributorId(),
        "images/zoomout.gif"));
    itemZoomOut.setToolTipText(getToolTipText("zoomOut"));
    itemZoomOut.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        DMToolBarMaker.this.editor.getZoomManager().zoomOut();
      }
    });

    // The two radio items are created next to each other, so SWT treats them as one group and
    // selecting one clears the other.
    this.itemLogical = new ToolItem(toolBar, SWT.RADIO);
    this.itemLogical.setImage(FigureUtil.getImage(this.editor.getContributorId(),
        "images/logicalview.gif"));
    this.itemLogical.setToolTipText(getToolTipText("logical"));
    this.itemLogical.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        // SWT sends Selection to the radio item being cleared as well as the one being set;
        // checking getSelection makes only the newly chosen item switch the edit type, with true
        // meaning logical.
        if (DMToolBarMaker.this.itemLogical.getSelection()) {
          DMToolBarMaker.this.editor.resetDbEditType(true);
        }
      }
    });

    this.itemPhysical = new ToolItem(toolBar, SWT.RADIO);
    this.itemPhysical.setImage(FigureUtil.getImage(this.editor.getContributorId(),
        "images/physicalview.gif"));
    this.itemPhysical.setToolTipText(getToolTipText("physical"));
    this.itemPhysical.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
        // Same guard as the logical item, passing false to select the physical view.
        if (DMToolBarMaker.this.itemPhysical.getSelection()) {
          DMToolBarMaker.this.editor.resetDbEditType(false);
        }
      }
    });

    // Each global action gets a push item whose tooltip key suffix and dispatch id are both the
    // GlobalActionId value.
    createToolItem(toolBar, GlobalActionId.CUT,
        "images/cut_enabled.gif");
    createToolItem(toolBar, GlobalActionId.COPY,
        "images/copy_enabled.gif");
    createToolItem(toolBar, GlobalActionId.PASTE,
        "images/paste_enabled.gif");

    createToolItem(toolBar, GlobalActionId.DELETE,
        "images/delete_enabled.gif");

    createToolItem(toolBar, GlobalActionId.UNDO,
        "images/undo_enabled.gif");
    createToolItem(toolBar, GlobalActionId.REDO,
        "images/redo_enabled.gif");

    this.itemDomainExport = new ToolItem(toolBar, SWT.PUSH);
    this.itemDomainExport.setImage(FigureUtil.getImage(this.editor.getContributorId(),
        "images/domain_export.gif"));
    this.itemDomainExport.setToolTipText(getToolTipText("domainExport"));
    this.itemDomainExport.addListener(SWT.Selection, new Listener() {
      public void handleEvent(Event event) {
      // A new export action is created on every click and run with a null argument, so no action
      // state carries over between clicks.
      ExportDDFAction action = new ExportDDFAction();
      action.run(null);

      }
    });


  }

  /**
   * ToolItem 作成
   * 
   * @param toolBar ツールバー
   * @param actionID アクションID
   * @param imagePath ボタン用イメージのパス
   */
  private void createToolItem(ToolBar toolBar, String actionID,
      String imagePath) {
    // Shared builder for the global-action buttons: the image comes from the editor's contributor,
    // the tooltip from the action id, and the listener forwards clicks by that id.
    ToolItem item = new ToolItem(toolBar, SWT.PUSH);
    item.setImage(FigureUtil.getImage(this.editor.getContributorId(),imagePath));
    item.setToolTipText(getToolTipText(actionID));
    item.addSelectionListener(new ToolItemListener(actionID));
  }

  /**
   * ツールバーを返す
   * 
   * @return ツールバー
   */
  public ToolBar getToolBar() {
    // Null until createToolBar has been called.
    return toolBar;
  }

  private String getToolTipText(String actionId) {
    // Only the key is built here; lookup, and whatever happens for an absent key, are left to
    // ResourceMessages.
    String key = MSG_TOOLTIP_PREX + actionId;
    return ResourceMessages.getString(key);
  }
  
  /**
   * initToolBar
   * 
   * @param isLogical isLogical
   */
  public void initToolBar(boolean isLogical) {
    // Setting both items explicitly keeps exactly one selected. setSelection does not fire
    // Selection events, so this mirrors the mode without calling resetDbEditType. It requires
    // createToolBar first, because the items are null before then.
    this.itemLogical.setSelection(isLogical);
    this.itemPhysical.setSelection(!isLogical);
  }
}
