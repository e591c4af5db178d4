/*
 * Builds the required wizard page for choosing public groups, each optionally paired with a role,
 * and turns every choice into a selection whose main model is the group linked to its ancestors.
 * The constructor fills the shared context with properties, target date and role categories, and
 * starts the page incomplete. The composite created in createControl then drives completeness
 * through setComplete and fetches roles and groups through progress runnables in the wizard
 * container. getSelections hands the chosen pairs to a hierarchy runnable that, for each pair,
 * asks the search logic for the group's hierarchy and copies it into linked UI models.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards;

import java.beans.IntrospectionException;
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
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.MainSubModel;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup.AbstractPublicSearchComposite;
import jp.co.eldeto.system.rcp.search.client.ui.model.RoleModel;
import jp.co.eldeto.system.rcp.search.model.PublicGroupHierarchyCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupListCondition;
import jp.co.eldeto.system.rcp.search.model.PublicGroupModel;
import jp.co.eldeto.system.rcp.search.model.RoleListCondition;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * 目次の条件指定ページ。
 *
 */
public class PublicGroupSearchWizardPage extends AbstractSearchWizardPage {
	/**
	 * Created in createControl and used by clearPage and getSelections, so those need the control
	 * to exist.
	 */
	private PublicSearchComposite publicSearchComposite;

	/**
	 * コンストラクタ。
	 * @param provider プロバイダ
	 * @throws Exception 例外
	 */
	public PublicGroupSearchWizardPage(ISearchWizardProvider provider) throws Exception {
		super("PublicSearchWizardPage", provider);

		// 検索情報コンテキストの設定
		SearchWizardProviderContext context = provider.getContext();
		ISearchLogic searchLogic = getSearchLogic();
		
		// The composite built in createControl reads this context, so it must be filled first;
		// lookup failures leave the constructor through the declared Exception.
		context.setProperties(searchLogic.findProperties());
		context.setTargetDate(searchLogic.findTargetDate());
		context.setRoleCategories(searchLogic.findRoleCategories());

		setTitle(Messages.getString("title.page.publicGroupSearch"));
		setDescription(Messages.getString("description.page.publicGroupSearch"));
		// The page starts incomplete, so the wizard treats it as unfinished until the composite
		// reports a valid choice through setComplete.
		setPageComplete(false);
	}

