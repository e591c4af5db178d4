/*
 * Provides the wizard page for choosing which of four files to create: a container HTML page, a
 * transition XML, a layout XML and an event XML. The user ticks and renames them in a check table,
 * and the page validates them against files already in the save folder. Each check change
 * refreshes the cached selection, revalidates and toggles the "use template" button on two sibling
 * template pages, which are fetched from the wizard by name. Renaming the layout row renames the
 * event row to match. The row getters read the viewer's input array, so they work only after
 * createPartControl has built the viewer. saveNewContents takes its flags and names as arguments
 * and writes each file from a template.
 */
package jp.co.eldeto.app.producer.vc.maskat.wizards;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.core.util.ValidationException;
import jp.co.eldeto.app.producer.core.util.ValidationUtil;
import jp.co.eldeto.app.producer.vc.I18N.Messages;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.TemplatesSelectWizardPage;
import jp.co.eldeto.app.producer.vc.templatehtml.wizards.templates.TemplateUtil4VC;
import jp.co.eldeto.app.producer.vc.wizards.AbstractViewContentNewWizardPage;
import jp.sf.maskat.ui.MaskatUIPlugin;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class NewTemplateHTMLMaskatWizardPage extends AbstractViewContentNewWizardPage {

	protected int templateType;

	private CheckboxTableViewer viewer;
	/**
	 * Cached checked rows. It is filled lazily by getSelectedFileName and only refreshed by
	 * refreshSelectedList, which the check listener calls on every check change.
	 */
	private Object[] select;
	/**
	 * Same array as the viewer input, fetched lazily by getCreateFileData; the cell modifier edits
	 * these rows in place, so names read through it include user edits.
	 */
	private CreateFileData[] data;

	public NewTemplateHTMLMaskatWizardPage(final String pageName, final ISelection selection, final int templateType)
			throws Exception {
		super(pageName, selection);
		this.templateType = templateType;
	}

	public NewTemplateHTMLMaskatWizardPage(final String pageName, final ISelection selection,
			final int templateType, final IProject selectedProject, final String contentPackage,
			final boolean resettableProject) throws Exception {
		super(pageName, selection, selectedProject, contentPackage, resettableProject);
		this.templateType = templateType;
	}

	@Override
	protected void createPartControl(final Composite thisComposite) {
		Label createLabel = new Label(thisComposite, SWT.NONE);
		GridData crGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		crGridData.horizontalSpan = 3;
		createLabel.setText(Messages.getString("wizard.application.label.createfile"));

		// Each row has a check box, and only checked rows are validated and reported by
		// getAllGenFilePaths.
		viewer = CheckboxTableViewer.newCheckList(thisComposite, SWT.FULL_SELECTION | SWT.BORDER);
		viewer.addCheckStateListener(new CreateFileCheckListener());
		Table table = viewer.getTable();
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL);
		gridData.horizontalSpan = 3;
		table.setLayoutData(gridData);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		TableColumn typeColumn = new TableColumn(table, SWT.CENTER);
		typeColumn.setText(Messages.getString("wizard.application.label.type"));
		typeColumn.setWidth(180);

		TableColumn nameColumn = new TableColumn(table, SWT.LEFT);
		nameColumn.setText(Messages.getString("wizard.application.label.filename"));
		nameColumn.setWidth(120);

		TableColumn discColumn = new TableColumn(table, SWT.LEFT);
		discColumn.setText(Messages.getString("wizard.application.label.description"));
		discColumn.setWidth(200);

		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new CreateFileListLabelProvider());
		viewer.setInput(createTableObjects());
		// All four rows start checked, so by default every file is selected.
		viewer.setAllChecked(true);
		// Cell editors and column properties are matched by index: only the second column,
		// property "fileName", gets a text editor, and canModify further refuses the event row.
		viewer.setCellEditors(new CellEditor[] { null, new TextCellEditor(table), null });
		viewer.setColumnProperties(new String[] { "summary", "fileName",
		"description" });
		viewer.setCellModifier(new CreateFileCellModifier(viewer));

		updateStatus("");
	}

	/**
	 * Builds the four rows in a fixed order; propertyName is the key every getter looks up, while
	 * summary and description are localized display text.
	 */
	private Object createTableObjects() {
		return new CreateFileData[] {
				new CreateFileData("container", Messages.getString("wizard.application.container.filename"),"index.html", null,
						Messages.getString("wizard.application.container.description")),
				new CreateFileData("transition", Messages.getString("wizard.application.transition.filename"),
						"transition.xml", "xml",Messages.getString("wizard.application.transition.description")),
				new CreateFileData("layout", Messages.getString("wizard.application.layout.filename"),
						"layout.xml", "xml", Messages.getString("wizard.application.layout.description")),
				new CreateFileData("event", Messages.getString("wizard.application.event.filename"),
						"layout_e.xml", "xml", Messages.getString("wizard.application.event.description")),
		};
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * One table row; fileName is the only field changed after construction, by the cell modifier.
	 */
	private class CreateFileData {
		public String propertyName;
		public String summary;
		public String fileName;
		public String extension;
		public String description;

		public CreateFileData(final String propertyName, final String summary,
				final String fileName, final String extension, final String description) {
			this.propertyName = propertyName;
			this.summary = summary;
			this.fileName = fileName;
			this.extension = extension;
			this.description = description;
		}
	}

	public class CreateFileCheckListener implements ICheckStateListener {

		@Override
		public void checkStateChanged(final CheckStateChangedEvent event) {
			refreshSelectedList();
			setPageComplete(validatePage());
			Object evtObj = event.getElement();
			if (evtObj instanceof CreateFileData) {
				CreateFileData evtData = (CreateFileData)evtObj;
				TemplatesSelectWizardPage templateSelPage = (TemplatesSelectWizardPage)
							getWizard().getPage("TemplateHTMLTemplatesSelectWizardPage");
				TemplatesSelectWizardPage layoutTemplateSelPage = (TemplatesSelectWizardPage)
							getWizard().getPage("MaskatLayoutTemplatesSelectWizardPage");
				// Checking the container row selects and enables the "use template" button on the
				// HTML template page, and unchecking disables and deselects it; enableTemplates is
				// called in both cases. The transition and event rows only trigger revalidation.
				if ("container".equals(evtData.propertyName)) {
					if (event.getChecked()) {
						templateSelPage.getFUseTemplateButton().setSelection(true);
						templateSelPage.getFUseTemplateButton().setEnabled(true);
						templateSelPage.enableTemplates();
					} else if (!event.getChecked()) {
						templateSelPage.getFUseTemplateButton().setEnabled(false);
						templateSelPage.getFUseTemplateButton().setSelection(false);
						templateSelPage.enableTemplates();
					}
				}
				// Same toggling for the layout row, applied to the Maskat layout template page.
				if ("layout".equals(evtData.propertyName)) {
					if (event.getChecked()) {
						layoutTemplateSelPage.getFUseTemplateButton().setSelection(true);
						layoutTemplateSelPage.getFUseTemplateButton().setEnabled(true);
						layoutTemplateSelPage.enableTemplates();
					} else if (!event.getChecked()) {
						layoutTemplateSelPage.getFUseTemplateButton().setSelection(false);
						layoutTemplateSelPage.getFUseTemplateButton().setEnabled(false);
						layoutTemplateSelPage.enableTemplates();
					}
				}
			}
		}

	}

	public class CreateFileListLabelProvider extends LabelProvider implements ITableLabelProvider {
		private Image maskatImage;
		private Image htmlImage;

		public CreateFileListLabelProvider () {
			maskatImage = MaskatUIPlugin.getImage("IMG_WIZBAN_MASKATFILE");
			htmlImage = MaskatUIPlugin.getImage("IMG_WIZBAN_HTMLFILE");
		}

		@Override
		public Image getColumnImage(final Object element, final int columnIndex) {
			Image img = null;
			// 作成ファイルタイプアイコン
			if (columnIndex == 0) {
				CreateFileData data = (CreateFileData) element;
				if ("container".equals(data.propertyName)) {
					img = htmlImage;
				} else {
					img = maskatImage;
				}
			}

			return img;
		}

		@Override
		public String getColumnText(final Object element, final int columnIndex) {
			CreateFileData data = (CreateFileData) element;
			switch (columnIndex) {
			case 0:
				return data.summary;
			case 1:
				return data.fileName;
			case 2:
				return data.description;
			}
			return null;
		}
	}

	public class CreateFileCellModifier implements ICellModifier {
		private TableViewer viewer;

		public CreateFileCellModifier(final TableViewer viewer) {
			this.viewer = viewer;
		}

		@Override
		public boolean canModify(final Object element, final String property) {
			if ("fileName".equals(property)) {
				CreateFileData data = (CreateFileData) element;
				if ("event".equals(data.propertyName)) {
					return false;
				}
				return true;
			}
			return false;
		}

		@Override
		public Object getValue(final Object element, final String property) {
			CreateFileData data = (CreateFileData) element;
			if ("summary".equals(property)) {
				return data.summary;
			}
			if ("fileName".equals(property)) {
				return data.fileName;
			}
			if ("description".equals(property)) {
				return data.description;
			}
			return null;
		}

		@Override
		public void modify(Object element, final String property,
				final Object value) {
			if ("fileName".equals(property)) {
				if (element instanceof Item) {
					element = ((Item)element).getData();
				}
				CreateFileData data = (CreateFileData)element;
				data.fileName = (String)value;
				viewer.update(element, null);

				// レイアウトのファイル名が変更された場合、event.xmlも変更する
				if ("layout".equals(data.propertyName)) {
					CreateFileData d = getCreateFileData("event");
					d.fileName = getEventFileName(data.fileName);
					viewer.update(d, null);
				}

				setPageComplete(validatePage());
			}
		}
	}

	/**
	 * The content package held by the base page serves as the output directory.
	 */
	public String getDirectory() {
		return this.contentPackage;
	}

	public String getContainerFileName() {
		return getCreateFileData("container").fileName;
	}

	public String getTransitionFileName() {
		return getCreateFileData("transition").fileName;
	}

	public String getLayoutFileName() {
		return getCreateFileData("layout").fileName;
	}

	public String getEventFileName() {
		return getCreateFileData("event").fileName;
	}

	public boolean isSelectedContainerFile() {
		return getSelectedFileName("container");
	}

	public boolean isSelectedTransitionFile() {
		return getSelectedFileName("transition");
	}

	public boolean isSelectedLayoutFile(){
		return getSelectedFileName("layout");
	}

	public boolean isSelectedEventFile() {
		return getSelectedFileName("event");
	}

	public void refreshSelectedList() {
		this.select = viewer.getCheckedElements();
	}

	/**
	 * Builds paths for checked rows only, in the order container, transition, layout, event. A
	 * null or empty directory becomes "/", and a slash is added only when missing, so "web" and
	 * "web/" both give "web/index.html".
	 */
	public List<String> getAllGenFilePaths() {
		List<String> allGenFilePaths = new ArrayList<String>();
		String dir = getDirectory();
		if (dir != null && dir.length() != 0) {
			dir += (dir.endsWith("/") ? "" : "/");
		} else {
			dir = "/";
		}

		if (isSelectedContainerFile()) {
			allGenFilePaths.add(dir + getContainerFileName());
		}
		if (isSelectedTransitionFile()) {
			allGenFilePaths.add(dir + getTransitionFileName());
		}
		if (isSelectedLayoutFile()) {
			allGenFilePaths.add(dir + getLayoutFileName());
		}
		if (isSelectedEventFile()) {
			allGenFilePaths.add(dir + getEventFileName());
		}

		return allGenFilePaths;
	}

	/**
	 * Tells whether the row with this key is checked, by scanning the cached select array; that
	 * array is filled from the viewer on first use.
	 */
	private boolean getSelectedFileName (final String key) {
		if (select == null) {
			select = viewer.getCheckedElements();
		}
		if (select != null) {
			for (int i = 0; i < select.length ; i++ ) {
				if (key.equals(((CreateFileData)select[i]).propertyName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Linear search over the four rows; it returns null for an unknown key, and every caller here
	 * passes one of the four fixed keys.
	 */
	private CreateFileData getCreateFileData(final String key) {
		if (data == null) {
			data = (CreateFileData [])viewer.getInput();
		}
		for (int i = 0; i < data.length; i++) {
			if (key.equals(data[i].propertyName)) {
				return data[i];
			}
		}
		return null;
	}

	/**
	 * Inserts "_e" before the last dot-separated segment: "layout.xml" splits into "layout" and
	 * "xml", giving "layout_e.xml".
	 */
	private String getEventFileName(final String layoutName) {
		String [] v = layoutName.split("\\.");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < v.length; i++) {
			if (i == v.length - 1) {
				sb.append("_e.");
			}
			sb.append(v[i]);
		}
		return sb.toString();
	}

	/**
	 * Creates each flagged file in the order container, transition, layout, event, using the names
	 * passed in rather than the table rows. The task count equals the number of flags set, 0 to 4;
	 * with none set, the monitor is only closed.
	 */
	public void saveNewContents(final boolean containerFileFlg, final String containerFileName, String containerTemplate,
			final boolean transitionFileFlg, final String transitionFileName,
			final boolean layoutFileFlg, final String layoutFileName, String layoutTemplate,
			final boolean eventFileFlg, final String eventFileName, final IProgressMonitor monitor) {

		int totalTaskCount =0;
		if(containerFileFlg) {
			totalTaskCount++;
		}
		if(transitionFileFlg) {
			totalTaskCount++;
		}
		if(layoutFileFlg) {
			totalTaskCount++;
		}
		if(eventFileFlg) {
			totalTaskCount++;
		}

		if (totalTaskCount > 0) {
			int workedCount = 0;
			monitor.beginTask(Messages.getString("wizard.application.tasktext"), totalTaskCount);
			String content = null;
			IFile newFile = null;
			if(containerFileFlg) {
				newFile = getSaveFolder().getFile(getFullPathName(containerFileName));
				// A null or empty container template falls back to container.template, filled by
				// getTemplateString with a null second argument.
				if (containerTemplate == null || containerTemplate.length() < 1) {
					containerTemplate = getTemplate("container.template");
					containerTemplate = TemplateUtil4VC.getTemplateString(containerTemplate, null);
				}
				saveNewContent(containerTemplate, newFile, monitor);
				workedCount++;
				monitor.worked(workedCount);
			}
			if(transitionFileFlg) {
				newFile = getSaveFolder().getFile(getFullPathName(transitionFileName));
				content = getTemplate("transition.template");
				// The transition content receives the layout file's full path only when the layout
				// file is also generated; otherwise it receives an empty string.
				String layoutFileNm4TransXml = "";
				if (layoutFileFlg) {
					layoutFileNm4TransXml = getFullPathName(layoutFileName);
				}
				content = TemplateUtil4VC.getTemplateString(content, layoutFileNm4TransXml);
				saveNewContent(content, newFile, monitor);
				workedCount++;
				monitor.worked(workedCount);
			}
			if(layoutFileFlg) {
				newFile = getSaveFolder().getFile(getFullPathName(layoutFileName));
				// Same fallback as the container: an empty layout template is replaced by the
				// filled layout.template.
				if (layoutTemplate == null || layoutTemplate.length() < 1) {
					layoutTemplate = getTemplate("layout.template");
					layoutTemplate = TemplateUtil4VC.getTemplateString(layoutTemplate);
				}
				saveNewContent(layoutTemplate, newFile, monitor);
				workedCount++;
				monitor.worked(workedCount);
			}
			if(eventFileFlg) {
				newFile = getSaveFolder().getFile(getFullPathName(eventFileName));
				// The event file always comes from event.template; no caller-supplied template is
				// accepted for it.
				content = getTemplate("event.template");
				content = TemplateUtil4VC.getTemplateString(content);
				saveNewContent(content, newFile, monitor);
				workedCount++;
				monitor.worked(workedCount);
			}
			monitor.done();
		} else {
			monitor.done();
		}
	}

	/**
	 * Applies the target file's line delimiter, then encodes with the default charset, or the
	 * platform default when that is blank, into an in-memory buffer. It calls prepareFolder on the
	 * parent, then overwrites an existing file with FORCE or creates a new one. A null file or
	 * null contents skip writing but still call monitor.done(). Any failure is printed and
	 * rethrown unchecked.
	 */
	public void saveNewContent(String contents, final IFile file, final IProgressMonitor monitor) {
		if(file != null && contents != null) {
			contents = applyLineDelimiter(file, contents);
			String charSet = getDefaultCharset();
			try {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				OutputStreamWriter outputStreamWriter = null;
				if(charSet != null && !charSet.trim().equals("")) {
					outputStreamWriter = new OutputStreamWriter(outputStream, charSet);
				} else {
					outputStreamWriter = new OutputStreamWriter(outputStream);
				}
				outputStreamWriter.write(contents);
				outputStreamWriter.flush();
				outputStreamWriter.close();

				ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
				IContainer container = file.getParent();
				prepareFolder(container);
				if(file.exists()) {
					file.setContents(inputStream, IResource.FORCE, null);
				} else {
					file.create(inputStream, 16, null);
				}
				inputStream.close();
				monitor.worked(1);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
		monitor.done();
	}

	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML_WITH_MASKAT;
	}

	@Override
	public void saveNewViewContent(final IProgressMonitor monitor) throws IOException {
	}

	@Override
	public void setProject(final IProject project) {
	}

	@Override
	public boolean validatePartControl() {
		if(StringUtil.isNullOrBlank(getContentPackage())){
			updateStatus(Messages.getString("wizard.maskat.msg.error.foldernameisempty"));
			return false;
		} else {
			// The folder path gets exactly one trailing slash before each file name is appended
			// and resolved inside getSaveFolder().
			String dir = getFullPathName(getContentPackage());
			dir += (dir != null && dir.length() != 0 && dir.endsWith("/") ? "" : "/");

			IFolder saveFolder = getSaveFolder();
			IFile selectedFile = null;
			if (this.isSelectedContainerFile()) {
				selectedFile = saveFolder.getFile(dir + getContainerFileName());
				if(selectedFile.exists()){
					updateStatus(Messages.getString("wizard.templateHTML.msg.error.existfile"));
					return false;
				}
				try {
					ValidationUtil.validateViewContentName(getContainerFileName(), Messages.getString("wizard.application.container.filename"));
				} catch (ValidationException e) {
					updateStatus(e.getMessage());
					return false;
				}
			}
			if (this.isSelectedTransitionFile()) {
				selectedFile = saveFolder.getFile(dir + getTransitionFileName());
				if(selectedFile.exists()){
					updateStatus(Messages.getString("wizard.transitionxml.msg.error.existfile"));
					return false;
				}
			}
			if (this.isSelectedLayoutFile()) {
				selectedFile = saveFolder.getFile(dir + getLayoutFileName());
				if(selectedFile.exists()){
					updateStatus(Messages.getString("wizard.layout.msg.error.existfile"));
					return false;
				}
				try {
					ValidationUtil.validateViewContentName(this.getLayoutFileName(), Messages.getString("wizard.application.layout.filename"));
				} catch (ValidationException e) {
					updateStatus(e.getMessage());
					return false;
				}
			}
			if (this.isSelectedEventFile()) {
				selectedFile = saveFolder.getFile(dir + getEventFileName());
				if(selectedFile.exists()){
					updateStatus(Messages.getString("wizard.event.msg.error.existfile"));
					return false;
				}
			}
		}
		updateStatus(null);
		return true;
	}
}
