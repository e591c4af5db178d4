package jp.co.eldeto.foundation.datastore.application.model.public_group.attach;

import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;

/**
 * 共有グループ所属の期間化データモデルインターフェイス。
 */
public interface PublicGroupAttachTerminableModel extends TerminableModel{
}
