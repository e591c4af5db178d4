/*
 * Builds a project property page for editing format patterns: a left list of the three format
 * types and a right, checkable list of the patterns of the chosen type, with a sample of the
 * selected pattern above it. Patterns are read from the project once in initData into the shared
 * formats list, and picking a type makes that same list the right viewer's input under a type
 * filter. The add, edit and delete buttons open FormatDialog, which checks a pattern by trying it,
 * and then change the list in place. finish, run on apply, saves the viewer's list, or formats,
 * back to the project.
 */
package jp.co.eldeto.app.producer.core.component.ui;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import jp.co.eldeto.app.producer.core.compoent.I18N.Messages;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DiagramUtil;
import jp.co.eldeto.app.producer.core.util.ICoreModelOperator;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.impl.CoreModelOperatorImpl;
import jp.co.eldeto.app.producer.core.util.impl.DiagramUtilImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

public class FormatPatternSettingComposite extends PropertyPage {
	/**
	 * Set only by the one-argument constructor and returned by getProject, so with the no-argument
	 * constructor it stays null, and that null is what initData reads from and finish saves to.
	 */
	protected IProject fProject;

	/**
	 * Set from the right list's selection as name(pattern) with no spaces, e.g. name "ymd" and
	 * pattern "yyyy/MM/dd" give "ymd(yyyy/MM/dd)". It is null until a pattern is selected and
	 * keeps its last value when the selection clears.
	 */
	private String selectedFormatPattern;

	public FormatPatternSettingComposite() {
	}

	public FormatPatternSettingComposite(IProject project) {
		this.fProject = project;
	}

	public IProject getProject() {
		return fProject;
	}

	public String getSelectedFormatPattern() {
		return selectedFormatPattern;
	}

	/**
	 * listView1 holds the format types as Map entries and listView2 holds the FormatPattern
	 * objects of the chosen type.
	 */
	protected ListViewer listView1;
	protected ListViewer listView2;
	protected Button addButton;
	protected Button editButton;
	protected Button delButton;
	protected Label sampleLabel;

	/**
	 * The patterns read from the project in initData. The right viewer gets this very list as its
	 * input, so add, edit and delete change it in place, and ButtonOnClick reassigns it from the
	 * viewer's input after each click.
	 */
	protected List<FormatPattern> formats;

	/**
	 * Lays out the page in two columns and wires the list and button listeners, then calls
	 * initData. initData uses every widget, including editButton and delButton, so that call has
	 * to stay last.
	 */
	@Override
	public Control createContents(Composite parent) {
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);

		GridLayout layout = new GridLayout();

		parent.setLayout(layout);

		Composite composite = new Composite(parent, SWT.NONE);

		layout = new GridLayout(2, false);

