/*
 * Provides the base wizard for attaching a component to a model element. Subclasses supply the
 * component names, the selectable resource type and whether only one resource may be selected, and
 * addPages builds a single ComponentSelectWizardPage from them. Radio buttons on that page report
 * through an inner listener to radioButtonSelect, which sets isCreate from the button's data and
 * refreshes the wizard buttons. The selected resource and RefComponent are read back from the
 * page, so addPages must run first, and setRefComponentIntoElement writes the chosen RefComponent
 * into an Element through its EMF command stack.
 */
package jp.co.eldeto.app.producer.core.component.wizard;

import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.RefComponent;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;

/**
 * 部品の設定を行うWizardを表すクラス。<br>
 * 
 */
public abstract class ComponentSettingWizard extends Wizard implements IPageChangedListener {

	/** ファイルを選択する為のページ */
	private ComponentSelectWizardPage selectpage;

	/** 作成選択がされているか */
	private boolean isCreate;

	/**
	 * コンストラクタ。
	 * 
	 */
	public ComponentSettingWizard() {
		super();
		// The constructor calls the abstract getComponentShortName before any subclass constructor
		// body runs, so an override must not rely on subclass fields set there.
		setWindowTitle(Messages.bind(Messages.Component_Setting_Wizard_Title, getComponentShortName()));
	}

	/** {@inheritDoc} */
	@Override
	public void addPages() {

		// ラジオボタンを選択した際のイベントを作成
		//ラジオボタンを選択した際のアクションクラス
		SelectionListener radioAction = new RadioSelectionListener();
		
		// 選択ページを生成
		selectpage = new ComponentSelectWizardPage(radioAction, getComponentFullName(), getComponentShortName(),
				getCanbeSelectedResourceType(), isOnlySelectedSingleComponent());
		// Subclasses supply filters by overriding getViewFilters; the default passes null.
		selectpage.setViewerFilters(getViewFilters());
		
		selectpage.setTitle(Messages.bind(Messages.Component_Select_Wizard_Page_Title, getComponentFullName()));
		selectpage.setDescription(Messages.bind(Messages.Component_Select_Wizard_Page_Description, getComponentFullName()));
		
		addPage(selectpage);
	}

	/**
	 * 選択されたコンポーネントのリソースを返す。<br>
	 * 
	 * @return 選択されたコンポーネントのリソース
	 */
	public IResource getComponentResource() {
		// selectpage is null until addPages has run, so calling this earlier throws
		// NullPointerException.
		return selectpage.getComponentResource();
	}

	/**
	 * 参照されたコンポーネントのモデルを返す。
	 * 
	 * @return コンポーネントのモデル
	 */
	public RefComponent getRefComponent() {
		return selectpage.getRefComponent();
	}

	/**
	 * 選択ページで選択できる対象のリソースタイプを表す文字列を返す。
	 * 
	 * @return String 選択対象の文字列
	 */
	public abstract String getCanbeSelectedResourceType();

	/**
	 * 選択ページで選択できる対象のリソースが唯一かを判断する。
	 * 
	 * @return boolean 選択できるリソースが唯一ならtrueを返す
	 */
	public abstract boolean isOnlySelectedSingleComponent();

	/**
	 * コンポーネントの文字表現を返す。<br>
	 * 
	 * @return String コンポーネントの文字列
	 */
	public abstract String getComponentFullName();

	/**
	 * コンポーネントを表す略称をに返す。<br>
	 * 
	 * @return String コンポーネントの文字列
	 */
	public abstract String getComponentShortName();

	/**
	 * 部品の選択を行う際に、リソースをフィルタリングするViewerFilterを返す。
	 * 
	 * @return 存在しない場合はnull
	 */
	public ViewerFilter[] getViewFilters() {
		// A default of null means no filters; subclasses override this to narrow the resources the
		// page offers.
		return null;
	}

	/**
	 * 新規作成が選択されたかどうかを返す。<br>
	 * 
	 * @return 作成が選択されていたらtrue
	 */
	public boolean isCreate() {
		return isCreate;
	}

	/**
	 * ラジオボタンが選択されたときに実行されるメソッド。
	 * 
	 * @param e 選択されたイベント
	 */
	protected void radioButtonSelect(SelectionEvent e) {
		// 選択解除されたボタンのイベントは無視する
		if (e.widget instanceof Button && !((Button) e.widget).getSelection()) {
			// SWT fires a selection event for the radio button being turned off as well as for the
			// one turned on, so skipping the former keeps isCreate tied to the newly chosen
			// button.
			return;
		}
		// The button's data must be a Boolean, or the unboxing cast fails; a button whose data is
		// false sets isCreate to true.
		isCreate = !(boolean) e.widget.getData();

		// ボタンの状態を更新
		getContainer().updateButtons();
	}
	
	/**
	 * 選択された部品をelementに保存する。
	 * 
	 * @param selectObject 選択された部品を保存するオブジェクト
	 * @param refComponent 選択されたコンポーネント
	 */
	protected void setRefComponentIntoElement(final Element selectObject, final RefComponent refComponent) {
		final TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(selectObject);
		// If the element has no transactional editing domain, nothing is written and no error is
		// raised.
		if (editingDomain != null) {
			// Running the change as a RecordingCommand on the command stack performs it inside the
			// domain's write transaction and makes it undoable.
			editingDomain.getCommandStack().execute(new RecordingCommand(editingDomain) {
			@Override
				protected void doExecute() {
					selectObject.setComponent(refComponent);
					// The name is copied only when the referenced component has one; otherwise the
					// element keeps its current name.
					if (refComponent.getComponent().getName() != null) {
						selectObject.setName(refComponent.getComponent().getName());
					}
				}
			});
		}
	}
	
	/**
	 * Only widgetSelected is forwarded; the default-selection event is ignored.
	 */
	private class RadioSelectionListener implements SelectionListener {

		@Override
		public void widgetDefaultSelected(SelectionEvent e) {
			// Nothing
		}

		@Override
		public void widgetSelected(SelectionEvent e) {
			// 選択時処理
			radioButtonSelect(e);
		}
	}
}
