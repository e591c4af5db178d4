package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.widgets;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;

/**
 * 一覧の1行: メインのモデル(所属・公開グループ)と、絞り込みのサブモデル(職位・ロール、無い場合は null)の組。
 *
 * @param <M> メインモデルの型
 * @param <S> サブモデルの型
 */
public class MainSubModel<M, S> {

	/** メインモデル */
	private final M mainModel;

	/** サブモデル */
	private final S subModel;

	/** 一覧のラベルが登録するリスナ(値は変わらないため通知はありません) */
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	/**
	 * @param mainModel メインモデル
	 * @param subModel サブモデル (null 可)
	 */
	public MainSubModel(M mainModel, S subModel) {
		// Both parts are fixed at construction, so no change events are ever fired and equality
		// stays stable while a row sits in a set.
		this.mainModel = mainModel;
		this.subModel = subModel;
	}

	/**
	 * @return メインモデル
	 */
	public M getMainModel() {
		return mainModel;
	}

	/**
	 * @return サブモデル
	 */
	public S getSubModel() {
		return subModel;
	}

	/**
	 * プロパティ変更時の通知を受け取るリスナを登録します。
	 * @param l 通知を受け取りたいリスナ
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	/**
	 * プロパティ変更時の通知を受け取るリスナの登録を解除します。
	 * @param l 通知を受け取りたくなくなったリスナ
	 */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing getClass rather than using instanceof keeps a subclass from equalling this
		// class, so equals stays symmetric.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		MainSubModel<?, ?> other = (MainSubModel<?, ?>) obj;
		// A null sub model matches only another null sub model.
		return Objects.equals(mainModel, other.mainModel) && Objects.equals(subModel, other.subModel);
	}

	@Override
	public int hashCode() {
		// Objects.hash accepts nulls, so a row without a sub model still hashes, and equal rows
		// hash alike.
		return Objects.hash(mainModel, subModel);
	}
}
