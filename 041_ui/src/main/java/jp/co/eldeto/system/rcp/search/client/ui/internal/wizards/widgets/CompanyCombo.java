package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.model.CompanyModel;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * 会社名コンボ。
 * <br><br>
 */
public class CompanyCombo extends Combo {

	/** 候補リスト。*/
	private final List<CompanyModel> items = new ArrayList<CompanyModel>();

	/**
	 * コンストラクタ。
	 *
	 * @param parent
	 * @param style
	 */
	public CompanyCombo(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * SWT forbids subclassing Combo unless checkSubclass is overridden; this empty override lets
	 * the class extend it.
	 */
	protected void checkSubclass() {}

	/**
	 * 候補を追加する。<br>
	 * このメソッドは使用できません。<br>
	 *
	 * @param string 候補値
	 * @param index 追加場所
	 */
	@Override
	public void add(String string, int index) {
		// Plain strings would leave the combo out of step with the company list, so only
		// CompanyModel may be added.
		throw new UnsupportedOperationException();
	}

	/**
	 * 候補を追加する。<br>
	 * このメソッドは使用できません。<br>
	 *
	 * @param string 候補値
	 */
	@Override
	public void add(String string) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 候補を追加する。
	 *
	 * @param company 会社 モデル
	 * @param index 追加場所
	 */
	public void add(CompanyModel company, int index) {
		// The model list and the combo entries share one index, so both are inserted at the same
		// position.
		items.add(index, company);
		super.add(company.getName(), index);
	}

	/**
	 * 候補を追加する。
	 *
	 * @param company 会社 モデル
	 */
	public void add(CompanyModel company) {
		items.add(company);
		// The index comes from the combo's own item count (super.getItems) rather than the
		// overridden getItems.
		super.add(company.getName(), super.getItems().length);
	}

	/**
	 * 候補の会社名一覧を取得する。
	 */
	@Override
	public String[] getItems() {
		List<String> items = new ArrayList<String>();
		for (CompanyModel model : this.items) {
			items.add(model.getName());
		}
		return items.toArray(new String[items.size()]);
	}

	/**
	 * Returns the code of the selected company, or null when there are no entries or no
	 * selection.
	 */
	public String getSelectionCode() {
		String code = null;
		if (!this.items.isEmpty() && super.getSelectionIndex() >= 0) {
			code = this.items.get(super.getSelectionIndex()).getCode();
		}
		return code;
	}

	/**
	 * テキストの取得（会社名を返す）。
	 */
	@Override
	public String getText() {
		String text;
		if (this.items.isEmpty() || super.getSelectionIndex() < 0) {
			text = super.getText();
		} else {
			// With a selection, the name comes from the model at the selected index, not from the edit
			// field.
			text = this.items.get(super.getSelectionIndex()).getName();
		}
		return text;
	}

	/**
	 * 範囲の削除を行う。<br>
	 *
	 * @param start 範囲開始
	 * @param end 範囲終了（この位置を含む）
	 */
	@Override
	public void remove(int start, int end) {
		if (start <= end) {
			// The end index is inclusive, so end + 1 is passed to subList; removing 2..4 clears
			// three entries.
			this.items.subList(start, end + 1).clear();
		}
		super.remove(start, end);
	}

	/**
	 * 候補の削除 (インデックス指定削除)。<br>
	 *
	 * @param index 削除インデックス
	 */
	@Override
	public void remove(int index) {
		this.items.remove(index);
		super.remove(index);
	}

	/**
	 * 候補の削除 (候補値指定削除)。<br>
	 *
	 * @param string 削除候補値
	 */
	@Override
	public void remove(String string) {
		// The name is found in the model list; the first entry with that name is removed from both
		// lists.
		int index = indexOf(string);
		this.items.remove(index);
		super.remove(index);
	}

	/**
	 * 全候補の削除。<br>
	 */
	@Override
	public void removeAll() {
		this.items.clear();
		super.removeAll();
	}

	/**
	 * 指定テキストのインデックス取得。<br>
	 *
	 * @param string テキスト
	 * @return インデックス
	 */
	public int indexOf(String string) {
		return indexOf(string, this.items);
	}

	/**
	 * 指定テキストのインデックス取得。(開始位置指定)。<br>
	 *
	 * @param string テキスト
	 * @param start 開始位置
	 * @return インデックス
	 */
	public int indexOf(String string, int start) {
		int index = indexOf(string, this.items.subList(start, this.items.size()));
		// The sublist index is shifted back to a combo index; a match at sublist 1 with start 3
		// returns 4.
		return index < 0 ? index : index + start;
	}

	/**
	 * 指定テキストのインデックス取得。(対象リスト指定)<br>
	 *
	 * @param string テキスト
	 * @param models 対象リスト
	 * @return インデックス
	 */
	private int indexOf(String string, List<CompanyModel> models) {
		for (int i = 0; i < models.size(); i++) {
			CompanyModel model = models.get(i);
			if (model.getName().equals(string)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * テキストの設定。<br>
	 * このメソッドは使用できません。<br>
	 */
	@Override
	public void setText(String string) {
		// Free text would not map to any company, so setText is rejected.
		throw new UnsupportedOperationException();
	}
}
