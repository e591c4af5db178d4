package jp.co.eldeto.app.producer.core.component.composite;

import java.util.Collection;

import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.Interface;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.Model;
import jp.co.eldeto.app.producer.core.model.RefModel;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.util.XSDUtil;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * インターフェースのリストを入力とするツリーのコンテンツプロバイダです。
 * 最上位はインターフェース、XSD 型のインターフェースの子はその複合型の要素、要素の子はその複合型の要素です。
 */
public class InterfaceTreeContentProvider implements ITreeContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		// Input that is neither a collection nor an array, including null, shows an empty tree.
		if (inputElement instanceof Collection) {
			return ((Collection<?>) inputElement).toArray();
		}
		if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		}
		return new Object[0];
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof Interface) {
			XSDComplexTypeDefinition complexType = getComplexType((Interface) parentElement);
			// Only interfaces whose schema has a complex type have children; all others are
			// leaves.
			return complexType != null ? getChildNodes(complexType) : new Object[0];
		}
		if (parentElement instanceof XSDElementDeclaration) {
			XSDTypeDefinition typeDefinition = ((XSDElementDeclaration) parentElement).getTypeDefinition();
			// Elements of a simple type are leaves.
			if (typeDefinition instanceof XSDComplexTypeDefinition) {
				return getChildNodes((XSDComplexTypeDefinition) typeDefinition);
			}
		}
		return new Object[0];
	}

	/**
	 * 複合型の子要素(要素宣言)を返します。
	 * @param typeDefinition 複合型定義
	 * @return 子要素
	 */
	public Object[] getChildNodes(XSDComplexTypeDefinition typeDefinition) {
		return XSDUtil.getChildElementDeclarations(typeDefinition).toArray();
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// This builds the full child list on every call.
		return getChildren(element).length > 0;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * XSD 型(HTTP リクエスト型を含む)のインターフェースが参照する、登録済みのスキーマの最初の複合型を返します。
	 */
	private XSDComplexTypeDefinition getComplexType(Interface inf) {
		InterfaceType type = inf.getType();
		// These four types are the ones whose model is read as an XSD schema.
		if (type != InterfaceType.TYPE_XSD
				&& type != InterfaceType.TYPE_HTTP_REQUEST_GET
				&& type != InterfaceType.TYPE_HTTP_REQUEST_POST
				&& type != InterfaceType.TYPE_XML_HTTP_REQUEST) {
			return null;
		}
		RefModel refModel = inf.getModel();
		// A reference to a model that InterfaceModelManager does not hold gives no children.
		if (refModel == null || !InterfaceModelManager.exist(refModel)) {
			return null;
		}
		Model model = refModel.getModel();
		if (!(model instanceof XSDModel)) {
			return null;
		}
		XSDResourceImpl resource = ((XSDModel) model).getXSDResourceImpl();
		if (resource == null || resource.getSchema() == null) {
			return null;
		}
		// Only the schema's first complex type is expanded; other types in the same schema are not
		// shown.
		return XSDUtil.getFirstComplexType(resource.getSchema());
	}
}
