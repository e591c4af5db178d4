/*
 * Declares data access for category records. create and select build or look up a
 * PublicGroupCategoryBaseModel from its four key codes, while insert, update and delete each come
 * as a single-model overload and a Collection overload. Every method signals failure with
 * MapperException.
 */
package jp.co.eldeto.foundation.datastore.application.model.public_group.category;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public
interface PublicGroupCategoryMapper
extends Mapper
{
    public PublicGroupCategoryBaseModel create
        ( String strPGSetCode
        , String strPGCode
        , String strCategoryClassCode
        , String strCategoryCode )
    throws MapperException;

    public PublicGroupCategoryBaseModel select
        ( String strPGSetCode
        , String strPGCode
        , String strCategoryClassCode
        , String strCategoryCode )
    throws MapperException;

    public void insert
        ( PublicGroupCategoryBaseModel mdBase )
    throws MapperException;

    /**
     * The Collection is raw, so element types are not checked at compile time, unlike the
     * single-model overload.
     */
    public void insert
        ( Collection cllMdBase )
    throws MapperException;

    public void update
        ( PublicGroupCategoryBaseModel mdBase )
    throws MapperException;

    public void update
        ( Collection cllMdBase )
    throws MapperException;

    public void delete
        ( PublicGroupCategoryBaseModel mdBase )
    throws MapperException;

    public void delete
        ( Collection cllMdBase )
    throws MapperException;

}
