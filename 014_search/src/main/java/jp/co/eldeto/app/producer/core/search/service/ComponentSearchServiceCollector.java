package jp.co.eldeto.app.producer.core.search.service;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.search.ctr.BIZComponentSearchService;
import jp.co.eldeto.app.producer.core.search.ctr.CTRComponentSearchService;
import jp.co.eldeto.app.producer.core.search.dao.DAOComponentSearchService;
import jp.co.eldeto.app.producer.core.search.fc.FCComponentSearchService;
import jp.co.eldeto.app.producer.core.search.st.STComponentSearchService;
import jp.co.eldeto.app.producer.core.search.vc.VCComponentSearchService;

/**
 * コンポーネントサーチサービスを集めて保持します。
 * 各コンポーネントタイプ (ST, CTR, BIZ, DAO, FC, VC) のサービスを一つずつ、この順で返します。
 */
public class ComponentSearchServiceCollector {

	/**
	 * The order matters: a condition goes to the first service that supports it. Each service is
	 * one shared instance, and the list cannot be changed.
	 */
	private static final List<IComponentSearchService> SEARCH_SERVICES = Collections.unmodifiableList(
			Arrays.<IComponentSearchService>asList(
					new STComponentSearchService(),
					new CTRComponentSearchService(),
					new BIZComponentSearchService(),
					new DAOComponentSearchService(),
					new FCComponentSearchService(),
					new VCComponentSearchService()));

	/**
	 * Static access only.
	 */
	private ComponentSearchServiceCollector() {
	}

	/**
	 * 登録されているサーチサービスを返します。
	 * @return サーチサービスの一覧 (変更不可)
	 */
	public static List<IComponentSearchService> getSearchServices() {
		return SEARCH_SERVICES;
	}
}
