/*
 * Builds a bordered two-column table of Description entries, with the section name in the first
 * column and the contents in the second. The constructors chain down to the three-argument one. It
 * stores the starting list and creates the table, its ArrayContentProvider and its label provider,
 * then makes that list the viewer input. setDescriptions later swaps in another list, and
 * setLayoutData places the wrapping composite within its parent.
 */
package jp.co.eldeto.app.producer.process.ws.custom.part;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Description;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * WebServiceの説明を設定するViewerクラス。
 * WebService設定画面の説明タブ中身部分のエディタ.
 */
public class WebserviceOperationDescriptionPart {

	/** オペレーションの説明フィールド用テーブルビューア */
	private TableViewer viewer;

	/** オペレーションの説明入力フィールド用コンポジット */
	private Composite componentDescriptionComposite;

	/** 説明エントリリスト */
	private List<Description> descriptions;

	/**
	 * コンストラクタ。
	 * @param parent 親コンポジット
	 */
	public WebserviceOperationDescriptionPart(final Composite parent) {
		// Starts with an empty EMF list so the table is built with a valid, empty input.
		this(parent, new BasicEList<Description>());
	}

	/**
	 * コンストラクタ。
	 * @param parent 親コンポジット
	 * @param descriptions 説明エントリ
	 */
	public WebserviceOperationDescriptionPart(final Composite parent,
			final List<Description> descriptions) {

		this(parent, descriptions, null);
	}

	/**
	 * コンストラクタ。
	 * @param parent 親コンポジット
	 * @param descriptions 説明エントリ
	 * @param editingDomain エディットドメイン
	 */
	public WebserviceOperationDescriptionPart(final Composite parent,
			final List<Description> descriptions,
			final TransactionalEditingDomain editingDomain) {

		this.descriptions = descriptions;

		// The list must be assigned before the table is built, since
		// createComponentDescriptionSection uses it as the initial viewer input.
		createComponentDescriptionSection(parent);
	}

	/**
	 * ビューアの入力を設定します。
	 * @param descriptions 入力
	 */
	public void setDescriptions(final List<Description> descriptions) {
		// A null argument is replaced by a new empty list in the field, so the stored list is
		// never null.
		if (descriptions == null) {
			this.descriptions = new BasicEList<Description>();
		} else {
			this.descriptions = descriptions;
		}

		viewer.setInput(descriptions);
	}

	/**
	 * LayoutDataを設定します。
	 * @param layoutData LayoutData
	 */
	public void setLayoutData(Object layoutData) {
		componentDescriptionComposite.setLayoutData(layoutData);
	}

	/**
	 * 説明欄を作成します。
	 * @param parent 親コンポジット
	 */
	private void createComponentDescriptionSection(final Composite parent) {
		componentDescriptionComposite = new Composite(parent, SWT.NONE);
		componentDescriptionComposite.setLayout(new GridLayout(2, false));

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		// The table spans four rows of the two-column grid and is held to about 75 pixels high,
		// scrolling vertically beyond that.
		gridData.verticalSpan = 4;
		gridData.verticalAlignment = SWT.TOP;
		gridData.heightHint = 75;

		Table table = new Table(componentDescriptionComposite, SWT.BORDER
				| SWT.FULL_SELECTION | SWT.SINGLE | SWT.V_SCROLL);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		table.setLayoutData(gridData);

		TableColumn headerColumn1 = new TableColumn(table, SWT.NONE);
		headerColumn1.setText("セクション");
		headerColumn1.setWidth(150);

		TableColumn headerColumn2 = new TableColumn(table, SWT.NONE);
		headerColumn2.setText("セクション内容");
		headerColumn2.setWidth(300);

		viewer = new TableViewer(table);
		// ArrayContentProvider turns the list given as input into one row per element.
		viewer.setContentProvider(new ArrayContentProvider());

		viewer.setLabelProvider(new ITableLabelProvider() {

			public void removeListener(ILabelProviderListener listener) {
			}

			public void addListener(ILabelProviderListener listener) {
			}

			public boolean isLabelProperty(Object element, String property) {
				// False means property changes alone never trigger relabeling; new text appears
				// only after setInput or a refresh.
				return false;
			}

			public void dispose() {
			}

			public String getColumnText(Object element, int columnIndex) {

				if (element == null) {
					return "";
				}

				// Null or non-Description elements, and column indexes other than 0 and 1, all get
				// an empty cell.
				if (!(element instanceof Description)) {
					return "";
				}

				Description description = (Description) element;

				if (columnIndex == 0) {
					return description.getSection();
				} else if (columnIndex == 1) {
					return description.getContents();
				}

				return "";
			}

			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}
		});

		viewer.setInput(descriptions);
	}
}