		composite.setLayout(layout);
		gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);

		Composite leftComposite = new Composite(composite, SWT.NONE);

		gridData = new GridData();
		gridData.verticalAlignment = SWT.TOP;

		leftComposite.setLayoutData(gridData);

		leftComposite.setLayout(new GridLayout());

		Label label1 = new Label(leftComposite, SWT.NONE);
		label1.setText(Messages.FormatPatternSetting_1);

		listView1 = new ListViewer(leftComposite, SWT.BORDER
				| SWT.V_SCROLL | SWT.FULL_SELECTION);

		gridData = new GridData();
		gridData.heightHint = 300;
		gridData.widthHint = 150;

		listView1.getList().setLayoutData(gridData);

		listView1.setContentProvider(new ItemContentProvider());
		listView1.setLabelProvider(new ItemLabelProvider());

		// Choosing a type swaps the right list's filter. All old filters are removed first so only
		// one FormatViewFilter is active; if two filters for different types stacked, every
		// pattern would be hidden.
		listView1.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent arg0) {
				// 奥のフィルターを外す
				ViewerFilter[] olderFilters = listView2.getFilters();
				for (ViewerFilter olderFilter : olderFilters) {
					listView2.removeFilter(olderFilter);
				}

				IStructuredSelection itemSelection = ((IStructuredSelection) listView1
						.getSelection());

				@SuppressWarnings("unchecked")
				Entry<FormatType, String> itemObject = (Entry<FormatType, String>) itemSelection
						.getFirstElement();

				// When the selection is empty the filters are already gone, so the right list then
				// shows its input unfiltered.
				if (itemObject != null) {
					FormatType type = itemObject.getKey();

					FormatViewFilter newFilter = new FormatViewFilter(type);
					listView2.addFilter(newFilter);
					// The right list gets its input only here. Before any type is picked its input
					// is null, which is why finish() falls back to formats.
					listView2.setInput(formats);

					// Edit, delete and the sample are reset until a pattern of the new type is
					// picked.
					editButton.setEnabled(false);
					delButton.setEnabled(false);
					sampleLabel.setText("");
				}
			}
		});

		Composite rigthComposite = new Composite(composite, SWT.NONE);

		gridData = new GridData(GridData.FILL_BOTH);
		rigthComposite.setLayoutData(gridData);

		rigthComposite.setLayout(new GridLayout());

		Group sampleGroup = new Group(rigthComposite, SWT.NONE);
		sampleGroup.setText(Messages.FormatPatternSetting_GroupName);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		sampleGroup.setLayout(new GridLayout());
		sampleGroup.setLayoutData(gridData);

		sampleLabel = new Label(sampleGroup, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		sampleLabel.setLayoutData(gridData);
		sampleLabel.setText("");

		Label label = new Label(rigthComposite, SWT.NONE);
		label.setText(Messages.FormatPatternSetting_5);

		// ↓フォーマットパターンを詳細コンポーネント
		listView2 = new ListViewer(rigthComposite, SWT.BORDER | SWT.V_SCROLL
				| SWT.FULL_SELECTION | SWT.CHECK);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.heightHint = 230;

		listView2.getList().setLayoutData(gridData);

		listView2.setContentProvider(new FormatContentProvider());
		listView2.setLabelProvider(new FormatContentLabelProvider());

		// Shows a sample of the picked pattern. A date pattern formats the current time, a number
		// pattern formats the current time in milliseconds as a long, e.g. "#,##0" on 1234567
		// gives "1,234,567", and a string pattern shows nothing.
		listView2.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent arg0) {
				IStructuredSelection itemSelection = ((IStructuredSelection) listView2
						.getSelection());

				FormatPattern itemObject = (FormatPattern) itemSelection
						.getFirstElement();

				if (itemObject != null) {
					selectedFormatPattern = itemObject.getName() + "("
							+ itemObject.getPattern() + ")";

					if (itemObject.getFormatType().equals(
							FormatType.TYPE_DATE_FORMAT)) {
						Date dateNow = new Date();

						SimpleDateFormat dateFormat = new SimpleDateFormat(
								itemObject.getPattern());
						String dateNowStr = dateFormat.format(dateNow);

						sampleLabel.setText(dateNowStr);
					} else if (itemObject.getFormatType().equals(
							FormatType.TYPE_NUMBER_FORMAT)) {
						long time = System.currentTimeMillis();

						DecimalFormat df = new DecimalFormat(
								itemObject.getPattern());
						String sampleDate = df.format(time);
						sampleLabel.setText(sampleDate);
					} else if (itemObject.getFormatType().equals(
							FormatType.TYPE_STRING_PATTERN)) {
						sampleLabel.setText("");
					}
				}

				editButton.setEnabled(true);
				delButton.setEnabled(true);
			}
		});

		Composite buttonComposite = new Composite(rigthComposite, SWT.NONE);

		gridData = new GridData();

		buttonComposite.setLayoutData(gridData);
		// Three equal columns put the three buttons in one row at the 70-pixel width hint.
		buttonComposite.setLayout(new GridLayout(3, true));

		gridData = new GridData();
		gridData.widthHint = 70;

		addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setLayoutData(gridData);
		addButton.setText(Messages.FormatPatternSetting_ADDButton);

		editButton = new Button(buttonComposite, SWT.PUSH);
		editButton.setLayoutData(gridData);
		editButton.setText(Messages.FormatPatternSetting_EditButton);

		delButton = new Button(buttonComposite, SWT.PUSH);
		delButton.setLayoutData(gridData);
		delButton.setText(Messages.FormatPatternSetting_DeleteButton);

		ButtonOnClick buttonListener = new ButtonOnClick();
		addButton.addSelectionListener(buttonListener);
		editButton.addSelectionListener(buttonListener);
		delButton.addSelectionListener(buttonListener);

		initData();

		return composite;
	}

	/**
	 * Keeps only FormatPattern elements whose type equals the given one; any other element is
	 * hidden.
	 */
	class FormatViewFilter extends ViewerFilter {

		FormatType type;

		public FormatViewFilter(FormatType type) {
			this.type = type;
		}

		@Override
		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			if (element instanceof FormatPattern) {
				if (((FormatPattern) element).getFormatType().equals(type)) {
					return true;
				}
			}

			return false;
		}

	}

	/**
	 * One listener serves all three buttons, told apart by event source. Every click needs a type
	 * selected on the left and does nothing otherwise.
	 */
	class ButtonOnClick implements SelectionListener {

		public void widgetDefaultSelected(SelectionEvent e) {

		}

		@SuppressWarnings("unchecked")
		public void widgetSelected(SelectionEvent e) {
			IStructuredSelection selectionObject = ((IStructuredSelection) listView2
					.getSelection());

			IStructuredSelection itemSelection = ((IStructuredSelection) listView1
					.getSelection());

			Entry<FormatType, String> itemObject = (Entry<FormatType, String>) itemSelection
					.getFirstElement();

			if (itemObject == null) {
				return;
			}

			// The dialog gets the selected type and a null model, so getResult builds a new
			// pattern with a generated id. It is appended to the viewer's input, which is the
			// formats list, and setInput with the same list redisplays it.
			if (e.getSource() == addButton) {
				FormatDialog dialog = new FormatDialog(listView2.getList()
						.getShell(), itemObject.getKey(), null);

				if (dialog.open() == IDialogConstants.OK_ID) {
					FormatPattern result = dialog.getResult();

					List<FormatPattern> models = (List<FormatPattern>) listView2
							.getInput();

					models.add(result);

					listView2.setInput(models);
				}
			} else if (e.getSource() == editButton) {
				if (selectionObject != null
						&& selectionObject.getFirstElement() != null) {
					FormatDialog dialog = new FormatDialog(listView2.getList()
							.getShell(), itemObject.getKey(),
							(FormatPattern) selectionObject.getFirstElement());

					if (dialog.open() == IDialogConstants.OK_ID) {
						FormatPattern result = dialog.getResult();

						List<FormatPattern> models = (List<FormatPattern>) listView2
								.getInput();

						// getResult has already changed the selected object in place, since the
						// selection holds the list's own objects. This loop copies remark and
						// pattern onto every element with the same id, so elements that share an
						// id get the same values. The name is never copied.
						for (FormatPattern element : models) {
							if (element.getId().equals(result.getId())) {
								element.setRemark(result.getRemark());
								element.setPattern(result.getPattern());

							}
						}

						listView2.setInput(models);
					}
				}
			} else if (e.getSource() == delButton) {

				FormatPattern selectedElement = (FormatPattern) selectionObject
						.getFirstElement();

				List<FormatPattern> models = (List<FormatPattern>) listView2
						.getInput();

				// Only the first element with the selected id is removed, so later elements with
				// the same id stay. The break also ends the enhanced for loop right after the
				// removal, before its iterator is used again.
				for (FormatPattern element : models) {
					if (element.getId().equals(selectedElement.getId())) {
						models.remove(element);
						break;
					}
				}

				listView2.setInput(models);
			}
			// Edit and delete follow whatever the right list selects after the change; with
			// nothing selected the sample is cleared too.
			IStructuredSelection selection = (IStructuredSelection) listView2
					.getSelection();

			if (selection.getFirstElement() != null) {
				if (selection.getFirstElement() != null) {
					editButton.setEnabled(true);
					delButton.setEnabled(true);
				} else {
					editButton.setEnabled(false);
					delButton.setEnabled(false);
					sampleLabel.setText("");
				}
			} else {
				editButton.setEnabled(false);
				delButton.setEnabled(false);
				sampleLabel.setText("");
			}

			// Keeps formats pointing at the list the viewer shows, so later type changes and
			// finish use the edited list.
			if (listView2.getInput() != null) {
				formats = (List<FormatPattern>) listView2.getInput();
			} else {
				formats = null;
			}
		}
	}

	/**
	 * Fills the left list, reads the project's patterns and leaves the right list empty until a
	 * type is chosen. It runs at the end of createContents, after the buttons exist.
	 */
	private void initData() {
		// Orders types by ascending getValue, so the TreeMap, and with it the left list, lists
		// them in that order whatever the put order. The TreeMap tells keys apart by this
		// comparator rather than equals, so two types with the same value would share one entry.
		Comparator<FormatType> comparator = new Comparator<FormatType>() {

			public int compare(FormatType o1, FormatType o2) {
				return o1.getValue() - o2.getValue();
			}

		};

		Map<FormatType, String> map = new TreeMap<FormatType, String>(comparator);

		map.put(FormatType.TYPE_DATE_FORMAT,
				Messages.FormatPatternSetting_DATA_FORMATE);
		map.put(FormatType.TYPE_NUMBER_FORMAT,
				Messages.FormatPatternSetting_NUMBER_FORMATE);
		map.put(FormatType.TYPE_STRING_PATTERN,
				Messages.FormatPatternSetting_STRING_PATTERN);

		listView1.setInput(map);

		ICoreModelOperator impl = new CoreModelOperatorImpl();

		formats = impl.readFormatPattern(getProject());

		// A null input leaves the right list empty; formats reaches the viewer only when a type is
		// selected.
		listView2.setInput(null);

		editButton.setEnabled(false);
		delButton.setEnabled(false);
	}

	/**
	 * Apply saves the current list without closing the page; the boolean from finish is dropped
	 * here.
	 */
	@Override
	protected void performApply() {

		finish();
	}

	/**
	 * Saves the viewer's current list as the project's patterns and returns false if the save
	 * throws CoreException, which is logged. If no type was ever chosen, the patterns read in
	 * initData are saved.
	 */
	public boolean finish() {
		// If initData read null and no type was chosen, an empty list is passed to the save.
		List<FormatPattern> saveModels = formats != null ? formats : new ArrayList<FormatPattern>();
		if (listView2.getInput() != null) {
			saveModels = (List<FormatPattern>) listView2.getInput();
		}

		try {
			ApplicationProducerProjectManager.setFormatPatterns(getProject(),
					saveModels);

			return true;
		} catch (CoreException e) {
			LogUtil.log(e);

			return false;
		}
	}

	/**
	 * Turns the left list's Map input into its entries, in the map's iteration order, which for
	 * the TreeMap from initData is by type value.
	 */
	class ItemContentProvider implements IStructuredContentProvider {

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@SuppressWarnings("unchecked")
		public Object[] getElements(Object inputElement) {
			Map<FormatType, String> map = (Map<FormatType, String>) inputElement;

			return map.entrySet().toArray();
		}

	}

	class FormatContentProvider implements IStructuredContentProvider {

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		@SuppressWarnings("unchecked")
		public Object[] getElements(Object inputElement) {
			// The element type in the cast is erased and not checked at run time, so the
			// FormatPattern objects pass through toArray unchanged. Input that is not a List fails
			// the cast.
			List<IProject> input = (List<IProject>) inputElement;

			return input.toArray(new Object[input.size()]);
		}

	}

	/**
	 * Labels each left entry with its map value, the message text put in for that type.
	 */
	class ItemLabelProvider implements ILabelProvider {

		public Image getImage(Object element) {
			return null;
		}

		@SuppressWarnings("unchecked")
		public String getText(Object element) {
			Entry<FormatType, String> item = (Entry<FormatType, String>) element;
			return item.getValue();
		}

		public void addListener(ILabelProviderListener listener) {

		}

		public void dispose() {

		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {

		}

	}

	class FormatContentLabelProvider implements ILabelProvider {

		public Image getImage(Object element) {
			return null;
		}

		/**
		 * Shows name and pattern with spaces inside the parentheses, e.g. "ymd( yyyy/MM/dd )",
		 * unlike the text kept in selectedFormatPattern. Anything that is not a FormatPattern gets
		 * null.
		 */
		public String getText(Object element) {
			if (element instanceof FormatPattern) {
				FormatPattern item = (FormatPattern) element;

				return item.getName() + "( " + item.getPattern() + " )";
			}

			return null;
		}

		public void addListener(ILabelProviderListener listener) {

		}

		public void dispose() {

		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {

		}

	}

	/**
	 * Modal dialog for adding a pattern (selectedModel null) or editing one, always for one type.
	 * On each text change the trimmed field values are copied into the str fields, and getResult
	 * builds its result from them after the dialog closes, so they hold the last text entered.
	 */
	class FormatDialog extends StatusDialog {
		private FormatPattern selectedModel = null;
		private FormatType type;
		private String strFormatName = "";
		private String strRemark = "";
		private String strPattern = "";

		public FormatDialog(Shell parent, FormatType type,
				FormatPattern selectedModel) {
			super(parent);

			// Adds modality and resizing to StatusDialog's shell style; help is hidden.
			setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL | SWT.RESIZE);
			setHelpAvailable(false);

			this.selectedModel = selectedModel;
			this.type = type;
		}

		private Text txtFormatName;
		private Text txtRemark;
		private Text txtPattern;

		@Override
		protected Control createDialogArea(Composite parent) {
			Composite container = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout(3, false);
			container.setLayout(layout);
			GridData gd = new GridData(GridData.FILL_BOTH);
			container.setLayoutData(gd);

			Label label = new Label(container, SWT.NULL);
			label.setText(Messages.FormatPatternSetting_FormatDialog_Name);

			txtFormatName = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalSpan = 2;
			gd.minimumWidth = 240;
			txtFormatName.setLayoutData(gd);

			label = new Label(container, SWT.NONE);
			label.setText(Messages.FormatPatternSetting_19);

			txtPattern = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.grabExcessHorizontalSpace = true;
			gd.horizontalSpan = 2;
			gd.minimumWidth = 240;
			txtPattern.setLayoutData(gd);

			label = new Label(container, SWT.NULL);
			label.setText(Messages.FormatPatternSetting_FormatDialog_Remark);
			gd = new GridData();
			label.setLayoutData(gd);

			txtRemark = new Text(container, SWT.BORDER | SWT.SINGLE);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			gd.grabExcessHorizontalSpace = true;
			txtRemark.setLayoutData(gd);

			// Each text change reruns validation; a change to the remark field only refreshes
			// strRemark.
			ModifyListener listener = new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					dialogChanged(e);
				}
			};

			txtFormatName.addModifyListener(listener);
			txtRemark.addModifyListener(listener);
			txtPattern.addModifyListener(listener);

			setTitle(Messages.FormatPatternSetting_FormatDialog_TITLE);

			Dialog.applyDialogFont(container);

			// The first run, with empty fields, records an ERROR status. initDate comes after the
			// listeners are added so that its setText calls fire modify events that fill the str
			// fields. Without that, an edit closed without typing would save an empty remark and
			// pattern.
			dialogChanged(null);

			initDate();

			return container;
		}

		private void initDate() {
			// Only in edit mode are the fields filled from the model and the name field darkened.
			// The name can still be typed in, but getResult never copies it to an existing model.
			if (selectedModel != null) {
				txtFormatName.setText(selectedModel.getName());
				txtRemark.setText(selectedModel.getRemark());
				txtPattern.setText(selectedModel.getPattern());

				txtFormatName
						.setBackground(txtFormatName.getDisplay()
								.getSystemColor(SWT.COLOR_DARK_GRAY));
			}

		}

		private void dialogChanged(ModifyEvent e) {
			// ダイアログ内の入力項目の変更に連動して検知
			doValidation(e);
		}

		/**
		 * Stores the trimmed texts, then checks that name and pattern are present and that the
		 * pattern works for the dialog's type, reporting through updateStatus. StatusDialog turns
		 * OK off while the status is an error.
		 */
		private IStatus doValidation(ModifyEvent e) {
			IStatus status = createStatus(IStatus.OK, "");

			// 検知時に入力内容を取得
			strFormatName = txtFormatName.getText().trim();
			strPattern = txtPattern.getText().trim();
			strRemark = txtRemark.getText().trim();

			// A remark change only updates strRemark. The status from the last name or pattern
			// change is kept, and null is returned.
			if (e != null && e.getSource() == txtRemark) {
				return null;
			}

			if (strFormatName.length() == 0 || strPattern.trim().length() == 0) {
				status = createStatus(IStatus.ERROR,
						Messages.FormatPatternSetting_FormatDialog_EMPTY);
			} else {
				// ここからフォーマットの整合性チェック
				String dateNowStr = "";

				// Each branch tries the pattern and leaves dateNowStr empty if it throws, so an
				// empty result counts as invalid. For a string pattern the source is echoed:
				// "[0-9]+" shows itself, while "[0-9" throws PatternSyntaxException and gives
				// ERROR.
				if (type.equals(FormatType.TYPE_DATE_FORMAT)) {
					Date dateNow = new Date();
					try {
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								strPattern);
						dateNowStr = dateFormat.format(dateNow);
					} catch (Exception e1) {

					}

				} else if (type.equals(FormatType.TYPE_NUMBER_FORMAT)) {
					long time = System.currentTimeMillis();

					try {
						DecimalFormat df = new DecimalFormat(strPattern);
						dateNowStr = df.format(time);
					} catch (Exception e1) {

					}

				} else if (type.equals(FormatType.TYPE_STRING_PATTERN)) {
					try {
						Pattern pattern = Pattern.compile(strPattern);
						dateNowStr = pattern.pattern();
					} catch (PatternSyntaxException ex) {

					}
				}

				if (dateNowStr.equals("")) {
					status = createStatus(IStatus.ERROR,
							Messages.FormatPatternSetting_FormatDialog_ERROR);
				} else {
					// INFO puts the sample in the status line, e.g. number pattern "0.00" on 42
					// would show "42.00".
					status = createStatus(IStatus.INFO, dateNowStr);
				}
			}

			updateStatus(status);

			return status;
		}

		private IStatus createStatus(int level, String message) {
			return new Status(level, "jp.co.eldeto.app.producer.core", 0,
					message, null);
		}

		/**
		 * In edit mode returns the selected model itself with remark and pattern replaced, keeping
		 * its id, type and name. Otherwise it creates a new pattern with a generated id, the
		 * dialog's type and the entered name. Either way it uses the str fields last set by
		 * doValidation, so it is meant to be called after OK.
		 */
		public FormatPattern getResult() {
			DiagramUtil util = new DiagramUtilImpl();

			FormatPattern model = null;

			if (selectedModel != null) {
				model = selectedModel;

			} else {
				model = ModelFactory.eINSTANCE.createFormatPattern();
				model.setId(util.getAutoGenerateID());
				model.setFormatType(type);
				model.setName(strFormatName);
			}

			model.setRemark(strRemark);
			model.setPattern(strPattern);

			return model;
		}
	}
}