	/* (非 Javadoc)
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

		// 目次コンポジット
		publicSearchComposite = new PublicSearchComposite(container, SWT.NONE, getProvider().getContext());
		publicSearchComposite.setLayoutData(gridData);

		setControl(container);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.AbstractSearchWizardPage#clearPage()
	 */
	@Override
	public void clearPage() {
		publicSearchComposite.clear();
		// Clearing returns the page to its starting, incomplete state.
		setPageComplete(false);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage#isRequiredPage()
	 */
	@Override
	public boolean isRequiredPage() {
		return true;
	}

	/**
	 * 選択されたモデルを取得する。
	 * @return 選択されたオブジェクトリスト
	 * @throws Exception 例外
	 */
	public List<ISearchSelection> getSelections() throws Exception {
		// 目次の取得
		List<MainSubModel> publicGroups = publicSearchComposite.getSelections();
		// A null list yields null rather than an empty list; an empty list still goes through the
		// runnable and yields an empty list.
		if (publicGroups != null) {
			// 目次階層構造の生成
			return selectionHierarchy(publicGroups);
		}

		// nullを返す
		return null;
	}

	/**
	 * 選択された目次の階層を進捗表示付きで検索する。
	 * @param publicGroups 選択された目次
	 * @return 選択結果
	 * @throws Exception 例外
	 */
	private List<ISearchSelection> selectionHierarchy(List<MainSubModel> publicGroups) throws Exception {
		PublicGroupHierarchySearchRunnable op = new PublicGroupHierarchySearchRunnable(publicGroups);
		IWizardContainer container = getContainer();

		try {
			// The hierarchy lookups make one search call per chosen group, so they run forked and
			// cancelable under the progress display; any wrapped failure is rethrown as
			// InvocationTargetException.
			container.run(true, true, op);
		} catch (InvocationTargetException e) {
			throw e;
		} catch (InterruptedException e) {
			// 中断時は無視する
		}

		// If the run ends with InterruptedException, whatever the runnable holds is returned: null
		// if run had not yet begun, otherwise the list as far as it was built.
		return op.getResult();
	}

	/**
	 * <code>IRunnableWithProgress</code> 実装公開グループ階層検索。
	 */
	private class PublicGroupHierarchySearchRunnable implements IRunnableWithProgress {
		/** 選択された目次 */
		private final List<MainSubModel> publicGroups;

		/** 検索結果 */
		private List<ISearchSelection> result;

		/**
		 * コンストラクタ。
		 * @param publicGroups 選択された目次
		 */
		public PublicGroupHierarchySearchRunnable(List<MainSubModel> publicGroups) {
			super();

			this.publicGroups = publicGroups;
			this.result = null;
		}

		/* (非 Javadoc)
		 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
		 */
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
			// The result list is created at the start of run, so once run has begun the result is
			// never null.
			monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);

			result = new ArrayList<ISearchSelection>();

			// Each chosen pair becomes exactly one selection, in the order of the list.
			for (MainSubModel publicGroup : publicGroups) {
				// The main model must be a search-layer PublicGroupModel; the cast fails
				// otherwise.
				PublicGroupModel orgMain = (PublicGroupModel) publicGroup.getMainModel();
				Object main;

				try {
					// 目次階層の取得
					main = getHierarchyMain(orgMain);
				} catch (Exception e) {
					// Lookup and copy failures, including ConnectionException, are wrapped so they
					// can leave run and reach the caller of selectionHierarchy.
					throw new InvocationTargetException(e);
				}
				Object sub = null;

				if (publicGroup.getSubModel() != null) {
					// 実体のコピー
					sub = new RoleModel();
					try {
						PropertyUtils.copyProperties(publicGroup.getSubModel(), sub);
					} catch (Exception e) {
						throw new InvocationTargetException(e);
					}
				}

				// 結果の追加
				ISearchSelection selection = new SearchSelection(main, sub, getProvider().getClass());
				result.add(selection);
			}
		}

		/**
		 * 選択された目次の目次階層を取得する。
		 * @param orgMain 目次
		 * @return 親階層を設定した末端の目次
		 * @throws ConnectionException 接続例外
		 * @throws InvocationTargetException プロパティコピー時の例外
		 * @throws IllegalAccessException プロパティコピー時の例外
		 * @throws IllegalArgumentException プロパティコピー時の例外
		 * @throws IntrospectionException プロパティコピー時の例外
		 */
		private jp.co.eldeto.system.rcp.search.client.ui.model.PublicGroupModel getHierarchyMain(PublicGroupModel orgMain) throws ConnectionException, IllegalArgumentException, IntrospectionException, IllegalAccessException, InvocationTargetException {
			// The condition names one group by its set code and group code; the search logic
			// returns the list of groups from which the UI hierarchy is built, linked in the order
			// given.
			PublicGroupHierarchyCondition condition = new PublicGroupHierarchyCondition();

			condition.setPublicGroupSetCd(orgMain.getPublicGroupSetCd());
			condition.setPublicGroupCd(orgMain.getPublicGroupCd());

			List<PublicGroupModel> list = getSearchLogic().findPublicGroupHierarchy(condition);
			jp.co.eldeto.system.rcp.search.client.ui.model.PublicGroupModel parent = null;
			// Each copy takes the previous copy as its parent, so for a list [A, B, C] the copies
			// link C to B to A, A has no parent, and C is returned; an empty list returns null as
			// the main model.
			for (PublicGroupModel publicGroup : list) {
				jp.co.eldeto.system.rcp.search.client.ui.model.PublicGroupModel main = new jp.co.eldeto.system.rcp.search.client.ui.model.PublicGroupModel();
				PropertyUtils.copyProperties(publicGroup, main);
				main.setParent(parent);
				parent = main;
			}

			// 最後に生成した目次（親を辿ると先頭の目次）が返る
			return parent;
		}

