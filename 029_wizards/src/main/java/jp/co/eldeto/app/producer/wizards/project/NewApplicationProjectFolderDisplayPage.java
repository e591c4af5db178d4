/*
 * Wizard page that shows, read-only, the default directory layout for a new project as a tree
 * inside a single tab. The tree is built straight from a DOM document from the default directory
 * setting: the content provider exposes each node's element children and the label provider shows
 * a node's text or its name attribute. That document is kept in mDocument and shared with a paint
 * listener, which copies the project name typed on the previous page into the root element's name
 * attribute so the root label follows it. getMDocument hands the same, possibly renamed, document
 * to callers.
 */
package jp.co.eldeto.app.producer.wizards.project;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDirectoryUtil;
import jp.co.eldeto.app.producer.core.util.XMLDocumentImpl;
import jp.co.eldeto.app.producer.wizards.I18N.Messages;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NewApplicationProjectFolderDisplayPage extends WizardPage {

	/**
	 * Passed to the superclass as the page name that identifies this page in the wizard.
	 */
	public static final String pageKey = "NewApplicationProjectSelectComponentLibraryPage";

	private TreeViewer sourceTreeViewer;

	private TabFolder tabFolder;
	private TabItem sourceTableItem;

	/**
	 * Null until createControl runs getDefaultDirectoryInfo; afterwards the paint listener edits
	 * its root element in place.
	 */
	private Document mDocument = null;

	public NewApplicationProjectFolderDisplayPage() {
		super(pageKey);
		setTitle(Messages.NewApplicationProjectSelectComponentLibraryPage_selectComponentLibraryPageTitle);
		setDescription(Messages.NewApplicationProjectSelectComponentLibraryPage_selectComponentLibraryPageDecription);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite controls = new Composite(parent, SWT.NONE);
		GridLayout OutLayout = new GridLayout();
		controls.setLayout(OutLayout);
		// FILL_BOTH lets the tab folder take all the space the page gives it.
		GridData gd = new GridData(GridData.FILL_BOTH);

		// ディレクトリ情報のリスト作成
		tabFolder = new TabFolder(controls, SWT.NONE);
		tabFolder.setLayoutData(gd);

		//sourceTableItemの作成
		sourceTableItem = new TabItem(tabFolder, SWT.NONE);
		sourceTableItem.setText(Messages.NewApplicationProjectSelectComponentLibraryPage_sourceTableItemText);
		sourceTableItem.setImage(Activator.getDefault().getImage("jp.co.eldeto.app.producer.core", "icons/fldr_obj.gif"));
		//sourceTableItemの作成
		Composite omposite = new Composite(tabFolder, SWT.NONE);
		// createProjecDirectoryControl fills the composite and returns it, so it becomes the tab's
		// content.
		sourceTableItem.setControl(createProjecDirectoryControl(omposite));

		setControl(controls);
	}

	private Control createProjecDirectoryControl(final Composite composite) {

		// コンポジットのレイアウトを指定する
		GridLayout gridLayout = new GridLayout();
		composite.setLayout(gridLayout);
		gridLayout.marginHeight = 10;
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		Label descriptionLabel = new Label(composite, SWT.NULL);

		descriptionLabel.setText(Messages.NewApplicationProjectSelectComponentLibraryPage_sourceDescriptionLabel);
		descriptionLabel.setLayoutData(gridData);

		// テーブルを作成
		gridData = new GridData(GridData.FILL_BOTH);
		sourceTreeViewer = new TreeViewer(composite, SWT.BORDER | SWT.H_SCROLL);
		sourceTreeViewer.getTree().setLayoutData(gridData);
		sourceTreeViewer.setLabelProvider(new ProjectTreeLabelProvider());
		sourceTreeViewer.setContentProvider(new XMLTreeContentProvider());
		// getDefaultDirectoryInfo also stores mDocument here, which the paint listener added below
		// depends on; the input is the Document, so the only top-level tree item is its root
		// element.
		sourceTreeViewer.setInput(getDefaultDirectoryInfo());

		// Productでの表示の初期値を設定
		sourceTreeViewer.expandToLevel(2);
		addChangePorjectNameListener(sourceTreeViewer);
		return composite;
	}

	private void addChangePorjectNameListener(TreeViewer treeViewer) {
		treeViewer.getTree().addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				// Runs on every repaint; assumes the previous page is a
				// WizardNewProjectCreationPage, otherwise the cast throws ClassCastException.
				String newPorjectName = ((WizardNewProjectCreationPage) getPreviousPage()).getProjectName();
				Element element = mDocument.getDocumentElement();
				// DOM getAttribute returns an empty string when the attribute is absent, so the
				// first paint after a name is typed always takes the update branch.
				String oldPorjectName = element.getAttribute("name");
				// Without this check every paint would reset the input and lose the user's
				// expansion state; with it, the reset happens only once per name change.
				if (!oldPorjectName.equals(newPorjectName)) {
					element.setAttribute("name", newPorjectName);
					// Resetting the input refreshes the tree so the root label shows the new name
					// when its own text is blank.
					sourceTreeViewer.setInput(mDocument);
					// Productでの表示の初期値を設定
					sourceTreeViewer.expandToLevel(2);
				}
			}
		});

	}

	private final class ProjectTreeLabelProvider extends LabelProvider {

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
		 */
		public Image getImage(Object element) {
			// Every node gets the same folder icon, whatever its depth.
			return Activator.getDefault().getImage("jp.co.eldeto.app.producer.core", "icons/fldr_obj.gif");
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
		 */
		public String getText(Object element) {
			if (element != null) {
				Element selElement = (Element) element;
				// The label is the first child's value; whitespace-only text, such as the
				// indentation in <folder name="src">\n <folder/>, falls back to the name
				// attribute, giving "src".
				String str = selElement.getFirstChild().getNodeValue();
				if (str.trim().equals("")) {
					str = selElement.getAttribute("name");
				}
				return str;
			}
			// Only reached for a null element, where LabelProvider returns an empty string.
			return super.getText(element);
		}
	}

	/**
	 * Treats any DOM node as a tree node and shows only its element children, so text and comment
	 * nodes never appear.
	 */
	public class XMLTreeContentProvider implements ITreeContentProvider {

		public Object[] getChildren(Object parentElement) {
			return getChildrenNodes((Node) parentElement);
		}

		public Object getParent(Object element) {
			return ((Node) element).getParentNode();
		}

		public boolean hasChildren(Object element) {
			// Builds the full children array just to test its length.
			return (getChildren(element).length > 0);
		}

		public Object[] getElements(Object inputElement) {
			// For the Document input the roots are its element children, i.e. the root element.
			return getChildren(inputElement);
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	/**
	 * Replaces mDocument with the document of the default directory setting and returns it; later
	 * renames edit this same document.
	 */
	public Node getDefaultDirectoryInfo() {
		XMLDocumentImpl xmlImpl = ApplicationProducerDirectoryUtil.getDefaultDirectorySetting();
		mDocument = xmlImpl.getDocument();

		return mDocument;
	}

	public Document getMDocument() {
		return mDocument;
	}

	/**
	 * Counts element children in one pass and copies them into an exact-size array in a second;
	 * e.g. children [text, element, text, element] fill two slots of a four-slot buffer and return
	 * a two-element array.
	 */
	public Node[] getChildrenNodes(Node parentElement) {
		NodeList nodeList = parentElement.getChildNodes();
		Node[] tempArray = new Node[nodeList.getLength()];

		int j = 0;
		for (int i = 0; i < nodeList.getLength(); i++) {
			if (nodeList.item(i).getNodeType() == nodeList.item(i).ELEMENT_NODE) {
				tempArray[j++] = nodeList.item(i);
			}
		}
		Node[] ret = new Node[j];
		for (int i = 0; i < j; i++) {
			ret[i] = tempArray[i];
		}
		return ret;
	}
}
