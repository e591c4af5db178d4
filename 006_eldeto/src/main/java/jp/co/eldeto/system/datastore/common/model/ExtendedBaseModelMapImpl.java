package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.model.ExtendedGenericBaseModelMap;

/**
 * ExtendedBaseModelMapImpl
 */
public class ExtendedBaseModelMapImpl extends ExtendedGenericBaseModelMap {}
