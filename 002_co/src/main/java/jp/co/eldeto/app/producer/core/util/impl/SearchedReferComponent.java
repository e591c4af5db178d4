package jp.co.eldeto.app.producer.core.util.impl;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.Element;

/**
 * <p>任意のDIAGRAM ELEMENT と その要素が参照する部品の組み合わせクラス</p>
 */
public class SearchedReferComponent {
	
	private Component component = null;
	private List<Element> diagramObjects = new ArrayList<Element>();

	/**
	 * コンストラクタ
	 * @param component 部品
	 */
	public SearchedReferComponent(Component component) {
		this.component = component;
	}

	/**
	 * 部品を取得する
	 * @return　部品
	 */
	public Component getComponent() {
		return this.component;
	}

	/**
	 * 要素リストを返す。
	 * @return 要素リスト
	 */
	public List<Element> getElement() {
		// Returns the internal list itself; changes made through it alter this object's element
		// list.
		return this.diagramObjects;
	}

	/**
	 * 要素リストに要素を追加する。
	 * @param element 要素
	 */
	public void addElement(Element element) {
		this.diagramObjects.add(element);
	}

	/**
	 * 部品に参照する要素リストを設定する。
	 * @param element 要素リスト
	 */
	public void setElement(List<Element> element) {
		// Clears before copying, so the list object returned by getElement stays the same instance
		// and callers holding it see the new contents.
		this.diagramObjects.clear();
		for (Element object : element) {
			diagramObjects.add(object);
		}
	}

}
