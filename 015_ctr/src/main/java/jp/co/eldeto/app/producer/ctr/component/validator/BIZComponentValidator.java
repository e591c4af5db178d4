/*
 * Checks a BIZ component for cycles in the BIZ components it calls, and puts a marker on it when
 * one is found. It inherits everything else from the CTR validator and only changes the target
 * file extension. The check first gathers every calling element in the component, descending into
 * control elements, and then looks for a direct self-call. Only if there is none does it search
 * depth first through the called components, sharing one visited list across the search. It builds
 * the path text of the first cycle that leads back to the starting component.
 */
package jp.co.eldeto.app.producer.ctr.component.validator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.validator.IMComponentValidate;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponentElement;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerElement;
import jp.co.eldeto.app.producer.core.model.ctr.Control;
import jp.co.eldeto.app.producer.core.util.IFMUtil;

/**
 * IM-CTRBIZ部品制御フローチェックを行うクラスです。
 */
public class BIZComponentValidator extends CTRComponentValidator {
	/**
	 * ターゲットになるファイル拡張子の取得
	 * @return ファイル拡張子
	 */
	@Override
	public String getComponentFileExtension() {
		return "biz";
	}

	/**
	 * Component<br/>
	 * <br/>
	 * [詳細]<br/>
	 * ・循環参照検査<br/>
	 * <br/>
	 * [対象]<br/>
	 * ・IM-CTRBIZ部品ファイル<br/>
	 *
	 * @param component コンポーネントオブジェクト
	 */
	@IMComponentValidate(defaultSeverity = 0,onAdded = false, onChanged = true)
	public void validateBizRefItself(BizProcessControllerComponent component) {
		// The same id is passed with both markers, so direct and indirect cycles are reported
		// under one check item.
		final String VALIDATE_ITEM_ID = "BizRefItself";

		// BIZ要素の一覧を取得
		List<BizProcessControllerComponentElement> elementList = new ArrayList<BizProcessControllerComponentElement>();
		getAllBizElement(component.getElements(), elementList);

		// The direct case must be tested first: the indirect search returns an empty string for a
		// self-call at the top level, which would give the message "A ->  -> A".
		if (isDirectRefItself(elementList, component.toRefComponent())) {
			createComponentMarker(component, VALIDATE_ITEM_ID,
					MessageFormat.format("Bizコンポーネントの循環参照が存在します。({0} -> {0}) ", getBizName(component)));
		} else {
			// For A calling B, B calling C and C calling A, result is "B -> C" and the message
			// reads A -> B -> C -> A.
			String result = isIndirectRefItself(elementList, component.toRefComponent());
			if (result != null) {
				createComponentMarker(component, VALIDATE_ITEM_ID,
						MessageFormat.format("Bizコンポーネントの間接的な循環参照が存在します。({0} -> {1} -> {0}) ",
								getBizName(component),result)
				);
			}
		}
	}

	/**
	 * BIZ要素の一覧を取得
	 * @param elements 要素一覧
	 * @param elementList BIZ要素一覧
	 */
	private void getAllBizElement(
			List<BizProcessControllerElement> elements, List<BizProcessControllerComponentElement> elementList) {
		for (BizProcessControllerElement element : elements) {
			// Only elements whose referenced component is set and exists are collected, so later
			// steps need not handle a missing target.
			if (element instanceof BizProcessControllerComponentElement
					&& element.getComponent() != null && element.getComponent().exist()) {
				// BIZ要素を追加
				elementList.add((BizProcessControllerComponentElement)element);
			}

			// 制御要素の場合、子要素を取得
			if (element instanceof Control) {
				// A control element is searched for nested elements whether or not it was itself
				// collected, so calls inside nested controls are found at any depth.
				getAllBizElement(((Control)element).getControls(), elementList);
			}
		}
	}

	/**
	 * 自分のコンポーネントを参照しているか否か(直接参照)
	 * @param elements BIZ要素一覧
	 * @param refComponent 自コンポーネント
	 * @return true : 直接循環参照、false : その他
	 */
	private boolean isDirectRefItself(List<BizProcessControllerComponentElement> elements, RefComponent refComponent) {
		for (BizProcessControllerComponentElement element : elements) {

			// 自分自身を参照しているか否か
			if (element.getComponent() != null
					&& IFMUtil.isEqual(element.getComponent(), refComponent)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 自分のコンポーネントを参照しているか否か(間接参照)
	 * @param elements BIZ要素一覧
	 * @param refComponent 自コンポーネント
	 * @return ""の場合は循環参照あり、別の文字列が入っている場合には間接的に参照があることを表す、nullの場合は参照なし
	 */
	private String isIndirectRefItself(List<BizProcessControllerComponentElement> elements, RefComponent refComponent) {
		return isIndirectRefItself(elements, refComponent, new ArrayList<RefComponent>());
	}

	/**
	 * 自分のコンポーネントを参照しているか否か(間接参照、探索済みコンポーネント付き)
	 * @param elements BIZ要素一覧
	 * @param refComponent 自コンポーネント
	 * @param visited 探索済みコンポーネント一覧
	 * @return ""の場合は循環参照あり、別の文字列が入っている場合には間接的に参照があることを表す、nullの場合は参照なし
	 */
	private String isIndirectRefItself(List<BizProcessControllerComponentElement> elements, RefComponent refComponent,
			List<RefComponent> visited) {
		// Components already explored are skipped, so a cycle that does not pass through
		// refComponent, such as B -> C -> B, is followed only once.
		for (BizProcessControllerComponentElement element : elements) {

			// 自分自身を参照しているか否か
			if (IFMUtil.isEqual(element.getComponent(), refComponent)) {
				// Returned at any depth; each caller adds its own component name in front on the
				// way back up.
				return "";
			}

			if (isVisited(visited, element.getComponent())) {
				continue;
			}
			// Marked before descending, so a component reached again through another branch or
			// another cycle is not searched twice, and the search ends.
			visited.add(element.getComponent());

			// 自分自身を参照しているコンポーネントか否か
			Component component = element.getComponent().getComponent();
			// Components of any other type have no BIZ elements to follow and are not descended
			// into.
			if (component instanceof BizProcessControllerComponent) {
				List<BizProcessControllerComponentElement> elementList = new ArrayList<BizProcessControllerComponentElement>();
				getAllBizElement(((BizProcessControllerComponent)component).getElements(), elementList);

				String result = isIndirectRefItself(elementList, refComponent, visited);
				if (result != null) {
					if (result.length() == 0) {
						return getBizName(component);
					} else {
						return getBizName(component) + " -> " + result;
					}
				}
			}
		}

		// No element led back to the starting component.
		return null;
	}

	/**
	 * 探索済みのコンポーネントか否か
	 * @param visited 探索済みコンポーネント一覧
	 * @param refComponent コンポーネント
	 * @return true : 探索済み、false : 未探索
	 */
	private boolean isVisited(List<RefComponent> visited, RefComponent refComponent) {
		for (RefComponent ref : visited) {
			if (IFMUtil.isEqual(ref, refComponent)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * コンポーネントの表示名を取得する(名前が無い場合はID)
	 * @param component コンポーネント
	 * @return コンポーネント名
	 */
	private String getBizName(Component component) {
		if (component != null) {
			if (component.getName() != null && component.getName().length() != 0) {
				return component.getName();
			} else {
				return component.getId();
			}
		}

		return "";
	}
}
