/*
 * Builds the reference tab from two identical blocks, one for the reference content path and one
 * for the detail content path. Each block has a page-kind combo plus text fields and labels for
 * content path, application ID and service ID. createControls stores the widgets and the parent in
 * fields, then gives each combo an enable table that switches which fields and labels are active
 * for the chosen item. bind needs those fields, so it must follow createControls; it links each
 * widget to a PathInfoModel property and adds a listener that copies the reference page kind into
 * the detail model. dispose removes that listener.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoModel;
import jp.co.eldeto.system.bpw.designer.model.PathInfoOptionModel;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboUtils;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValues;
import jp.co.eldeto.system.rcp.common.client.databinding.ComboValuesObservableValue;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.ColumnLayout;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DesignerReferenceSection extends AbstractDesignerSection {

	/**
	 * Kept from createControls because bind hands it to SectionUtils.bindErrorHandler.
	 */
	private Composite parent;
	/**
	 * Created in bind and removed in dispose; dispose tests referContentsPathModel, not this
	 * field, to know whether bind ran.
	 */
	private PropertyChangeListener referContentsPathPropertyChangeListener;
	/**
	 * Set in bind and stays null until then, which dispose checks before removing the listener.
	 */
	private PathInfoModel referContentsPathModel;
	private Combo referPageKindCombo;
	private Text referContentsPathText;
	private Text referApplicationIdText;
	private Text referServiceIdText;
	private Label referContentsPathLabel;
	private Label referApplicationIdLabel;
	private Label referServiceIdLabel;
	private Combo detailPageKindCombo;
	private Text detailContentsPathText;
	private Text detailApplicationIdText;
	private Text detailServiceIdText;
	private Label detailContentsPathLabel;
	private Label detailApplicationIdLabel;
	private Label detailServiceIdLabel;
	/**
	 * Shared by both combos: one row per combo item in the order the items are added, and one
	 * column per control in the arrays passed in setupListener. The columns are the path,
	 * application ID and service ID text fields, then the same three labels.
	 */
	private final boolean[][] contentsPathEnabledsOfEachIndex;

	/**
	 * コンストラクタ.
	 */
	public DesignerReferenceSection() {
		super();

		// Example: item 1 (Java EE framework) gives {false,true,true,false,true,true}, so the
		// content path text and label are off while application ID and service ID are on; items 0
		// and 2 give the exact reverse.
		contentsPathEnabledsOfEachIndex = new boolean[][] {
			// プレゼンテーションページ
			{ true, false, false, true, false, false },
			// JavaEEフレームワーク
			{ false, true, true, false, true, true },
			// サーブレットまたはJSP
			{ true, false, false, true, false, false } };
	}

	/**
	 * Order matters: both composites must exist before setupListener runs, since it passes their
	 * combos and controls to ComboUtils.
	 */
	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		this.parent = parent;

		CustomFormToolkit toolkit = getCustomWidgetFactory();
		Form form = toolkit.createForm(parent);

		Composite body = form.getBody();
		{
			ColumnLayout bodyLayout = new ColumnLayout();
			bodyLayout.maxNumColumns = 1;
			body.setLayout(bodyLayout);
		}

		// 参照コンテンツパスコンポジットの生成
		createReferContentsPathComposite(body, toolkit);
		// 詳細コンテンツパスコンポジットの生成
		createDetailContentsPathComposite(body, toolkit);
		// イベントリスナーの設定
		setupListener();
	}

	/**
	 * イベントリスナーの設定
	 */
	private void setupListener() {
		// コンボ項目変更イベントによって項目の活性非活性状態を更新する
		ComboUtils.addEnabledDependency(referPageKindCombo, new Control[] {
				referContentsPathText, referApplicationIdText,
				referServiceIdText, referContentsPathLabel, referApplicationIdLabel, referServiceIdLabel }, contentsPathEnabledsOfEachIndex);
		// コンボ項目変更イベントによって項目の活性非活性状態を更新する
		ComboUtils.addEnabledDependency(detailPageKindCombo, new Control[] {
				detailContentsPathText, detailApplicationIdText,
				detailServiceIdText, detailContentsPathLabel, detailApplicationIdLabel, detailServiceIdLabel }, contentsPathEnabledsOfEachIndex);
	}

	/**
	 * 参照コンテンツパスコンポジットの生成
	 *
	 * @param body bodyコンポジット
	 * @param toolkit ウィジットファクトリ
	 */
	private void createReferContentsPathComposite(Composite body,
			CustomFormToolkit toolkit) {

		// 参照コンテンツパスセクション
		Section referContentsPathSection = toolkit.createSection(body,
				Section.TITLE_BAR);
		referContentsPathSection.setText(Messages.getString("DesignerReferenceSection.referContentsPath")); //$NON-NLS-1$

		Composite referContentsPathComposite = toolkit
				.createComposite(referContentsPathSection);
		// Two columns, so each label sits to the left of the widget created right after it.
		referContentsPathComposite.setLayout(new GridLayout(2, false));
		{
			// ページ種別コンポジット
			// ----------------------------------------------------
			toolkit.createLabel(referContentsPathComposite,
					Messages.getString("DesignerReferenceSection.pageKind")); //$NON-NLS-1$
			// READ_ONLY limits the choice to the three items added next; their order is what
			// bindReferContentsPath maps to "1", "4", "2" and what the enable table rows follow.
			referPageKindCombo = toolkit.createCombo(referContentsPathComposite,
					SWT.DROP_DOWN | SWT.READ_ONLY);
			referPageKindCombo.add(Messages.getString("DesignerReferenceSection.presentationPage"));	//$NON-NLS-1$
			referPageKindCombo.add(Messages.getString("DesignerReferenceSection.javaEEFrameWork"));	//$NON-NLS-1$
			referPageKindCombo.add(Messages.getString("DesignerReferenceSection.servletOrJSP"));		//$NON-NLS-1$ "サーブレットまたはJSP
			// BEGINNING keeps the combo at its natural width, while the text fields below use FILL
			// to span the second column.
			referPageKindCombo.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, true, true));

			// コンテンツパスコンポジット
			// ----------------------------------------------------
			referContentsPathLabel = toolkit.createLabel(referContentsPathComposite,
					Messages.getString("DesignerReferenceSection.contentsPath")); //$NON-NLS-1$
			referContentsPathText = toolkit.createText(referContentsPathComposite, ""); //$NON-NLS-1$
			referContentsPathText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			// アプリケーションIDコンポジット
			// ----------------------------------------------------
			referApplicationIdLabel = toolkit.createLabel(referContentsPathComposite,
					Messages.getString("DesignerReferenceSection.applicationId")); //$NON-NLS-1$
			referApplicationIdText = toolkit.createText(referContentsPathComposite, ""); //$NON-NLS-1$
			referApplicationIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			// サービスIDコンポジット
			// ----------------------------------------------------
			referServiceIdLabel = toolkit.createLabel(referContentsPathComposite,
					Messages.getString("DesignerReferenceSection.serviceId")); //$NON-NLS-1$
			referServiceIdText = toolkit.createText(referContentsPathComposite, ""); //$NON-NLS-1$
			referServiceIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			// コンポジットにレイアウトデータを設定
			GridData grid = new GridData();
			grid.horizontalAlignment = GridData.FILL;
			grid.verticalAlignment = GridData.FILL;
			grid.grabExcessHorizontalSpace = true;
			grid.grabExcessVerticalSpace = true;
			referContentsPathComposite.setLayoutData(grid);
		}
		referContentsPathSection.setClient(referContentsPathComposite);
	}

	/**
	 * 詳細コンテンツパスコンポジットの生成
	 *
	 * @param body bodyコンポジット
	 * @param toolkit ウィジットファクトリ
	 */
	private void createDetailContentsPathComposite(Composite body,
			CustomFormToolkit toolkit) {

		// 詳細コンテンツパスセクション
		Section detailContentsPathSection = toolkit.createSection(body,
				Section.TITLE_BAR);
		detailContentsPathSection.setText(Messages.getString("DesignerReferenceSection.detailContentsPath")); //$NON-NLS-1$

		Composite detailContentsPathComposite = toolkit
				.createComposite(detailContentsPathSection);
		// Built exactly like the reference block; the shared enable table and value list assume
		// the same item order here.
		detailContentsPathComposite.setLayout(new GridLayout(2, false));
		{
			// ページ種別コンポジット
			// ----------------------------------------------------
			toolkit.createLabel(detailContentsPathComposite,
					Messages.getString("DesignerReferenceSection.pageKind")); //$NON-NLS-1$
			detailPageKindCombo = toolkit.createCombo(detailContentsPathComposite,
					SWT.DROP_DOWN | SWT.READ_ONLY);
			detailPageKindCombo.add(Messages.getString("DesignerReferenceSection.presentationPage"));	//$NON-NLS-1$
			detailPageKindCombo.add(Messages.getString("DesignerReferenceSection.javaEEFrameWork"));	//$NON-NLS-1$
			detailPageKindCombo.add(Messages.getString("DesignerReferenceSection.servletOrJSP"));		//$NON-NLS-1$ "サーブレットまたはJSP
			detailPageKindCombo.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, true, true));

			// コンテンツパスコンポジット
			// ----------------------------------------------------
			detailContentsPathLabel = toolkit.createLabel(detailContentsPathComposite,
					Messages.getString("DesignerReferenceSection.contentsPath")); //$NON-NLS-1$
			detailContentsPathText = toolkit.createText(detailContentsPathComposite, ""); //$NON-NLS-1$
			detailContentsPathText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			// アプリケーションIDコンポジット
			// ----------------------------------------------------
			detailApplicationIdLabel = toolkit.createLabel(detailContentsPathComposite,
					Messages.getString("DesignerReferenceSection.applicationId")); //$NON-NLS-1$
			detailApplicationIdText = toolkit.createText(detailContentsPathComposite, ""); //$NON-NLS-1$
			detailApplicationIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			// サービスIDコンポジット
			// ----------------------------------------------------
			detailServiceIdLabel = toolkit.createLabel(detailContentsPathComposite,
					Messages.getString("DesignerReferenceSection.serviceId")); //$NON-NLS-1$
			detailServiceIdText = toolkit.createText(detailContentsPathComposite, ""); //$NON-NLS-1$
			detailServiceIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			// コンポジットにレイアウトデータを設定
			GridData grid = new GridData();
			grid.horizontalAlignment = GridData.FILL;
			grid.verticalAlignment = GridData.FILL;
			grid.grabExcessHorizontalSpace = true;
			grid.grabExcessVerticalSpace = true;
			detailContentsPathComposite.setLayoutData(grid);
		}
		detailContentsPathSection.setClient(detailContentsPathComposite);
	}

	/**
	 * Gets both path models from the reference path model of the basic info, binds each, then
	 * links them so the detail page kind follows the reference one.
	 */
	@Override
	protected void bind(DataBindingContext dataBindingContext,
			BPWDesignerInfoModel designerInfoModel) {

		// モデルを取得
		PathInfoOptionModel referPathModel = designerInfoModel.getBasicInfo()
				.getReferPathModel();

		// モデルの要素をcomboとバインド
		referContentsPathModel = referPathModel.getReferContens();
		// Saved in a field rather than a local because dispose needs it to remove the listener.
		bindReferContentsPath(referContentsPathModel, dataBindingContext);
		PathInfoModel detailContentsPathModel = referPathModel
				.getDetailContens();
		bindDetailContentsPath(detailContentsPathModel, dataBindingContext);

		// リスナを設定
		this.referContentsPathPropertyChangeListener = new PropertyChangeListener() {
			// Fires for any property of the reference model but acts only on pageKind. E.g.
			// picking the Java EE item sets the reference kind to "4", and this copies "4" into
			// the detail model, to which the detail combo is bound.
			public void propertyChange(PropertyChangeEvent evt) {
				// 参照コンテンツパスのページ種別が変更されたときは、詳細コンテンツパスのページ種別を変更する
				if ("pageKind".equals(evt.getPropertyName())) { //$NON-NLS-1$
					// The detail kind can still be changed on its own; this only overwrites it
					// when the reference kind changes.
					detailContentsPathModel
							.setPageKind(referContentsPathModel.getPageKind());
				}
			}
		};
		// リスナを登録
		referContentsPathModel
				.addPropertyChangeListener(referContentsPathPropertyChangeListener);

		// 妥当性チェックＦＷ：エラーバー表示のバインド(Form表示のため)
		SectionUtils.bindErrorHandler(this.parent, dataBindingContext);
	}

	/**
	 * Removes the listener only when bind has set the model, then lets the superclass finish
	 * disposing.
	 */
	@Override
	public void dispose() {

		// リスナーを削除する
		if (this.referContentsPathModel != null) {
			this.referContentsPathModel
					.removePropertyChangeListener(referContentsPathPropertyChangeListener);
		}

		super.dispose();
	}

	/**
	 * 参照コンテンツパスのデータをバインドする.<br/>
	 * モデルの「pageKind」「path」「appId」「serviceId」
	 * とコンポジットを関連付ける
	 *
	 * @param referContentsPathModel 参照コンテンツパスのモデル
	 * @param dataBindingContext バインディングコンテキスト
	 */
	private void bindReferContentsPath(PathInfoModel referContentsPathModel,
			DataBindingContext dataBindingContext) {

		// コンボとモデル(pageKind)をデータバインディング
		final String[] referenceValues = new String[] {
				// コンテンツパスコンボの順番と一致させること
				"1", "4", "2" };

		// Values line up with the combo items by index: 0 is "1", 1 is "4", 2 is "2"; a model
		// value of "4" selects the second item.
		ComboValues referContentsPathComboValues = new ComboValues(
				referPageKindCombo, referenceValues);
		// Null strategies in both directions, so the page-kind string passes to and from the model
		// unconverted.
		dataBindingContext.bindValue(new ComboValuesObservableValue(
				referContentsPathComboValues), BeansObservables.observeValue(
				referContentsPathModel, "pageKind"), null, null); //$NON-NLS-1$

		// テキストとモデル(path)をデータバインディング
		dataBindingContext.bindValue(SWTObservables.observeText(
				referContentsPathText, SWT.Modify), BeansObservables
				.observeValue(referContentsPathModel, "path"), null, null); //$NON-NLS-1$

		// テキストとモデル(appId)をデータバインディング
		dataBindingContext.bindValue(SWTObservables.observeText(
				referApplicationIdText, SWT.Modify), BeansObservables
				.observeValue(referContentsPathModel, "appId"), null, null); //$NON-NLS-1$

		// テキストとモデル(serviceId)をデータバインディング
		dataBindingContext.bindValue(SWTObservables.observeText(
				referServiceIdText, SWT.Modify), BeansObservables
				.observeValue(referContentsPathModel, "serviceId"), null, null); //$NON-NLS-1$
	}

	/**
	 * 詳細コンテンツパスのデータをバインドする.<br/>
	 * モデルの「pageKind」「path」「appId」「serviceId」
	 * とコンポジットを関連付ける
	 *
	 * @param detailContentsPathModel 詳細コンテンツパスのモデル
	 * @param dataBindingContext バインディングコンテキスト
	 */
	private void bindDetailContentsPath(PathInfoModel detailContentsPathModel,
			DataBindingContext dataBindingContext) {

		// コンボとモデル(pageKind)をデータバインディング
		final String[] detailValues = new String[] {
				// コンテンツパスコンボの順番と一致させること
				"1", "4", "2" };
		// Same value list as the reference combo, since both combos hold the same items in the
		// same order and the listener copies kinds between their models.
		ComboValues detailContentsPathComboValues = new ComboValues(
				detailPageKindCombo, detailValues);
		// This model-to-combo binding lets a page kind copied in by the reference listener show up
		// as the selected item here.
		dataBindingContext.bindValue(new ComboValuesObservableValue(
				detailContentsPathComboValues), BeansObservables
				.observeValue(detailContentsPathModel, "pageKind"), null, null); //$NON-NLS-1$

		// テキストとモデル(path)をデータバインディング
		dataBindingContext.bindValue(SWTObservables.observeText(
				detailContentsPathText, SWT.Modify), BeansObservables
				.observeValue(detailContentsPathModel, "path"), null, null); //$NON-NLS-1$

		// テキストとモデル(appId)をデータバインディング
		dataBindingContext.bindValue(SWTObservables.observeText(
				detailApplicationIdText, SWT.Modify), BeansObservables
				.observeValue(detailContentsPathModel, "appId"), null, null); //$NON-NLS-1$

		// テキストとモデル(serviceId)をデータバインディング
		dataBindingContext.bindValue(SWTObservables.observeText(
				detailServiceIdText, SWT.Modify), BeansObservables
				.observeValue(detailContentsPathModel, "serviceId"), null, null); //$NON-NLS-1$
	}
}
