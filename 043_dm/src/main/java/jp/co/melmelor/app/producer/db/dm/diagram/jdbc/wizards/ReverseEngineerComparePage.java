/*
 * Shows one tree of Match nodes twice, side by side, and lets the user set a synchronization state
 * per node and side. Both TreeViewers take the same root Match through the same content provider
 * and differ only in which side's label they show. The page listens to both viewers and copies
 * selection, expansion and collapse from one pane to the other by element. setTop should be called
 * before the page is shown, because setVisible(true) runs init, which loads the root, sets initial
 * states from SyncOptions and enables the arrow buttons. Toolbar buttons write a state into the
 * selected Match and then refresh both panes.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;

/**
 * Acts as its own listener for tree expansion, toolbar clicks and viewer selection, and each
 * handler branches on the event source to tell left from right.
 */
public class ReverseEngineerComparePage extends WizardPage implements ITreeViewerListener,
                                                                      SelectionListener,
                                                                      ISelectionChangedListener {

  private ToolItem bLeftToRight;
  private ToolItem bRightToLeft;
  private Button bLToR;
  private Button bRToL;
  private ToolItem bReSync;
  private ToolItem bIgnore;
  private ToolItem bShowOnlyDiffs;

  /**
   * Supplies the direction (0 is Match.LEFT, 1 is Match.RIGHT), read afresh in init and in every
   * Ignore click.
   */
  private SyncOptions syncOption;

  /**
   * Root of the shown tree; it stays null until setTop, and init disables all three buttons while
   * it is null.
   */
  private Match top;

  private TreeViewer tvLeft;
  private TreeViewer tvRight;

  /**
   * Side constants index both labels and states, so LEFT=0 and RIGHT=1 must match the ints passed
   * to MatchTreeLabelProvider and setStateForSide.
   */
  protected static class Match {
    public static int RIGHT = 1;
    public static int LEFT = 0;

    public static int STATE_LEAVE = 2;
    public static int STATE_FULL = 3;
    public static Object otherSide(int side) {
      return null;
    }
    public String getLabelForSide(int side) {
      return null;
    }
    public void resetState(Object side) {
    }
    public void setInitialState(int direction) {
    }
    public void setStateForSide(int side, int state) {
    }
    public Object getSuperMatch() {
      return null;
    }
    public Object[] getSubMatches() {
      return null;
    }
  }

  protected class SyncOptions {
    public int getDirection() {
      return 0;
    }
  }

  /**
   * Tree shape comes only from getSubMatches and getSuperMatch, so both panes show the identical
   * structure and one Match object can be selected or expanded in either viewer.
   */
  protected class MatchTreeContentProvider implements ITreeContentProvider {
    public void dispose() {
    }
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
    public Object[] getElements(Object inputElement) {
      // createControl may set a null input when top is not yet set; this guard avoids calling
      // getSubMatches on null.
      if (inputElement != null) {
        return ((Match)inputElement).getSubMatches();
      }
      return null;
    }
    public Object getParent(Object element) {
      return ((Match)element).getSuperMatch();
    }
    public Object[] getChildren(Object parentElement) {
      return ((Match)parentElement).getSubMatches();
    }
    public boolean hasChildren(Object element) {
      // A null array and an empty one both count as a leaf.
      return ((getChildren(element) != null) &&
              (getChildren(element).length > 0));
    }
  }

  /**
   * The side given at construction picks which label of each Match is shown: 0 for the left
   * viewer, 1 for the right.
   */
  protected class MatchTreeLabelProvider implements ILabelProvider {

    private int side;

    public MatchTreeLabelProvider(int side) {
      this.side = side;
    }

    public Image getImage(Object element) {
      return null;
    }
    public void addListener(ILabelProviderListener listener) {
    }
    public void removeListener(ILabelProviderListener listener) {
    }
    public String getText(Object element) {
      Match m = (Match)element;
      return m.getLabelForSide(side);
    }

    public void dispose() {
    }
    public boolean isLabelProperty(Object element, String property) {
      return false;
    }
  }

  /**
   * Builds a two-column grid: the scrolled pair of trees in the first column, the vertical toolbar
   * in the second.
   */
  public void createControl(Composite parent) {
    Composite c = new Composite(parent, SWT.NONE);
    setControl(c);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    c.setLayout(layout);

    // special resizeable tree scrolling
    ScrolledComposite sc = new ScrolledComposite(c, SWT.V_SCROLL | SWT.H_SCROLL);
    sc.setSize(520, 300);
    GridData gdc = new GridData();
    sc.setLayoutData(gdc);
    gdc.heightHint = 300;
    gdc.widthHint = 400;
    Composite cin = new Composite(sc, SWT.NONE);
    sc.setContent(cin);

    layout = new GridLayout();
    layout.numColumns = 2;
    cin.setLayout(layout);

    Tree tleft = new Tree(cin, SWT.BORDER);
    GridData gd = new GridData();
    tleft.setLayoutData(gd);
    // The large height hint makes the tree itself tall instead of letting it scroll alone, leaving
    // scrolling to the outer ScrolledComposite.
    gd.heightHint = 2000;
    gd.widthHint  = 180;
    tvLeft = new TreeViewer(tleft);
    tvLeft.setContentProvider(new MatchTreeContentProvider());
    tvLeft.setLabelProvider(new MatchTreeLabelProvider(0));
    // top may still be null here; init sets the input again once the page is shown.
    tvLeft.setInput(top);
    tvLeft.addSelectionChangedListener(this);

    Tree tright = new Tree(cin, SWT.BORDER);
    GridData gd2 = new GridData();
    tright.setLayoutData(gd2);
    gd2.heightHint = 2000;
    gd2.widthHint  = 180;
    tvRight = new TreeViewer(tright);
    tvRight.setContentProvider(new MatchTreeContentProvider());
    tvRight.setLabelProvider(new MatchTreeLabelProvider(1));
    tvRight.setInput(top);
    tvRight.addSelectionChangedListener(this);

    // Sizes cin to the trees' hinted sizes (two columns of 180 wide, 2000 high plus margins),
    // which the ScrolledComposite then scrolls inside its 400 by 300 hint.
    cin.pack();
    tvRight.addTreeListener(this);
    tvLeft.addTreeListener(this);

    // All three items route to widgetSelected, which tells them apart by source.
    ToolBar tb = new ToolBar(c, SWT.VERTICAL | SWT.SHADOW_OUT);
    bRightToLeft = new ToolItem(tb, SWT.PUSH);
    bRightToLeft.setText("<-");
    bRightToLeft.addSelectionListener(this);
    bLeftToRight = new ToolItem(tb, SWT.PUSH);
    bLeftToRight.setText("->");
    bLeftToRight.addSelectionListener(this);
    bIgnore = new ToolItem(tb, SWT.PUSH);
    bIgnore.setText("Ignore");
    bIgnore.addSelectionListener(this);

  }

  public Match getTop() {
    return top;
  }

  /**
   * Called on each show; with no root, the buttons are disabled so their handlers never run
   * without a tree.
   */
  private void init() {
    if (top != null) {
      tvLeft.setInput(top);
      tvRight.setInput(top);
      // Initial states are set from the direction before the other side is reset.
      top.setInitialState(syncOption.getDirection());
      top.resetState(Match.otherSide(syncOption.getDirection()));
      // Opens two levels so the root's direct children and their children are visible at once.
      tvLeft.expandToLevel(2);
      tvRight.expandToLevel(2);
      tvLeft.refresh();
      tvRight.refresh();
      // With direction 0 (LEFT) only "<-" is enabled; with 1 (RIGHT) only "->". Ignore keeps its
      // current enabled state.
      bRightToLeft.setEnabled(syncOption.getDirection() == Match.LEFT);
      bLeftToRight.setEnabled(syncOption.getDirection() == Match.RIGHT);
    }
    else {
      bRightToLeft.setEnabled(false);
      bLeftToRight.setEnabled(false);
      bIgnore.setEnabled(false);
    }
  }

  public void modifyText(ModifyEvent e) {
    Text text = (Text)e.getSource();
  }

  /**
   * Mirrors selection between panes; setting the other viewer's selection fires this handler
   * again, and the equals check then finds both panes on the same Match and stops the loop.
   */
  public void selectionChanged(SelectionChangedEvent e) {
    if (e.getSource().equals(tvLeft)) {
      Match matchLeft = (Match)(((StructuredSelection)tvLeft.getSelection()).getFirstElement());
      Match matchRight = (Match)(((StructuredSelection)tvRight.getSelection()).getFirstElement());
      // E.g. choosing node A on the left while the right shows B copies A to the right; the echoed
      // event sees A on both sides and does nothing.
      if (matchLeft != null &&
          !matchLeft.equals(matchRight)) {
        tvRight.setSelection(tvLeft.getSelection());
      }
    }
    if (e.getSource().equals(tvRight)) {
      Match matchLeft = (Match)(((StructuredSelection)tvLeft.getSelection()).getFirstElement());
      Match matchRight = (Match)(((StructuredSelection)tvRight.getSelection()).getFirstElement());
      if (matchRight != null &&
          !matchRight.equals(matchLeft)) {
        tvLeft.setSelection(tvRight.getSelection());
      }
    }
  }

  public void setTop(Match top) {
    this.top = top;
  }

  /**
   * Page name is empty; only the title is set.
   */
  public ReverseEngineerComparePage(SyncOptions syncOption) {
    super("");
    setTitle("Set Synchronization");
    this.syncOption = syncOption;
  }

  /**
   * init runs every time the page becomes visible, so a root set by setTop after creation is
   * loaded then.
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (visible) {
      init();
    }
  }

  /**
   * Selects the collapsed node, then collapses the same element one level in the other pane, with
   * redraw switched off around the call to avoid flicker.
   */
  public void treeCollapsed(TreeExpansionEvent e) {
    if (e.getSource().equals(tvLeft)) {
      tvLeft.setSelection(new StructuredSelection(e.getElement()));
      Match curMatch = (Match)((StructuredSelection)tvLeft.getSelection()).getFirstElement();
      tvRight.getTree().setRedraw(false);
      tvRight.collapseToLevel(curMatch
                             ,1);
      tvRight.getTree().setRedraw(true);
    }
    if (e.getSource().equals(tvRight)) {
      tvRight.setSelection(new StructuredSelection(e.getElement()));
      tvLeft.getTree().setRedraw(false);
      Match curMatch = (Match)((StructuredSelection)tvRight.getSelection()).getFirstElement();
      tvLeft.collapseToLevel(curMatch
                            ,1);
      tvLeft.getTree().setRedraw(true);
    }
  }

  /**
   * Same as treeCollapsed but expands the matching element one level in the other pane.
   */
  public void treeExpanded(TreeExpansionEvent e) {
    if (e.getSource().equals(tvLeft)) {
      tvLeft.setSelection(new StructuredSelection(e.getElement()));
      Match curMatch = (Match)((StructuredSelection)tvLeft.getSelection()).getFirstElement();
      tvRight.getTree().setRedraw(false);
      tvRight.expandToLevel(curMatch
                           ,1);
      tvRight.getTree().setRedraw(true);
    }
    if (e.getSource().equals(tvRight)) {
      tvRight.setSelection(new StructuredSelection(e.getElement()));
      Match curMatch = (Match)((StructuredSelection)tvRight.getSelection()).getFirstElement();
      tvLeft.getTree().setRedraw(false);
      tvLeft.expandToLevel(curMatch
                          ,1);
      tvLeft.getTree().setRedraw(true);
    }
  }

  public void widgetDefaultSelected(SelectionEvent event) {
  }

  /**
   * Each branch ends with a return, so one click changes at most one Match; each expects a node to
   * be selected in the pane it reads.
   */
  public void widgetSelected(SelectionEvent e) {
    if (e.getSource().equals(bIgnore)) {
      // Ignore marks STATE_LEAVE on the side named by the direction, reading the selection from
      // that side's pane.
      if (syncOption.getDirection() == Match.LEFT) {
        Match match = (Match)(((StructuredSelection)tvLeft.getSelection()).getFirstElement());
        match.setStateForSide(Match.LEFT,Match.STATE_LEAVE);
      }
      else {
        Match match = (Match)(((StructuredSelection)tvRight.getSelection()).getFirstElement());
        match.setStateForSide(Match.RIGHT,Match.STATE_LEAVE);
      }
      // Refreshing both viewers makes them read labels again after the state change.
      tvLeft.refresh();
      tvRight.refresh();
      return;
    }
    // "<-" writes STATE_FULL on the left side; since selections are mirrored, the left selection
    // is the same Match the right pane shows.
    if (e.getSource().equals(bRightToLeft)) {
      Match match = (Match)(((StructuredSelection)tvLeft.getSelection()).getFirstElement());
      match.setStateForSide(Match.LEFT,Match.STATE_FULL);
      tvLeft.refresh();
      tvRight.refresh();
      return;
    }
    // "->" writes STATE_FULL on the right side using the right pane's selection.
    if (e.getSource().equals(bLeftToRight)) {
      Match match = (Match)(((StructuredSelection)tvRight.getSelection()).getFirstElement());
      match.setStateForSide(Match.RIGHT,Match.STATE_FULL);
      tvLeft.refresh();
      tvRight.refresh();
      return;
    }
  }

}
