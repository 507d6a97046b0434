package com.garbeno.integration.util;

import com.garbeno.data.SiebelPropertySet;

import java.io.Serializable;

/**
 * A utility class used to print implicitly a propertyset
 * Note that this can be also using explicitly its public 
 * interfaces. 
 * This implementation is provided as a utility and should be 
 * used when debugging at run time. 
 *
 */
public class SiebelPropertySetPrint implements Serializable
{
    /**
     * SiebelPropertySet to be represented.
     */
    private SiebelPropertySet ps;

    /**
     * ID.
     */
    private int id=0;

    /**
     * For level print.
     */
    static private String TAB_SPACING = "- ";

    // Internal vars
    private String text=null;
    /**
     * Depth limit: a set at depth levels or deeper is left out together with all its children.
     */
    private int levels=100;
    private int level=0;

/**
 * Empty constructor.
 */
    public SiebelPropertySetPrint()  {
        ps = null;
    }


/**
 * Specifies the default number of levels
 * @param nLevels number of levels
 */
    public  SiebelPropertySetPrint(final int nLevels)
    {
        ps = null;

        this.levels = nLevels;
    }


/** 
* @param ps the thing to print
*/
public SiebelPropertySetPrint(SiebelPropertySet ps) {
    this.ps = ps;
}
    

/**
 * @param  ps the thing to print
 * @param  levels number of levels
 */
public SiebelPropertySetPrint(SiebelPropertySet ps, int levels) {
    this.ps = ps;
    this.levels = levels;
}
    

/**
 * @return  String representation of the property set tree
 */
public String getText() {
    // Returns null when no property set was given to the constructor.
    if (this.ps != null)  {
        return print (ps);
    }

    return null;
}

/**
 * @return String representation of the property set tree
 * @param  ps the property set to print
 */
public String print (SiebelPropertySet ps) {
    int ii = 0;

    StringBuffer sb = new StringBuffer();

    Object tempro = null;
    Object data = null;

    StringBuffer temp = new StringBuffer();

    // id keeps counting across calls on the same instance, so a second getText continues the
    // numbering instead of starting again at 1.
    id++;

    // One "- " per level, for example "- - > " at level 2.
    for (ii = 0; ii < level; ii++) { 
        temp.append(TAB_SPACING);
    }

    temp.append("> ");

    String tempType = temp.toString();

    if (level < this.levels) { 
        sb.append(tempType + "Property Set #" + id + " (level #" + level);
        sb.append(", Type:" + ps.getType() + ", ");
        sb.append("Value:" + ps.getValue() + ")\n");

        // A null or empty name ends the walk.
        for (String tempProp = ps.getFirstProperty(); tempProp != null && !tempProp.equals(""); ) {
            // The property set keeps the iteration position; advance to the next property.
            sb.append(tempType + "" + tempProp + ":\t" + ps.getProperty(tempProp) + "\n");
            tempProp = ps.getNextProperty();
        }

        // level goes up around the recursion and back down after it, so it always holds the
        // current depth; one instance must not print two trees at once.
        level ++;

        for (ii = 0; ii < ps.getChildCount(); ii++) {
            sb.append(print(ps.getChild(ii)));
        }

        level --;
    }

    return sb.toString();
}}
