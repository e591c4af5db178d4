/*
 * Extends the JFace image registry so that a missing key is filled on first request with a
 * descriptor loaded from the plugin's bundle, with the key used as the image path inside that
 * bundle.
 */
package jp.co.eldeto.app.producer.core.util;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * LazyImageRegistry.java
 *
 * 要求された時点でプラグインからイメージを読み込むイメージレジストリです。
 */
public class LazyImageRegistry extends ImageRegistry {
    /**
     * Bundle id passed to imageDescriptorFromPlugin; the constructor's assert checks it only when
     * assertions are enabled.
     */
    private final String pluginId;

    /**
     * 簡易なイメージレジストリインスタンスを作成する
     *
     * @param pluginId プラグイン
     */
    public LazyImageRegistry(String pluginId, Display display) {
        super(display);
        assert pluginId != null : "pluginId: " + pluginId;

        this.pluginId = pluginId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Image get(String key) {
        Image image = super.get(key);
        if (image == null) {
            // Registers the descriptor and then reads it back through super, so later calls for
            // the same key are served by the registry directly.
            put(key, AbstractUIPlugin.imageDescriptorFromPlugin(pluginId, key));
            image = super.get(key);
        }
        return image;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ImageDescriptor getDescriptor(String key) {
        ImageDescriptor descriptor = super.getDescriptor(key);
        if (descriptor == null) {
            put(key, AbstractUIPlugin.imageDescriptorFromPlugin(pluginId, key));
            descriptor = super.getDescriptor(key);
        }
        return descriptor;
    }
}
