/*
 * Offers two check boxes that decide whether the component generates a DAO implementation for the
 * login group DB and for the system DB. Each box is followed by labels naming a fixed base class
 * and the component's implementation class. Check states are loaded from the component, and each
 * click marks the part dirty and writes the new selection straight back to the model. Both boxes
 * are enabled only when DAOComponentUtil.isEditable accepts the component, and the class labels
 * are built once and stay visible whatever the boxes say.
 */
package jp.co.eldeto.app.producer.ctr.dao.editors.figures.formpart;

import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.ctr.dao.editors.DAOComponentEditor;
import jp.co.eldeto.app.producer.ctr.dao.util.DAOComponentUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/***
 * データーソースを生成用のフォームパートです.<br>
 *
 */
public class DataSourceFormPart extends AbstractDAOFormPart {
	/** ログイングループDB用のDAOのセクション */
	private final Composite loginDataSourceComposite;
	/** ログイングループDB用のDAOの実装クラス情報のセクション */
	private final Composite loginDataSourceClassComposite;
	/** システムDB用のDAOのセクション */
	private final Composite sysDataSourceComposite;
	/** システムDB用のDAOの実装クラス情報のセクション */
	private final Composite sysDataSourceClassComposite;

	/** Login DataSource用のDAOを生成するボタン */
	private final Button loginDataSourceButton;
	/** システムDB用のDAOを生成するボタン */
	private final Button sysDataSourceButton;

	/**
	 * コンストラクター.
	 *
	 * @param parent           {@link Composite}
	 * @param toolKit          {@link FormToolkit}
	 * @param component {@link DAOComponent}
	 * @param daoComponentEditor {@link DAOComponentEditor}
	 */
	public DataSourceFormPart(Composite parent, FormToolkit toolKit, final DAOComponent component,
			final DAOComponentEditor daoComponentEditor) {
		/* ログイングループDB用のDAO作成有無 */
		loginDataSourceComposite = new Composite(parent, SWT.NONE);
		loginDataSourceComposite.setLayout(new GridLayout(1, false));
		loginDataSourceComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The button is created with empty text and labelled on the next line; its initial check
		// state comes from the model just below.
		loginDataSourceButton = toolKit.createButton(loginDataSourceComposite, "", SWT.CHECK);
		loginDataSourceButton.setText("ログイングループDB用のDAOを生成する");
		loginDataSourceButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		loginDataSourceButton.setSelection(component.isGenLoginGroupDBDAOImpl());

		/* ログイングループDB用のDAOのClass情報 */
		loginDataSourceClassComposite = new Composite(loginDataSourceComposite, SWT.NONE);
		loginDataSourceClassComposite.setLayout(new GridLayout(1, false));
		loginDataSourceClassComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The base class is a fixed framework name assembled from package and simple name, while
		// the implementation name is read from the component once and not updated later.
		toolKit.createLabel(loginDataSourceClassComposite, "継承クラス名    :    jp.co.eldeto.framework.base.data." + "LoginGroupDBDAO");
		toolKit.createLabel(loginDataSourceClassComposite, "実装クラス名    :    " + component.getLoginGroupDBDAOImplClassName());

		/* システムDB用のDAO作成有無 */
		sysDataSourceComposite = new Composite(parent, SWT.NONE);
		sysDataSourceComposite.setLayout(new GridLayout(1, false));
		sysDataSourceComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		sysDataSourceButton = toolKit.createButton(sysDataSourceComposite, "", SWT.CHECK);
		sysDataSourceButton.setText("システムDB用のDAOを生成する");
		sysDataSourceButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Same pattern as the login box: the state comes from isGenSystemDBDAOImpl and the class
		// composite is nested below it.
		sysDataSourceButton.setSelection(component.isGenSystemDBDAOImpl());

		/* システムDB用のDAOのClass情報 */
		sysDataSourceClassComposite = new Composite(sysDataSourceComposite, SWT.NONE);
		sysDataSourceClassComposite.setLayout(new GridLayout(1, false));
		sysDataSourceClassComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		toolKit.createLabel(sysDataSourceClassComposite, "継承クラス名    :    jp.co.eldeto.framework.base.data." + "SystemDBDAO");
		toolKit.createLabel(sysDataSourceClassComposite, "実装クラス名    :    " + component.getSystemDBDAOImplClassName());

		// The selection is read from the button inside the listener, so the model receives the
		// state after the click; for example, checking the box writes true.
		loginDataSourceButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do Nothing
			}

			/**
			 * 選択しました.
			 *
			 * @param e
			 *            選択サービスイベント
			 * @return なし
			 */
			public void widgetSelected(SelectionEvent e) {
				// Marking dirty first does not block the update: if no managed form is attached,
				// markDirty does nothing and the flag is still written to the component.
				markDirty();
				component.setGenLoginGroupDBDAOImpl(loginDataSourceButton.getSelection());
			}
		});

		sysDataSourceButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do Nothing
			}

			/**
			 * 選択しました.
			 *
			 * @param e
			 *            選択サービスイベント
			 * @return なし
			 */
			public void widgetSelected(SelectionEvent e) {
				// The system DB flag follows the same rule and is written on every click, even
				// when it only toggles back to its saved value.
				markDirty();
				component.setGenSystemDBDAOImpl(sysDataSourceButton.getSelection());
			}
		});

		/* 編集可能の条件をチェックを行う */
		loginDataSourceButton.setEnabled(DAOComponentUtil.isEditable(component));
		/* 編集可能の条件をチェックを行う */
		sysDataSourceButton.setEnabled(DAOComponentUtil.isEditable(component));
	}

}
