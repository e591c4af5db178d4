/*
 * Keeps a table of main/sub model pairs backed by an observable list, adding a pair only when no
 * equal pair is stored and removing pairs by equality. The base-class constructor triggers setup
 * through init, which installs, in order, an observable content provider, label maps built from
 * getFields, an empty bound list and a new sorter. The selected rows and all rows are read from
 * the table items, so they follow the displayed, sorted order, not the list's insertion order.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.core.databinding.observable.map.IObservableMap;
import org.eclipse.jface.databinding.viewers.ObservableListContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * ユーザ＆グループ複数選択可能なテーブル
 */
public abstract class AbstractMainSubTable extends AbstractTable
{
	public AbstractMainSubTable(Composite parent, int style)
	{
		super(parent, style);
	}

	/**
	 * バインド
	 * @param models 初期データ
	 */
	private void bind(List<MainSubModel> models)
	{
		// Replaces the inherited items list, so anything held before is dropped; from then on the
		// viewer follows additions to and removals from this list.
		items = new WritableList(models, MainSubModel.class);
		tableViewer.setInput(items);
	}

	/**
	 * 拡張用初期化処理
	 */
	protected void init()
	{
		initTable();
	}

	/**
	 * テーブル初期化
	 *
	 */
	private void initTable()
	{
		ObservableListContentProvider viewerContent = new ObservableListContentProvider();
		tableViewer.setContentProvider(viewerContent);

		TableField[] fields = getFields();
		// The label maps are built from the content provider's known elements, so the content
		// provider has to be set before the label provider.
		IObservableMap[] attributeMaps = TableLabelProvider.createMap(fields, viewerContent.getKnownElements(), MainSubModel.class);
		tableViewer.setLabelProvider(new TableLabelProvider(fields, attributeMaps));
		bind(new ArrayList<MainSubModel>());

		sortClear();
	}

	public void addPostSelectionChangedListener(ISelectionChangedListener listener)
	{
		this.tableViewer.addPostSelectionChangedListener(listener);
	}

	/**
	 * テーブルに追加
	 * @param main メインモデル
	 * @param sub サブモデル
	 */
	public void add(Object main, Object sub)
	{
		// A null main is ignored. A null sub is allowed and matches only a stored null sub; adding
		// (A, null) twice leaves one row.
		if (main != null)
		{
			// すでに同じユーザは追加されていると追加しない
			boolean same = false;

			for (Iterator<?> iter = items.iterator(); iter.hasNext();)
			{
				MainSubModel item = (MainSubModel) iter.next();

				if (equalsItem(item, main, sub))
				{
					same = true;
					break;
				}
			}

			if (!same)
			{
				MainSubModel model = new MainSubModel(main, sub);
				items.add(model);
			}
		}
	}

	/**
	 * リストのアイテム削除
	 * @param removes
	 */
	public void remove(List<MainSubModel> removes)
	{
		List<MainSubModel> removelist = new ArrayList<MainSubModel>();
		if (removes != null)
		{
			for (MainSubModel rem : removes)
			{
				// Only the first stored row equal to each requested pair is collected. A pair
				// passed twice collects the same row twice, and removeAll still removes it.
				for (Iterator<?> iter = items.iterator(); iter.hasNext();)
				{
					MainSubModel item = (MainSubModel) iter.next();

					if (equalsItem(item, rem))
					{
						removelist.add(item);
						break;
					}
				}
			}
		}

		if ((removelist.size() > 0))
		{
			items.removeAll(removelist);
			// The viewer is given the list again only when at least one row was removed.
			this.tableViewer.setInput(items);
		}
	}

	/**
	 * 選択アイテムを取得
	 */
	public List<MainSubModel> getSelections()
	{
		List<MainSubModel> selectionList = new ArrayList<MainSubModel>();

		TableItem[] selections = table.getSelection();

		if (selections != null)
		{
			for (TableItem selection : selections)
			{
				// Each row's data is the MainSubModel the viewer bound to it; with no selection
				// the list comes back empty.
				MainSubModel model = (MainSubModel) selection.getData();

				selectionList.add(model);
			}

			return selectionList;
		}

		return selectionList;
	}

	/**
	 * 全アイテムを取得
	 */
	public List<MainSubModel> getAll()
	{
		List<MainSubModel> all = new ArrayList<MainSubModel>();

		for (TableItem item : table.getItems())
		{
			MainSubModel model = (MainSubModel) item.getData();

			all.add(model);
		}

		return all;
	}

	/**
	 * 引数2つのItemが同じかどうか判別。
	 *
	 * @param org リスト内のItem
	 * @param obj 判別対象
	 * @return true:同じ
	 */
	private boolean equalsItem(Object org, Object obj)
	{
		// Two nulls match by the identity check, and objects of different runtime classes never
		// match, even if equals would accept them.
		if (org == obj)
		{
			return true;
		}
		else if (org == null)
		{
			return false;
		}
		else if (obj == null)
		{
			return false;
		}
		else
		{
			if (org.getClass() != obj.getClass())
			{
				return false;
			}
			else
			{
				return org.equals(obj);
			}
		}
	}

	/**
	 * Protected so subclasses can redefine which stored pairs remove treats as the same; by
	 * default the MainSubModel class's equals decides.
	 */
	protected boolean equalsItem(MainSubModel org, MainSubModel obj)
	{
		return equalsItem((Object) org, (Object) obj);
	}

	/**
	 * リスト内のItemが指定のメイン・サブと同じかどうか判別。
	 *
	 * @param org リスト内のItem
	 * @param main 判別対象のメインモデル
	 * @param sub 判別対象のサブモデル
	 * @return true:同じ
	 */
	public boolean equalsItem(MainSubModel org, Object main, Object sub)
	{
		// A stored pair matches when both its main and its sub equal the given ones under the null
		// and class rules above.
		Object orgMain = org.getMainModel();
		Object orgSub = org.getSubModel();

		if (equalsItem(orgMain, main) && equalsItem(orgSub, sub))
			return true;
		else
			return false;
	}
}
