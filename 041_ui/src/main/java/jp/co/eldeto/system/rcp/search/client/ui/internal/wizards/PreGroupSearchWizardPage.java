/*
 * Optional wizard page for picking posts or roles without a department, producing search
 * selections that carry only a sub model. The constructor loads user properties, target date, role
 * categories and companies through the search logic into the provider context. The search
 * composite is later built from that context in createControl. Its role and post lookups run as
 * progress runnables in the wizard container. getSelections converts each chosen post or role into
 * its client UI model, and returns one empty selection when nothing is chosen.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.SearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.logic.ISearchLogic;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.PropertyUtils;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous.AbstractPreviousSearchComposite;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous.PostRoleModel;
import jp.co.eldeto.system.rcp.search.model.PostListCondition;
import jp.co.eldeto.system.rcp.search.model.PostModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;
import jp.co.eldeto.system.rcp.search.model.RoleModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * 統合検索ウィザードグループ検索ページ。
 *
 */
public class PreGroupSearchWizardPage
extends AbstractSearchWizardPage {
	
	/** 検索コントロール */
	private ExecutorSearchComposite executorSearchComposite;

	/**
	 * コンストラクタ。
	 * @param provider プロバイダ
	 * @throws Exception 例外
	 */
	public PreGroupSearchWizardPage(final ISearchWizardProvider provider) throws Exception {
		// Unlike the department page, nothing sets the page incomplete here, so it keeps
		// WizardPage's default of complete. That fits isRequiredPage returning false.
		super("PreGroupSearchWizardPage", provider);

		// This is the same context that getProvider().getContext() returns later in createControl.
		SearchWizardProviderContext context = provider.getContext();
		
		ISearchLogic searchLogic = getSearchLogic();
		
		context.setProperties(searchLogic.findProperties());
		context.setTargetDate(searchLogic.findTargetDate());
		context.setRoleCategories(searchLogic.findRoleCategories());
		// Besides the values the department page loads, this page also loads the company list into
		// the context.
		context.setCompanies(searchLogic.findCompanies());
		
		//タイトル設定
		setTitle(Messages.getString("title.page.preGroupSearch"));
		//目的設定
		setDescription(Messages.getString("description.page.preGroupSearch"));
	}
	
	/**
	 * 画面を生成する。
	 * @param parent 親コントロール
	 */
	public void createControl(final Composite parent) {
		//親
		Composite container = new Composite(parent, SWT.NONE);
		
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// numColumns applies even after setLayout, since the container holds this same layout
		// object.
		layout.numColumns = 1;
		
		//レイアウトを組む
		GridData gridData = new GridData();
		//横幅は充填する
		gridData.grabExcessHorizontalSpace = true;		
		// Together with the vertical settings below, this makes the composite fill the page in
		// both directions.
		gridData.horizontalAlignment = GridData.FILL;
		
		//縦幅は充填する
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;		
		
		//コントロールを生成する
		executorSearchComposite = new ExecutorSearchComposite(container, SWT.NONE, getProvider().getContext());
		
		executorSearchComposite.setLayoutData(gridData);
		
		// Registers container as this page's top control, as JFace requires of createControl.
		setControl(container);
	}
	
	/**
	 * 検索画面をクリアする。
	 */
	@Override
	public void clearPage() {
		// Clearing leaves the page complete, because an empty choice is valid here and
		// getSelections turns it into one empty selection.
		executorSearchComposite.clear();
		setPageComplete(true);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * ページ選択不要のため、falseを返す。
	 * </p>
	 */
	@Override
	public boolean isRequiredPage() {
		return false;
	}

	/**
	 * 選択情報一覧を取得する。
	 * @return 選択情報一覧
	 */
	@Override
	public List<ISearchSelection> getSelections() throws Exception {
		List<PostRoleModel> models = executorSearchComposite.getSelections();

		List<ISearchSelection> selections = new ArrayList<ISearchSelection>();
		// A null or empty list falls through to the single empty selection built below.
		if(models != null && models.size() > 0) {
			for(PostRoleModel model : models) {
				Object sub = null;
				if(model.getSubModel() != null) {
					Object orgSub = model.getSubModel();
					//サブ
					if(orgSub instanceof PostModel) {
						sub = new jp.co.eldeto.system.rcp.search.client.ui.model.PostModel();
					} else if(orgSub instanceof RoleModel) {
						sub = new jp.co.eldeto.system.rcp.search.client.ui.model.RoleModel();
					}
					
					PropertyUtils.copyProperties(orgSub, sub);
				}
				
				//選択情報を作成する
				ISearchSelection selection = 
					new SearchSelection(
						null, 
						sub,
						getProvider().getClass());
				
				// Main is always null on this page, and each selection carries only the sub and
				// the provider class. For example, two chosen roles give two selections.
				selections.add(selection);
			}
			
			return selections;
		}
		
		//未選択状態の選択情報を作成する
		Class<? extends ISearchWizardProvider> clazz = getProvider().getClass();
		// The returned list is never null or empty. With nothing chosen it holds exactly one
		// selection whose main and sub are both null.
		ISearchSelection selection = 
			new SearchSelection(
					null,
					null,
					clazz);
		
		selections.add(selection);
		
		return selections;
	}
	
	/**
	 * 申請者検索コントロール。
	 */
	private class ExecutorSearchComposite
	extends AbstractPreviousSearchComposite {
		
		/**
		 * このコントロールを構築する。
		 * @param parent 親コンポジット
		 * @param style スタイル
		 * @param properties ONE画面共通項目
		 */
		public ExecutorSearchComposite(final Composite parent, final int style, final SearchWizardProviderContext properties) {
			// Receives the context filled in the constructor, including the company list.
			super(parent, style, properties);
		}
		
		/**
		 * ロール一覧を取得する。
		 * @param condition 条件
		 * @return ロール一覧
		 * @throws Exception 例外
		 */
		@Override
		protected List<RoleModel> findRoles(final RoleListCondition condition)
				throws Exception {
			//コントロールに処理させて、画面グレーアウトさせる
			RoleSearchRunnable op = new RoleSearchRunnable(condition);
			//ダイアログを表示させる
			IWizardContainer container = PreGroupSearchWizardPage.this.getContainer();
			try {
				// Runs forked and cancellable in the wizard container. Wrapped failures are
				// rethrown, and an interrupted run returns the runnable's result as it stands,
				// possibly null.
				container.run(true, true, op);
			} catch (InvocationTargetException e) {
				throw e;
			} catch (InterruptedException e) {
				//ユーザー操作により処理中断
			}
			
			return op.getResult();
		}
		
		/**
		 * ポスト一覧を取得する。
		 * @param condition 条件
		 * @return ポスト一覧
		 * @throws Exception 例外
		 */
		@Override
		protected List<PostModel> findPosts(final PostListCondition condition)
				throws Exception {
			//コントロールに処理させて、画面グレーアウトさせる
			PostSearchRunnable op = new PostSearchRunnable(condition);
			//ダイアログを表示させる
			IWizardContainer container = PreGroupSearchWizardPage.this.getContainer();
			try {
				// Handled the same way as findRoles, including a possibly null result after
				// interruption.
				container.run(true, true, op);
			} catch (InvocationTargetException e) {
				throw e;
			} catch (InterruptedException e) {
				//ユーザー操作により処理中断
			}
			
			return op.getResult();
		}
		
		/**
		 * ロール一覧取得処理。<br>
		 * 「ロール一覧を取得する」処理を行う。
		 *
		 */
		private class RoleSearchRunnable implements IRunnableWithProgress {
			
			/** 条件 */
			private final RoleListCondition condition;
			/** 処理結果 */
			private List<RoleModel> result;
			
			/**
			 * コンストラクタ
			 * @param condition 条件
			 */
			public RoleSearchRunnable(final RoleListCondition condition) {
				this.condition = condition;
				
				result = null;
			}
			
			/**
			 * 処理を行う。
			 */
			public void run(final IProgressMonitor monitor) 
			throws InvocationTargetException, InterruptedException {
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);
				
	            try {
	                // Only ConnectionException is wrapped. It reaches findRoles as the cause of
	                // the InvocationTargetException that container.run throws.
	                result = getSearchLogic().findRoles(condition);
	            } catch(ConnectionException e) {
	                throw new InvocationTargetException(e);
	            }
			}
			
			/**
			 * 処理結果を取得する。
			 * @return 処理結果
			 */
			public List<RoleModel> getResult() {
				return result;
			}
		}
		
		/**
		 * ポスト一覧取得処理。<br>
		 * 「ポスト一覧を取得する」処理を行う。
		 *
		 */
		private class PostSearchRunnable implements IRunnableWithProgress {
			
			/** 条件 */
			private final PostListCondition condition;
			/** 処理結果 */
			private List<PostModel> result;
			
			/**
			 * コンストラクタ
			 * @param condition 条件
			 */
			public PostSearchRunnable(final PostListCondition condition) {
				this.condition = condition;
				
				result = null;
			}
			
			/**
			 * 処理を行う。
			 */
			public void run(final IProgressMonitor monitor) 
			throws InvocationTargetException, InterruptedException {
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);
				
	            try {
	                // Connection errors are wrapped the same way and reach findPosts as the cause
	                // of an InvocationTargetException.
	                result = getSearchLogic().findPosts(condition);
	            } catch(ConnectionException e) {
	                throw new InvocationTargetException(e);
	            }
			}
			
			/**
			 * 処理結果を取得する。
			 * @return 処理結果
			 */
			public List<PostModel> getResult() {
				return result;
			}
		}

	}

}
