/*
 * Adds a right-click menu to the Eclipse element-tree selection dialog for creating a subfolder
 * under the selected folder or deleting the selected folder. createDialogArea lets the superclass
 * build the tree, keeps its viewer and then builds the menu. The menu is cleared and rebuilt each
 * time it opens, and both actions and the system-folder check read the viewer's current first
 * selected element. Delete is disabled when the selected folder's path is equal to or above the
 * ST, CTR or BIZ component root, or the "function" directory, of its project. Workspace changes
 * happen at once, and a CoreException is only printed.
 */
package jp.co.eldeto.app.producer.core.component.dialog;

import jp.co.eldeto.app.producer.core.component.Activator;
import jp.co.eldeto.app.producer.core.util.IApplicationProducerProjectInfo;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

class ResourceElementTreeSelectionDialog extends ElementTreeSelectionDialog {

    /**
     * Set in createDialogArea; the actions, the menu listener and the system-folder check all read
     * it, so they depend on the dialog area having been created first.
     */
    private TreeViewer treeView;
    private ImageDescriptor addImage;
    private ImageDescriptor delImage;

    public ResourceElementTreeSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
        super(parent, labelProvider, contentProvider);
        //UI作成
        addImage = Activator.getImageDescriptor("icons/xsd/addElementButton.gif");
        delImage = Activator.getImageDescriptor("icons/xsd/remove.gif");

    }
    @Override
    protected Control createDialogArea(Composite parent) {
        // The superclass creates the tree, so getTreeViewer only returns the viewer after this
        // call; the menu must be built after it.
        Control control = super.createDialogArea(parent);
        this.treeView = this.getTreeViewer();

        createContentMenu();
        return control;
    }

    /**
     * Runs only when the first selected element is an IFolder; a project, a file or an empty
     * selection does nothing.
     */
    Action addFolderAction = new Action(){

        @Override
        public void run() {
            //選択されたアイテムを取得します。
            IStructuredSelection treeSelection = (IStructuredSelection)treeView.getSelection();
            if (treeSelection != null && treeSelection.getFirstElement() instanceof IFolder) {
                addFolderActionExectute((IFolder) treeSelection.getFirstElement());
            }
        }
    };

    /**
     * Like the add action, this only acts on an IFolder; it is disabled in the menu for system
     * folders.
     */
    Action delFolderAction = new Action(){

        @Override
        public void run() {
            //選択されたアイテムを取得します。
            IStructuredSelection treeSelection = (IStructuredSelection)treeView.getSelection();
            if (treeSelection != null && treeSelection.getFirstElement() instanceof IFolder) {
                delFolderActionExectute((IFolder) treeSelection.getFirstElement());
            }
        }

    };

    /**
     * Sets the action labels and icons, then attaches a popup menu to the tree control whose items
     * are chosen by the listener below each time it is shown.
     */
    public MenuManager createContentMenu() {

        this.addFolderAction.setText("追加");
        this.delFolderAction.setText("削除");

        this.addFolderAction.setImageDescriptor(this.addImage);
        this.delFolderAction.setImageDescriptor(this.delImage);

        MenuManager menuMgr = new MenuManager("#PopupMenu");
        // With remove-all set, the menu is emptied before every show, so the listener must add the
        // items again each time; otherwise they would pile up.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener(){

            public void menuAboutToShow(IMenuManager manager) {
                IStructuredSelection treeSelection = (IStructuredSelection)treeView.getSelection();
                // For a selection that is not a folder, nothing is added and the menu shows empty.
                if (treeSelection != null && treeSelection.getFirstElement() instanceof IFolder) {
                    // The same action object is reused across shows, so it is re-enabled first in
                    // case the previous selection disabled it.
                    delFolderAction.setEnabled(true);

                    manager.add(addFolderAction);
                    manager.add(new Separator());
                    manager.add(delFolderAction);

                    if(isApplciationProjectSysteFolder()) {
                        delFolderAction.setEnabled(false);
                    }
                }
            }

        });

        Menu menu = menuMgr.createContextMenu(this.treeView.getControl());
        this.treeView.getControl().setMenu(menu);

        return menuMgr;
    }

   /**
    * Asks for a name and creates that folder directly under the given folder. The dialog's OK
    * button stays disabled while the validator returns a message, so only names passing
    * checkFolderNameWithoutDot get through. If the parent folder no longer exists, nothing is
    * created and no message is shown.
    */
   private void addFolderActionExectute(IFolder folder)
   {
           IInputValidator validator = new IInputValidator() {
               public String isValid(String newText)
               {
                   if(!ValidationUtil.checkFolderNameWithoutDot(newText))
                   {
                        return "正しくないフォルダ名";
                   }
                   return null;
               }
           };
           InputDialog dialog = new InputDialog(this.getShell(), "フォルダ名", "新規のフォルダ名を入力してください", "", validator);
           if(dialog.open()==Window.OK)
           {
               if(folder.exists())
               {
                  try
                  {
                     IFolder newFolder = folder.getFolder(dialog.getValue());
                            // force is false and local is true; a failure such as an existing
                            // resource at that path only prints the stack trace.
                            newFolder.create(false, true, new NullProgressMonitor());
                  }
                  catch (CoreException e)
                  {
                    e.printStackTrace();
                  }
               }
            }


   }

    private void delFolderActionExectute(IFolder folder)
    {
            // Deletes only after the user confirms; force is true, so the folder and all its
            // contents are removed even when they are out of sync with the file system.
            boolean isConfirmed = MessageDialog.openConfirm(this.getShell(), "フォルダの削除確認",
                        String.format("'%s'とフォルダ内のすべてのファイルをを削除しますか?", folder.getName()));
            if (isConfirmed) {
                try {
                    folder.delete(true, new NullProgressMonitor());
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Builds the project info for the selected folder's project and checks the roots in order ST,
     * CTR, BIZ, "function", returning true at the first match. isPrefixOf is true when the
     * selected path equals the root or is one of its ancestors. Example: selecting /P/src with an
     * ST root at /P/src/st gives true. A selection that is not a folder gives false.
     */
    private boolean isApplciationProjectSysteFolder() {

        IStructuredSelection treeSelection = (IStructuredSelection)this.treeView.getSelection();

        if(treeSelection != null && treeSelection.getFirstElement() instanceof IFolder)
        {
            IFolder folder = (IFolder)treeSelection.getFirstElement();
            IProject project = folder.getProject();
            IApplicationProducerProjectInfo applicationInfo = new ApplicationProducerProjectInfoImpl(project);

            IPath stPath = applicationInfo.getSTComponentRootFolder().getFullPath();
            // The handle is rebuilt from the same path, so its full path equals stPath; the same
            // holds for the other three roots.
            IFolder stFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(stPath);

          boolean isPrefix = folder.getFullPath().isPrefixOf(stFolder.getFullPath());
          if(isPrefix) {
              return true;
          }

          IPath ctrPath = applicationInfo.getCTRComponentRootFolder().getFullPath();
          IFolder ctrFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(ctrPath);

          isPrefix = folder.getFullPath().isPrefixOf(ctrFolder.getFullPath());
          if(isPrefix) {
              return true;
          }

          IPath bizPath = applicationInfo.getBIZComponentRootFolder().getFullPath();
          IFolder bizFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(bizPath);

          isPrefix = folder.getFullPath().isPrefixOf(bizFolder.getFullPath());
          if(isPrefix) {
              return true;
          }

          IPath fcPath = applicationInfo.getApplicaitonProjectDirectoryByID("function").getFullPath();
          IFolder fcFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(fcPath);

          isPrefix = folder.getFullPath().isPrefixOf(fcFolder.getFullPath());
          if(isPrefix) {
              return true;
          }
        }

       return false;
    }
}
