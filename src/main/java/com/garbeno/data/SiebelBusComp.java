package com.garbeno.data;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.om.CSSIBusObj;

/**
 * A business component encapsulates data that belongs at the same level and
 * introduces the notion of a key field, presents information from multiple
 * tables joined together on the same level. A business component keeps track
 * of a current record within its set of records.
 */

public class SiebelBusComp
{
    /**
     * This is a reference to a low level CSSIBusComp object. All methods are
     * passed through to the implementation object.
     */

    private com.garbeno.om.om.CSSIBusComp m_iBusComp = null;

    /**
     * Constructor
     */

    public SiebelBusComp()
    {
    }

    /**
     * Constructor
     *
     * @param busComp Low level CSSIBusComp implementation object.
     */

    public SiebelBusComp(com.garbeno.om.om.CSSIBusComp busComp)
    {
        // The wrapped object is stored as given; every method below calls through it, so a null
        // here shows up as a NullPointerException on first use.
        m_iBusComp = busComp;
    }

    /**
     * Activate a field in the business component to force the field to be
     * returned with the query that is executed.
     *
     * @param fieldName The name of the field to activate.
     * @return Always true.
     */

    public boolean activateField(String fieldName) throws SiebelException
    {
        // Null arguments are rejected with error code 8716496, along with a label naming the
        // missing argument; every null check in this class uses the same pattern.
        if (fieldName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Name"));
        }
        try
        {
            m_iBusComp.activateField(fieldName);
            return true;
        }
        catch (CSSException e)
        {
            // Errors from the lower layer are wrapped, so callers only ever see SiebelException.
            throw new SiebelException(e);
        }
    }

    /**
     * Activate multiple fields at once in the business component.
     *
     * @param fields The fields to activate.
     * @return Always true.
     */

