package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import java.io.InputStream;

import jp.co.eldeto.foundation.datastore.exception.ImportException;

/**
 *  公的グループマスタデータを読み込むクラス
 *
 */
public interface PublicGroupImporter {


    /**
     * データベースへの登録を行う
     *
     */
    public void doImport(InputStream xmlDataFile,String user,String locale) throws ImportException;

  
}
