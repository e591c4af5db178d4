/*
 * Discovers editor providers contributed to an Eclipse extension point and indexes them by the
 * content type each one reports. loadProviders fills two shared static fields: a type-to-provider
 * map and a sorted list of types. It must run before either getter is called. Until then
 * getViewContentTypes returns null and getViewContentEditorProvider fails on the null map.
 */
package jp.co.eldeto.app.producer.vc.extension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.vc.editors.IViewContentEditorProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ViewContentEditorManager {
    
    /** データ型とViewContentEditorProviderのマップ */
    private static Map<ViewContentType, IViewContentEditorProvider> providersMap = null;

    /** ViewContentType一覧 */
    private static List<ViewContentType> viewContentTypeList;
    
    /** 拡張ID */
    private static final String extensionId = "jp.co.eldeto.app.producer.vc.ViewContentEditorProvider";
    
    /**
     * データ型一覧の取得を行う。
     * @return データ型一覧
     */
    public static List<ViewContentType> getViewContentTypes() {
        
        // Returns the shared list itself, sorted by type value, or null if loadProviders has not
        // run yet.
        return viewContentTypeList;
    }
    
    /**
     * データ型に対する編集用コントロール提供クラス取得を行う。
     * @param viewContentType データ型
     * @return 編集用コントロール提供クラス
     */
    public static IViewContentEditorProvider getViewContentEditorProvider(
            ViewContentType viewContentType) {
        
        // Throws NullPointerException before loadProviders has run, and returns null for a type
        // that no provider registered.
        return providersMap.get(viewContentType);
    }    
    
    
    /**
     * ViewContentEditorProviderの読み込みを行う。
     */
    public synchronized static void loadProviders() {
        
        // A non-null map means loading already ran, so only the first call reads the registry; the
        // synchronized modifier keeps concurrent first calls from loading twice.
        if(providersMap != null) {
            return;
        } else {
            providersMap = new HashMap<ViewContentType, IViewContentEditorProvider>();
        }

        viewContentTypeList = new ArrayList<ViewContentType>();
        
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry.getExtensionPoint(extensionId);
        // With no such extension point, the map and list stay empty rather than null.
        if(point == null) {
            return;
        }
        IExtension[] extensions = point.getExtensions();
        for(IExtension extension : extensions) {
            IConfigurationElement[] cfgElements = extension.getConfigurationElements();
            for(IConfigurationElement cfgElement : cfgElements) {
                // Only elements named "provider" are read; other element kinds in the same
                // extension are ignored.
                if ("provider".equals(cfgElement.getName())) {
                    try {
                        Object object = cfgElement.createExecutableExtension("class");
                        if (object instanceof IViewContentEditorProvider) {
                            IViewContentEditorProvider provider = (IViewContentEditorProvider) object;
                            // If two providers report the same type, the later one replaces the
                            // earlier one in the map, but the list gets that type twice.
                            providersMap.put(provider.getViewContentType(), provider);
                            viewContentTypeList.add(provider.getViewContentType());
                        }
                    }
                    catch (CoreException e) {
                        // A provider whose class cannot be created is skipped, and loading
                        // continues with the remaining elements.
                        e.printStackTrace();
                    }

                }
            }                    
        }
        
        
        // Sorts ascending by getValue(), so values 3, 1, 2 become 1, 2, 3; equal values keep
        // registration order because Collections.sort is stable.
        Collections.sort(viewContentTypeList, new Comparator<ViewContentType>() {

            @Override
            public int compare(ViewContentType type1, ViewContentType type2) {
                if(type1.getValue() < type2.getValue()) {
                    return -1;
                } else if(type1.getValue() > type2.getValue()) {
                    return 1;
                } else {
                    return 0;
                }                
            }
            
        });
    }
}
