/*
 * Builds the collapsible narrowing panel of a user-selection wizard and forwards its keyword text
 * and headword check items to a UserTable as filters. The constructor sets captions, attaches the
 * keyword listener and resets the conditions. setHeadwords later lays out one grid cell per
 * headword and attaches a shared selection listener to each check item. The table is supplied
 * separately through setNarrowDownTable, and each forwarding helper does nothing while it is
 * unset, so conditions changed before that call never reach a table.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets.user;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.internal.ExceptionHandler;
import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.model.HeadwordLineModel;
import jp.co.eldeto.system.rcp.search.model.HeadwordModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * ユーザー選択ウィザードで使用する、ユーザーリストを絞込み条件で表示するコンポジットです。
 *
 */
class NarrowDownUserComposite extends BaseNarrowDownUserComposite {

	/** 見出しアイテムのリスト */
	private List<HeadwordToolItem> headwordItems = null;

	/** 絞り込みの対象とするユーザーテーブル */
	private UserTable narrowDownTable;

	/**
	 * コンストラクタです。
	 * @param parent SWTコンポーネント
	 * @param style SWTスタイル定数
	 */
	public NarrowDownUserComposite(final Composite parent, final int style) {
		super(parent, style);
		// init runs while headwordItems and narrowDownTable are still null, so the clear it ends
		// with only resets the widgets themselves.
		this.init();
	}

	/**
	 * イベントリスナの登録及び文字列の初期設定を行います。
	 */
	private void init() {
		// 文字列を設定します。
		this.setText();
		// リスナを設定します。
		this.setListener();
		// 絞込み条件を初期化します。
		this.clear();
	}

	/**
	 * 文字列を設定します。
	 */
	private void setText() {
		this.section.setText(Messages.getString("widget.narrow.grouping.user"));
		this.headwordHeaderLabel.setText(Messages.getString("widget.narrow.headword"));
		this.keywordLabel.setText(Messages.getString("widget.narrow.keyword"));
		this.notContainSubordinateCheckBox.setText(Messages.getString("widget.narrow.notContainSubordinate"));
	}

	/**
	 * リスナを設定します。
	 */
	private void setListener() {
		// Each edit raises a modify event that pushes the whole current text to the table as the
		// keyword filter, so the filter follows the field with no separate apply step.
		this.keywordFilterText.addModifyListener(new KeywordFilterModifyListener());
	}

	/**
	 * 絞込み条件を初期化します。
	 */
	public void clear() {
		// A selected box means subordinates are left out; isContainSubordinate returns the
		// inverse, so clearing restores the narrower default.
		this.notContainSubordinateCheckBox.setSelection(true);
		final String empty = "";
		this.keywordFilterText.setText(empty);
		// The table's keyword is reset directly as well, so the filter ends empty whether or not
		// the setText call above raises a modify event.
		this.setNarrowKeywordFilter(empty);

		// headwordItems stays null until setHeadwords receives a non-empty list. Calling
		// setSelection on an item does not raise a selection event, so each item's keys are
		// removed from the table filter explicitly here.
		if (this.headwordItems != null) {
			for (HeadwordToolItem headwordItem : this.headwordItems) {
				headwordItem.setSelection(false);
				this.removeNarrowHeadwordFilter(headwordItem.getHeadWords());
			}
		}
	}

	/**
	 * 自身を折りたたみます。
	 */
	public void hide() {
		if (this.section.isExpanded()) {
			this.section.setExpanded(false);
		}
	}

	/**
	 * 絞込の対象とするユーザーテーブルを設定します。
	 * @param narrowDownTable {@link UserTable}オブジェクト
	 */
	public void setNarrowDownTable(final UserTable narrowDownTable) {
		this.narrowDownTable = narrowDownTable;
	}

	/**
	 * 見出しのリストを設定します。
	 * @param headwordLines 見出しのリスト
	 */
	public void setHeadwords(final List<HeadwordLineModel> headwordLines) {
		// With no lines, the whole headword area is disposed and headwordItems keeps its previous
		// value. Otherwise the items are built inside that area.
		if (headwordLines == null || headwordLines.size() <= 0) {
			// 見出しが設定されていない場合は、見出しコンポジットを削除します。
			this.headwordFilterComposite.dispose();
		} else {
			// 見出しが設定されている場合は、見出し用のコンポジットを生成します。
			this.headwordItems = this.createHeadwordComposite(headwordLines);
		}

		// リスナを登録します。
		if (this.headwordItems != null) {
			// One listener instance serves every item, because it reads the clicked item from the
			// event and keeps no per-item state.
			final SelectionListener listener = new HeadwordSelectionListener();
			for (ToolItem headwordItem : this.headwordItems) {
				headwordItem.addSelectionListener(listener);
			}
		}
	}

	/**
	 * 見出しコンポジットを生成します。
	 * @param headwordLines 見出しのリスト
	 * @return 生成した見出しアイテムのリスト
	 */
	private List<HeadwordToolItem> createHeadwordComposite(final List<HeadwordLineModel> headwordLines) {
		// コンポジットを設定します。
		final GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.CENTER;

		// The grid gets as many columns as the longest line has headwords. For example, lines of 5
		// and 3 headwords give 5 columns, and the shorter line is padded later.
		int maxColumnCount = 0;
		for (HeadwordLineModel line : headwordLines) {
			final int columnCount = line.getHeadwords().size();
			if (maxColumnCount < columnCount) {
				maxColumnCount = columnCount;
			}
		}

		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = maxColumnCount;
		// Equal widths with zero spacing and margins make every line's cells line up column by
		// column.
		gridLayout.makeColumnsEqualWidth = true;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;

		final Composite headwordComposite = new Composite(this.headwordFilterComposite, SWT.NONE);
		headwordComposite.setLayout(gridLayout);
		headwordComposite.setLayoutData(gridData);

		return this.createHeadwordItems(headwordComposite, headwordLines, maxColumnCount);
	}

