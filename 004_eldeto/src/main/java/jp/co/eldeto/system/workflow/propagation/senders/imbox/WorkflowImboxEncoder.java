/*
 * Turns a SendNoticeThreadPto, the notice-thread data to be sent, into the GenericSendNoticeThread
 * entity used for event propagation. encode copies each field one to one and rebuilds the
 * attribute map. getGenericDataClass names the output type.
 */
package jp.co.eldeto.system.workflow.propagation.senders.imbox;

import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.eldeto.foundation.propagation.exception.ConvertException;
import jp.co.eldeto.foundation.propagation.model.generic.imbox.GenericSendNoticeThread;
import jp.co.eldeto.foundation.propagation.sender.AbstractEncoder;
import jp.co.eldeto.system.workflow.propagation.senders.imbox.model.SendNoticeThreadPto;

/**
 * 伝播情報をイベントアクセス用Entityに変換するエンコーダです。
 *
 */
public class WorkflowImboxEncoder extends AbstractEncoder<SendNoticeThreadPto, GenericSendNoticeThread> {
	@Override
	public GenericSendNoticeThread encode(final SendNoticeThreadPto data) 
			throws ConvertException {

		final GenericSendNoticeThread model = new GenericSendNoticeThread();
		
		// Each value is passed straight from the getter with no checks, so a null field is handed
		// on as null.
		model.setThreadId(data.getThreadId());
		model.setApplicationCd(data.getApplicationCd());
		model.setSendUserCd(data.getSendUserCd());
		model.setMessageId(data.getMessageId());
		model.setMessageText(data.getMessageText());
		model.setUri(data.getUri());
		model.setUriTitle(data.getUriTitle());
		model.setUriAttachId(data.getUriAttachId());
		model.setUriText(data.getUriText());
		model.setUriAttachPath(data.getUriAttachPath());
		model.setMessageTypeCd(data.getMessageTypeCd());
		model.setPostTypeCd(data.getPostTypeCd());
		model.setUserCds(data.getUserCds());
		
		// Attributes are copied into a new LinkedHashMap that keeps the source iteration order, so
		// the entity does not share the sender's map. When the source map is null, setAttributes
		// is never called.
		if(null != data.getAttributes()) {
			final Map<String, String> hashMap = new LinkedHashMap<String, String>();
			for(final Map.Entry<String, String> entry : data.getAttributes().entrySet()) {
				hashMap.put(entry.getKey(), entry.getValue());
			}
			model.setAttributes(hashMap);
		}
		
		model.setThreadSummarizeCd(data.getThreadSummarizeCd());

		return model;
	}

	@Override
	public Class<GenericSendNoticeThread> getGenericDataClass() {
		// Names GenericSendNoticeThread as the entity type this encoder produces.
		return GenericSendNoticeThread.class;
	}
}
