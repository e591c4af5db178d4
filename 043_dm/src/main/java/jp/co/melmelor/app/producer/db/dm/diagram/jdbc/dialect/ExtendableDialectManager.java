/*
 * Extends the core dialect set with lists created from extension configuration elements. The base
 * constructor calls initDialectLists first, then createDialects and createDefaultId. Here those
 * append each extension list's dialects after the core ones and let extensions override the
 * default id.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect;

import java.util.ArrayList;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Dialect manager that additionally loads the dialect lists contributed
 * by extensions.
 */
class ExtendableDialectManager extends DialectManager {

  /**
   * Filled from the base constructor through initDialectLists; it has no initializer, since one
   * would run after super() returns and overwrite it.
   */
  private IDialectList[] extendedDialectLists;

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.DialectManager#createDefaultId()
   */
  @Override
  protected String createDefaultId() {
    String defaultId = super.createDefaultId();
    int size = extendedDialectLists.length;
    for (int i = 0; i < size; i++) {
      IDialectList dialectList = extendedDialectLists[i];
      String id = dialectList.getDefaultId();
      // A null id keeps the previous default; when two lists both return ids, the later list wins.
      if (id != null) {
        defaultId = id;
      }
    }
    return defaultId;
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.DialectManager#createDialects()
   */
  @Override
  protected ArrayList createDialects() {
    ArrayList dialects = super.createDialects();
    int size = extendedDialectLists.length;
    for (int i = 0; i < size; i++) {
      IDialectList dialectList = extendedDialectLists[i];
      dialects.addAll(dialectList.getDialects());
    }
    return dialects;
  }

  /**
   * @see jp.co.melmelor.app.producer.db.dm.diagram.jdbc.dialect.DialectManager#initDialectLists()
   */
  @Override
  protected void initDialectLists() {
    super.initDialectLists();

    ArrayList dialectLists = new ArrayList();
    IConfigurationElement[] elements = DMDiagramEditorPlugin.getInstance().getExtendedDialectListElements();
    for (int i = 0; i < elements.length; i++) {
      try {
        // Elements whose class cannot be created or is not an IDialectList are skipped.
        dialectLists.add((IDialectList) elements[i].createExecutableExtension("class"));
      }
      catch (Exception e) {
        // extensions that cannot be loaded are skipped
      }
    }
    extendedDialectLists = (IDialectList[]) dialectLists.toArray(new IDialectList[dialectLists.size()]);
  }
}