	/**
	 * 見出しを設定します。
	 * @param parent コンポーネント
	 * @param headwordLines 見出しのリスト
	 * @param maxColumnCount 最大列数
	 * @return 見出し
	 */
	private List<HeadwordToolItem> createHeadwordItems(final Composite parent, final List<HeadwordLineModel> headwordLines, final int maxColumnCount) {
		List<HeadwordToolItem> headwordItems = null;

		// A null list yields null, but createHeadwordComposite only reaches this method with a
		// non-empty list.
		if (headwordLines != null) {
			headwordItems = new ArrayList<HeadwordToolItem>();

			for (HeadwordLineModel line : headwordLines) {
				int cnt = 0;
				for (HeadwordModel headword : line.getHeadwords()) {
					// Each non-blank headword gets its own ToolBar holding a single check item
					// with its keys and caption. Only these items are returned; blank headwords
					// become plain caption labels that cannot be checked.
					if (!headword.isBlank()) {
						final ToolBar toolBar = new ToolBar(parent, SWT.NONE);
						final HeadwordToolItem toolItem = new HeadwordToolItem(toolBar, SWT.CHECK);
						toolItem.setHeadwords(headword.getKeys(), headword.getCaption());
						headwordItems.add(toolItem);
					} else {
						// 空白の見出しの場合、キャプションのみのラベルを設定します。
						final Label fill = new Label(parent, SWT.NONE);
						fill.setText(headword.getCaption());
					}
					// cnt counts every cell, blank labels included, so the padding below adds
					// exactly maxColumnCount minus the cells used. A line of 3 in a 5-column grid
					// gets 2 empty labels, so the next line starts again in the first column.
					cnt++;
				}
				// 列数が足りない行は、空のラベルで埋めます。
				if (cnt < maxColumnCount) {
					for (; cnt < maxColumnCount; cnt++) {
						new Label(parent, SWT.NONE);
					}
				}
			}
		}

		return headwordItems;
	}

	/**
	 * 選択肢の対象であるキーワードフィルタを設定します。
	 * @param keyword キーワード
	 */
	private void setNarrowKeywordFilter(final String keyword) {
		// Without a table the keyword is dropped rather than stored, so it is not replayed when a
		// table is set later.
		if (this.narrowDownTable != null) {
			this.narrowDownTable.setSelectionKeywordFilter(keyword);
		}
	}

	/**
	 * 選択肢の対象である見出しフィルタを設定します。
	 * @param headwords 見出しフィルタ
	 */
	private void addNarrowHeadwordFilter(final List<String> headwords) {
		if (this.narrowDownTable != null) {
			this.narrowDownTable.addSelectionHeadwordFilter(headwords);
		}
	}

	/**
	 * 選択肢の対象である見出しフィルタから、指定した見出しフィルタを解除します。
	 * @param headwords 対象とする見出しフィルタ
	 */
	private void removeNarrowHeadwordFilter(final List<String> headwords) {
		if (this.narrowDownTable != null) {
			this.narrowDownTable.removeSelectionHeadwordFilter(headwords);
		}
	}

	/**
	 * 下位の部署データを含む場合trueを返します。
	 * @return 下位の部署データを含む場合
	 */
	public boolean isContainSubordinate() {
		return !this.notContainSubordinateCheckBox.getSelection();
	}

	/**
	 * 下位の部署を含めない場合、有効化状態を設定します。
	 * @param enabled 下位の部署を含めない場合
	 */
	public void setEnabledNotContainSubordinate(final boolean enabled) {
		this.notContainSubordinateCheckBox.setEnabled(enabled);
	}

	/**
	 * 下位の部署を含めない場合、選択リスナを登録します。
	 * @param listener 選択リスナ
	 */
	public void addNotContainSubordinateSelectionListener(final SelectionListener listener) {
		this.notContainSubordinateCheckBox.addSelectionListener(listener);
	}

	/**
	 * キーワードフィルタ用の変更イベントリスナです。
	 *
	 */
	private class KeywordFilterModifyListener implements ModifyListener {

		/** {@inheritDoc} */
		@Override
		public void modifyText(final ModifyEvent e) {
			try {
				// The widget is the keyword Text this listener was attached to. Any failure is
				// shown through ExceptionHandler with this panel's shell instead of leaving the
				// event handler.
				final Text text = (Text) e.widget;
				final String keyword = text.getText();

				NarrowDownUserComposite.this.setNarrowKeywordFilter(keyword);
			} catch (Exception ex) {
				ExceptionHandler.handle(NarrowDownUserComposite.this.getShell(), ex);
			}
		}
	}

	/**
	 * 見出しフィルタ用の選択イベントリスナです。
	 *
	 */
	private class HeadwordSelectionListener extends SelectionAdapter {

		/** {@inheritDoc} */
		@Override
		public void widgetSelected(final SelectionEvent e) {
			try {
				final HeadwordToolItem item = (HeadwordToolItem) e.widget;
				// The item's check state after the click decides the direction: checked adds its
				// keys to the table's headword filter, and unchecked removes the same keys.
				if (item.getSelection()) {
					NarrowDownUserComposite.this.addNarrowHeadwordFilter(item.getHeadWords());
				} else {
					NarrowDownUserComposite.this.removeNarrowHeadwordFilter(item.getHeadWords());
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(NarrowDownUserComposite.this.getShell(), ex);
			}
		}
	}

}
