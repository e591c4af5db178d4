/*
 * Implements the detail-definition editor page for a view component. It stacks a screen-structure
 * section and an event section in one column and registers both with the managed form. An EMF
 * adapter on the component marks the form dirty on every model change except adapter removal, then
 * refreshes both sections. Page activation marks the form stale and refreshes the sections too.
 * Saving commits the parts and re-notifies the dirty state before the base save runs.
 */
package jp.co.eldeto.app.producer.vc.editors;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.vc.editors.parts.EventSettingSectionPart;
import jp.co.eldeto.app.producer.vc.editors.parts.ScreenStructureSettingSectionPart;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * 画面詳細定義フォームのページクラス。<br>
 * <br>
 * 画面構造設定・イベント設定のセクションを追加する。<br>
 * <br>
 */
public class ScreenDefinitionFormPage extends FormPage implements IPageChangedListener{
	
	/** ページのID */
	public static final String SCREEN_DEFINITION_FORM_PAGE_ID = ScreenDefinitionFormPage.class.getName();
	/** 画面部品 */
	private ViewComponent viewComponent;
	/** 現在エディタ */
	private AbstractComponentEditor editor;
	/** 画面部品アダプター */
	private ViewComponentAdapter viewComponentAdapter;
	/** 画面構造設定セクション */
	private ScreenStructureSettingSectionPart screenStructureSettingSectionPart;
	/** イベント設定セクション */
	private EventSettingSectionPart eventSettingSectionPart;
	/** 管理対象フォーム */
	private IManagedForm managedForm;
	
	/**
	 * コンストラクタ。
	 * @param editor エディタインスタンス.
	 * @param viewComponent 画面部品
	 */
	public ScreenDefinitionFormPage(AbstractComponentEditor editor, ViewComponent viewComponent) {
		super(editor, SCREEN_DEFINITION_FORM_PAGE_ID, " 画面詳細定義 ");
		this.editor = editor;
		this.viewComponent = viewComponent;
		// viewComponentAdapter の設定
		viewComponentAdapter = new ViewComponentAdapter();
		// The adapter is added before any content exists. Its notifications are ignored until
		// createFormContent stores the managed form.
		this.viewComponent.eAdapters().add(viewComponentAdapter);
		editor.addPageChangedListener(this);
	}
	
	@Override
	/**
	 * フォームコンテンツを作成する。
	 * @param managedForm フォーム
	 */
	protected void createFormContent(IManagedForm managedForm) {
		// 管理対象フォームを保存する
		this.managedForm = managedForm;
		// Setting the input hands the editor input to every part registered with this form.
		managedForm.setInput(getEditorInput());
		ScrolledForm form = managedForm.getForm();

		// 入力用のフォームを作成する。
		Composite body = managedForm.getForm().getBody();
		// ページヘッダの設定
		form.setText("「" + viewComponent.getName() + "」画面詳細定義");
		// ページレイアウト作成
		GridLayout rootLayout = new GridLayout();
		body.setLayout(rootLayout);
		// Setting the column count after setLayout still takes effect, because GridLayout reads
		// its fields when the layout runs.
		rootLayout.numColumns = 1;
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// 画面構造設定セクションの作成
		screenStructureSettingSectionPart = new ScreenStructureSettingSectionPart(body, managedForm, viewComponent);
		screenStructureSettingSectionPart.getSection().setLayoutData(gridData);
		// Each section is added to the managed form so that commit, dirty and stale notifications
		// reach it.
		managedForm.addPart(screenStructureSettingSectionPart);
		
		// イベント設定セクションの作成
		gridData = new GridData(GridData.FILL_BOTH);
		eventSettingSectionPart = new EventSettingSectionPart(body, managedForm, viewComponent);
		eventSettingSectionPart.getSection().setLayoutData(gridData);
		managedForm.addPart(eventSettingSectionPart);
	}
	
	
	@Override
	/**
	 * ページ終了処理を行う。
	 * アダプタを破棄が目的。
	 */
	public void dispose(){
		// アダプタ破棄
		viewComponent.eAdapters().remove(viewComponentAdapter);
		// Removing the adapter before base disposal stops model changes from reaching this page's
		// disposed widgets.
		super.dispose();
	}
	
	/**
	 * 画面部品 コンフィグ用アダプタ<br>
	 * <br>
	 * 画面部品の構成物が変化した場合、画面詳細定義画面のパーツ状態を更新する。<br>
	 * <br>
	 */
	private class ViewComponentAdapter implements Adapter{

		/** ターゲットインスタンス */
		private Notifier target;
		
		@Override
		public Notifier getTarget() {
			return target;
		}		
		@Override
		public boolean isAdapterForType(Object type) {
			return false;
		}
		
		@Override
		public void notifyChanged(Notification notification) {
			/*
			 * 以下のパターンはダーティへ遷移させない。
			 * １．アダプタ削除時
			 */
			if(notification.getEventType() == Notification.REMOVING_ADAPTER){
				// 条件１
			}else{
				// ダーティ状態を通知
				if(managedForm != null){
					// dirtyStateChanged is sent only on a clean-to-dirty transition. The header is
					// rewritten for a name change only when the form was clean before this
					// notification.
					if(!managedForm.isDirty()){
						managedForm.dirtyStateChanged();
						if(notification != null &&
								   ModelPackage.COMPONENT__NAME == notification.getFeatureID(ModelPackage.class)){
							// 部品名が変更された場合
							managedForm.getForm().setText("「" + viewComponent.getName() + "」画面詳細定義");
						}
					}
					
					// コンテンツ構造を再設定します。
					refreshScreenDefinitionFormPage();
				}
			}
		}
		@Override
		public void setTarget(Notifier newTarget) {
			target = newTarget;		
		}
		
	}
	
	@Override
	/**
	 * 画面定義フォームの保存処理
	 */
	public void doSave(IProgressMonitor monitor) {
		if (managedForm != null) {
			// commit(true) pushes each part's pending values into the model as a save.
			// dirtyStateChanged then lets the editor re-read the now clean state before the base
			// save.
			managedForm.commit(true);
			managedForm.dirtyStateChanged();
		}
		
		super.doSave(monitor);
	}
	
	/**
	 * ページ変更時の処理を行う
	 */
	public void pageChanged(PageChangedEvent event) {
		if(event.getSelectedPage() instanceof ScreenDefinitionFormPage){
			if (managedForm != null) {
				// Marking the form stale on activation lets the parts catch up with model changes
				// made while another page was shown.
				managedForm.staleStateChanged();
			}
			
			refreshScreenDefinitionFormPage();
		}
	}
	
	/**
	 * すべてのSection部分の内容を再表示
	 */
	private void refreshScreenDefinitionFormPage() {
		// コンテンツ構造セクションの再表示
		if(screenStructureSettingSectionPart != null && !screenStructureSettingSectionPart.getSection().getClient().isDisposed()){
			screenStructureSettingSectionPart.setFocus();
		}
		
		// イベント定義セクションの再表示
		if(eventSettingSectionPart != null && !eventSettingSectionPart.getSection().getClient().isDisposed()){
			eventSettingSectionPart.setFocus();
		}
	}
}
