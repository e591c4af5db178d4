package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.system.rcp.search.client.ui.internal.util.Messages;
import jp.co.eldeto.system.rcp.search.model.GroupKey;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * グループ種別コンボ
 */
public class GroupTypeCombo extends Combo {

	/** 候補リスト */
	private final List<GroupKey> items = new ArrayList<GroupKey>();

	/** グループ種別とその表示名のマップ */
	private final Map<GroupKey, String> displayMap = new HashMap<GroupKey, String>() ;

	/**
	 * コンストラクタ
	 *
	 * @param parent 親コントロール
	 * @param style ビットスタイル
	 */
	public GroupTypeCombo(Composite parent, int style) {
		// The display names must be in the map before any add, since add reads the label from it.
		super(parent, style);

		// グループ種別と表示名のマップを作成
		displayMap.put(GroupKey.DEPARTMENT, Messages.getString("widget.search.groupType.department"));
		displayMap.put(GroupKey.DEPARTMENT_MAIN, Messages.getString("widget.search.groupType.departmentMain"));
		displayMap.put(GroupKey.PUBLIC, Messages.getString("widget.search.groupType.publicGroup"));
		displayMap.put(GroupKey.PRIVATE, Messages.getString("widget.search.groupType.privateGroup"));
		displayMap.put(GroupKey.ROLE, Messages.getString("widget.search.groupType.role"));
	}

	/**
	 * グループ種別からグループ種別表示名を取得する
	 *
	 * @param groupKey グループ種別
	 */
	private String getDisplayName(GroupKey groupKey) {
		return displayMap.get(groupKey);
	}

	/**
	 * Overridden so SWT allows this subclass of Combo.
	 */
	protected void checkSubclass() {}

	/**
	 * 候補を追加する
	 * このメソッドは使用できません
	 *
	 * @param string 候補値
	 * @param index 追加場所
	 */
	@Override
	public void add(String string, int index) {
		// Only GroupKey may be added, which keeps the key list and the combo labels index-aligned.
		throw new UnsupportedOperationException();
	}

	/**
	 * 候補を追加する
	 * このメソッドは使用できません
	 *
	 * @param string 候補値
	 */
	@Override
	public void add(String string) {
		throw new UnsupportedOperationException();
	}

	/**
	 * 候補を追加する
	 *
	 * @param groupType グループ種別
	 * @param index 追加場所
	 */
	public void add(GroupKey groupType, int index) {
		items.add(index, groupType);
		// A key missing from displayMap gives a null label here.
		super.add(getDisplayName(groupType), index);
	}

	/**
	 * 候補を追加する
	 *
	 * @param groupType グループ種別
	 */
	public void add(GroupKey groupType) {
		items.add(groupType);
		// The position is the combo's own item count, taken from super.getItems rather than the
		// overridden getItems.
		super.add(getDisplayName(groupType), super.getItems().length);
	}

	/**
	 * グループ種別表示名を取得する
	 */
	@Override
	public String[] getItems() {
		List<String> items = new ArrayList<String>();
		for (GroupKey item : this.items) {
			items.add(getDisplayName(item));
		}
		return items.toArray(new String[items.size()]);
	}

	/**
	 * テキストの取得（グループ種別表示名を返す）
	 */
	@Override
	public String getText() {
		String text;
		if (this.items.isEmpty() || super.getSelectionIndex() < 0) {
			text = super.getText();
		} else {
			// With entries and a selection, the label is looked up from the selected key.
			text = getDisplayName(this.items.get(super.getSelectionIndex()));
		}
		return text;
	}

	/**
	 * 選択中のグループ種別を取得する
	 *
	 * @return グループ種別
	 */
	public GroupKey getSelectionGroupType() {
		GroupKey groupType = null;
		if (!this.items.isEmpty() && super.getSelectionIndex() >= 0) {
			// Null when the list is empty or nothing is selected.
			groupType = this.items.get(super.getSelectionIndex());
		}
		return groupType;
	}

	/**
	 * 指定したインデックスのグループ種別を取得する
	 *
	 * @return グループ種別
	 */
	public GroupKey getGroupType(int index) {
		GroupKey groupType = null;
		if (!this.items.isEmpty()) {
			// Null only when empty; an index out of range still throws.
			groupType = this.items.get(index);
		}
		return groupType;
	}

	/**
	 * 範囲を削除する
	 *
	 * @param start 開始
	 * @param end 終了（この位置を含む）
	 */
	@Override
	public void remove(int start, int end) {
		if (start <= end) {
			// The end index is inclusive, hence end + 1; start > end leaves the key list alone
			// before the SWT call.
			this.items.subList(start, end + 1).clear();
		}
		super.remove(start, end);
	}

	/**
	 * インデックス指定で候補の削除する
	 *
	 * @param index 削除インデックス
	 */
	@Override
	public void remove(int index) {
		this.items.remove(index);
		super.remove(index);
	}

	/**
	 * 候補値指定で候補の削除する
	 * 
	 * @param string 候補値
	 */
	@Override
	public void remove(String string) {
		// The index is found by display name, so two keys with the same label resolve to the
		// first.
		int index = indexOf(string);
		this.items.remove(index);
		super.remove(index);
	}

	/**
	 * 全候補を削除する
	 */
	@Override
	public void removeAll() {
		this.items.clear();
		super.removeAll();
	}

	/**
	 * 指定したテキストのインデックス取得
	 * 
	 * @param string テキスト
	 */
	public int indexOf(String string) {
		return indexOf(string, this.items);
	}

	/**
	 * 開始位置を指定し、指定したテキストのインデックス取得
	 *
	 * @param string テキスト
	 * @param start 開始位置
	 */
	public int indexOf(String string, int start) {
		int index = indexOf(string, this.items.subList(start, this.items.size()));
		// The sublist position is turned back into a combo index by adding start; -1 is passed
		// through unchanged.
		return index < 0 ? index : index + start;
	}

	/**
	 * 指定したテキストのインデックス取得
	 *
	 * @param string テキスト
	 * @param items 対象リスト
	 */
	private int indexOf(String string, List<GroupKey> items) {
		for (int i = 0; i < items.size(); i++) {
			GroupKey item = items.get(i);
			// Matching is done on display names, not on keys.
			if (getDisplayName(item).equals(string)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * テキストの設定
	 * このメソッドは使用できません
	 */
	@Override
	public void setText(String string) {
		// Free text has no GroupKey, so setText is not supported.
		throw new UnsupportedOperationException();
	}
}
