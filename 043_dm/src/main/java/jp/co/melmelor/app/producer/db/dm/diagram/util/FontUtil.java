/*
 * Builds SWT fonts from the font data stored in the diagram plugin's preference store under the
 * key "Appearance.fontColor". The DDL variant forces the height to 12. Each call creates a new
 * Font, which the caller owns and must dispose.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

public class FontUtil {
        // デフォルト・フォントの取得
        public static Font getSystemFont(){
             // プリファレンス・ストアを取得
            IPreferenceStore store = DMDiagramEditorPlugin.getInstance().getPreferenceStore();
            // フォント・データの取得
            FontData data = PreferenceConverter.getFontData( store, "Appearance.fontColor" );

            // A null device lets SWT pick the current display.
            return new Font(null, data);
        }

        // DDLフォントの取得
        public static Font getDDLFont(){
             // プリファレンス・ストアを取得
            IPreferenceStore store = DMDiagramEditorPlugin.getInstance().getPreferenceStore();
            // フォント・データの取得
            FontData data = PreferenceConverter.getFontData( store, "Appearance.fontColor" );

            // Only the height changes; the face and style stay as stored in the preference.
            data.setHeight(12);

            return new Font(null, data);
        }
}
