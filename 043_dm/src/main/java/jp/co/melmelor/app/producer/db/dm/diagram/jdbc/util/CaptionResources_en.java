package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

import java.util.ListResourceBundle;

/**
 * English captions: the captions are keyed by their English text, so each key stands for itself
 * (the keys of the Japanese table).
 */
public class CaptionResources_en extends ListResourceBundle {

	@Override
	protected Object[][] getContents() {
		// Reuses the Japanese keys and maps each key to itself. Any key added to the Japanese
		// table therefore shows up here as its own caption.
		Object[][] ja = new CaptionResources_ja().getContents();
		Object[][] result = new Object[ja.length][];
		for (int i = 0; i < ja.length; i++) {
			result[i] = new Object[] { ja[i][0], ja[i][0] };
		}
		return result;
	}
}
