/*
 * Builds a work node's property tab with three alike groups of controls: processing, pull-back and
 * send-back contents paths. Each group has a page-kind combo plus path, application ID and service
 * ID texts with their labels. createControls builds the three groups and then calls setupListener,
 * which ties each combo to its six controls through one shared flag table. bind links each group
 * to one PathInfoModel taken from the node's PathInfoOptionModel, with combo positions mapped to
 * stored codes. It also registers listeners that copy the processing page kind to both other
 * models and the pull-back page kind to the send-back model; dispose removes those two listeners.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.properties.section;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jp.co.eldeto.system.bpw.designer.client.ui.CustomFormToolkit;
import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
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

/**
 * ワークノードのコンテンツパス設定用のセクションクラス。
 */
public class WorkContentsPathSection extends AbstractNodeSection {
	/**
	 * Kept so bind can hand it to SectionUtils.bindErrorHandler.
	 */
	private Composite			parent			= null;
	/**
	 * The processing listener and its model are both kept so dispose can unregister the listener
	 * from the same model it was added to.
	 */
	private PropertyChangeListener	contentsPathPropertyChangeListener	= null;
	private PathInfoModel contentsPathModel = null;
	private Combo				pageKindCombo		= null;
	private Text				contentsPathText	= null;
	private Text				applicationIdText	= null;
	private Text				serviceIdText		= null;
	private Label				contentsPathLabel	= null;
	private Label				applicationIdLabel	= null;
	private Label				serviceIdLabel		= null;
	
	/**
	 * Kept for the same reason as the processing pair: dispose removes this listener from this
	 * model.
	 */
	private PropertyChangeListener	pullBackContentsPathPropertyChangeListener	= null;
	private PathInfoModel pullBackContentsPathModel = null;
	private Combo				pullBackPageKindCombo		= null;
	private Text				pullBackContentsPathText	= null;
	private Text				pullBackApplicationIdText	= null;
	private Text				pullBackServiceIdText		= null;
	private Label				pullBackContentsPathLabel	= null;
	private Label				pullBackApplicationIdLabel	= null;
	private Label				pullBackServiceIdLabel		= null;

	/**
	 * The send-back group has no listener or model field, because nothing listens on the send-back
	 * model; it only receives page kinds copied from the other two.
	 */
	private Combo				sendBackPageKindCombo		= null;
	private Text				sendBackContentsPathText	= null;
	private Text				sendBackApplicationIdText	= null;
	private Text				sendBackServiceIdText		= null;
	private Label				sendBackContentsPathLabel	= null;
	private Label				sendBackApplicationIdLabel	= null;
	private Label				sendBackServiceIdLabel		= null;

	/**
	 * Row i holds the flags applied when combo item i is selected; columns follow the control
	 * order in setupListener: path text, application ID text, service ID text, path label,
	 * application ID label, service ID label. For example, index 0 or 2 marks only the path text
	 * and path label true, while index 1 marks the application ID and service ID texts and labels
	 * true and the path pair false.
	 */
	private final boolean[][] contentsPathEnabledsOfEachIndex = new boolean[][] {
		{
			true, false, false, true, false, false
		}, {
			false, true, true, false, true, true
		}, {
			true, false, false, true, false, false
		}
	};
	
	public WorkContentsPathSection() {
		
	}

	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		// Stored for bind, which runs after this method.
		this.parent = parent;

		CustomFormToolkit toolkit = getCustomWidgetFactory();

		Form form = toolkit.createForm(parent);
		Composite body = form.getBody();
		ColumnLayout bodyLayout = new ColumnLayout();
		// One column stacks the three path sections vertically.
		bodyLayout.maxNumColumns = 1;
		body.setLayout(bodyLayout);

		// 処理コンテンツパスの入力領域
		createContentsPathComposite(body, toolkit);
		
		// 戻し時コンテンツパスの入力領域
		createPullBackContentsPathComposite(body, toolkit);
		
		// 戻し先コンテンツパスの入力領域
		createSendBackContentsPathComposite(body, toolkit);

