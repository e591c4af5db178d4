/*
 * Wizard page for choosing departments, each optionally with a post or role, and turning the
 * choices into search selections. Construction loads user properties, the target date and role
 * categories through the search logic into the shared provider context, which the embedded search
 * composite receives in createControl. Every server lookup runs as an IRunnableWithProgress in the
 * wizard container so that a progress dialog shows while it waits. This covers the composite's
 * role, department and post searches and the hierarchy fetch behind getSelections. getSelections
 * copies each chosen search model into the client UI model types before wrapping it in a
 * SearchSelection.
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
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.department.AbstractDepartmentSearchComposite;
import jp.co.eldeto.system.rcp.search.model.DepartmentHierarchyCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentListCondition;
import jp.co.eldeto.system.rcp.search.model.DepartmentModel;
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
 * 統合検索ウィザードユーザ組織検索ページ。
 *
 */
public class DepartmentSearchWizardPage
extends AbstractSearchWizardPage {
	
	/** 部署検索コントロール */
	private DepartmentSearchComposite departmentSearchComposite;

	/**
	 * コンストラクタ。
	 * @param provider プロバイダ
	 * @throws Exception 例外
	 */
	public DepartmentSearchWizardPage(final ISearchWizardProvider provider) throws Exception {
		// init runs inside the constructor, so a connection failure while loading context data
		// makes construction throw and no page is created.
		super("DepartmentSearchWizardPage", provider);
		
		init();
	}
	
	/**
	 * 初期化を行う。
	 * @throws ConnectionException 接続エラー
	 */
	private void init() throws ConnectionException {
		
		SearchWizardProviderContext context = getProvider().getContext();
		
		// The first use creates the page's search logic, so it already exists when the background
		// runnables call getSearchLogic later.
		ISearchLogic searchLogic = getSearchLogic();
		
		//ユーザープロパティ
		context.setProperties(searchLogic.findProperties());
		//適用対象年月日
		context.setTargetDate(searchLogic.findTargetDate());
		//ロールカテゴリー一覧
		context.setRoleCategories(searchLogic.findRoleCategories());
		
		//タイトル設定
		setTitle(Messages.getString("title.page.departmentSearch"));
		//目的設定
		setDescription(Messages.getString("description.page.departmentSearch"));
		
		//未完了とする
		setPageComplete(false);
	}
    
	/**
	 * 画面を生成する。
	 * @param parent 親コントロール
	 */
	@Override
	public void createControl(final Composite parent) {

		//親
		Composite container = new Composite(parent, SWT.NONE);
		
		// One column holds the single search composite.
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Setting numColumns after setLayout still takes effect, because the container keeps the
		// same layout object and reads it at layout time.
		layout.numColumns = 1;
		
		//レイアウトを組む
		GridData gridData = new GridData();

		//横幅は充填する
		gridData.grabExcessHorizontalSpace = true;		
		// FILL alignment plus excess grabbing in both directions makes the composite take all the
		// space the page gets when the dialog resizes.
		gridData.horizontalAlignment = GridData.FILL;
		
		//縦幅は充填する
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;		
		
		//部署検索コントロールを生成する
		departmentSearchComposite = new DepartmentSearchComposite(container, SWT.NONE, getProvider().getContext());
		
		// The composite is the only child of container, so this layout data alone decides its
		// size.
		departmentSearchComposite.setLayoutData(gridData);
		
		// JFace needs createControl to register the page's top control; without it the wizard has
		// nothing to show for this page.
		setControl(container);
	}

	/**
	 * 検索画面をクリアする。
	 */
	@Override
	public void clearPage() {
		// Only works after createControl, where the composite is created. Since this page is
		// required, clearing also marks it incomplete until the composite reports a valid choice
		// through setComplete.
		departmentSearchComposite.clear();
		setPageComplete(false);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * ページ選択必須のため、trueを返す。
	 * </p>
	 */
	@Override
	public boolean isRequiredPage() {
		return true;
	}

	/**
	 * 選択情報一覧を取得する。
	 * @return 選択情報一覧
	 */
	@Override
	public List<ISearchSelection> getSelections() throws Exception {
		//メイン/サブ一覧
		List<MainSubModel> departments = departmentSearchComposite.getSelections();
		
		// A null list from the composite yields null rather than an empty list, so callers must
		// handle both.
		if(departments !=null) {
			return selectionHierarchy(departments);
		}
		return null;
	}
	
	/**
	 * 選択モデル一覧に対する親階層を走査し、選択情報を作成する。<br>
	 * 処理中はプログレスダイアログを表示する。
	 * @param orgDepartments 選択モデル一覧
	 * @return 選択情報一覧
	 * @throws Exception 例外
	 */
	private List<ISearchSelection> selectionHierarchy(
			final List<MainSubModel> orgDepartments) throws Exception {
		//親ダイアログに表示するプログレスダイアログを作成する
		DepartmentHierarchySearchRunnable op 
			= new DepartmentHierarchySearchRunnable(orgDepartments);
		// run(true, true, op) forks the work off the UI thread and allows cancelling. Exceptions
		// from the runnable arrive wrapped in InvocationTargetException and are rethrown.
		IWizardContainer container = getContainer();
		try {
			// An InterruptedException ends the wait without error. The runnable's result is then
			// returned as it stands and may be null.
			container.run(true, true, op);
		} catch (InvocationTargetException e) {
			//ロジック例外
			throw e;
		} catch (InterruptedException e) {
			//ユーザー操作により処理中断
		}

		return op.getResult();
	}
	
	/**
	 * 部署からルートドメインまでの階層構成を取得する処理。<br>
	 * Operationを使用して、インターフェースベースで処理をする。<br>
	 * これにより、プログレスダイアログ表示をする。
	 *
	 */
	private class DepartmentHierarchySearchRunnable implements IRunnableWithProgress {

        /** 対象部署一覧 */
		private final List<MainSubModel> departments;
		
		/** 処理結果 */
		private List<ISearchSelection> result;
		
		/**
		 * コンストラクタ
		 * @param departments 対象リソース一覧
		 */
		public DepartmentHierarchySearchRunnable(final List<MainSubModel> departments) {
			this.departments = departments;
			
			result = null;
		}
		
		/**
		 * 検索処理を行う。<br>
		 * このメソッドは内部実行用のため、public指定とする。<br>
		 * @param monitor プログレスモニタ
		 */
		public void run(final IProgressMonitor monitor) 
		throws InvocationTargetException, InterruptedException {
			// UNKNOWN total work gives an indeterminate progress bar; no worked calls follow.
			monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);
			
			// A fresh list per run means getResult reflects only the latest run. Before any run it
			// stays null.
			result = new ArrayList<ISearchSelection>();
			for(MainSubModel dept : this.departments) {
				// The cast expects every main model from the composite to be a search
				// DepartmentModel.
				DepartmentModel orgMain = (DepartmentModel) dept.getMainModel();
				
				//メイン部分の部署詳細まで取得する
				jp.co.eldeto.system.rcp.search.client.ui.model.DepartmentModel main = null;
	            try {
	            	// Checked failures from the server call or the property copy are wrapped so
	            	// that container.run hands them out as InvocationTargetException. This stops
	            	// the loop at this department and discards the selections built so far.
	            	main = getHierarchyMain(orgMain);
	            } catch(Exception e) {
	                throw new InvocationTargetException(e);
	            }
				
	            Object sub = null;
	            Object orgSub = dept.getSubModel();
				// A null sub model leaves sub null, giving a selection with only a department.
				if(orgSub != null) {
					//サブ
					if(orgSub instanceof PostModel) {
						sub = new jp.co.eldeto.system.rcp.search.client.ui.model.PostModel();
					} else if(orgSub instanceof RoleModel) {
						sub = new jp.co.eldeto.system.rcp.search.client.ui.model.RoleModel();
					}
					
	                try {
	                	PropertyUtils.copyProperties(orgSub, sub);
	                } catch(Exception e) {
	                    throw new InvocationTargetException(e);
	                }
				}
				//選択情報を作成する
				ISearchSelection selection = 
					new SearchSelection(
						main, 
						sub,
						getProvider().getClass());
				
				// Selections keep the order of the composite's list, one per entry, each tagged
				// with the provider's class.
				result.add(selection);
			}
		}
		
		/**
		 * 部署の階層構成を取得する。<br>
		 * 指示情報に対してルート部署まで遡り、その間の取得結果で階層構造を組む。<br>
		 * @param orgMain 指示部署詳細
		 * @return 階層構成モデル
		 * @throws ConnectionException
		 * @throws IllegalArgumentException
		 * @throws IntrospectionException
		 * @throws IllegalAccessException
		 * @throws InvocationTargetException
		 */
		private jp.co.eldeto.system.rcp.search.client.ui.model.DepartmentModel getHierarchyMain(
				final DepartmentModel orgMain) 
		throws ConnectionException, IllegalArgumentException, IntrospectionException, IllegalAccessException, InvocationTargetException {
			
			// The condition names the chosen department by company code and department code. The
			// server returns the chain of departments for it.
			DepartmentHierarchyCondition condition = new DepartmentHierarchyCondition();
			condition.setCompanyCode(orgMain.getCompanyCd());
			condition.setDepartmentCode(orgMain.getDepartmentCd());

			List<DepartmentModel> list = getSearchLogic().findDepartmentHierarchy(condition);
			
			//依存関係の下位構成から遡る
			jp.co.eldeto.system.rcp.search.client.ui.model.DepartmentModel parent = null;
			// Links each copied model to the one before it. For a list [A, B, C], A gets a null
			// parent, B's parent is A, C's parent is B, and C is returned. The last element
			// therefore becomes the selection's main model, so list order decides which department
			// is named. An empty list returns null.
			for(DepartmentModel department : list) {
				jp.co.eldeto.system.rcp.search.client.ui.model.DepartmentModel main = new jp.co.eldeto.system.rcp.search.client.ui.model.DepartmentModel();
				
                // Copies the search model into a new client UI model by property name before
                // linking it.
                PropertyUtils.copyProperties(department, main);
				
                main.setParent(parent);
				
				parent = main;
			}
			
			return parent;
		}
		
		/**
		 * 処理結果を取得する。
		 * @return 処理結果
		 */
		public List<ISearchSelection> getResult() {
			// Null until run has started building a list.
			return result;
		}
	}

	/**
	 * 部署検索コントロール。
	 *
	 */
	private class DepartmentSearchComposite
	extends AbstractDepartmentSearchComposite {
		
		/**
		 * この部署検索コントロールを構築する。
		 * @param parent 親コンポジット
		 * @param style スタイル
		 * @param properties ONE画面共通項目
		 */
		public DepartmentSearchComposite(final Composite parent, final int style, final SearchWizardProviderContext properties) {
			// Receives the provider context that init filled with properties, target date and role
			// categories.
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
			IWizardContainer container = DepartmentSearchWizardPage.this.getContainer();
			try {
				// The lookup runs forked and cancellable in the wizard container. Wrapped failures
				// are rethrown, and an interrupted run returns the runnable's current result,
				// which can be null.
				container.run(true, true, op);
			} catch (InvocationTargetException e) {
				throw e;
			} catch (InterruptedException e) {
				//ユーザー操作により処理中断
			}
			
			return op.getResult();
		}

		/**
		 * 部署一覧を取得する。
		 * @param condition 条件
		 * @return 部署一覧
		 * @throws Exception 例外
		 */
		@Override
		protected List<DepartmentModel> findGroups(final DepartmentListCondition condition)
				throws Exception {
			//コントロールに処理させて、画面グレーアウトさせる
			GroupSearchRunnable op = new GroupSearchRunnable(condition);
			//ダイアログを表示させる
			IWizardContainer container = DepartmentSearchWizardPage.this.getContainer();
			try {
				// Handled the same way as findRoles: forked and cancellable, with failures
				// rethrown and a possibly null result after interruption.
				container.run(true, true, op);
			} catch (InvocationTargetException e) {
				throw e;
			} catch (InterruptedException e) {
				//ユーザー操作により処理中断
			}
			
			return op.getResult();
		}

		/**
		 * 部署に所属するポスト一覧を取得する。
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
			IWizardContainer container = DepartmentSearchWizardPage.this.getContainer();
			try {
				// Handled the same way as findRoles: forked and cancellable, with failures
				// rethrown and a possibly null result after interruption.
				container.run(true, true, op);
			} catch (InvocationTargetException e) {
				throw e;
			} catch (InterruptedException e) {
				//ユーザー操作により処理中断
			}
			
			return op.getResult();
		}

		/**
		 * OKボタンの使用可否を設定する。 
		 */
		@Override
		protected void setComplete(final boolean complete) {
			// The composite decides when its choice is valid. This passes that decision to the
			// page's completeness, which the wizard reads to enable its buttons.
			DepartmentSearchWizardPage.this.setPageComplete(complete);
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
	                // Only ConnectionException is wrapped here. container.run rethrows the
	                // InvocationTargetException to findRoles with the connection error as its
	                // cause.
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
		 * 部署一覧取得処理。<br>
		 * 「部署一覧を取得する」処理を行う。
		 *
		 */
		private class GroupSearchRunnable implements IRunnableWithProgress {
			
			/** 条件 */
			private final DepartmentListCondition condition;
			/** 処理結果 */
			private List<DepartmentModel> result;
			
			/**
			 * コンストラクタ
			 * @param condition 条件
			 */
			public GroupSearchRunnable(final DepartmentListCondition condition) {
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
	                // Server lookup for departments matching the condition; connection errors
	                // reach findGroups wrapped as in RoleSearchRunnable.
	                result = getSearchLogic().findDepartments(condition);
	            } catch(ConnectionException e) {
	                throw new InvocationTargetException(e);
	            }
			}
			
			/**
			 * 処理結果を取得する。
			 * @return 処理結果
			 */
			public List<DepartmentModel> getResult() {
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
	                // Server lookup for the posts of a department; connection errors reach
	                // findPosts wrapped as in RoleSearchRunnable.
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
