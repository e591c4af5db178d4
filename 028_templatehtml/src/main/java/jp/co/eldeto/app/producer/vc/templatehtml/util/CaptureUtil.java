package jp.co.eldeto.app.producer.vc.templatehtml.util;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * <p>画面のキャプチャを行うユーティリティ</p>
 *
 */
public class CaptureUtil {
	/**
	 * フルスクリーンのキャプチャを取得する
	 *
	 * @return フルスクリーンのキャプチャ
	 */
	public static BufferedImage getFullScreen() {
		// The capture area starts at the origin 0,0 and spans the default toolkit's screen size,
		// so for several screens it covers the primary screen only.
		Rectangle rc = getScreenRectangle();
		return getScreenImage(rc);
	}
	/**
	 * 指定エリアのイメージを取得する
	 *
	 * @param rc SWTのRectangle範囲
	 * @return 指定エリアのイメージ
	 */
	public static BufferedImage getScreenImage(org.eclipse.swt.graphics.Rectangle rc) {
		java.awt.Rectangle rcNew = swt2Awt(rc);
		return getScreenImage(rcNew);
	}
	/**
	 * 指定エリアのイメージを取得する
	 *
	 * @param rc AWTのRectangle範囲
	 * @return 指定エリアのイメージ（取得失敗時はnull）
	 */
	public static BufferedImage getScreenImage(java.awt.Rectangle rc) {
		// Stays null when creating the Robot fails, so callers must handle a null image;
		// saveImageAs ignores it.
		BufferedImage img = null;
		Robot robot;
		try {
			robot = new Robot();
			img = robot.createScreenCapture(rc);
		} catch (AWTException e) {
			e.printStackTrace();
		}

		return img;
	}
	/**
	 * <p>画面サイズを取得する。</p>
	 * <p>キャプチャにはAWTを使用する。</p>
	 *
	 * @return 画面サイズ
	 */
	public static java.awt.Rectangle getScreenRectangle() {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// The double width and height are cut to int, e.g. 1920.0 becomes 1920.
		return new java.awt.Rectangle(0, 0, (int)d.getWidth(), (int)d.getHeight());
	}


	/**
	 * イメージファイルとして保存する。
	 * @param img 保存対象画像
	 * @param file 保存ファイル
	 * @param format 画像形式
	 */
	public static void saveImageAs(BufferedImage img, File file, String format) {
		// A null image, file or format, or an empty format, returns without writing anything and
		// without an error.
		if(img == null || file == null || format == null || format.length() == 0) {
			return;
		}
		try {
			// The IOException is only printed, so callers cannot tell a failed write from a
			// successful one.
			ImageIO.write(img, format, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 指定エリアのスクリーンショットを取得し、指定のファイルに保存する
	 *
	 * @param rc 取得エリア
	 * @param file ファイル
	 * @param format ファイルフォーマット
	 */
	public static void saveScreenImageAs(org.eclipse.swt.graphics.Rectangle rc, File file, String format) {
		java.awt.Rectangle rcNew = swt2Awt(rc);
		saveScreenImageAs(rcNew, file, format);
	}
	/**
	 * 指定エリアのスクリーンショットを取得し、指定のファイルに保存する
	 *
	 * @param rc 取得エリア
	 * @param file ファイル
	 * @param format ファイルフォーマット
	 */
	public static void saveScreenImageAs(java.awt.Rectangle rc, File file, String format) {
		BufferedImage img = getScreenImage(rc);
		saveImageAs(img, file, format);
	}

	/**
	 * SWTのRectangeをAWTのRectangleに変換する
	 *
	 * @param rc SWTのRectangle
	 * @return AWTのRectangle
	 */
	public static java.awt.Rectangle swt2Awt(org.eclipse.swt.graphics.Rectangle rc) {
		// Copies the fields one by one and keeps both position and size; a null argument throws
		// NullPointerException.
		java.awt.Rectangle rcNew = new java.awt.Rectangle();
		rcNew.x = rc.x;
		rcNew.y = rc.y;
		rcNew.height = rc.height;
		rcNew.width = rc.width;
		return rcNew;
	}
}
