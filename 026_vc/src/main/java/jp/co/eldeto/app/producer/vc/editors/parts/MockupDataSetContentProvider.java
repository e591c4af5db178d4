package jp.co.eldeto.app.producer.vc.editors.parts;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * MockupDataSetViewerのContentProviderクラス。
 * 
 */
public class MockupDataSetContentProvider implements ITreeContentProvider {
	/**
	 * 現在のParentをキャッシュするための変数。<br />
	 * getChildrenが呼ばれるたびに更新される。
	 */
	private Object parentElement = null;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] getChildren(Object parentElement) {
		// 親エレメントをキャッシュする
		this.parentElement = parentElement;
		
		// The cached parent is what the label provider reads to build XPath, so it reflects the
		// most recent getChildren call, not necessarily the row being labelled.
		if (parentElement instanceof Interface) {
			Interface ifObj = (Interface) parentElement;
			InterfaceType type = ifObj.getType();
			//インターフェースのタイプがxsd or http-get or http-post or xmlhttp-requestのときは、xsdから子要素を取得する
			if (type.equals(InterfaceType.TYPE_XSD)
				|| type.equals(InterfaceType.TYPE_HTTP_REQUEST_GET)
				|| type.equals(InterfaceType.TYPE_HTTP_REQUEST_POST)
				|| type.equals(InterfaceType.TYPE_XML_HTTP_REQUEST)) {
				// Any failure loading the schema is printed and treated as having no children, so
				// a broken XSD shows an empty node instead of failing the tree.
				try {
					Model model = ifObj.getModel().getModel();
					if (model instanceof XSDModel) {
						// XSDResourceImplを取得
						XSDResourceImpl xsdResourceImpl = ((XSDModel)model).getXSDResourceImpl();
						
						// 一番はじめのxs:complexTypeがついたXSDElementDeclarationを取得
						XSDComplexTypeDefinition rootElement = XSDUtil.getFirstComplexType(xsdResourceImpl.getSchema());
						// Children start from the first element with a complex type, not the
						// schema root.
						return getChildNodes(rootElement);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Interfaces of other types, such as void, have no children.
			return new Object[0];
		}
		else if (parentElement instanceof XSDElementDeclaration) {
			return getChildNodes((XSDElementDeclaration) parentElement);
		}
		else {
			return new Object[0];
		}
	}
	
	/**
	 * 子要素配列取得メソッド.<br />
	 * 自作的な設定画面のツリー表示のために作成したメソッドであり、自作のルールにより子ノードを取得する。
	 * 
	 * @param parentElement 対象要素
	 * 
	 * @return 子要素配列
	 */
	public Object[] getChildNodes(XSDElementDeclaration parentElement) {
		XSDTypeDefinition typeDefinition = parentElement.getTypeDefinition();

		if (typeDefinition != null) {
			if (typeDefinition instanceof XSDComplexTypeDefinition) {
				XSDComplexTypeDefinition xctd = (XSDComplexTypeDefinition) typeDefinition;
				return getChildNodes(xctd);
			}
			else {
				// An element whose type is not complex is returned as its own single child.
				return new Object[]{parentElement};
			}
		}
		else {
			return new Object[0];
		}
	}

	/**
	 * XSDComplexTypeDefinitionに含まれる子ノード配列を返す。
	 * 
	 * @param typeDefinition 親となるコンプレックスタイプ
	 * 
	 * @return XSDElementDeclarationの配列
	 */
	public Object[] getChildNodes(XSDComplexTypeDefinition typeDefinition) {
		List<XSDElementDeclaration>nodes = new ArrayList<XSDElementDeclaration>();
		// 子供のXSDのElementDeclarationの一覧を取得
		List<XSDElementDeclaration> chilNodes = XSDUtil.getChildElementDeclarations(typeDefinition);
		// Only simple-typed children are kept, so nested complex elements never appear below a
		// complex type.
		for (XSDElementDeclaration child : chilNodes) {
			// 簡易表示のために、XSDComplexTypeDefinition配下の項目は展開しない
			if (child.getType() instanceof XSDSimpleTypeDefinition) {
				nodes.add(child);
			}
		}
		return nodes.toArray();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getParent(Object element) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasChildren(Object element) {
		// Assumes every element reaching here is an XSDElementDeclarationImpl; an Interface root
		// would fail this cast.
		return ((XSDElementDeclarationImpl) element).getTypeDefinition() instanceof XSDComplexTypeDefinition;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		// The input is treated like a parent, so the top level is the children of the given
		// element.
		return getChildren(inputElement);
	}
	
	/**
	 * 現在のParentを返す。
	 * 
	 * @return 現在設定データを更新中の親データ
	 */
	public Object getParentElement() {
		return this.parentElement;
	}
	
}
