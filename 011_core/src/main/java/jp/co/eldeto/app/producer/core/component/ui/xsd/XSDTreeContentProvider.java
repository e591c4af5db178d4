/*
 * Feeds a JFace tree of the elements and attributes defined in an XSD schema. The input is either
 * an XSDResourceImpl, whose top-level complex types each become a new element declaration, or an
 * ArrayList of features that is used as it is. A declaration typed by a complex type expands to
 * its flattened content particles followed by its attribute declarations. hasChildren is derived
 * from getChildren, and getParent steps up one EMF container.
 */
package jp.co.eldeto.app.producer.core.component.ui.xsd;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;

@SuppressWarnings("rawtypes")
public class XSDTreeContentProvider implements ITreeContentProvider {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof XSDElementDeclaration) {
			if ( ((XSDElementDeclaration) parentElement).getTypeDefinition() != null) {
				XSDTypeDefinition typeDefinition = ((XSDElementDeclaration) parentElement).getTypeDefinition();
				if(typeDefinition instanceof XSDComplexTypeDefinition){
					// A complex type without a content particle, for example one with empty
					// content, has nothing to list.
					if(((XSDComplexTypeDefinition) typeDefinition).getComplexType() == null){
						return new Object[]{};
					}
					// The content particle is flattened, so group references and nested groups
					// contribute their own elements.
					XSDParticleContent subElementsGroup = ((XSDComplexTypeDefinition) typeDefinition).getComplexType().getContent();
					ArrayList<XSDConcreteComponent> subElements = new ArrayList<XSDConcreteComponent>();
					// Group references and nested model groups are flattened, so sequence(a,
					// choice(b, c)) gives the children a, b and c in document order.
					addParticleContents(subElementsGroup, subElements);
					//属性の取得
					EList<XSDAttributeUse> attributeUses = ((XSDComplexTypeDefinition)typeDefinition).getAttributeUses();
					for(XSDAttributeUse attributeUse : attributeUses){
						// Attribute declarations follow all the element contents, so attributes
						// always appear last among the children.
						subElements.add(attributeUse.getAttributeDeclaration());
					}
					return subElements.toArray();
				}
			}
		}
		return new Object[] {};
	}

	private void addParticleContents(XSDParticleContent content, List<XSDConcreteComponent> out) {
		// A group reference is swapped for the model group it resolves to before recursing. Leaf
		// contents such as element declarations or wildcards are added as they are, and a null
		// content adds nothing.
		if (content instanceof XSDModelGroupDefinition) {
			content = ((XSDModelGroupDefinition) content).getResolvedModelGroupDefinition().getModelGroup();
		}
		if (content instanceof XSDModelGroup) {
			for (XSDParticle particle : ((XSDModelGroup) content).getContents()) {
				addParticleContents(particle.getContent(), out);
			}
		} else if (content != null) {
			out.add(content);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// The element is cast to EObject and its direct container is examined. Only an
		// XSDElementDeclaration container is returned, so a declaration held by a particle, whose
		// container is therefore not a declaration, gets null.
		element = ((EObject) element).eContainer();
		if(element instanceof XSDSchema) return null;
		else if(element instanceof XSDElementDeclaration){
			return element;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		// The full child array is built just to test whether it is empty.
		if(getChildren(element).length > 0) return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	@SuppressWarnings("unchecked")
	public Object[] getElements(Object inputElement) {
		ArrayList<XSDFeature> elements = new ArrayList<XSDFeature>();
		
		//xsdファイル
		if(inputElement instanceof XSDResourceImpl){
			List<XSDSchemaContent> list = ((XSDResourceImpl) inputElement).getSchema().getContents();
			for(XSDSchemaContent content :list){
				if(content instanceof XSDComplexTypeDefinition){	
					// The first letter of the type name is lowercased to form the element name:
					// "OrderItem" becomes "orderItem". The new declaration is created by the
					// factory and never added to the schema.
					String name = ((XSDComplexTypeDefinition)content).getName().substring(0,1).toLowerCase()+((XSDComplexTypeDefinition)content).getName().substring(1);//1文字目だけ小文字にする
					XSDElementDeclaration elementDeclaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();
					elementDeclaration.setName(name);
					elementDeclaration.setTypeDefinition((XSDComplexTypeDefinition)content);
					elements.add(elementDeclaration);
				}
			}
		
		}else{//xsdエレメント
			// Any input other than an XSDResourceImpl is cast straight to ArrayList, so it must be
			// one.
			elements = (ArrayList<XSDFeature>) inputElement;
		}
		return elements.toArray();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		

	}

}
