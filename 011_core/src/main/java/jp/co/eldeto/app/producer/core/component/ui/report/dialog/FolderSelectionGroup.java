package jp.co.eldeto.app.producer.core.component.ui.report.dialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.ide.IDEWorkbenchMessages;
import org.eclipse.ui.internal.ide.misc.ContainerContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.part.DrillDownComposite;

/**
 * Composite with a drill-down tree of non-file resources and an optional path field. It reports
 * every change to a single listener.
 */
public class FolderSelectionGroup extends Composite {
    private Listener listener;
    class FolderContentProvider extends ContainerContentProvider {
        /**
         * This flag is never reset, so only the first getChildren call on this provider instance
         * wraps its argument as the single root.
         */
        private boolean first = true;
        public FolderContentProvider() {
        }

        @Override
		public Object[] getChildren(Object element) {
            // The first call returns the input project itself as the single root
            if (first) {
                ArrayList<IProject> l = new ArrayList<IProject>();
                // The first element requested, normally the viewer input, is cast to IProject, so
                // the initial selection has to be a project.
                l.add((IProject) element);
                first = false;
                return l.toArray();
            }
            IContainer container = (IContainer) element;
            if (container.isAccessible()) {
                try {
                    List<IResource> children = new ArrayList<IResource>();
                    IResource[] members = container.members();
                    for (int i = 0; i < members.length; i++) {
                        // Files are dropped and only containers remain, which keeps the IContainer
                        // casts in the selection listener valid.
                        if (members[i].getType() != IResource.FILE) {
                                children.add(members[i]);
                        }

                    }
                    return children.toArray();
                } catch (CoreException e) {
                }
            }
            // Inaccessible containers, such as closed projects, and a CoreException from members()
            // both show no children.
            return new Object[0];
        }
    }

    /**
     * Indicates whether selection of a non-existent container is acceptable.
     */
    private boolean allowNewContainerName = true;

    /**
     * Indicates whether closed projects should be shown.
     */
    private boolean showClosedProjects = true;

    /**
     * The selected container.
     */
    private IContainer selectContainer;

    /*
     * The widget in which the path of the selected container is displayed (if allowed).
     */
    private Text containerNameField;

    /**
     * The tree viewer showing the containers.
     */
    protected TreeViewer treeViewer;

    /**
     * Default message when a container name may be entered.
     */
    private static final String DEFAULT_MSG_NEW_ALLOWED = IDEWorkbenchMessages.ContainerGroup_message;


    private static final String DEFAULT_MSG_SELECT_ONLY = IDEWorkbenchMessages.ContainerGroup_selectFolder;

    /**
     * Size hints for the selection pane
     */
    private static final int SIZING_SELECTION_PANE_WIDTH = 320;
    private static final int SIZING_SELECTION_PANE_HEIGHT = 300;

    /**
     * Create a folder selection group.
     * @param parent The parent Composite.
     * @param listener The listener to notify of events.
     * @param allowNewContainerName Specifies whether a new container can be selected.
     * @param message The message to be displayed at the top of this dialog, or <code>null</code>
     * to display a default message.
     * @param showClosedProjects Specifies whether or not to show closed projects.
     * @param initialSelection The object to select by default when created, or <code>null</code>
     * for no selection.
     */
    public FolderSelectionGroup(Composite parent, Listener listener,
            boolean allowNewContainerName, String message,
            boolean showClosedProjects, IContainer initialSelection) {

        super(parent, SWT.NONE);
        this.listener = listener;
        this.allowNewContainerName = allowNewContainerName;
        this.showClosedProjects = showClosedProjects;
        selectContainer = initialSelection;

        // A null message picks the default text according to whether typing a name is allowed.
        if (message != null) {
            // createContents takes the height before the width.
            createContents(message, SIZING_SELECTION_PANE_HEIGHT,
                    SIZING_SELECTION_PANE_WIDTH);
        } else {
            if (allowNewContainerName) {
                createContents(DEFAULT_MSG_NEW_ALLOWED,
                        SIZING_SELECTION_PANE_HEIGHT,
                        SIZING_SELECTION_PANE_WIDTH);
            } else {
                createContents(DEFAULT_MSG_SELECT_ONLY,
                        SIZING_SELECTION_PANE_HEIGHT,
                        SIZING_SELECTION_PANE_WIDTH);
            }
        }
    }

