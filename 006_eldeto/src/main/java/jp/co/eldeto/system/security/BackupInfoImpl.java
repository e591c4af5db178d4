/*
 * Reads the optional import and export children of one backup entry into ClassInfo objects. A
 * missing node or a missing child leaves the matching value null. A child that is present but
 * names no class fails construction with an AccessSecurityConfigException.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;

/**
 * バックアップ設定へのアクセスを提供するデータです。
 */
public class BackupInfoImpl implements BackupInfo {
	private static final String ID_IMPORT = "import";
	private static final String ID_EXPORT = "export";

	private ClassInfo importData = null;
	private ClassInfo exportData = null;
	
	/**
	 * コンストラクタ
	 */
	BackupInfoImpl(){};
	
	/**
	 * コンストラクタ
	 * @param backupInfoNode XmlNode
	 */
	BackupInfoImpl( XmlNode backupInfoNode ){
		// Both stay null when backupInfoNode itself is null, so a missing backup entry gives null
		// import and null export.
		XmlNode importNode = null;
		XmlNode exportNode = null;
		
		if(backupInfoNode != null){
		// 設定クラス,Import,Exportの取得
			importNode = backupInfoNode.lookup(ID_IMPORT);
			exportNode = backupInfoNode.lookup(ID_EXPORT);
		}
		
		if(importNode != null){	
			importData = (ClassInfo)new ImportClassInfoImpl(importNode);
			
			// An import element without a class name is rejected here instead of failing later
			// when the class is loaded.
			if(importData.getClassName()==null){
				throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_IMPORT) );
			}
		}
		
		if(exportNode != null){					
			exportData = (ClassInfo)new ExportClassInfoImpl(exportNode);		
			
			// Same rule for export: the element is optional, but if present it must name a class.
			if(exportData.getClassName()==null){
				throw new AccessSecurityConfigException( AccessSecurityMessageBundle.getMessage("access.security.config.no.element", ID_EXPORT) );
			}
		}
	}

	/**
	 * 対象情報 importクラス情報を取得します。
	 * @return ClassInfo インポートデータクラス情報
	 */
	public ClassInfo getImport(){
		return importData;
	}
	
	/**
	 * 対象情報 exportクラス情報を取得します。
	 * @return ClassInfo エクスポートデータクラス情報
	 */
	public ClassInfo getExport(){
		return exportData;
	}
	
}
