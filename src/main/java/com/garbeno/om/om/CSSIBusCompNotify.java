package com.garbeno.om.om;

/**
 * The CSSIBusCompNotify interface provides the base functions for a BusComp Notify Object.
 * This interface must be implemented in order to receive notifications from an SBL BusComp
 *
 */

public interface CSSIBusCompNotify {

    /**
     * notifyBeginNotifys provides notification from the corresponding BusComp that it will
     * begin notifying.
     */
    public void notifyBeginNotifys ();
    /**
     * notifyBeginQuery provides notification from the corresponding BusComp, that the
     * object has entered the query state.
     */
    public void notifyBeginQuery ();
    /**
     * notifyChangeSelection provides notification from the corresponding BusComp, that the
     * object has experienced a change in its selection.
     */
    public void notifyChangeSelection ();
    /**
     * notifyDeleteRecord provides notification from the corresponding BusComp, that the
     * object has experienced a delete.
     */
    public void notifyDeleteRecord ( boolean pisLast, boolean pisFirst );
    /**
     * notifyEndNotifys provides notification from the corresponding BusComp that it will
     * end notifying.
     */
    public void notifyEndNotifys ();
    /**
     * notifyEndQuery provides notification from the corresponding BusComp, that the
     * object has left the query state.
     */
    public void notifyEndQuery ();
    /**
     * notifyExecute provides notification from the corresponding BusComp that it has been executed
     */
    public void notifyExecute ();
    /**
     * notifyGeneric provides notification from the corresponding BusComp that an event has occurred
     */
    public void notifyGeneric ( String pKey, String[] str );
    /**
     * notifyNewActiveField provides notification from the corresponding BusComp that the active field
     * has changed.
     */
    public void notifyNewActiveField ( String fieldName);
    /**
     *  notifyNewActiveRow provides notification from the corresponding BusComp that a new row has
     *  been made active.
     */
    public void notifyNewActiveRow ();
    /**
     * notifyNewData provides notication from the corresponding BusComp that the data has changed
     */
    public void notifyNewData ();
    /**
     * notifyNewData provides notification from the corresponding BusComp that a field value has
     * changed
     */
    public void notifyNewData ( String pFieldName);
    /**
     * notifyNewFieldList provides notification from the corresponding BusComp that the fieldList has
     * been modified.
     */
    public void notifyNewFieldList ();
    /**
     * notifyNewRecord provides notification from the corresponding BusComp that a new record has been added.
     */
    public void notifyNewRecord ( boolean pBeforeCurrent );
    /**
     * notifyNewRecordData provides notification from the corresponding BusComp, that the active
     * record data has changed.
     */
    public void notifyNewRecordData ();
    /**
     * notifyNewQuerySpec provides notification from the corresponding BusComp that a new search specification
     * has occurred.
     */
    public void notifyNewQuerySpec ();
    /**
     * notifyNewQuerySpec provides notification from the corresponding BusComp that a new search specification
     * has occurred for a field.
     */
    public void notifyNewQuerySpec ( String pFieldName );
    /**
     * notifyNewSelections provides notification from the corresponding BusComp that the selection has
     * changed. The BC.getNumSelected will return the number selected.
     */
    public void notifyNewSelection (boolean pSelRangeIsAll);
    /**
     * notifyScrollData provides notification from the corresponding BusComp that data has been
     * scrolled.
     */
    public void notifyScrollData (boolean pFromFetch);
    /**
     * notifySelModeChange provides notification from the corresponding BusComp that the
     * selection mode has changed.
     */
    public void notifySelModeChange (boolean pInSelMode);
}
