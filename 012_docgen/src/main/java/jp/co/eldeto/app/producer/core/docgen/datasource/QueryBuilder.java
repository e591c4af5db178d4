/*
 * Turns a data set identifier into a fresh query object for the document generation data source;
 * Connection.newQuery hands its dataSetId straight to build. build tests the id against a fixed
 * chain of full identifier strings, one after another, and returns a new instance of the matching
 * query class on the first hit. An id that matches none of them ends in an
 * UnsupportedOperationException. No fields are kept, so every call builds a new query and calls
 * need no particular order. Every identifier is the same package-style prefix plus a suffix naming
 * a document area, and for multi-part documents a section such as main, inputs, outputs, events or
 * descriptions.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource;

import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ApProcessDefineDescriptionsDetailsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ApProcessDefineDescriptionsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ApProcessDefineInputsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ApProcessDefineMainQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ApProcessDefineOutputsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ApProcessListQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.BatchDefineDescriptionsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.BatchDefineEventsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.BatchDefineMainQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.BatchListQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.CRUDDefinitionQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.DomianDefinitionQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.EntityDefinitionQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.EntityListQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.LogicalERDQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.PhysicalERDQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ProjectQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenDefineDescriptionsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenDefineEventsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenDefineImagesQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenDefineMainQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenListQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenProcessDefineDescriptionsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenProcessDefineEventsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenProcessDefineInputsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenProcessDefineMainQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenProcessDefineOutputsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenProcessDefineValidationsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenTransitionDescriptionsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.ScreenTransitionDiagramQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlDefineAccessQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlDefineDescriptionsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlDefineInputsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlDefineMainQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlDefineOutputsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlDefineSortQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlDefineSqlListQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlListQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.WebServiceDefineDescriptionsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.WebServiceDefineEventsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.WebServiceDefineInputsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.WebServiceDefineMainQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.WebServiceDefineOutputsQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.WebServiceListQuery;
import jp.co.eldeto.app.producer.core.docgen.datasource.queries.WebServiceListWebServiceQuery;

import org.eclipse.datatools.connectivity.oda.IQuery;

/**
 * 設計書生成用の ODAドライバーのクエリを生成するクラス.
 *
 */
class QueryBuilder {