    public boolean activateMultipleFields(SiebelPropertySet fields)
        throws SiebelException
    {
        if (fields == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Fields"));
        }
        try
        {
            // The property set is unwrapped to the object the lower layer takes.
            m_iBusComp.activateFields(fields.getUnderlyingObject());
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Enable notification. Not supported.
     *
     * @return Never returns; always throws NoSuchMethodException.
     */

    public boolean allowNotification()
        throws java.lang.NoSuchMethodException
    {
        // Declared to throw, so the boolean return type is never produced.
        throw new java.lang.NoSuchMethodException();
    }

    /**
     * Associate records that are listed in the business component.
     *
     * @param secondPass Whether this is a second association operation.
     * @return True if association was successful.
     */

    public boolean associate(boolean secondPass)
        throws SiebelException
    {
        try
        {
            m_iBusComp.assocSelection(secondPass);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Return the parent business object of a business component.
     *
     * @return A pointer to the parent business object.
     */

    public SiebelBusObject busObject()
        throws SiebelException
    {
        // Not wrapped in try/catch; getBusObj is called outside a CSSException handler.
        CSSIBusObj busObj = m_iBusComp.getBusObj();

        return new SiebelBusObject(busObj);
    }

    /**
     * Clears previous query from the Business Component
     */

    public boolean clearToQuery()
        throws SiebelException
    {
        try
        {
            // Empty strings clear both the search and the sort specification; the sort call passes
            // false, while setSortSpec passes true.
            m_iBusComp.setSearchSpec("");
            m_iBusComp.setSortSpec("", false);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Deactivate fields in the business component that were previously
     * activated with a call to ActivateMultipleFields() or ActivateField().
     *
     * @return Always true.
     */

    public boolean deactivateFields()
    {
        // Returns true without checking for an error.
        m_iBusComp.deactivateFields();
        return true;
    }

    /**
     * Deletes the current record in the business component.
     *
     * @return True if the current record was successfully deleted.
     */

    public boolean deleteRecord()
        throws SiebelException
    {
        try
        {
            // The false flag is passed as is to the lower-layer deleteRecord.
            m_iBusComp.deleteRecord(false);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Execute the query that was previously built.
     *
     * @param hasMoreRecords Whether to return an error if more than the rowcount
     * value of records are returned.
     * @return True if the query was executed successfully.
     */

    public boolean executeQuery(boolean hasMoreRecords)
        throws SiebelException
    {
        try
        {
            // The second argument false contrasts with the true used when newRecord runs an
            // implicit execute.
            m_iBusComp.execute(hasMoreRecords, false, false);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Execute the query that was previously built.
     *
     * @param hasMoreRecords Whether to return an error if more than the rowcount
     * value of records are returned.
     * @param noInitialFocus Whether to set active row false to force a new record to be created.
     * @return True if the query was executed successfully.
     */

    public boolean executeQuery2(boolean hasMoreRecords, boolean noInitialFocus)
        throws SiebelException
    {
        try
        {
            // Differs from executeQuery only in forwarding noInitialFocus as the third argument.
            m_iBusComp.execute(hasMoreRecords, false, noInitialFocus);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the current record in a business component to be the first in its
     * result set.
     *
     * @return True if there is a first record in the result set.
     */

    public boolean firstRecord()
        throws SiebelException
    {
        try
        {
            m_iBusComp.home();

            // An active row of -1 means the result set is empty after moving home, so false is
            // returned instead of an exception.
            if (m_iBusComp.getActiveRow() != - 1)
            {
                return true;
            }

            return false;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Return the association list object of a business component.
     *
     * @return A pointer to the CSSIbuscomp object that represents s list
     * of values.
     */

    public SiebelBusComp getAssocBusComp()
        throws SiebelException
    {
        try
        {
            // The true flag is forwarded unchanged to getAssocList.
            com.garbeno.om.om.CSSIBusComp busComp =
            m_iBusComp.getAssocList(true);
            return new SiebelBusComp(busComp);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Get the value of the field.
     *
     * @param fieldName The field whose value you are seeking.
     * @return The current value of the specified field.
     */

    public String getFieldValue(String fieldName)
        throws SiebelException
    {
        if (fieldName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Name"));
        }
        try
        {
            return m_iBusComp.fieldValue(fieldName);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Get the formatted value of the field.
     *
     * @param fieldName The field whose value you are seeking.
     * @return The current, formatted value of the specified field.
     */

    public String getFormattedFieldValue(String fieldName)
        throws SiebelException
    {
        if (fieldName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Name"));
        }
        try
        {
            return m_iBusComp.getFormattedFieldValue(fieldName);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * A mechanism for getting multiple fields.
     *
     * @param fields The names of the fields to be retrieved.
     * @param values The values retrieved.
     * @return True if successful.
     */

    public boolean getMultipleFieldValues(SiebelPropertySet fields,
                                          SiebelPropertySet values)
        throws SiebelException
    {
        if (fields == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Fields"));
        }
        if (values == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Result"));
        }
        try
        {
            m_iBusComp.getFieldValues(fields.getUnderlyingObject(),
                                      values.getUnderlyingObject());
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Get the multivalue group business component associated with the field.
     *
     * @param fieldName The field whose association list is to be returned.
     * @return A pointer to the associated business component.
     */

    public SiebelBusComp getMVGBusComp(String fieldName)
        throws SiebelException
    {
        if (fieldName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Name"));
        }
        try
        {
            com.garbeno.om.om.CSSIBusComp busComp =
                m_iBusComp.getMVGBusComp (fieldName);
            return new SiebelBusComp(busComp);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Return the current named query.
     *
     * @param queryName The named query.
     * @return The query string.
     */

    public String getNamedSearch(String queryName)
        throws SiebelException
    {
        if (queryName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Search Name"));
        }
        try
        {
            return m_iBusComp.getNamedSearch(queryName);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Get the business component that is the picklist associated with the
     * field.
     *
     * @param fieldName The field whose picklist you want to return.
     * @return A pointer to the business component object.
     */

    public SiebelBusComp getPicklistBusComp(String fieldName)
        throws SiebelException
    {
        if (fieldName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Name"));
        }
        try
        {
            com.garbeno.om.om.CSSIBusComp busComp =
            m_iBusComp.getPickList(fieldName);
            return new SiebelBusComp(busComp);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Return the current search expression.
     *
     * @return The current search expression.
     */

    public String getSearchExpr()
        throws SiebelException
    {
        try
        {
            // A null field name asks the lower layer for the whole search expression, not a
            // per-field spec.
            return m_iBusComp.getSearchSpec(null);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Get the current search specification for a field.
     *
     * @param fieldName The name of the field whose search specification you want.
     * @return The value of the current search specification.
     */

    public String getSearchSpec(String fieldName)
        throws SiebelException
    {
        if (fieldName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Name"));
        }
        try
        {
            return m_iBusComp.getSearchSpec(fieldName);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Get the specified user property.
     *
     * @param propertyName The name of the property whose value is being queried.
     * @return The property value.
     */

    public String getUserProperty(String propertyName)
        throws SiebelException
    {
        if (propertyName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Property"));
        }
        try
        {
            return m_iBusComp.getUserProperty(propertyName);
        }
        catch (Exception e)
        {
            // Any exception, not just CSSException, is rewrapped with code 0 and only its message,
            // so the original type and stack trace are lost.
            throw new SiebelException(new CSSException(0, e.getMessage()));
        }
    }

    /**
     * Get the view mode of a business component.
     *
     * @return The view mode
     */

    public int getViewMode()
    {
        return m_iBusComp.getViewMode();
    }

    /**
     * Invoke the specified SWE method on the object.
     *
     * @param methodName The name of the method being invoked.
     * @param methodArgs The arguments required by the method.
     * @return The result of the method invocation.
     */

    public String invokeMethod(String methodName,
                               String[] methodArgs)
        throws SiebelException
    {
        if (methodName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Method Name"));
        }
        try
        {
            return m_iBusComp.invokeMethod(methodName, methodArgs);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the current record of the business component to the last record.
     *
     * @return True if there was a last record to set.
     */

    public boolean lastRecord()
        throws SiebelException
    {
        try
        {
            m_iBusComp.end();

            // Same -1 test as firstRecord, applied after moving to the end.
            if (m_iBusComp.getActiveRow() != - 1)
            {
                return true;
            }

            return false;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Returns the name of the business component.
     *
     * @return The name of the business component.
     */

    public String name()
    {
        return m_iBusComp.getName();
    }

    /**
     * Set the current record to the next sequential record in the result set.
     *
     * @return True if there is a next record to set.
     */

    public boolean nextRecord()
        throws SiebelException
    {
        // Starts true and turns false only on the specific end-of-set error code.
        boolean result = true;

        try
        {
            m_iBusComp.nextRecord();
        }
        catch (CSSException e)
        {
            // 7668105 signals that there is no next record
            if (e.getErrorCode() != 7668105)
            {
                throw new SiebelException(e);
            }
            else
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * Create a new record in the business component.
     *
     * @param after If set to true, create the record
     * immediately after the current one; if set to false, create the record
     * immediately before the current one.
     * @return True if successful.
     */

    public boolean newRecord(boolean after)
        throws SiebelException
    {
        try
        {
            // Both newRecord variants run the same implicit execute before inserting.
            if (! m_iBusComp.isExecuted())
            {
                // A component that has never been queried is executed first, with the second flag
                // set to true, so a new record has a result set to join.
                m_iBusComp.execute(false, true, false);
            }

            m_iBusComp.newRecord(!after);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Create a new record at the specified index in the business component.
     *
     * @param index The index number at which to create the record.
     * @return True if successful.
     */

    public boolean newRecord(int index)
        throws SiebelException
    {
        try
        {
            if (! m_iBusComp.isExecuted())
            {
                m_iBusComp.execute(false, true, false);
            }

            m_iBusComp.newRecord(index);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Return a parent business component object of a business component.
     *
     * @return The pointer to the current object's parent.
     */

    public SiebelBusComp parentBusComp()
        throws SiebelException
    {
        try
        {
            // A new wrapper is built on each call; the returned object is not cached.
            com.garbeno.om.om.CSSIBusComp parentBusComp =
                m_iBusComp.getParentBusComp();

            return new SiebelBusComp(parentBusComp);
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Copy the values from the current record in the main pick business
     * component to the associated list business component or business
     * component field.
     *
     * @return True if records paste into association list.
     */

    public boolean pick()
        throws SiebelException
    {
        try
        {
            m_iBusComp.pickCurrentRow();
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the current record in a business component as the previous record.
     *
     * @return True if there is a previous record in the record set.
     */

    public boolean previousRecord()
        throws SiebelException
    {
        boolean result = true;

        try
        {
            // The lower layer names the step priorRecord.
            m_iBusComp.priorRecord();
        }
        catch (CSSException e)
        {
            // 7668076 signals that there is no previous record
            if (e.getErrorCode() != 7668076)
            {
                throw new SiebelException(e);
            }
            else
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * Add additional search criteria to be executed in a query.
     *
     * @return Always true.
     */

    public boolean refineQuery()
        throws SiebelException
    {
        try
        {
            m_iBusComp.beginQuery();
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Releases the underlying implementation object, if any. This method is
     * not part of the defined business component interface and should be
     * used with caution.
     */

    public void release()
    {
        // The null guard lets release be called on a wrapper built with the no-argument
        // constructor.
        if (m_iBusComp != null)
            m_iBusComp.release();
    }

    /**
     * Set the value of a field in this business component.
     *
     * @param fieldName The field whose value you are setting.
     * @param fieldValue The value with which to populate the field.
     * @return True if successful.
     */

    public boolean setFieldValue(String fieldName, String fieldValue)
        throws SiebelException
    {
        if (fieldName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Name"));
        }
        // Null values are rejected as well; an empty string is passed through.
        if (fieldValue == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Value"));
        }
        try
        {
            m_iBusComp.setFieldValue(fieldName, fieldValue);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the formatted value of a field in this business component.
     *
     * @param fieldName The field whose formatted value you are setting.
     * @param fieldValue The formatted value with which to populate the field.
     * @return True if successful.
     */

    public boolean setFormattedFieldValue(String fieldName, String fieldValue)
        throws SiebelException
    {
        if (fieldName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Name"));
        }
        if (fieldValue == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Value"));
        }
        try
        {
            m_iBusComp.setFormattedFieldValue(fieldName, fieldValue);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the values of multiple fields.
     *
     * @param fields The fields whose values you are setting.
     * @return Always true.
     */

    public boolean setMultipleFieldValues(SiebelPropertySet fields)
        throws SiebelException
    {
        if (fields == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Fields"));
        }
        try
        {
            m_iBusComp.setFieldValues(fields.getUnderlyingObject());
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the value of a named query.
     *
     * @param queryName The name of the query to be executed.
     * @param queryText The value of the named query.
     * @return True if successful.
     */

    public boolean setNamedSearch(String queryName, String queryText)
        throws SiebelException
    {
        if (queryName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Search Name"));
        }
        if (queryText == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Search Text"));
        }
        try
        {
            m_iBusComp.setNamedSearch(queryName, queryText);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the search expression on the business component.
     *
     * @param queryText The search expression.
     * @return Always true.
     */

    public boolean setSearchExpr(String queryText)
        throws SiebelException
    {
        if (queryText == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Search Expression"));
        }
        try
        {
            // The one-argument setSearchSpec sets the whole expression, unlike the per-field
            // overload.
            m_iBusComp.setSearchSpec(queryText);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the search expression of a field in a business component.
     *
     * @param fieldName The field whose search specification you are setting.
     * @param queryText The value of the search specification.
     * @return True if the search specification was successfully set.
     */

    public boolean setSearchSpec(String fieldName, String queryText)
        throws SiebelException
    {
        if (fieldName == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Field Name"));
        }
        if (queryText == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Search Specification"));
        }
        try
        {
            m_iBusComp.setSearchSpec(fieldName, queryText);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set the sort specification.
     *
     * @param sortSpec The field or fields whose sort specification you are setting.
     * @return Always true.
     */

    public boolean setSortSpec(String sortSpec)
        throws SiebelException
    {
        if (sortSpec == null)
        {
            throw new SiebelException(new CSSException(
                8716496,
                "Sort Specification"));
        }
        try
        {
            // The true flag differs from the false used by clearToQuery when resetting the sort.
            m_iBusComp.setSortSpec(sortSpec, true);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Set a user property or properties to alter the behavior of a business
     * component.
     *
     * @param propertyName The name of the property to set.
     * @param propertyValue The value of the property.
     * @return True if successfully set.
     */

    public boolean setUserProperty(String propertyName, String propertyValue)
    {
        // No null check and no exception wrapping; the lower-layer result is returned directly.
        return m_iBusComp.setUserProperty(propertyName, propertyValue);
    }

    /**
     * Set the view mode of a business component.
     *
     * @param viewMode The view mode value to be set.
     * @return True if the value was set successfully.
     */

    public boolean setViewMode(int viewMode)
        throws SiebelException
    {
        try
        {
            // The false second argument is fixed; callers can't change it.
            m_iBusComp.setViewMode(viewMode , false);
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Disable notification. Not supported.
     *
     * @return Never returns; always throws NoSuchMethodException.
     */

    public boolean suppressNotification()
        throws java.lang.NoSuchMethodException
    {
        throw new java.lang.NoSuchMethodException();
    }

    /**
     * Delete the current record initialized in memory.
     *
     * @return True if the record was deleted successfully.
     */

    public boolean undoRecord()
        throws SiebelException
    {
        try
        {
            m_iBusComp.undoRecord();
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }

    /**
     * Write a record.
     *
     * @return True if the record was written successfully.
     */

    public boolean writeRecord()
        throws SiebelException
    {
        try
        {
            m_iBusComp.writeRecord();
            return true;
        }
        catch (CSSException e)
        {
            throw new SiebelException(e);
        }
    }
}
