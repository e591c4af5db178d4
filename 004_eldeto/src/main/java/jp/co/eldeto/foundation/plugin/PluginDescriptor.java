package jp.co.eldeto.foundation.plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One plugin of an extension point: the element that a plugin.xml declares inside its
 * {@code <extension point="...">}, with its id and name attributes.
 */
public class PluginDescriptor {

    private final Element element;

    PluginDescriptor(Element element) {
        this.element = element;
    }

    public String getId() {
        // A missing attribute gives null rather than the empty string that getAttribute returns.
        return element.hasAttribute("id") ? element.getAttribute("id") : null;
    }

    public String getName() {
        return element.hasAttribute("name") ? element.getAttribute("name") : null;
    }

    /** The element of the plugin, to read its settings from. */
    public Node getNode() {
        return element;
    }

    /**
     * New instances of the classes named by the elements at path (names separated by "/"
     * below the plugin element, e.g. "extend/java/class"); null when the path names none.
     */
    public Collection<Object> createInstances(String path) {
        List<Object> instances = new ArrayList<Object>();
        if (path == null) {
            return null;
        }
        List<Element> current = new ArrayList<Element>();
        current.add(element);
        // Each step keeps every matching child element of every element found so far, so one path
        // can name several classes.
        for (String step : path.split("/")) {
            List<Element> next = new ArrayList<Element>();
            for (Element e : current) {
                for (Node child = e.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child instanceof Element && step.equals(((Element) child).getTagName())) {
                        next.add((Element) child);
                    }
                }
            }
            current = next;
        }
        if (current.isEmpty()) {
            return null;
        }
        // Classes load through the thread's context class loader, falling back to this class's own
        // loader when the thread has none.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (Element e : current) {
            // Surrounding whitespace in the element text is dropped, so the class name may sit on
            // its own line.
            String className = e.getTextContent().trim();
            try {
                // Each class needs a no-argument constructor that is accessible from here.
                instances.add(Class.forName(className, true, loader == null ? getClass().getClassLoader() : loader)
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError ex) {
                // Any failure to load or construct stops the whole call, and the instances made
                // before it are dropped.
                throw new IllegalStateException("plugin " + getId() + ": cannot create " + className, ex);
            }
        }
        return instances;
    }
}
