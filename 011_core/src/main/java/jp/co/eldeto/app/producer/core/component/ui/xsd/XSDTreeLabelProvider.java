/*
 * Supplies the icon and label for each node in a tree of XSD element and attribute declarations.
 * getImage picks an icon from the declaration kind, from whether its type is simple, and from
 * whether the element has an EMF container. getText builds a "name : type" label and puts the
 * LIST_FLG mark in front of elements that may repeat without limit.
 */
package jp.co.eldeto.app.producer.core.component.ui.xsd;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDTreeLabelProvider extends LabelProvider {

	/** プラグインID */
	public static final String ID = "jp.co.eldeto.app.producer.core.component";

	/** 配列フラグ */
	public static final String LIST_FLG = "*";

	/**
	 * イメージを取得します。
	 */
	@Override
	public Image getImage(Object element) {

		Activator activator = Activator.getDefault();

		if (element instanceof XSDElementDeclaration) {
			// XSD要素宣言の場合

			// ターゲットのオブジェクトが、単純型(プリミティブ型)かチェック
			XSDTypeDefinition typeDefinition = ((XSDElementDeclaration) element)
					.getTypeDefinition();

			// 単純型(プリミティブ型)ノードかチェック
			if (typeDefinition instanceof XSDSimpleTypeDefinition) {
				if (XSDUtil.isPrimitiveType(element)) {
					// プリミティブ型ノード
					return activator.getImage(ID, "icons/xsd/element_block.gif");
				} else {
					// 単純型ノード
					return activator.getImage(ID, "icons/xsd/remove.gif");
				}
			} else {

				// ルート要素かチェック
				if (((XSDElementDeclaration) element).eContainer() != null) {
					return activator.getImage(ID, "icons/xsd/container.gif");
				} else {
					// An element with no EMF container is a top-level declaration, so it gets the
					// root icon. Complex-typed elements that have a container get the container
					// icon instead.
					return activator.getImage(ID, "icons/xsd/root.gif");
				}

			}

		} else if (element instanceof XSDAttributeDeclaration) {
			// XSD属性宣言の場合
			return activator.getImage(ID, "icons/xsd/remove.gif");
		}

		// Every other node type, particles included, gets no image.
		return null;
	}

	/**
	 * 表示テキストを取得します。
	 */
	@Override
	public String getText(Object element) {
		// Nodes that are not XSDFeature instances keep this empty label.
		String show = "";
		String li = LIST_FLG;
		if (element instanceof XSDFeature) {
			if (((XSDFeature) element).getName() != null) {
				show = ((XSDFeature) element).getName() + " ";
			}
			if (((XSDFeature) element).getType().getAliasName() != null) {
				show += ": " + ((XSDFeature) element).getType().getAliasName();
			}

			EObject parent = ((XSDFeature) element).eContainer();

			if (parent instanceof XSDParticle) {
				// -1 is the EMF XSD value for an unbounded maxOccurs. For example, name "item"
				// with type alias "string" under an unbounded particle first builds "item :
				// string", and this step turns it into "*item : string".
				if (((XSDParticle) parent).getMaxOccurs() == -1){
					show = li + show;
				}
			}

		}
		return show;
	}

}