    /**
     * Create the selection treeViewer   in the workbench.
     *
     * @param heightHint height hint for the viewer
     */
    protected void createTreeViewer(int heightHint) {

        // Create the tree viewer to display the folder tree
    	DrillDownComposite drillDown = new DrillDownComposite(this, SWT.BORDER);
        GridData spec = new GridData(SWT.FILL, SWT.FILL, true, true);
        spec.widthHint = SIZING_SELECTION_PANE_WIDTH;
        spec.heightHint = heightHint;
        drillDown.setLayoutData(spec);

        treeViewer = new TreeViewer(drillDown, SWT.NONE);
        // The drill-down composite needs its child tree set for its navigation buttons to act on
        // this viewer.
        drillDown.setChildTree(treeViewer);

        FolderContentProvider fp;
        fp = new FolderContentProvider();
        treeViewer.setContentProvider(fp);
        treeViewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
        treeViewer.setComparator(new ViewerComparator());
        treeViewer.setUseHashlookup(true);

        // Add listener to update the receiver at appropriate times
        treeViewer
                .addSelectionChangedListener(new ISelectionChangedListener() {

                    @Override
					public void selectionChanged(SelectionChangedEvent event) {
                        IStructuredSelection s = (IStructuredSelection) event
                                .getSelection();
                        // A null first element means nothing is selected, and
                        // containerSelectionChanged handles that.
                        containerSelectionChanged((IContainer) s
                                .getFirstElement()); // allow null
                    }
                });

        treeViewer.addDoubleClickListener(new IDoubleClickListener() {
            @Override
			public void doubleClick(DoubleClickEvent event) {
                ISelection s = event.getSelection();
                if (s instanceof IStructuredSelection) {
                    Object item = ((IStructuredSelection) s).getFirstElement();
                    if (item == null)
                        {return;}

                    // Double-click toggles expansion by one level only.
                    if (treeViewer.getExpandedState(item)) {
						treeViewer.collapseToLevel(item, 1);
					} else {
						treeViewer.expandToLevel(item, 1);
					}
                }
            }
        });

        // The input is set last, after the providers are installed, so the tree is filled using
        // them.
        treeViewer.setInput(selectContainer);
    }

    /**
     * Create the contents of the receiver.
     * @param message the message to be displayed at the top
     *   of this dialog
     * @param heightHint height hint for the viewer
     * @param widthHint width hint for the viewer
     */
    public void createContents(String message, int heightHint, int widthHint) {

        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        setLayout(layout);
        setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        Label label = new Label(this, SWT.WRAP);
        label.setText(message);
        label.setFont(getFont());

        // Without a name field, an empty label takes the field's row in the one-column layout.
        if (allowNewContainerName) {
            containerNameField = new Text(this, SWT.SINGLE | SWT.BORDER);
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.widthHint = widthHint;
            containerNameField.setLayoutData(gd);
            // Typing in the field reaches the listener as SWT.Modify, while tree selection reaches
            // it as SWT.Selection.
            containerNameField.addListener(SWT.Modify, listener);
            containerNameField.setFont(getFont());
        } else {
            new Label(this, SWT.NONE);
        }
        // The field must exist before the tree, because tree selection writes to it.
        createTreeViewer(heightHint);


        // Apply the dialog font
        Dialog.applyDialogFont(this);
    }


    /**
     * The container selection has changed in the tree view.
     * Update the container name field value and notify all listeners.
     * @param container The container that was selected or <code>null</code>.
     */
    public void containerSelectionChanged(IContainer container) {
        selectContainer = container; // null when nothing is selected

        if (allowNewContainerName) {
            if (container == null) {
                // setText also fires SWT.Modify, so the listener sees a Modify event before the
                // Selection event below.
                containerNameField.setText(""); //$NON-NLS-1$
            } else {
	    	IPath path = container.getFullPath();
				// makeRelative drops the leading slash, so "/proj/out" shows as "proj/out".
				String pathStr = path.makeRelative().toString();
	    	containerNameField.setText(pathStr);
	    	containerNameField.setToolTipText(pathStr);
			}
        }
        // fire an event so the parent can update its state
        if (listener != null) {
            Event changeEvent = new Event();
            changeEvent.type = SWT.Selection;
            changeEvent.widget = this;
            listener.handleEvent(changeEvent);
        }
    }

    /**
     * Returns a Path for the container name entered in the field, or for the
     * selected container if no name field is shown. If the field is empty or
     * nothing is selected, <code>null</code> is returned.
     * @return A Path for the container name entered.
     */
    public IPath getContainerFullPath() {

        if (allowNewContainerName) {
            String pathName = containerNameField.getText();
            if (pathName == null || pathName.length() < 1) {
                return null;
            }
            // makeAbsolute restores the slash, so "proj/out" becomes "/proj/out". Typed text need
            // not name an existing container.
            return (new Path(pathName)).makeAbsolute();
        }
        // Without a name field, only the tree selection counts.
        if (selectContainer == null)
            {return null;}
        return selectContainer.getFullPath();
    }
}
