/*
 * Lets the user enter a pattern, pick a search item type and a reference-project option, and run a
 * search. SearchConditionFactory builds the conditions and SearchablePart runs them and fills the
 * result viewer. The OK button is enabled only while the viewer holds a non-empty structured
 * selection. OK, or a double click while OK is enabled, saves the settings and stores the
 * selection as the result. Settings live in a section named after this class, which also holds the
 * default dialog size.
 */
package jp.co.eldeto.app.producer.core.search.ui.dialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.search.Activator;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;
import jp.co.eldeto.app.producer.core.search.core.SearchConditionFactory;
import jp.co.eldeto.app.producer.core.search.core.SearchablePart;
import jp.co.eldeto.app.producer.core.search.exception.ProjectNotFoundException;
import jp.co.eldeto.app.producer.core.search.ui.base.ReferenceProjectClickComposite;
import jp.co.eldeto.app.producer.core.search.ui.base.ResultViewerSection;
import jp.co.eldeto.app.producer.core.search.ui.base.SearchItemSelectComposite;
import jp.co.eldeto.app.producer.core.search.ui.base.SearchProcessBar;
import jp.co.eldeto.app.producer.core.search.ui.base.SearchTextInputComposite;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * 検索ダイアログを表すクラスです。
 */
public class SearchDialog extends SelectionDialog implements ISelectionChangedListener,IDoubleClickListener {
	private SearchItemSelectComposite searchItemSelectComposite;
	private ReferenceProjectClickComposite referenceProjectClickComposite;
	private String componentType;
	private ResultViewerSection viewer;
	/**
	 * Created lazily. Only filters added before createDialogArea reaches the viewer are applied,
	 * so addFilter belongs before open().
	 */
	private List<ViewerFilter> filters;
	private SearchTextInputComposite textInput;
	private SearchProcessBar pb;
	private SearchablePart searchablePart;
	/**
	 * フィルタを追加します。
	 * @param filter フィルタ
	 */
	public void addFilter(ViewerFilter filter) {
		if (filters == null) filters = new ArrayList<ViewerFilter>();
		filters.add(filter);
	}
	/**
	 * 単一のみの選択を可とする場合はtrue。
	 * @return 選択可能な場合はtrue。
	 */
	public boolean isSingleSelect() {
		// Delegates to searchablePart, which the constructor creates, so this works before the
		// dialog is opened.
		return searchablePart.isSingleSelect();
	}
	/**
	 * 単一のみの選択を可とする場合はtrue。
	 * @param singleSelect 選択可能な場合はtrue。
	 */
	public void setSingleSelect(boolean  singleSelect) {
		searchablePart.setSingleSelect(singleSelect);
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param parentShell 親Shell
	 * @param componentType 検索対象コンポーネント種別
	 */
	public SearchDialog(Shell parentShell,String componentType) {
		super(parentShell);

		setTitle("コンポーネント検索");
		setHelpAvailable(false);
		this.componentType = componentType;
		this.searchablePart = new SearchablePart(this.getClass());
	}
	
	@Override
	protected void okPressed() {
		// Settings are saved and the result is taken from the viewer before super.okPressed closes
		// the dialog and disposes the widgets.
		saveDialogSetting();
		this.setResult(this.viewer.getSelectionFromWidget());
		super.okPressed();
	}
	
	@Override
	public boolean close() {
		// Closes the part before the dialog's own close, so the part is shut down whenever the
		// dialog goes away.
		if (searchablePart != null ) {
			searchablePart.close();
		}
		return super.close();
	}
	
	public Object getResultComponent() {
		// Meaningful only after OK, since the result array is set in okPressed. Only the first
		// selected element is returned.
		return getResult()[0];
	}
	
	/**
	 * ダイアログの設定値を保持します。
	 */
	private void saveDialogSetting() {
		IDialogSettings dialogSettings = this.getDialogSettings();
		referenceProjectClickComposite.saveSetting(dialogSettings);
		searchItemSelectComposite.saveSetting(dialogSettings);
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Must run after super creates the OK button. The button stays disabled until
		// selectionChanged sees a selection.
		this.setOKButtonEnabled(false);
	}
	
	@Override
	protected Control createDialogArea(Composite p) {
		Composite parent = (Composite)super.createDialogArea(p);
		
		// Every child spans all four columns, so the controls stack as full-width rows.
		parent.setLayout(new GridLayout(4,false));
		
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		
		textInput = new SearchTextInputComposite(parent,false);
		textInput.setLayoutData(data);
		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		
		searchItemSelectComposite = new SearchItemSelectComposite(parent);
		searchItemSelectComposite.setLayoutData(data);
		
		referenceProjectClickComposite = new ReferenceProjectClickComposite(parent);
		referenceProjectClickComposite.setLayoutData(data);
		
		data = new GridData();
		data.horizontalSpan = 4;
		data.horizontalAlignment = GridData.END;
		
		Button searchButton = new Button(parent, SWT.PUSH);
		searchButton.setText("  検 索  ");
		searchButton.setLayoutData(data);
		searchButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				// Reads the field at click time, so the pattern searched is whatever is typed when
				// the button is pressed.
				searching(textInput.getText());
			}
		});
		
		// The viewer uses FILL_BOTH, so it takes the extra vertical space when the dialog is
		// resized.
		viewer = this.searchablePart.createResultViewerSection(parent);
		data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 4;
		viewer.getControl().setLayoutData(data);
		if (filters != null) {
			for (ViewerFilter filter : filters) {
				viewer.addFilter(filter);
			}
		}
		
		pb = this.searchablePart.createSearchProcessBar(parent);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		pb.setLayoutData(data);
		
		// Runs after every composite exists, because configration pushes saved settings into them.
		hookListener();
		configration(null,searchItemSelectComposite,referenceProjectClickComposite);
		
		return parent;
	}
	/**
	 * リスナを登録します。
	 */
	private void hookListener() {
		this.viewer.addDoubleClickListener(this);
		this.viewer.addSelectionChangedListener(this);
	}
	/**
	 * コンポジットを初期設定します。
	 * @param incrementalClickComposite インクリメンタルチェックボックスコンポジット
	 * @param searchItemSelectComposite 検索対象選択コンポジット
	 * @param referenceProjectClickComposite 参照プロジェクトコンポジット
	 */
	private void configration(IncrementalClickComposite incrementalClickComposite, SearchItemSelectComposite searchItemSelectComposite, ReferenceProjectClickComposite referenceProjectClickComposite) {
		IDialogSettings settings = this.getDialogSettings();
		
		searchItemSelectComposite.configration(settings);
		referenceProjectClickComposite.configration(settings);
		
		this.configDefaultDialogSize(settings);
	}
	
	/**
	 * メッセージを表示します。
	 * @param message メッセージ
	 */
	private void showMessage(String message) {
		MessageDialog.openInformation(getShell(), "コンポーネント検索", message);
	}
	
	protected void configDefaultDialogSize(IDialogSettings settings) {
		try {
			// The value is read only to test it. getInt throws NumberFormatException when the key
			// is missing or not numeric, and the catch then writes a default size.
			settings.getInt("DIALOG_WIDTH");
		} catch(NumberFormatException e) {
			// Default width is the current shell width divided by 1.5 and truncated; for example,
			// 900 gives 600. Likewise the height is divided by 1.2, so 600 gives 500.
			settings.put("DIALOG_WIDTH", (int)(this.getShell().getSize().x / 1.5));
		}
		try {
			settings.getInt("DIALOG_HEIGHT");
		} catch(NumberFormatException e) {
			settings.put("DIALOG_HEIGHT", (int)(this.getShell().getSize().y / 1.2));
		}
		
		// JFace persists and restores the dialog size under the same DIALOG_WIDTH and
		// DIALOG_HEIGHT keys, so the seeded values act as the first-run size.
		this.setDialogBoundsSettings(settings, this.getDialogBoundsStrategy());
	}
	protected IDialogSettings getDialogSettings() {
		// The section is created the first time it is needed, so this never returns null.
		IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection(SearchDialog.class.getName());
		if(settings == null) {
			settings = Activator.getDefault().getDialogSettings().addNewSection(SearchDialog.class.getName());
		}
		return settings;
	}
	
	private void searching(String pattern) {
		List<SearchCondition> searchConditions = null;
		
		try {
			searchConditions = SearchConditionFactory.createDialogModeSearchCondition(pattern, this.componentType,
					this.searchItemSelectComposite.getCurrentSelectType(), 
					this.referenceProjectClickComposite.isChecked()
					);
			
			// OK is disabled before new results arrive, so a selection from the previous result
			// cannot be confirmed.
			setOKButtonEnabled(false);
		} catch (ProjectNotFoundException e1) {
			// On ProjectNotFoundException the conditions stay null, so after the message no search
			// is started.
			showMessage("アクティブなプロジェクトがありません。 ");
		}
		
		if (searchConditions != null) {
			this.searchablePart.search(searchConditions);
		}
	}
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		int size = 0;

		// OK is enabled only for a structured selection of size one or more. An empty selection or
		// any other selection kind disables it.
		if (selection instanceof IStructuredSelection) {
			size = ((IStructuredSelection) selection).size();
			if (size != 0) {
				setOKButtonEnabled(true);
			}else {
				setOKButtonEnabled(false);
			}
		} else {
			setOKButtonEnabled(false);
		}
	}
	private void setOKButtonEnabled(boolean b) {
		getOkButton().setEnabled(b);
	}
	public void doubleClick(DoubleClickEvent event) {
		// The enabled state doubles as the check that something is selected, so a double click on
		// nothing does not finish the dialog.
		boolean enabled = getOkButton().isEnabled();
		if(enabled) this.okPressed();
	}
	
}
