/*
 * Builds the required wizard page for choosing roles and turns each chosen role into a selection
 * whose main model is a UI copy of it. The constructor fills the shared context with properties,
 * target date and role categories and starts the page incomplete. The composite created in
 * createControl reads that context, reports validity through setComplete, and fetches roles
 * through a progress runnable in the wizard container. getSelections copies each picked
 * search-layer role into the UI RoleModel of the same name.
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
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.role.AbstractRoleSearchComposite;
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
 * ロールの条件指定ページ。
 * 
 */
public class RoleSearchWizardPage extends AbstractSearchWizardPage {
	/**
	 * Created in createControl; clearPage and getSelections use it, so they need the control
	 * first.
	 */
	private RoleSearchComposite roleSearchComposite;

	/**
	 * コンストラクタ。
	 * @param provider プロバイダ
	 * @throws Exception 例外
	 */
	public RoleSearchWizardPage(ISearchWizardProvider provider) throws Exception {
		super("RoleSearchWizardPage", provider);

		// 検索情報コンテキストの設定
		SearchWizardProviderContext context = provider.getContext();
		ISearchLogic searchLogic = getSearchLogic();
		
		// These values must be on the context before createControl builds the composite from it; a
		// lookup failure leaves the constructor through the declared Exception.
		context.setProperties(searchLogic.findProperties());
		context.setTargetDate(searchLogic.findTargetDate());
		context.setRoleCategories(searchLogic.findRoleCategories());

		setTitle(Messages.getString("title.page.roleSearch"));
		setDescription(Messages.getString("description.page.roleSearch"));
		// Incomplete until the composite reports a valid choice through setComplete.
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

		// ロールコンポジット
		roleSearchComposite = new RoleSearchComposite(container, SWT.NONE, getProvider().getContext());
		roleSearchComposite.setLayoutData(gridData);

		setControl(container);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.AbstractSearchWizardPage#clearPage()
	 */
	@Override
	public void clearPage() {
		roleSearchComposite.clear();
		// Clearing puts the page back to incomplete, matching its starting state.
		setPageComplete(false);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage#isRequiredPage()
	 */
	@Override
	public boolean isRequiredPage() {
		return true;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.AbstractSearchWizardPage#getSelections()
	 */
	@Override
	public List<ISearchSelection> getSelections() throws Exception {
		// ロールの取得
		List<RoleModel> models = roleSearchComposite.getSelections();
		List<ISearchSelection> selections = null;
		// Null from the composite gives null here, while an empty list gives an empty selection
		// list, so the two results differ.
		if (models != null) {
			selections = new ArrayList<ISearchSelection>();
			for (RoleModel role : models) {
				// 実体のコピー
				jp.co.eldeto.system.rcp.search.client.ui.model.RoleModel main = new jp.co.eldeto.system.rcp.search.client.ui.model.RoleModel();
				// Each role is copied into the fully qualified UI RoleModel, so three picked roles
				// give three selections, in order, each wrapping its own copy.
				PropertyUtils.copyProperties(role, main);
				// ロールモデル
				ISearchSelection selection = new SearchSelection(main, getProvider().getClass());
				selections.add(selection);
			}
			return selections;
		} else {
			// nullを返す
			return selections;
		}
	}

	/**
	 * ロール選択パーツ。
	 */
	private class RoleSearchComposite extends AbstractRoleSearchComposite {

		public RoleSearchComposite(Composite parent, int style, SearchWizardProviderContext properties) {
			super(parent, style, properties);
		}

		/* (非 Javadoc)
		 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.role.AbstractRoleSearchComposite#setComplete(boolean)
		 */
		@Override
		protected void setComplete(boolean complete) {
			// Forwards the composite's verdict on its current choice to the page's completeness.
			setPageComplete(complete);
		}

		/* (非 Javadoc)
		 * @see jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.role.AbstractRoleSearchComposite#findRoles(jp.co.eldeto.system.rcp.search.model.RoleListCondition)
		 */
		@Override
		protected List<RoleModel> findRoles(RoleListCondition condition) throws Exception {
			RoleSearchRunnable op = new RoleSearchRunnable(condition);
			IWizardContainer container = getContainer();

			try {
				// Runs forked and cancelable under the wizard's progress display; a wrapped
				// ConnectionException is rethrown as InvocationTargetException.
				container.run(true, true, op);
			} catch (InvocationTargetException e) {
				throw e;
			} catch (InterruptedException e) {
				// 中断時は無視する
			}

			// After an InterruptedException the field is returned as is, which is null unless the
			// search had already finished.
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
				// The total work is unknown because the search is one call.
				monitor.beginTask(Messages.getString("message.searching"), IProgressMonitor.UNKNOWN);

				try {
					result = getSearchLogic().findRoles(condition);
				} catch (ConnectionException e) {
					// Wrapped because run may throw only InvocationTargetException or
					// InterruptedException; the wrapper is what findRoles rethrows.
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

	}

}
