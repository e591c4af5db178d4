/*
 * Builds an optional wizard page whose composite searches posts and roles and turns the user's
 * picks into search selections that carry only a sub model. The constructor fills the provider's
 * shared context with properties, target date, role categories and companies from the search
 * logic, and createControl then hands that context to the composite. When the composite needs data
 * it calls findRoles or findPosts, which run a progress runnable in the wizard container and read
 * its result afterwards. getSelections converts each picked search-layer post or role into the UI
 * model of the same name, and yields a single all-null selection when nothing is picked.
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
 * 前回更新ユーザの条件指定ページ。
 * 
 */
public class PreUpGroupSearchWizardPage extends AbstractSearchWizardPage {
	/**
	 * Set only in createControl; clearPage and getSelections dereference it, so both need the
	 * control to have been created first.
	 */
	private ExecutorSearchComposite executorSearchComposite;

	/**
	 * コンストラクタ。
	 * @param provider プロバイダ
	 * @throws Exception 例外
	 */
	public PreUpGroupSearchWizardPage(ISearchWizardProvider provider) throws Exception {
		super("PreUpGroupSearchWizardPage", provider);

		// 検索情報コンテキストの設定
		SearchWizardProviderContext context = provider.getContext();
		ISearchLogic searchLogic = getSearchLogic();

		// The context must be filled before createControl, because the composite is built from it;
		// any failure in these lookups leaves the constructor through the declared Exception.
		context.setProperties(searchLogic.findProperties());
		context.setTargetDate(searchLogic.findTargetDate());
		context.setRoleCategories(searchLogic.findRoleCategories());
		context.setCompanies(searchLogic.findCompanies());
		
		setTitle(Messages.getString("title.page.preUpGroupSearch"));
		setDescription(Messages.getString("description.page.preUpGroupSearch"));
	}

	/*
	 * @see org.eclipse.jface.wizard.WizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// 画面の配置
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 1;
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;

		// コンポジット
		executorSearchComposite = new ExecutorSearchComposite(container, SWT.NONE, getProvider().getContext());
		executorSearchComposite.setLayoutData(gridData);

		setControl(container);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.AbstractSearchWizardPage#clearPage()
	 */
	@Override
	public void clearPage() {
		executorSearchComposite.clear();
		// Clearing leaves the page complete, and the constructor never marks it incomplete, so
		// this page does not hold back the wizard.
		setPageComplete(true);
	}

	/**
	 * 必須ページかを返す。
	 * @return false
	 */
	public boolean isRequiredPage() {
		return false;
	}

	/**
	 * 選択されたモデルを取得する。
	 * @return 選択されたモデル
	 * @throws Exception 例外
	 * @see jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage#getSelections()
	 */
	public List<ISearchSelection> getSelections() throws Exception {
		// 返却するモデルの取得
		List<PostRoleModel> models = executorSearchComposite.getSelections();
		List<ISearchSelection> selections = new ArrayList<ISearchSelection>();
		// A null list and an empty list both skip the loop and end in the single all-null
		// selection below.
		if (models != null && models.size() > 0) {
			for (PostRoleModel model : models) {
				Object sub = null;
				if (model.getSubModel() != null) {
					Object orgSub = model.getSubModel();
					// The UI model type is picked from the runtime class of the search model, so a
					// post sub becomes a UI PostModel and a role sub becomes a UI RoleModel before
					// its properties are copied across.
					if (orgSub instanceof PostModel) {
						sub = new jp.co.eldeto.system.rcp.search.client.ui.model.PostModel();
					} else if (orgSub instanceof RoleModel) {
						sub = new jp.co.eldeto.system.rcp.search.client.ui.model.RoleModel();
					}
					PropertyUtils.copyProperties(orgSub, sub);
				}
				// メインはnull
				ISearchSelection selection = new SearchSelection(null, sub, getProvider().getClass());
				selections.add(selection);
			}

			return selections;
		}

		// 全てnull
		ISearchSelection selection = new SearchSelection(null, null, getProvider().getClass());
		selections.add(selection);

		return selections;
	}

