/*
 * Loads images from the context class loader under one base path and keeps them in static maps, so
 * a key that has loaded is not read again. Tool images come from tool/<key>.png, and action icons
 * come from action/<key>.gif wrapped in an ImageIcon. An I/O failure while loading is rethrown as
 * a RuntimeException.
 */
package jp.co.eldeto.system.bpw.designer.graph.util;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * クラスパス上の画像を読み込み、キャッシュします。
 *
 */
public class Images {

	private static final String IMAGES_PATH = "jp/co/eldeto/system/bpw/designer/graph/images/";

	private static final Map<String, Image> IMAGE_CACHE = new HashMap<String, Image>();

	private static final Map<String, Icon> ICON_CACHE = new HashMap<String, Icon>();

	/**
	 * ツール画像を取得します。
	 * @param key ツールの種類
	 * @return 画像
	 */
	public static Image getToolImage(String key) {
		// Testing containsKey rather than checking get for null means that a null result from
		// ImageIO.read, which it returns when no reader fits, is cached too and not retried.
		if (!IMAGE_CACHE.containsKey(key)) {
			IMAGE_CACHE.put(key, loadImage(IMAGES_PATH + "tool/" + key + ".png"));
		}
		return IMAGE_CACHE.get(key);
	}

	/**
	 * コンテキストクラスローダから画像を読み込みます。
	 * @param path リソースのパス
	 * @return 画像
	 */
	private static Image loadImage(String path) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		InputStream input = loader.getResourceAsStream(path);
		try {
			ImageInputStream stream = ImageIO.createImageInputStream(input);
			return ImageIO.read(stream);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * アクションアイコンを取得します。
	 * @param key アイコンキー
	 * @return アイコン
	 */
	public static Icon getActionIcon(String key) {
		if (!ICON_CACHE.containsKey(key)) {
			ICON_CACHE.put(key, new ImageIcon(loadImage(IMAGES_PATH + "action/" + key + ".gif")));
		}
		return ICON_CACHE.get(key);
	}

}
