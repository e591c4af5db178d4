/*
 * Generates XSD files for each Maskat layout listed by a transition.xml and refreshes the view
 * component's reference cache with the layout names found. For each layout file an XSDGenerator
 * writes the XSD, then the layout XML is read again to take the name of its first element when
 * that element is a Layout. Whether the cache is updated depends on the content file of the last
 * generator in the loop.
 */
package jp.co.eldeto.app.producer.vc.maskat.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.vc.component.cache.ViewContentReferenceCacheManager;
import jp.co.eldeto.app.producer.vc.maskat.xsd.XSDGenerator;
import jp.co.eldeto.app.producer.vc.templatehtml.util.UtilMaskatAndTemplateHTML;
import jp.sf.maskat.core.AbstractMaskatElement;
import jp.sf.maskat.core.betwixt.MaskatBeanIO;
import jp.sf.maskat.core.layout.Layout;
import jp.sf.maskat.core.layout.LayoutDef;

import org.apache.commons.io.IOUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * MASKAT 関連処理のユーティリティ。
 */
public class VCMaskatUtil {

    /** transition.xmlファイル名。 */
    public static final String TRANSITION_XML_FILE_NAME = "transition.xml";

    /**
     * MaskatレイアウトファイルからXSDファイルを生成する。
     * @param viewComponent Viewコンポーネント
     * @param transitionFile transition.xmlファイル。
     * @param monitor プログレスモニター
     *
     * @throws CoreException CoreException
     */
    public static void generateXSDFile(ViewComponent viewComponent,
            IFile transitionFile, IProgressMonitor monitor) throws CoreException {
        List<IFile> layoutFiles = UtilMaskatAndTemplateHTML.getLayoutFiles(transitionFile);
        List<String> maskatLayoutIds = new ArrayList<String>();
        IFile containerHtml = null;
        for (IFile aLayoutFile : layoutFiles) {
            XSDGenerator xsdGenerator = new XSDGenerator(aLayoutFile);
            xsdGenerator.generateXSDFile(viewComponent);
            // Overwritten on each pass, so only the last layout's content file decides whether the
            // cache is updated below.
            containerHtml = xsdGenerator.contentFile;

            // Maskat定義情報の読み込み
            InputStream in = null;
            try {
                in = aLayoutFile.getContents(true);
                LayoutDef layoutDef = MaskatBeanIO.readLayoutDef(in);
                List<AbstractMaskatElement> elements = layoutDef.getChildren();
                if (elements == null || elements.isEmpty()) {
                    // A layout with no children adds no ID; the finally block still runs on
                    // continue, so the stream is closed.
                    continue;
                }
                // Only the first child is checked here, whereas MaskatContentsAccessor keeps the
                // last layout's name.
                AbstractMaskatElement element = elements.get(0);
                if (element instanceof Layout) {
                    maskatLayoutIds.add(((Layout) element).getName());
                }
            } catch (Exception e) {
                // Any read or parse error stops the whole loop; XSD files already written for
                // earlier layouts remain and the cache is not updated.
                IStatus status= new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.vc.maskat",
                        e.getMessage(),e);
                throw new CoreException(status);
            } finally {
                IOUtils.closeQuietly(in);
            }
        }

        if (containerHtml != null) {
            // キャッシュ更新。
            ViewContentReferenceCacheManager.updateCacheByMaskatLayoutIds(viewComponent, maskatLayoutIds);
        }
    }

    /**
     * transition.xmlのファイルを取得する。
     * @param viewContentFile 対象ファイル。
     * @return 対象ファイルが存在するディレクトリのtransition.xml。
     */
    public static IFile getTransitionXMLFile(IFile viewContentFile) {
        // Returns a handle to transition.xml in the same folder as the given file; the file may
        // not exist.
        return viewContentFile.getParent().getFile(new Path(TRANSITION_XML_FILE_NAME));
    }

}
