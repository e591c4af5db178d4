/*
 * Presents a required wizard page where the user searches for users by keyword, headword or group,
 * and turns the chosen users into search selections. Before any control exists, the constructor
 * loads properties and a target date from the search logic into the provider's shared context, so
 * the composite built in createControl can read them. The inner composite does each lookup by
 * handing a progress runnable to the wizard container. The container runs it off the UI thread and
 * returns once it ends, and the runnable keeps the list it fetched for the caller to read. The
 * composite reports completeness back through setComplete, and getSelections copies each chosen
 * user into a UI model.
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
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user.AbstractUserSearchComposite;
import jp.co.eldeto.system.rcp.search.model.GroupListCondition;
import jp.co.eldeto.system.rcp.search.model.GroupModel;
import jp.co.eldeto.system.rcp.search.model.UserBelongFullNameModel;
import jp.co.eldeto.system.rcp.search.model.UserListGroupCondition;
import jp.co.eldeto.system.rcp.search.model.UserListHeadwordCondition;
import jp.co.eldeto.system.rcp.search.model.UserListKeywordCondition;
import jp.co.eldeto.system.rcp.search.model.UserModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class UserSearchWizardPage extends AbstractSearchWizardPage
{

	/**
	 * Assigned only in createControl, so clearPage and getSelections need the control to have been
	 * created first; until then this is null.
	 */
	private UserSearchComposite userSearchComposite;

	/**
	 * コンストラクタ
	 * 
	 * @param provider
	 * @throws Exception 
	 */
	public UserSearchWizardPage(ISearchWizardProvider provider) throws Exception
	{
		super("UserSearchWizardPage", provider);

		// The same context object is later passed to the composite, so the values stored here are
		// visible to it.
		SearchWizardProviderContext context = provider.getContext();
		ISearchLogic searchLogic = this.getSearchLogic();
		//コンテキストにプロパティを保持
		context.setProperties(searchLogic.findProperties());
		//コンテキストに検索適用日を保持
		context.setTargetDate(searchLogic.findTargetDate());

		this.setTitle(Messages.getString("title.page.userSearch"));
		this.setDescription(Messages.getString("description.page.userSearch"));

		// Keeps the page incomplete until the composite calls setComplete(true) after a choice is
		// made.
		this.setPageComplete(false);
	}

	/**
	 * Composite
	 * 
	 * @param parent
	 */
	public void createControl(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NULL);
		// A single-column grid whose only child, the search composite, fills and grabs space in
		// both directions.
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 1;
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;

		// 具体的に設定す
		userSearchComposite = new UserSearchComposite(container, SWT.NONE, getProvider().getContext());
		userSearchComposite.setLayoutData(gridData);

		setControl(container);
	}

	@Override
	public void clearPage()
	{
		// Empties the composite and marks the page incomplete again, since no selection is left.
		userSearchComposite.clear();
		setPageComplete(false);
	}

	@Override
	public boolean isRequiredPage()
	{
		return true;
	}

	@Override
	public List<ISearchSelection> getSelections() throws Exception
	{
		// Returns null when the composite returns null, and an empty list when it returns an empty
		// one; otherwise each search-model user becomes exactly one selection.
		List<jp.co.eldeto.system.rcp.search.model.UserModel> users = userSearchComposite.getSelections();
		List<ISearchSelection> selections = null;

		if (users != null)
		{
			selections = new ArrayList<ISearchSelection>();

			for (jp.co.eldeto.system.rcp.search.model.UserModel user : users)
			{
				// The selection carries a UI-model user filled by copying the matching properties
				// from the search-model user, and is tagged with the provider's class.
				jp.co.eldeto.system.rcp.search.client.ui.model.UserModel main = new jp.co.eldeto.system.rcp.search.client.ui.model.UserModel();

				PropertyUtils.copyProperties(user, main);

				ISearchSelection selection = new SearchSelection(main, this.getProvider().getClass());

				selections.add(selection);
			}

			return selections;
		}

		return selections;
	}

	/**
	 * ユーザ検索コンポジット
	 */
	private class UserSearchComposite extends AbstractUserSearchComposite
	{
		/**
		 * Implements the composite's abstract lookups and its completion hook by delegating to the
		 * page's search logic and wizard container.
		 */
		public UserSearchComposite(Composite parent, int style, SearchWizardProviderContext context)
		{
			super(parent, style, context);
		}

		/**
		 * 以下、連携系処理を別スレッドで実行する為のワーカークラス
		 */

		/**
		 * ユーザ検索（キーワード）ランナブル
		 */
		private class UserSearchByKeywordRunnable implements IRunnableWithProgress
		{
			/**
			 * Each runnable holds its condition and a result field; run fills the field on the
			 * worker thread, and the find method reads it after container.run returns, so it stays
			 * null unless run finished.
			 */
			private final UserListKeywordCondition condition;
			//処理結果
			private List<UserModel> userSearchResult;

			public UserSearchByKeywordRunnable(UserListKeywordCondition condition)
			{
				this.condition = condition;
				userSearchResult = null;
			}

			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
			{
				// An UNKNOWN total makes the monitor indeterminate, since the search reports no
				// progress.
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);
				// ConnectionException is the failure run rethrows wrapped in
				// InvocationTargetException, which container.run passes on to findUsersByKeyword.
				try
				{
					userSearchResult = UserSearchWizardPage.this.getSearchLogic().findUsersByKeyword(condition);
				}
				catch (ConnectionException ex)
				{
					throw new InvocationTargetException(ex);
				}
			}

			/**
			 * 処理結果の取得
			 * 
			 * @return 処理結果
			 */
			public List<UserModel> getResult()
			{
				return userSearchResult;
			}
		}

		/**
		 * ユーザ検索（見出し）ランナブル
		 */
		private class UserSearchByHeadwordRunnable implements IRunnableWithProgress
		{
			/**
			 * Same shape as the keyword runnable, but for headword conditions.
			 */
			private final UserListHeadwordCondition condition;
			//処理結果
			private List<UserModel> userSearchResult;

			public UserSearchByHeadwordRunnable(UserListHeadwordCondition condition)
			{
				this.condition = condition;
				userSearchResult = null;
			}

			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
			{
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);
				try
				{
					// A connection failure here reaches findUsersByHeadword wrapped in
					// InvocationTargetException.
					userSearchResult = UserSearchWizardPage.this.getSearchLogic().findUsersByHeadword(condition);
				}
				catch (ConnectionException ex)
				{
					throw new InvocationTargetException(ex);
				}
			}

			/**
			 * 処理結果の取得
			 * 
			 * @return 処理結果
			 */
			public List<UserModel> getResult()
			{
				return userSearchResult;
			}
		}

		/**
		 * ユーザ検索（グループ）ランナブル
		 */
		private class UserSearchByGroupRunnable implements IRunnableWithProgress
		{
			/**
			 * Same shape again, for group conditions that yield users.
			 */
			private final UserListGroupCondition condition;
			//処理結果
			private List<UserModel> userSearchResult;

			public UserSearchByGroupRunnable(UserListGroupCondition condition)
			{
				this.condition = condition;
				userSearchResult = null;
			}

			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
			{
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);
				try
				{
					userSearchResult = UserSearchWizardPage.this.getSearchLogic().findUsersByGroup(condition);
				}
				catch (ConnectionException ex)
				{
					throw new InvocationTargetException(ex);
				}
			}

			/**
			 * 処理結果の取得
			 * 
			 * @return 処理結果
			 */
			public List<UserModel> getResult()
			{
				return userSearchResult;
			}
		}

		/**
		 * グループ検索ランナブル
		 */
		private class GroupSearchRunnable implements IRunnableWithProgress
		{
			/**
			 * Unlike the user runnables, it returns groups, fetched through
			 * findGroupsWithTargetUser.
			 */
			private final GroupListCondition condition;
			//処理結果
			private List<GroupModel> result;

			public GroupSearchRunnable(GroupListCondition condition)
			{
				this.condition = condition;
				result = null;
			}

			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
			{
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);
				try
				{
					result = UserSearchWizardPage.this.getSearchLogic().findGroupsWithTargetUser(condition);
				}
				catch (ConnectionException ex)
				{
					throw new InvocationTargetException(ex);
				}
			}

			/**
			 * 処理結果の取得
			 * 
			 * @return 処理結果
			 */
			public List<GroupModel> getResult()
			{
				return result;
			}
		}

		/**
		 * ユーザ検索（キーワード）
		 */
		@Override
		protected List<UserModel> findUsersByKeyword(final UserListKeywordCondition condition) throws Exception
		{
			UserSearchByKeywordRunnable op = new UserSearchByKeywordRunnable(condition);

			// Requires the page to belong to a wizard that has a container.
			final IWizardContainer container = UserSearchWizardPage.this.getContainer();

			try
			{
				// 連携が発生する場合があるので別スレッドで処理を実行
				container.run(true, true, op);
			}
			catch (InvocationTargetException ex)
			{
				//非同期実行時の例外を投げなおす
				throw ex;
			}
			catch (InterruptedException ex)
			{
				//何もしない
			}

			// After a cancel the InterruptedException is swallowed, so this returns null unless
			// run had already stored a result.
			return op.getResult();
		}

		/**
		 * ユーザ検索（見出し）
		 */
		@Override
		protected List<UserModel> findUsersByHeadword(final UserListHeadwordCondition condition) throws Exception
		{
			// Same fork, cancel and exception handling as findUsersByKeyword.
			UserSearchByHeadwordRunnable op = new UserSearchByHeadwordRunnable(condition);

			final IWizardContainer container = UserSearchWizardPage.this.getContainer();

			try
			{
				// 連携が発生する場合があるので別スレッドで処理を実行
				container.run(true, true, op);
			}
			catch (InvocationTargetException ex)
			{
				//非同期実行時の例外を投げなおす
				throw ex;

			}
			catch (InterruptedException ex)
			{
				//何もしない
			}

			// Null after a cancel that came before the search stored its result.
			return op.getResult();
		}

		/**
		 * ユーザ検索（グループ）
		 */
		@Override
		protected List<UserModel> findUsersByGroup(final UserListGroupCondition condition) throws Exception
		{
			// Same fork, cancel and exception handling as findUsersByKeyword.
			UserSearchByGroupRunnable op = new UserSearchByGroupRunnable(condition);

			final IWizardContainer container = UserSearchWizardPage.this.getContainer();

			try
			{
				// 連携が発生する場合があるので別スレッドで処理を実行
				container.run(true, true, op);
			}
			catch (InvocationTargetException ex)
			{
				//非同期実行時の例外を投げなおす
				throw ex;

			}
			catch (InterruptedException ex)
			{
				//何もしない
			}

			return op.getResult();
		}

		@Override
		protected List<GroupModel> findGroups(final GroupListCondition condition) throws Exception
		{
			// Same fork, cancel and exception handling as findUsersByKeyword, but yields groups.
			GroupSearchRunnable op = new GroupSearchRunnable(condition);

			final IWizardContainer container = UserSearchWizardPage.this.getContainer();

			try
			{
				// 連携が発生する場合があるので別スレッドで処理を実行
				container.run(true, true, op);
			}
			catch (InvocationTargetException ex)
			{
				//非同期実行時の例外を投げなおす
				throw ex;

			}
			catch (InterruptedException ex)
			{
				//何もしない
			}

			return op.getResult();
		}

		/**
		 * Pageの完了状態を設定
		 * @param complete true:完了状態,false:未完了状態
		 */
		@Override
		protected void setComplete(boolean complete)
		{
			// Gives the composite a way to drive the page's completion state without direct access
			// to the page.
			UserSearchWizardPage.this.setPageComplete(complete);
		}

		/**
		 * ユーザ所属部署を検索
		 */
		@Override
		protected List<UserBelongFullNameModel> findUserBelongFullNames(String userCode) throws ConnectionException
		{
			// Runs on the calling thread with no progress runnable, so the caller's thread waits
			// for the lookup and a ConnectionException goes straight to the caller.
			return UserSearchWizardPage.this.getSearchLogic().findUserBelongFullNames(userCode);
		}
	}

}