		// リスナーの設定
		setupListener();
	}
	
	/**
	 * リスナーを登録する。
	 * 
	 */
	private void setupListener() {
		// setupListener is called only after all three create methods, because it reads the combo,
		// text and label fields they assign. One table serves all three groups because each combo
		// receives the same three items in the same order, so row indexes mean the same thing
		// everywhere.
		ComboUtils.addEnabledDependency(
			pageKindCombo,
			new Control[] {
				contentsPathText,
				applicationIdText,
				serviceIdText,
				contentsPathLabel,
				applicationIdLabel,
				serviceIdLabel,
			},
			contentsPathEnabledsOfEachIndex
		);
		
		ComboUtils.addEnabledDependency(
				pullBackPageKindCombo,
				new Control[] {
					pullBackContentsPathText,
					pullBackApplicationIdText,
					pullBackServiceIdText,
					pullBackContentsPathLabel,
					pullBackApplicationIdLabel,
					pullBackServiceIdLabel,
				},
				contentsPathEnabledsOfEachIndex
			);		
		
		ComboUtils.addEnabledDependency(
				sendBackPageKindCombo,
				new Control[] {
					sendBackContentsPathText,
					sendBackApplicationIdText,
					sendBackServiceIdText,
					sendBackContentsPathLabel,
					sendBackApplicationIdLabel,
					sendBackServiceIdLabel,
				},
				contentsPathEnabledsOfEachIndex
			);
	}
	
	/**
	 * コンテンツパスの入力領域を作成する。
	 * 
	 * @param body 親コンポジット
	 * @param toolkit カスタムフォーム
	 */
	private void createContentsPathComposite(Composite body, CustomFormToolkit toolkit) {
		// The same section, composite and setClient pattern is repeated for the pull-back and
		// send-back groups.
		Section contentsPathSection = toolkit.createSection(body, Section.TITLE_BAR);
		contentsPathSection.setText(Messages.getString("WorkContentsPathSection.contentsPath")); //$NON-NLS-1$
		
		Composite contentsPathComposite = toolkit.createComposite(contentsPathSection);
		// Two columns make each label and its field share a row: page kind, contents path,
		// application ID and service ID, top to bottom.
		contentsPathComposite.setLayout(new GridLayout(2, false));
		
		// ページ種別を表示
		toolkit.createLabel(contentsPathComposite, Messages.getString("WorkContentsPathSection.pageKind"));		// ページ種別
		// ページ種別のコンボボックス
		pageKindCombo = toolkit.createCombo(contentsPathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		// The item order must match both the rows of contentsPathEnabledsOfEachIndex and the code
		// array {"1","4","2"} in bindContentsPath; for example, picking the second item selects
		// row 1 of the table and stores "4" in the model.
		pageKindCombo.add(Messages.getString("WorkContentsPathSection.presentationPage"));	// プレゼンテーションページ
		pageKindCombo.add(Messages.getString("WorkContentsPathSection.javaEEFrameWork"));	// JavaEEフレームワーク
		pageKindCombo.add(Messages.getString("WorkContentsPathSection.servletOrJSP"));		// サーブレット/JSP
		
		// BEGINNING keeps the combo at its natural width at the left of its cell instead of
		// stretching it.
		pageKindCombo.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, true, true));
		
		// The label goes into a field, not a local, so setupListener can give it to ComboUtils
		// together with its text.
		contentsPathLabel = toolkit.createLabel(contentsPathComposite, Messages.getString("WorkContentsPathSection.contentsPath"));		// コンテンツパス
	
		// コンテンツパスのテキスト情報
		contentsPathText = toolkit.createText(contentsPathComposite, "");
		contentsPathText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// アプリケーションIDのラベルと入力領域の作成
		applicationIdLabel = toolkit.createLabel(contentsPathComposite, Messages.getString("WorkContentsPathSection.applicationId"));		// アプリケーションID
		applicationIdText = toolkit.createText(contentsPathComposite, "");
		applicationIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// サービスIDのラベルと入力領域の作成
		serviceIdLabel = toolkit.createLabel(contentsPathComposite, Messages.getString("WorkContentsPathSection.serviceId"));		// サービスID
		serviceIdText = toolkit.createText(contentsPathComposite, "");
		serviceIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// Without setClient the section would show only its title.
		contentsPathSection.setClient(contentsPathComposite);

	}

	/**
	 * 戻し時コンテンツパスの入力領域を作成する。
	 * 
	 * @param body 親コンポジット
	 * @param toolkit カスタムフォーム
	 */
	private void createPullBackContentsPathComposite(Composite body, CustomFormToolkit toolkit) {
		// Mirrors createContentsPathComposite; its fields feed the pull-back entries in
		// setupListener and bindPullBackContentsPath.
		Section pullBackContentsPathSection = toolkit.createSection(body, Section.TITLE_BAR);
		pullBackContentsPathSection.setText(Messages.getString("WorkContentsPathSection.pullBackContentsPath")); //$NON-NLS-1$
		
		Composite pullBackContentsPathComposite = toolkit.createComposite(pullBackContentsPathSection);
		pullBackContentsPathComposite.setLayout(new GridLayout(2, false));
		
		// ページ種別を表示
		toolkit.createLabel(pullBackContentsPathComposite, Messages.getString("WorkContentsPathSection.pageKind"));		// ページ種別
		// ページ種別のコンボボックス
		pullBackPageKindCombo = toolkit.createCombo(pullBackContentsPathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Same items in the same order as the processing combo, so the shared flag table and the
		// shared code order still line up.
		pullBackPageKindCombo.add(Messages.getString("WorkContentsPathSection.presentationPage"));	// プレゼンテーションページ
		pullBackPageKindCombo.add(Messages.getString("WorkContentsPathSection.javaEEFrameWork"));		// JavaEEフレームワーク
		pullBackPageKindCombo.add(Messages.getString("WorkContentsPathSection.servletOrJSP"));		// サーブレット/JSP
		
		pullBackPageKindCombo.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, true, true));
		
		pullBackContentsPathLabel = toolkit.createLabel(pullBackContentsPathComposite, Messages.getString("WorkContentsPathSection.contentsPath"));		// コンテンツパス
	
		// コンテンツパスのテキスト情報
		pullBackContentsPathText = toolkit.createText(pullBackContentsPathComposite, "");
		pullBackContentsPathText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// アプリケーションIDのラベルと入力領域の作成
		pullBackApplicationIdLabel = toolkit.createLabel(pullBackContentsPathComposite, Messages.getString("WorkContentsPathSection.applicationId"));		// アプリケーションID
		pullBackApplicationIdText = toolkit.createText(pullBackContentsPathComposite, "");
		pullBackApplicationIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// サービスIDのラベルと入力領域の作成
		pullBackServiceIdLabel = toolkit.createLabel(pullBackContentsPathComposite, Messages.getString("WorkContentsPathSection.serviceId"));		// サービスID
		pullBackServiceIdText = toolkit.createText(pullBackContentsPathComposite, "");
		pullBackServiceIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		pullBackContentsPathSection.setClient(pullBackContentsPathComposite);

	}
	
	/**
	 * 戻し先コンテンツパスの入力領域を作成する。
	 * 
	 * @param body 親コンポジット
	 * @param toolkit カスタムフォーム
	 */
	private void createSendBackContentsPathComposite(Composite body, CustomFormToolkit toolkit) {
		// Mirrors createContentsPathComposite for the send-back group.
		Section sendBackContentsPathSection = toolkit.createSection(body, Section.TITLE_BAR);
		sendBackContentsPathSection.setText(Messages.getString("WorkContentsPathSection.sendBackContentsPath")); //$NON-NLS-1$
		
		Composite sendBackContentsPathComposite = toolkit.createComposite(sendBackContentsPathSection);
		sendBackContentsPathComposite.setLayout(new GridLayout(2, false));
		
		// ページ種別を表示
		toolkit.createLabel(sendBackContentsPathComposite, Messages.getString("WorkContentsPathSection.pageKind"));		// ページ種別
		// ページ種別のコンボボックス
		sendBackPageKindCombo = toolkit.createCombo(sendBackContentsPathComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Same three items and order again; changing the order here alone would misalign the flag
		// table and the codes for this group only.
		sendBackPageKindCombo.add(Messages.getString("WorkContentsPathSection.presentationPage"));	// プレゼンテーションページ
		sendBackPageKindCombo.add(Messages.getString("WorkContentsPathSection.javaEEFrameWork"));		// JavaEEフレームワーク
		sendBackPageKindCombo.add(Messages.getString("WorkContentsPathSection.servletOrJSP"));		// サーブレット/JSP

		sendBackPageKindCombo.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, true, true));

		sendBackContentsPathLabel = toolkit.createLabel(sendBackContentsPathComposite, Messages.getString("WorkContentsPathSection.contentsPath"));		// コンテンツパス
		
		// コンテンツパスのテキスト情報
		sendBackContentsPathText = toolkit.createText(sendBackContentsPathComposite, "");
		sendBackContentsPathText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// アプリケーションIDのラベルと入力領域の作成
		sendBackApplicationIdLabel = toolkit.createLabel(sendBackContentsPathComposite, Messages.getString("WorkContentsPathSection.applicationId"));		// アプリケーションID
		sendBackApplicationIdText = toolkit.createText(sendBackContentsPathComposite, "");
		sendBackApplicationIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// サービスIDのラベルと入力領域の作成
		sendBackServiceIdLabel = toolkit.createLabel(sendBackContentsPathComposite, Messages.getString("WorkContentsPathSection.serviceId"));		// サービスID
		sendBackServiceIdText = toolkit.createText(sendBackContentsPathComposite, "");
		sendBackServiceIdText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		sendBackContentsPathSection.setClient(sendBackContentsPathComposite);

	}	
	
	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * jp.co.eldeto.system.bpw.designer.client.ui.properties.section.AbstractNodeSection#bind
	 * (org.eclipse.core.databinding.DataBindingContext,
	 * jp.co.eldeto.system.bpw.designer.model.NodeModel)
	 */
	protected void bind(DataBindingContext dataBindingContext, NodeModel nodeModel) {
		// All three path models come from this one PathInfoOptionModel.
		final PathInfoOptionModel pathInfo = nodeModel.getPathInfo();

		// 処理コンテンツパスのバインド
		contentsPathModel = pathInfo.getContens();
		// The model is stored in a field before binding so the listener below and dispose can
		// reach it.
		bindContentsPath(contentsPathModel, dataBindingContext);
		
		// 戻し時コンテンツパスのバインド
		pullBackContentsPathModel = pathInfo.getPullBackContens();
		// Also stored in a field, because its listener must later be removed in dispose.
		bindPullBackContentsPath(pullBackContentsPathModel, dataBindingContext);
		
		// 戻し先コンテンツパスのバインド
		final PathInfoModel sendBackContentsPathModel = pathInfo.getSendBackContens();
		// Kept local and final because the anonymous listeners below capture it; dispose never
		// touches it.
		bindSendBackContentsPath(sendBackContentsPathModel, dataBindingContext);

		// 処理コンテンツパスのページ種別を戻し時・戻し先に反映する
		contentsPathPropertyChangeListener = new PropertyChangeListener() {
			// Copies the processing page kind onto both other models. For example, choosing the
			// third processing item stores "2", and then both the pull-back and send-back models
			// are set to "2". If setPageKind on the pull-back model fires its own pageKind event,
			// the second listener sets the send-back model to "2" again, leaving the result
			// unchanged.
			public void propertyChange(PropertyChangeEvent evt) {
				// Only pageKind events are acted on; edits to path, appId or serviceId on the
				// processing model do not change the other models.
				if("pageKind".equals(evt.getPropertyName())) {
					pullBackContentsPathModel.setPageKind(contentsPathModel.getPageKind());
					sendBackContentsPathModel.setPageKind(contentsPathModel.getPageKind());
				}	
			}
		};
		
		// Added after the three bind calls and with no initial copy, so the page kinds already on
		// the pull-back and send-back models stay as they are until the processing page kind next
		// changes.
		contentsPathModel.addPropertyChangeListener(contentsPathPropertyChangeListener);
		
		// 戻し時コンテンツパスのページ種別を戻し先に反映する
		pullBackContentsPathPropertyChangeListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// One-way only: changing the send-back page kind never alters the pull-back model,
				// and the pull-back one never alters the processing model.
				if("pageKind".equals(evt.getPropertyName())) {
					sendBackContentsPathModel.setPageKind(pullBackContentsPathModel.getPageKind());
				}
			}
		};
		pullBackContentsPathModel.addPropertyChangeListener(pullBackContentsPathPropertyChangeListener);
		
		// エラーハンドリング
		SectionUtils.bindErrorHandler(parent, dataBindingContext);
	}
	
	public void dispose() {
		// Null when bind never ran, in which case there is no listener to remove.
		if (contentsPathModel != null) {
			contentsPathModel.removePropertyChangeListener(contentsPathPropertyChangeListener);	
		}
		
		if (pullBackContentsPathModel != null) {
			pullBackContentsPathModel.removePropertyChangeListener(pullBackContentsPathPropertyChangeListener);	
		}
		
		// The listeners are removed before the parent class disposes its own state.
		super.dispose();
	}
	
	/**
	 * 処理コンテンツパスをバインドする。
	 * 
	 * @param contentsPathModel 処理コンテンツパスモデル
	 * @param dataBindingContext データバインディングコンテキスト
	 */
	private void bindContentsPath(PathInfoModel contentsPathModel, DataBindingContext dataBindingContext) {
		// ページ種別（コンボボックス）
		ComboValues comboValues = new ComboValues(pageKindCombo,
			new String[] {"1", "4", "2"});
		// The codes are listed in the order of the combo's items, so the model's pageKind holds a
		// code rather than the displayed label: first item "1", second "4", third "2".
		dataBindingContext.bindValue(new ComboValuesObservableValue(comboValues),
			BeansObservables.observeValue(contentsPathModel, "pageKind"), null, null);
	
		// コンテンツパス（テキストフィールド）
		dataBindingContext.bindValue(SWTObservables.observeText(contentsPathText, SWT.Modify),
			BeansObservables.observeValue(contentsPathModel, "path"), null, null);
		
		// アプリケーションID（テキストフィールド）
		dataBindingContext.bindValue(SWTObservables.observeText(applicationIdText, SWT.Modify),
			BeansObservables.observeValue(contentsPathModel, "appId"), null, null);
		
		// サービスID（テキストフィールド）
		dataBindingContext.bindValue(SWTObservables.observeText(serviceIdText, SWT.Modify),
			BeansObservables.observeValue(contentsPathModel, "serviceId"), null, null);
	}
	
	/**
	 * 戻し時コンテンツパスをバインドする。
	 * 
	 * @param pullBackContentsPathModel 戻し時コンテンツパスモデル
	 * @param dataBindingContext データバインディングコンテキスト
	 */
	private void bindPullBackContentsPath(PathInfoModel pullBackContentsPathModel, DataBindingContext dataBindingContext) {
		// 戻し時ページ種別（コンボボックス）
		ComboValues comboValues = new ComboValues(pullBackPageKindCombo,
			new String[] {"1", "4", "2"});
		// Same code order as the processing combo; the page kinds copied in by the listener are
		// these codes, so all three groups must share one mapping.
		dataBindingContext.bindValue(new ComboValuesObservableValue(comboValues),
			BeansObservables.observeValue(pullBackContentsPathModel, "pageKind"), null, null);
	
		// 戻し時コンテンツパス（テキストフィールド）
		dataBindingContext.bindValue(SWTObservables.observeText(pullBackContentsPathText, SWT.Modify),
			BeansObservables.observeValue(pullBackContentsPathModel, "path"), null, null);
		
		// 戻し時アプリケーションID（テキストフィールド）
		dataBindingContext.bindValue(SWTObservables.observeText(pullBackApplicationIdText, SWT.Modify),
			BeansObservables.observeValue(pullBackContentsPathModel, "appId"), null, null);
		
		// 戻し時サービスID（テキストフィールド）
		dataBindingContext.bindValue(SWTObservables.observeText(pullBackServiceIdText, SWT.Modify),
			BeansObservables.observeValue(pullBackContentsPathModel, "serviceId"), null, null);
	}

	/**
	 * 戻し先コンテンツパスをバインドする。
	 * 
	 * @param sendBackContentsPathModel 戻し先コンテンツパスモデル
	 * @param dataBindingContext データバインディングコンテキスト
	 */
	private void bindSendBackContentsPath(PathInfoModel sendBackContentsPathModel, DataBindingContext dataBindingContext) {
		// 戻し先ページ種別（コンボボックス）
		ComboValues comboValues = new ComboValues(sendBackPageKindCombo,
			new String[] {"1", "4", "2"});
		// Same mapping again, so a code copied from the processing or pull-back model selects the
		// matching item in this combo.
		dataBindingContext.bindValue(new ComboValuesObservableValue(comboValues),
			BeansObservables.observeValue(sendBackContentsPathModel, "pageKind"), null, null);
	
		// 戻し先コンテンツパス（テキストフィールド）
		dataBindingContext.bindValue(SWTObservables.observeText(sendBackContentsPathText, SWT.Modify),
			BeansObservables.observeValue(sendBackContentsPathModel, "path"), null, null);
		
		// 戻し先アプリケーションID（テキストフィールド）
		dataBindingContext.bindValue(SWTObservables.observeText(sendBackApplicationIdText, SWT.Modify),
			BeansObservables.observeValue(sendBackContentsPathModel, "appId"), null, null);
		
		// 戻し先サービスID（テキストフィールド）
		dataBindingContext.bindValue(SWTObservables.observeText(sendBackServiceIdText, SWT.Modify),
			BeansObservables.observeValue(sendBackContentsPathModel, "serviceId"), null, null);
	}
}
