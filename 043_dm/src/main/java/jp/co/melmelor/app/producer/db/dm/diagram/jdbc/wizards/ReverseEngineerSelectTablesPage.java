/*
 * Presents a two-list picker for reverse engineering. The left list shows tables that can still be
 * chosen and the right list shows those already chosen. Each list is backed by an ArrayList of
 * name strings, and that same ArrayList is the input of a ListViewer. The four buttons route to
 * widgetSelected, which moves names between the two lists and then calls refresh. refresh redraws
 * both viewers, updates the count labels and sets page completion from the right list. Each time
 * the page is shown, setVisible reloads the available names from the owning ReverseEngineerWizard,
 * which later reads the choice through getSelectedTables.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.wizards;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public class ReverseEngineerSelectTablesPage extends WizardPage implements SelectionListener {

    /**
     * Names offered in the left list. This list is the left viewer's input, so it is changed in
     * place and never replaced, and after each move a name sits in only one of the two lists.
     */
    private ArrayList mAllTables;
    private Button mButtonMoveAllToLeft;
    private Button mButtonMoveAllToRight;
    private Button mButtonMoveToLeft;
    private Button mButtonMoveToRight;
    private Group mGroup;
    private Label mLabelLeft;
    private Label mLabelRight;
    private List mListLeft;
    private List mListRight;
    private ListViewer mListViewLeft;
    private ListViewer mListViewRight;
    /**
     * Names chosen in the right list, and the right viewer's input; like mAllTables it is only
     * cleared and refilled, so the viewer keeps seeing the same object.
     */
    private ArrayList mSelectedTables;
    private Text mTextName;
    /**
     * A content provider for all selected and unselected tables in the table
     * selection page
     */
    protected class SelectionContentProvider implements IStructuredContentProvider {

        /**
         * All this content provider does is return the elements of the
         * ArrayList as an array
         *
         * @param inputElement The ArrayList to be transformed into an array
         * @return Object[] array of objects to be displayed
         */
        public Object[] getElements( Object inputElement ) {
            // The input must be an ArrayList, as both viewers are given one; the viewer asks for a
            // fresh array of its current contents on each refresh.
            return (( ArrayList ) inputElement).toArray();
        }

        public void dispose() {
            // nothing for now
        }

        public void inputChanged( Viewer viewr, Object oldInput, Object newInput ) {
            // nothing for now
        }
    }

    /**
     * A label provider for the list of tables. Returns the actual name of the
     * table, which is a string, and has no image
     */
    protected class SelectionLabelProvider implements ILabelProvider {

        public void addListener( ILabelProviderListener listener ) {
            // do nothing
        }

        public void dispose() {
            // do nothing
        }

        public boolean isLabelProperty( Object element, String property ) {
            // Returning true tells the viewer that a change to any property may alter the label.
            return true;
        }

        public void removeListener( ILabelProviderListener arg0 ) {
            // do nothing
        }

        public Image getImage( Object arg0 ) {
            return null;
        }

        public String getText( Object obj ) {
            // print the name of the tablename
            return ( String )obj;
        }
    }

    private static final String PAGE_NAME = "ReverseEngineerSelectTablesPage";

    private static String lblSelectTablesPageTitle = ResourceMessages.getString( "ReverseEngineerSelectTablesPage_TILTE" );
    private static String lblGroupName = ResourceMessages.getString( "ReverseEngineerSelectTablesPage_GROUP_NAME" );
    private static String lblLeftListName = ResourceMessages.getString( "ReverseEngineerSelectTablesPageLabel_LEFT_LIST_NAME" );
    private static String lblRightListName = ResourceMessages.getString( "ReverseEngineerSelectTablesPageLabel_RIGHT_LIST_NAME" );
    private static String ToolTip_MoveToRight = ResourceMessages.getString( "ReverseEngineerSelectTablesPage_TOOLTIP_MOVE_TO_RIGHT" );
    private static String ToolTip_MoveToLeft = ResourceMessages.getString( "ReverseEngineerSelectTablesPage_TOOLTIP_MOVE_TO_LEFT" );
    private static String ToolTip_MoveAllToRight = ResourceMessages.getString( "ReverseEngineerSelectTablesPage_TOOLTIP_MOVEALL_TO_RIGHT" );
    private static String ToolTip_MoveAllToLeft = ResourceMessages.getString( "ReverseEngineerSelectTablesPage_TOOLTIP_MOVEALL_TO_RIGHT" );

    public ReverseEngineerSelectTablesPage() {
        super( PAGE_NAME );

        mAllTables = new ArrayList();
        mSelectedTables = new ArrayList();

        setTitle( lblSelectTablesPageTitle );
        setImageDescriptor( DMDiagramEditorPlugin.getImageDescriptor( "icons/import_wiz.gif" ) );
        setPageComplete( false );
    }

    /**
     * Sets page completion from whether any chosen table is qualified by one of the given schemas.
     * It matches the prefix "schema.", so schema "a" matches "a.t" but not "ab.t". An empty array
     * returns at once and leaves completion as it was.
     */
    public void changeSchema( String[] selectedSchemas ) {
        if ( selectedSchemas.length == 0 ) {
            // nothing selected
            return;
        }
        // The first chosen name under any given schema marks the page complete and ends the scan;
        // if none matches, the page is marked incomplete.
        for ( int i = 0; i < mSelectedTables.size(); i++ ) {
            String tableName = ( String )mSelectedTables.get( i );
            for ( int j = 0; j < selectedSchemas.length; j++ ) {
                if ( tableName.startsWith( selectedSchemas[ j ] + "." ) ) {
                    setPageComplete( true );
                    return;
                }
            }
        }
        setPageComplete( false );

    }

    /**
     * Builds a three-column grid. The header row holds the left label, an empty cell and the right
     * label, then the next row holds the left list, a button column and the right list, so each
     * label sits above its list. This must run before refresh, which reads these widgets.
     */
    public void createControl( Composite parent ) {
        mGroup = new Group( parent, SWT.NONE );
        setControl( mGroup );
        mGroup.setText( lblGroupName );

        final GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 3;
        mGroup.setLayout( gridLayout );

        mLabelLeft = new Label( mGroup, SWT.NONE );
        mLabelLeft.setText( lblLeftListName );
        mLabelLeft.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

        // filler
        new Label( mGroup, SWT.NONE );

        mLabelRight = new Label( mGroup, SWT.NONE );
        mLabelRight.setText( lblRightListName );
        mLabelRight.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );

        mListLeft = new List( mGroup, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI );
        final GridData gridDataListLeft = new GridData( GridData.FILL_BOTH );
        mListLeft.setLayoutData( gridDataListLeft );

        // The viewer wraps the List widget already created and takes mAllTables itself as input,
        // so later changes to that list show after refresh.
        mListViewLeft = new ListViewer( mListLeft );
        mListViewLeft.setContentProvider( new SelectionContentProvider() );
        mListViewLeft.setLabelProvider( new SelectionLabelProvider() );
        mListViewLeft.setInput( mAllTables );

        // The button panel is created between the two lists so it lands in the middle grid column.
        final Composite panel = new Composite( mGroup, SWT.NONE );
        panel.setLayout( new GridLayout( 1, true ) );

        mListRight = new List( mGroup, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI );
        final GridData gridDataListRight = new GridData( GridData.FILL_BOTH );
        mListRight.setLayoutData( gridDataListRight );

        mListViewRight = new ListViewer( mListRight );
        mListViewRight.setContentProvider( new SelectionContentProvider() );
        mListViewRight.setLabelProvider( new SelectionLabelProvider() );
        mListViewRight.setInput( mSelectedTables );

        mButtonMoveToRight = new Button( panel, SWT.PUSH | SWT.CENTER );
        mButtonMoveToRight.setText( ">" );
        mButtonMoveToRight.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        // This page handles all four buttons in widgetSelected, which tells them apart by the
        // event source.
        mButtonMoveToRight.addSelectionListener( this );
        mButtonMoveToRight.setToolTipText( ToolTip_MoveToRight );

        mButtonMoveToLeft = new Button( panel, SWT.PUSH | SWT.CENTER );
        mButtonMoveToLeft.setText( "<" );
        mButtonMoveToLeft.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        mButtonMoveToLeft.addSelectionListener( this );
        mButtonMoveToLeft.setToolTipText( ToolTip_MoveToLeft );

        // filler
        new Label( panel, SWT.NONE );

        mButtonMoveAllToRight = new Button( panel, SWT.PUSH | SWT.CENTER );
        mButtonMoveAllToRight.setText( ">>" );
        mButtonMoveAllToRight.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        mButtonMoveAllToRight.addSelectionListener( this );
        mButtonMoveAllToRight.setToolTipText( ToolTip_MoveAllToRight );

        mButtonMoveAllToLeft = new Button( panel, SWT.PUSH | SWT.CENTER );
        mButtonMoveAllToLeft.setText( "<<" );
        mButtonMoveAllToLeft.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        mButtonMoveAllToLeft.addSelectionListener( this );
        mButtonMoveAllToLeft.setToolTipText( ToolTip_MoveAllToLeft );

    }

    /**
     * Returns a new array of the chosen names with any display suffix cut at the first " (", so a
     * name like "s.t (x)" comes back as "s.t". Because pos must be above zero, a name that begins
     * with " (" is kept whole.
     */
    public String[] getSelectedTables() {
        final String[] result = (String[])mSelectedTables.toArray( new String[ mSelectedTables.size() ] );
        // 末尾の " (...)" 表示部分を取り除く
        for ( int i = 0; i < result.length; i++) {
            final int pos = result[i].indexOf(" (");
            if ( pos > 0 ) {
                result[i] = result[i].substring(0, pos);
            }
        }
        return result;
    }

    public void refresh() {
        // Both viewers are refreshed first so the item counts read below match the lists.
        mListViewLeft.refresh();
        mListViewRight.refresh();

        // 件数表示
        String txt = "";
        // The left label shows a count only when the left list has entries, e.g. "label (4)",
        // while the right label always shows one, including "(0)".
        if ( mListLeft.getItemCount() > 0 ) {
            txt = lblLeftListName + " (" + mListLeft.getItemCount() + ")" ;
            mLabelLeft.setText( txt );
        } else {
            mLabelLeft.setText( lblLeftListName );
        }
        final int count = mListRight.getItemCount();
        mLabelRight.setText( lblRightListName + " (" + count + ")" );

        // The page can finish only when at least one table is on the right.
        setPageComplete( ( mListRight != null && count > 0 ) );
    }

    @Override
    public void setVisible( boolean visible ) {
        // Showing the page rebuilds the left list from the wizard's current table names; hiding it
        // only updates the message.
        if ( visible ) {
            // get the available table names from the wizard
            final java.util.List names = ( ( ReverseEngineerWizard )getWizard() ).getTableNames();

            mAllTables.clear();
            mAllTables.addAll( names );

            // tables that are already selected stay on the right only
            mAllTables.removeAll( mSelectedTables );

            // Keeps only those chosen names the wizard still offers, in their former order. For
            // example, if a.x and a.y are offered and a.y and b.z were chosen before, a.x ends up
            // on the left and a.y on the right.
            final java.util.List work = new ArrayList(mSelectedTables);
            mSelectedTables.clear();
            for( int i = 0; i < work.size(); i++ ) {
                if ( names.contains(work.get(i) ) ) {
                    mSelectedTables.add(work.get(i));
                }
            }

            refresh();

        }

        super.setVisible( visible );
        // The message is refreshed from the connection status on every show and hide.
        setMessage( ( ( ReverseEngineerWizard )getWizard() ).getConnectionStatus() );
    }

    /**
     * Default selection is ignored; only widgetSelected moves names.
     */
    public void widgetDefaultSelected( SelectionEvent event ) {
    }

    public void widgetSelected( SelectionEvent e ) {
        // move to the right selection
        if ( e.getSource().equals( mButtonMoveToRight ) ) {

            // get the selected item
            final StructuredSelection sel = ( StructuredSelection )mListViewLeft.getSelection();
            // Selected names are appended to the right list in selection order and then removed
            // from the left.
            final Iterator it = sel.iterator();
            while ( it.hasNext() ) {
                mSelectedTables.add( it.next() );
            }

            // and remove from the left
            mAllTables.removeAll( mSelectedTables );

            refresh();
        }

        // move to the left selection
        if ( e.getSource().equals( mButtonMoveToLeft ) ) { // get the selected
            // tables from the
            // right

            final StructuredSelection sel = ( StructuredSelection )mListViewRight.getSelection();
            final Iterator it = sel.iterator();
            while ( it.hasNext() ) {
                mAllTables.add( it.next() );
            }

            // This removal must follow the add. It deletes from the right list each name now on
            // the left, which takes out the ones just moved.
            mSelectedTables.removeAll( mAllTables );

            refresh();
        }
        // Moving all to the left appends the whole right list to the left list and then empties
        // the right.
        if ( e.getSource().equals( mButtonMoveAllToLeft ) ) { // undo all of the
            // selections

            // move all of the selections back to the left
            mAllTables.addAll( mSelectedTables );

            // and clear out the selected tables
            mSelectedTables.clear();
            refresh();
        }

        // Moving all to the right appends the left list to the right list and empties the left;
        // refresh then marks the page complete if anything was moved.
        if ( e.getSource().equals( mButtonMoveAllToRight ) ) { // select
            // everything

            // move all of the items to the selection on the right
            mSelectedTables.addAll( mAllTables );

            // and empty the table on the left
            mAllTables.clear();

            refresh();
        }
    }

}
