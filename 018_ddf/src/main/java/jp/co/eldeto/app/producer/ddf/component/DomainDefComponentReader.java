/*
 * Ties the domain definition component to its EMF package and to the "domain-def" folder and "ddf"
 * file extension, and reports its interface as unordered, so the shared reader base can load these
 * components.
 */
package jp.co.eldeto.app.producer.ddf.component;

import jp.co.eldeto.app.producer.core.component.AbstractComponentReader;
import jp.co.eldeto.app.producer.ddf.DdfPackage;

import org.eclipse.emf.ecore.EPackage;

/**
 * ドメイン定義コンポーネント用のComponentReader。
 */
public class DomainDefComponentReader extends AbstractComponentReader {

    @Override
    public EPackage getEPackage() {
        // The returned package singleton is the metamodel the base reader uses to interpret loaded
        // component files.
        return DdfPackage.eINSTANCE;
    }

    @Override
    public String getComponentFolderId() {
        return "domain-def";
    }

    @Override
    public boolean isOrderedInterface() {
        return false;
    }

    @Override
    public String getComponentFileExtension() {
        return "ddf";
    }

    @Override
    public String getEditorClassName() {
        return "";
    }
}
