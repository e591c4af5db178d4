/*
 * Implements an editor form page for a view component's mockup data. The page registers itself as
 * a page-changed listener and puts an EMF adapter on the component. Building the content creates
 * the mockup data file and the master block. After that, both the page-change hook and any model
 * notification refresh the block. The adapter also keeps the header text in step with the
 * component's name.
 */
package jp.co.eldeto.app.producer.vc.editors;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.ModelPackage;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.util.MockupDataUtil;
import jp.co.eldeto.app.producer.vc.editors.parts.MockupDataMasterBlock;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * モックアップデータ設定フォームのページクラス。<br>
 * <br>
 */
public class MockupDataFormPage extends FormPage implements IPageChangedListener{

	/** ページのID */
	public static final String MOCK_UP_DATA_FORM_PAGE_ID = MockupDataFormPage.class.getName();
	
	/** 画面部品 */
	private ViewComponent viewComponent;
	
	/** 管理対象フォーム */
	private IManagedForm managedForm;
	
	/** マスターブロック */
	private MockupDataMasterBlock masterBlock;
	
	/** 画面部品アダプター */
	private ViewComponentAdapter viewComponentAdapter;
	
	/**
	 * コンストラクタ。
	 * @param editor エディタインスタンス.
	 * @param viewComponent 画面部品
	 */
	public MockupDataFormPage(AbstractComponentEditor editor, ViewComponent viewComponent) {
		super(editor, MOCK_UP_DATA_FORM_PAGE_ID, "モックアップデータ設定");
		this.viewComponent = viewComponent;
		this.viewComponentAdapter = new ViewComponentAdapter();
		this.viewComponent.eAdapters().add(viewComponentAdapter);
		// Registration happens at construction, before any content exists. pageChanged and the
		// adapter therefore guard against a null block or form.
		editor.addPageChangedListener(this);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		// The form is saved first because the adapter treats a null form as "content not built
		// yet" and ignores notifications until then.
		this.managedForm = managedForm;
		
		// ページヘッダの設定
		ScrolledForm form = managedForm.getForm();
		form.setText("「" + viewComponent.getName() + "」モックアップデータ設定");
		
		// モックアップデータファイルの生成
		MockupDataUtil.createMockupDataFile(viewComponent, Boolean.FALSE);
		
		// マスターブロック
		masterBlock = new MockupDataMasterBlock(viewComponent);
		// masterBlock is assigned before createContent, and refresh calls elsewhere depend on it
		// being non-null.
		masterBlock.createContent(managedForm);
	}
	
	@Override
	public void dispose() {
		// The adapter is removed from the component here; otherwise the model would keep notifying
		// a disposed page.
		viewComponent.eAdapters().remove(viewComponentAdapter);
		super.dispose();
	}
	
	@Override
	public void doSave(IProgressMonitor monitor) {
		super.doSave(monitor);
	}
	
	/**
	 * ページ変更時の処理を行う
	 */
	public void pageChanged(PageChangedEvent event) {
		Object selectedPage = event.getSelectedPage();
		
		// Refreshes only when this page type becomes the selected page and its content has been
		// built.
		if (selectedPage != null && masterBlock != null && selectedPage instanceof MockupDataFormPage) {
			masterBlock.refresh();
		}
	}
	
	/**
	 * ビューコンポーネントアダプター。
	 * 画面部品の変化に応じて、ページの表示を更新する。
	 */
	class ViewComponentAdapter implements Adapter{

		/** ターゲットインスタンス */
		private Notifier target;
		
		@Override
		public Notifier getTarget() {
			return target;
		}		
		@Override
		public boolean isAdapterForType(Object type) {
			// Returning false means a type-based adapter lookup on the component never returns
			// this adapter.
			return false;
		}
		
		@Override
		public void notifyChanged(Notification notification) {
			// まだ、コンポーネントが作られていない場合、処理なし
			if(managedForm == null) return;
			
			// The header is rewritten only for a SET of the component name feature. Any other
			// notification just refreshes the block.
			if(notification != null &&
			   Notification.SET == notification.getEventType() &&
			   ModelPackage.COMPONENT__NAME == notification.getFeatureID(ModelPackage.class)){
			   // 部品名が変更された場合
				managedForm.getForm().setText("「" + viewComponent.getName() + "」モックアップデータ設定");
			}
			
			// マスターブロック(部品リストテーブル)部分再表示
			if (masterBlock != null) {
				// The refresh runs for every notification once the form exists, including ones
				// unrelated to the name.
				masterBlock.refresh();
			}
		}
		@Override
		public void setTarget(Notifier newTarget) {
			target = newTarget;		
		}		
	}
}
