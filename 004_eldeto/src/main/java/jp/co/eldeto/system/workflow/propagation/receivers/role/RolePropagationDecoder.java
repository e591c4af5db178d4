/*
 * Converts a propagated GenericRole into the RoleInfo model that role procedures receive, copying
 * the ID, name, category, notes and every per-locale display name.
 */
package jp.co.eldeto.system.workflow.propagation.receivers.role;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.admin.role.model.RoleInfo;
import jp.co.eldeto.foundation.propagation.exception.ConvertException;
import jp.co.eldeto.foundation.propagation.model.generic.GenericRole;
import jp.co.eldeto.foundation.propagation.receiver.AbstractDecoder;

/**
 * イベントアクセス用役割情報Entity⇒役割情報モデル変換クラス<br>
 * イベントアクセス伝播されてきたデータをProcedureに渡すため役割情報モデルに変換する。
 */
public class RolePropagationDecoder extends AbstractDecoder<GenericRole, RoleInfo> {
	@Override
	public RoleInfo decode(final GenericRole data) 
			throws ConvertException {
		final RoleInfo model = new RoleInfo(data.getRoleId());
		
		model.setRoleName(data.getRoleName());
		model.setCategory(data.getCategory());
		model.setNotes(data.getNotes());
		// Each locale entry of the name map is copied one at a time through setDisplayName, so an
		// empty map leaves no display names set.
		for(final Map.Entry<Locale, String> entry : data.getNameMap().entrySet()) {
			model.setDisplayName(entry.getKey(), entry.getValue());
		}

		return model;
	}

	@Override
	public Class<GenericRole> getGenericDataClass() {
		// Reports GenericRole as the accepted input type, matching this decoder's generic
		// parameter.
		return GenericRole.class;
	}
}