		/**
		 * 検索結果を返す。
		 * @return 検索結果
		 */
		public List<ISearchSelection> getResult() {
			return result;
		}
	}

	/**
	 * 目次の選択パーツ。
	 */
	private class PublicSearchComposite extends AbstractPublicSearchComposite {

		public PublicSearchComposite(Composite parent, int style, SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}

		/* (非 Javadoc)
		 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup.AbstractPublicSearchComposite#setComplete(boolean)
		 */
		@Override
		protected void setComplete(boolean complete) {
			// The composite decides when its choice is valid; this only forwards that verdict to
			// the page's completeness.
			setPageComplete(complete);
		}

		/* (非 Javadoc)
		 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup.AbstractPublicSearchComposite#findRoles(jp.co.eldeto.system.rcp.search.model.RoleListCondition)
		 */
		@Override
		protected List<jp.co.eldeto.system.rcp.search.model.RoleModel> findRoles(RoleListCondition condition) throws Exception {
			// This inner RoleSearchRunnable belongs to the composite and returns search-layer
			// RoleModel objects, fully qualified to keep them apart from the imported UI
			// RoleModel.
			RoleSearchRunnable op = new RoleSearchRunnable(condition);
			IWizardContainer container = getContainer();

			try {
				// Same forked, cancelable run as the other searches; after an interruption the
				// result may be null.
				container.run(true, true, op);
			} catch (InvocationTargetException e) {
				throw e;
			} catch (InterruptedException e) {
				// 中断時は無視する
			}

			return op.getResult();
		}

		/* (非 Javadoc)
		 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.publicgroup.AbstractPublicSearchComposite#findGroups(jp.co.eldeto.system.rcp.search.model.PublicGroupListCondition)
		 */
		@Override
		protected List<PublicGroupModel> findGroups(PublicGroupListCondition condition) throws Exception {
			GroupSearchRunnable op = new GroupSearchRunnable(condition);
			IWizardContainer container = getContainer();

			try {
				// The group search follows the same pattern; a wrapped ConnectionException is
				// rethrown to the composite.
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
			private List<jp.co.eldeto.system.rcp.search.model.RoleModel> result;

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
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);

				try {
					result = getSearchLogic().findRoles(condition);
				} catch (ConnectionException e) {
					// ConnectionException is wrapped because run may throw only
					// InvocationTargetException or InterruptedException.
					throw new InvocationTargetException(e);
				}
			}

			/**
			 * 検索結果を返す。
			 * @return 検索結果
			 */
			public List<jp.co.eldeto.system.rcp.search.model.RoleModel> getResult() {
				return result;
			}
		}

		/**
		 * <code>IRunnableWithProgress</code> 実装目次検索。
		 */
		private class GroupSearchRunnable implements IRunnableWithProgress {
			/** 公開グループ検索条件 */
			private final PublicGroupListCondition condition;

			/** 検索結果 */
			private List<PublicGroupModel> result;

			/**
			 * コンストラクタ。
			 * @param condition 公開グループ検索条件
			 */
			public GroupSearchRunnable(PublicGroupListCondition condition) {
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
					// The unknown-length task set above suits a single search call whose progress
					// cannot be measured.
					result = getSearchLogic().findPublicGroups(condition);
				} catch (ConnectionException e) {
					throw new InvocationTargetException(e);
				}
			}

			/**
			 * 検索結果を返す。
			 * @return 検索結果
			 */
			public List<PublicGroupModel> getResult() {
				return result;
			}
		}
	}

}
