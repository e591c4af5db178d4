/*
 * Keeps one last-modified timestamp per group, stored as a Long of milliseconds under the key
 * UPDATE in that group's UPDATE area. set stamps the current time, and get reads the stamp,
 * writing one when none exists.
 */
package jp.co.eldeto.system.access;

import java.io.IOException;
import java.io.OptionalDataException;
import java.util.Date;

import jp.co.eldeto.foundation.service.client.information.core.TreasureData;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.common.TreasureNameDef;

/**
 *
 * グループごとの更新情報を管理するクラスです。<BR>
 *
 *
 */
public final class UpdateManager implements TreasureNameDef{
	/* 配置場所取得 */
	private static TreasureData getTreasureData(String gId) {
		return new TreasureData(UPDATE, gId);
	}

	/**
	 * グループの最終更新日時を取得します<BR>
	 * 取得に失敗した場合はnullを返します<BR>
	 *
	 * @param gId グループID
	 *
	 * @return 最終更新日時
	 */
	public static Object getLastModified(String gId) {
		try {
      return get(gId);
    }
    catch (Exception e) {
			// Any failure, checked or unchecked, is logged here and turned into a null result.
			Log.sysErr("UpdateManager " + e.getMessage());
			Log.sysErr(e);

		}

		return null;
	}

	/**
	 * 最終更新日時を取得します。<BR>
	 * データが存在しない場合はデータを登録します<BR>
	 *
	 * @param gId グループID
	 *
	 * @return 最終更新日時
	 */
	public static Object get(String gId)
		throws OptionalDataException, IOException, ClassNotFoundException {
    TreasureData update = getTreasureData(gId);
    Object ret = update.get(UPDATE);
    // When no stamp exists, set writes the current time but ret stays null, so this first call
    // returns null and later calls return the stored Long.
    if(ret == null){
      set(gId);
    }

		return ret;
	}

	/**
	 * 最終更新日時に現在時刻(ミリ秒)を設定します。
	 * @param gId グループID
	 */
	public static void set(String gId)
		throws OptionalDataException, IOException, ClassNotFoundException {
    TreasureData update = getTreasureData(gId);
    update.set(UPDATE, new Long(new Date().getTime()));
	}
}
