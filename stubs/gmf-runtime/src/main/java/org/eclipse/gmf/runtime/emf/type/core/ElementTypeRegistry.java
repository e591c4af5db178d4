// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * Hands out the element types that bundles register under the extension point
 * {@value #EXTENSION_POINT} (elements {@code metamodel(nsURI)/metamodelType|specializationType}
 * with {@code id}, {@code name}, {@code eclass}, {@code icon} and a {@code param name="semanticHint"})
 * or through {@link #register(IElementType)}. An object whose class no type names gets the default type.
 */
public final class ElementTypeRegistry {

	public static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.emf.type.core.elementTypes";
	public static final String DEFAULT_TYPE_ID = "org.eclipse.gmf.runtime.emf.type.core.default";

	private static final ElementTypeRegistry INSTANCE = new ElementTypeRegistry();

	private final Map<String, IElementType> types = new LinkedHashMap<String, IElementType>();
	private boolean extensionsRead;

	private ElementTypeRegistry() {
		types.put(DEFAULT_TYPE_ID, new ElementType(DEFAULT_TYPE_ID, "Default", null, null, null));
	}

	public static ElementTypeRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void register(IElementType type) {
		types.put(type.getId(), type);
	}

	public synchronized IElementType getType(String id) {
		readExtensions();
		return types.get(id);
	}

	public synchronized IElementType getElementType(Object context) {
		readExtensions();
		EObject eObject = null;
		if (context instanceof IEditHelperContext) {
			IEditHelperContext c = (IEditHelperContext) context;
			if (c.getElementType() != null) return c.getElementType();
			eObject = c.getEObject();
		} else if (context instanceof EObject) {
			eObject = (EObject) context;
		} else if (context instanceof IElementType) {
			return (IElementType) context;
		}
		if (eObject != null) {
			EClass eClass = eObject.eClass();
			IElementType best = null;
			for (IElementType t : types.values()) {
				if (t.getEClass() == eClass) return t;
				if (best == null && t.getEClass() != null && t.getEClass().isSuperTypeOf(eClass)) best = t;
			}
			if (best != null) return best;
		}
		return types.get(DEFAULT_TYPE_ID);
	}

	private void readExtensions() {
		if (extensionsRead) return;
		extensionsRead = true;
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		if (registry == null) return;
		for (IConfigurationElement metamodel : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
			if (!"metamodel".equals(metamodel.getName())) continue;
			EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(metamodel.getAttribute("nsURI"));
			for (IConfigurationElement t : metamodel.getChildren()) {
				String id = t.getAttribute("id");
				if (id == null) continue;
				EClass eClass = null;
				String eclassName = t.getAttribute("eclass");
				if (ePackage != null && eclassName != null) {
					EClassifier c = ePackage.getEClassifier(eclassName);
					if (c instanceof EClass) eClass = (EClass) c;
				}
				String hint = null;
				for (IConfigurationElement p : t.getChildren("param")) {
					if ("semanticHint".equals(p.getAttribute("name"))) hint = p.getAttribute("value");
				}
				URL icon = null;
				String iconPath = t.getAttribute("icon");
				if (iconPath != null) {
					icon = Platform.getBundle(t.getContributor().getName()).getEntry(iconPath);
				}
				types.put(id, new ElementType(id, t.getAttribute("name"), eClass, hint, icon));
			}
		}
	}
}
