package jp.co.eldeto.system.datastore.common.relationship;

/**
 * <p>更新情報を保持するインタフェースです。</p>
 * 
 */
interface UpdateInfo {
}
