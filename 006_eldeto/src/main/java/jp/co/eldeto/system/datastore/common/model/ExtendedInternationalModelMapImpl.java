package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.model.ExtendedGenericInternationalModelMap;

/**
 * ExtendedInternationalModelMapImpl
 */
public class ExtendedInternationalModelMapImpl extends ExtendedGenericInternationalModelMap {}