	/**
	 * ロール・ポスト検索コンポジット。
	 */
	private class ExecutorSearchComposite extends AbstractPreviousSearchComposite {

		public ExecutorSearchComposite(Composite parent, int style, SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}

		/* (非 Javadoc)
		 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous.AbstractPreviousSearchComposite#findRoles(jp.co.eldeto.system.rcp.search.model.RoleListCondition)
		 */
		@Override
		protected List<RoleModel> findRoles(RoleListCondition condition) throws Exception {
			RoleSearchRunnable op = new RoleSearchRunnable(condition);
			IWizardContainer container = getContainer();

			try {
				// Runs the search forked and cancelable under the wizard's progress display; a
				// wrapped ConnectionException comes back as InvocationTargetException and is
				// rethrown to the composite.
				container.run(true, true, op);
			} catch (InvocationTargetException e) {
				throw e;
			} catch (InterruptedException e) {
				// 中断時は無視する
			}

			// After an InterruptedException the runnable's field is returned as it stands, which
			// is null unless the search had already stored its list.
			return op.getResult();
		}

		/* (非 Javadoc)
		 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.previous.AbstractPreviousSearchComposite#findPosts(jp.co.eldeto.system.rcp.search.model.PostListCondition)
		 */
		@Override
		protected List<PostModel> findPosts(PostListCondition condition) throws Exception {
			PostSearchRunnable op = new PostSearchRunnable(condition);
			IWizardContainer container = getContainer();

			try {
				// Same pattern as findRoles, for posts: forked, cancelable, connection failures
				// rethrown, and a null result possible after interruption.
				container.run(true, true, op);
			} catch (InvocationTargetException e) {
				throw e;
			} catch (InterruptedException e) {
				// 中断時は無視する
			}

			return op.getResult();
		}

		/**
		 * <code>IRunnableWithProgress</code> 実装ロール検索。
		 */
		private class RoleSearchRunnable implements IRunnableWithProgress {
			/** ロール検索条件 */
			private final RoleListCondition condition;

			/** 検索結果 */
			private List<RoleModel> result;

			/**
			 * コンストラクタ。
			 * @param condition ロール検索条件
			 */
			public RoleSearchRunnable(RoleListCondition condition) {
				super();

				this.condition = condition;
				this.result = null;
			}

			/* (非 Javadoc)
			 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
			 */
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				// The total work is unknown because the search is a single call with no steps to
				// count.
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);

				try {
					result = getSearchLogic().findRoles(condition);
				} catch (ConnectionException e) {
					// Wrapping lets the checked ConnectionException leave run, whose signature
					// allows only InvocationTargetException and InterruptedException.
					throw new InvocationTargetException(e);
				}
			}

			/**
			 * 検索結果を返す。
			 * @return 検索結果
			 */
			public List<RoleModel> getResult() {
				return result;
			}
		}

		/**
		 * <code>IRunnableWithProgress</code> 実装ポスト検索。
		 */
		private class PostSearchRunnable implements IRunnableWithProgress {
			/** ポスト検索条件 */
			private final PostListCondition condition;

			/** 検索結果 */
			private List<PostModel> result;

			/**
			 * コンストラクタ。
			 * @param condition ポスト検索条件
			 */
			public PostSearchRunnable(PostListCondition condition) {
				super();

				this.condition = condition;
				this.result = null;
			}

			/* (非 Javadoc)
			 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
			 */
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);

				try {
					result = getSearchLogic().findPosts(condition);
				} catch (ConnectionException e) {
					// Wrapped for the same reason as in the role search: only
					// InvocationTargetException can carry it out of run.
					throw new InvocationTargetException(e);
				}
			}

			/**
			 * 検索結果を返す。
			 * @return 検索結果
			 */
			public List<PostModel> getResult() {
				return result;
			}
		}

	}

}