    /*
     * データセットIDに対応するクエリを生成する。
     * 未知のIDの場合は UnsupportedOperationException を送出する。
     */
    public IQuery build(String dataSetId) {

        // The constant sits on the left of equals, so a null dataSetId makes every test false and
        // ends at the exception below rather than a NullPointerException. Matching is exact and
        // case sensitive: an id ending in "dataset.Project", or with a trailing space, matches
        // nothing.
        if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.project".equals(dataSetId)) {
            return new ProjectQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqllist".equals(dataSetId)) {
            // This id and the "sqldefine.sqllist" id below share a suffix, but each test compares
            // the whole string, so one id never captures another and branch order does not change
            // the result.
            return new SqlListQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.main".equals(dataSetId)) {
            // The SQL definition document is split into one query per section: main, inputs,
            // outputs, sorts, sqllist, descriptions and sqlaccess. Each section needs its own id
            // in the report design.
            return new SqlDefineMainQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.inputs".equals(dataSetId)) {
            return new SqlDefineInputsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.outputs".equals(dataSetId)) {
            return new SqlDefineOutputsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.sorts".equals(dataSetId)) {
            // The id suffix "sorts" maps to SqlDefineSortQuery, so a search by class name will not
            // find the id string; keep both in step when renaming.
            return new SqlDefineSortQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.sqllist".equals(dataSetId)) {
            return new SqlDefineSqlListQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.descriptions".equals(dataSetId)) {
            return new SqlDefineDescriptionsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.sqlaccess".equals(dataSetId)) {
            return new SqlDefineAccessQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicelist".equals(dataSetId)) {
            // Here the shorter id is also the prefix of the next one. For example
            // "...dataset.webservicelist.webservice" fails this equals and reaches the next
            // branch, because the strings differ in length.
            return new WebServiceListQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicelist.webservice".equals(dataSetId)) {
            return new WebServiceListWebServiceQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.main".equals(dataSetId)) {
            // The web service definition sections follow the same main, inputs, outputs, events,
            // descriptions split as the batch and screen process documents below.
            return new WebServiceDefineMainQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.inputs".equals(dataSetId)) {
            return new WebServiceDefineInputsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.outputs".equals(dataSetId)) {
            return new WebServiceDefineOutputsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.events".equals(dataSetId)) {
            return new WebServiceDefineEventsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.descriptions".equals(dataSetId)) {
            return new WebServiceDefineDescriptionsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.batchlist".equals(dataSetId)) {
            // A batch document has a list query plus definition sections for main, events and
            // descriptions, with no inputs or outputs section.
            return new BatchListQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.batchdefine.main".equals(dataSetId)) {
            return new BatchDefineMainQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.batchdefine.events".equals(dataSetId)) {
            return new BatchDefineEventsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.batchdefine.descriptions".equals(dataSetId)) {
            return new BatchDefineDescriptionsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.domaindefine".equals(dataSetId)) {
            // The domain and CRUD documents each take one id with no section suffix, so a single
            // query serves the whole document.
            return new DomianDefinitionQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.cruddefine".equals(dataSetId)) {
            return new CRUDDefinitionQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.approcesslist".equals(dataSetId)) {
            // The process ids use "approcesslist" for the list but plain "processdefine" for the
            // sections, while the classes all start with ApProcess. Ids are matched as literal
            // strings, so they cannot be derived from class names.
            return new ApProcessListQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.main".equals(dataSetId)) {
            return new ApProcessDefineMainQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.inputs".equals(dataSetId)) {
            return new ApProcessDefineInputsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.outputs".equals(dataSetId)) {
            return new ApProcessDefineOutputsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.descriptions".equals(dataSetId)) {
            return new ApProcessDefineDescriptionsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.descriptionsdetails".equals(dataSetId)) {
            // "descriptionsdetails" is tested after "descriptions" and is a different full string,
            // so the earlier branch does not take it.
            return new ApProcessDefineDescriptionsDetailsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.logicdiagram".equals(dataSetId)) {
            // The ids "logicdiagram" and "physicaldiagram" map to LogicalERDQuery and
            // PhysicalERDQuery; the id wording and class wording differ here too.
            return new LogicalERDQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.physicaldiagram".equals(dataSetId)) {
            return new PhysicalERDQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.entitydefine".equals(dataSetId)) {
            // "entitydefine" and "entitylist" are separate ids, each with one query and no
            // sections.
            return new EntityDefinitionQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.entitylist".equals(dataSetId)) {
            return new EntityListQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screentransition.diagram".equals(dataSetId)) {
            // The screen transition document has a diagram section and a descriptions section,
            // each with its own query.
            return new ScreenTransitionDiagramQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screentransition.descriptions".equals(dataSetId)) {
            return new ScreenTransitionDescriptionsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenlist".equals(dataSetId)) {
            return new ScreenListQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screendefine.main".equals(dataSetId)) {
            // A screen definition has main, images, events and descriptions sections. Images
            // appear only in this document among the ones handled here.
            return new ScreenDefineMainQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screendefine.images".equals(dataSetId)) {
            return new ScreenDefineImagesQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screendefine.events".equals(dataSetId)) {
            return new ScreenDefineEventsQuery();
        } else if ("jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screendefine.descriptions".equals(dataSetId)) {
            return new ScreenDefineDescriptionsQuery();
        } else if( "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.main".equals( dataSetId ) ){
            return new ScreenProcessDefineMainQuery();
        } else if( "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.inputs".equals( dataSetId ) ){
            return new ScreenProcessDefineInputsQuery();
        } else if( "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.events".equals( dataSetId ) ){
            return new ScreenProcessDefineEventsQuery();
        } else if( "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.outputs".equals( dataSetId ) ){
            return new ScreenProcessDefineOutputsQuery();
        } else if( "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.descriptions".equals( dataSetId ) ){
            return new ScreenProcessDefineDescriptionsQuery();
        } else if( "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.validations".equals( dataSetId ) ){
            // This is the last identifier tested. A new data set needs a new branch in this chain,
            // plus a matching id string in the report design, before the throw below.
            return new ScreenProcessDefineValidationsQuery();
        }

        // Reached for every unmatched id, including null and the empty string. The exception has
        // no message, so the failing id is not reported. It is unchecked, so it passes through
        // Connection.newQuery, which declares only OdaException.
        throw new UnsupportedOperationException();
    }
}
