package jp.co.eldeto.foundation.plugin;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The plugins of the server: every plugin.xml on the class path (one at the root of each plugin
 * jar, or in WEB-INF/classes) lists, per {@code <extension point="...">}, the plugins it adds to
 * that extension point. They are read once and kept until {@link #clear()}.
 */
public class PluginManager {

    private static final String DESCRIPTOR = "plugin.xml";

    /**
     * Shared by every instance and guarded by the class lock. Null means the descriptors have not
     * been read yet.
     */
    private static Map<String, List<PluginDescriptor>> descriptors;

    public PluginManager() {
    }

    /** The plugins are the same for every locale and login group. */
    public PluginManager(Locale locale, String loginGroupId) {
    }

    /** The plugins of the extension point (an empty collection when it has none). */
    public Collection<PluginDescriptor> getPluginDescriptors(String extensionPoint) {
        List<PluginDescriptor> list = load().get(extensionPoint);
        // A copy is returned so callers cannot change the shared list.
        return list == null ? new ArrayList<PluginDescriptor>() : new ArrayList<PluginDescriptor>(list);
    }

    /** The plugin of the extension point with the id, null when there is none. */
    public PluginDescriptor getPluginDescriptor(String extensionPoint, String id) {
        for (PluginDescriptor descriptor : getPluginDescriptors(extensionPoint)) {
            // A null id matches no plugin, not even one declared without an id.
            if (id != null && id.equals(descriptor.getId())) {
                return descriptor;
            }
        }
        return null;
    }

    /** Forgets what was read; the next call reads every plugin.xml again. */
    public void clear() {
        // Takes the same lock as load, so a clear during a read waits until the read has stored
        // its map.
        synchronized (PluginManager.class) {
            descriptors = null;
        }
    }

    private static Map<String, List<PluginDescriptor>> load() {
        synchronized (PluginManager.class) {
            // Read once. Later calls return the same map until clear.
            if (descriptors == null) {
                Map<String, List<PluginDescriptor>> read = new LinkedHashMap<String, List<PluginDescriptor>>();
                try {
                    ClassLoader loader = Thread.currentThread().getContextClassLoader();
                    if (loader == null) {
                        loader = PluginManager.class.getClassLoader();
                    }
                    // getResources finds every plugin.xml on the class path, one per jar or
                    // directory, not just the first.
                    Enumeration<URL> urls = loader.getResources(DESCRIPTOR);
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    while (urls.hasMoreElements()) {
                        URL url = urls.nextElement();
                        try (InputStream in = url.openStream()) {
                            Document document = factory.newDocumentBuilder().parse(in);
                            // Files are read in class loader order. Points keep the order they
                            // were first seen in (LinkedHashMap), and plugins keep theirs within
                            // each point.
                            collect(document.getDocumentElement(), read);
                        }
                    }
                } catch (Exception e) {
                    // One unreadable descriptor fails the whole load and nothing is stored, so the
                    // next call reads every file again.
                    throw new IllegalStateException("cannot read the plugin descriptors", e);
                }
                descriptors = read;
            }
            return descriptors;
        }
    }

    private static void collect(Element root, Map<String, List<PluginDescriptor>> read) {
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only extension elements directly under the root count. Other elements and text are
            // skipped.
            if (!(n instanceof Element) || !"extension".equals(((Element) n).getTagName())) {
                continue;
            }
            String point = ((Element) n).getAttribute("point");
            // Several files may add to the same point, and their plugins go into one list.
            List<PluginDescriptor> list = read.get(point);
            if (list == null) {
                list = new ArrayList<PluginDescriptor>();
                read.put(point, list);
            }
            for (Node p = n.getFirstChild(); p != null; p = p.getNextSibling()) {
                // Every child element becomes a plugin, whatever its tag name.
                if (p instanceof Element) {
                    list.add(new PluginDescriptor((Element) p));
                }
            }
        }
    }
}
