package com.garbeno.common.common;

import com.garbeno.common.messages.JCAConsts;

/**
 * This interface is used to define constants used throughout the
 * framework and application. Classes that implement
 * this interface will be able to access constants
 * in this interface without referring to the interface itself.
 */

public interface CSSConsts
	extends JCAConsts
{

	 /**
	  * Marker row index; it is negative so it can never equal a real row index, which starts at 0.
	  */
	 int InvalidRow = -1;
	 int OK = 0;
	 /**
	  * Failure code; 0xffff is 65535, so any status other than OK (0) is a failure.
	  */
	 int NOTOK = 0xffff;

	/**
	 * Help item for the entire application.
	 */
	int ID_HELP				=	0;
	/**
	 * Help item for running the help engine.
	 */
	int ID_HELP_USING		=	1;
	/**
	 * Help item for the context help.
	 */
	int ID_CONTEXT_HELP		=	2;
	/**
	 * This is the maximum value allowed for longs.
	 */
	long MAX_LONGINT     = 2147483647L;
	/**
	 * This is the minimum value allowed for longs.
	 */
	long MIN_LONGINT	 = -2147483648L;
	/**
	 * This is the maximum size for CLOBS.
	 */
	int DTYPE_MAX_FIELD_SIZE	= 16384;
	/**
	 * This is the default buffer size for retrieving MLField data
	 * from the Server.
	 */
	int FileTransferBufferSize  = 1000000;

	/**
	 * Constants for the class hierarchy used for columns and values.
	 */
	int 	RowCurrent   =  -1;
	/**
	 * Relative row positions are all negative so they never clash with an absolute row index of 0
	 * or more; RowCurrent (-1) has the same value as InvalidRow.
	 */
	int 	RowHome    =  -2;
	int 	RowPrior  =  -3;
	int 	RowNext   =  -4;
	int 	RowEnd   =  -5;

	/**
	 * Indexes of the locale settings.
	 */
	int	LOCAL_NUMBER_FORMAT		= 0;
	/**
	 * These are indexes into the locale settings, from 0 to 18. LOCAL_DATE_FORMAT (3) is the index
	 * CSSDate.getFormat passes to the locale profile.
	 */
	int	LOCAL_INTEGER_FORMAT	= 1;
	int	LOCAL_DATETIME_FORMAT	= 2;
	int	LOCAL_DATE_FORMAT		= 3;
	int	LOCAL_TIME_FORMAT		= 4;
	int	LOCAL_TIME_NOSEC_FORMAT	= 5;
	int	LOCAL_CURR_FORMAT		= 6;
	int	LOCAL_PHONE_FORMAT		= 7;
	int	LOCAL_PHONE_CTRY_FORMAT	= 8;
	int	LOCAL_PHONE_EXT_FORMAT	= 9;
	int	LOCAL_NUMBER_SCALE		= 10;
	int	LOCAL_NUMBER_SEPARATOR	= 11;
	int	LOCAL_NUMBER_DECIMAL	= 12;
	int	LOCAL_CURRENCY			= 13;
	int	LOCAL_DATE_SEPARATOR	= 14;
	int	LOCAL_TIME_SEPARATOR	= 15;
	int	LOCAL_TIME_AM			= 16;
	int	LOCAL_TIME_PM			= 17;
	int	LOCAL_PHONE_COUNTRY		= 18;
	/**
	 * LOCAL_SIZE is the number of settings (19), one more than LOCAL_LAST_VALUE. Keep both in step
	 * when adding an index.
	 */
	int	LOCAL_SIZE				= 19;
	int	LOCAL_FIRST_VALUE		= 0;
	int	LOCAL_LAST_VALUE		= 18;

	/**
	 * Kinds of field control. The values run from 0 to 26 in alphabetical order of name, so
	 * inserting a name shifts every later value.
	 */
	public static interface FieldItemType
	{
		int     FT_ACTIVEXCTRL    = 0;	// ActiveX control
		int     FT_ALPHATAB       = 1;	// Alphabet string (implies pos)
		int     FT_BUTTON         = 2;	// Pushbutton
		int     FT_CHECK          = 3;	// Checkbox control (bool data)
		int     FT_COMBO          = 4;	// Similar to Pick, but combo control
		int     FT_CURRENCY       = 5;	// Similar to Number, but currency.
		int     FT_DATATABLE      = 6;	// Datatable specified (implies pos)
		int     FT_DATE           = 7;	// Tied to adjacent edit control
		int     FT_DATETIME       = 8;	// Tied to adjacent edit control
		int     FT_DETAIL         = 9;	// Used for popup forms
		int     FT_EDIT           = 10;	// Edit field
		int     FT_GROUP          = 11;	// Groupbox title
		int     FT_IMAGE          = 12;	// Contained by BlobGraphic
		int     FT_LABEL          = 13;	// Static text associated with a field
		int     FT_MLE            = 14;	// Multiline edit field.
		int     FT_MVG            = 15;	// Multivalued group.
		int     FT_NAVIGATE       = 16;	// Control associated with a record
		int     FT_NONE           = 17;	// Indicates no field mapped
		int     FT_NUMBER         = 18;	// Similar to Integer, but data valid
		int     FT_PICK           = 19;	// Similar to Number, but has 'Binoc.'
		int     FT_PROMPT         = 20;	// Label for the title pick control
		int     FT_RADIO          = 21;	// Used by the RadioGroupObject
		int     FT_RUNTIME        = 22;	// Label for a field with no ID
		int     FT_TIME           = 23;	// Tied to adjacent edit control
		int     FT_TITLE          = 24;	// Label for the titling a form
		int     FT_TREE           = 25;	// Tree mapped to a query/business component
		int     FT_VSCROLLBAR     = 26;	// Vertical scroll bar
	};

	/**
	 * Calculator control IDs run without gaps from 11537 to 11558. B0 to B9 are consecutive, so a
	 * digit n maps to IDC_CALC_B0 + n.
	 */
	static final int IDC_CALC_B0		= 11537;
	static final int IDC_CALC_B1		= 11538;
	static final int IDC_CALC_B2		= 11539;
	static final int IDC_CALC_B3		= 11540;
	static final int IDC_CALC_B4		= 11541;
	static final int IDC_CALC_B5		= 11542;
	static final int IDC_CALC_B6		= 11543;
	static final int IDC_CALC_B7		= 11544;
	static final int IDC_CALC_B8		= 11545;
	static final int IDC_CALC_B9		= 11546;
	static final int IDC_CALC_BADD		= 11547;
	static final int IDC_CALC_BBACK		= 11548;
	static final int IDC_CALC_BCANCEL	= 11549;
	static final int IDC_CALC_BCE		= 11550;
	static final int IDC_CALC_BCLEAR	= 11551;
	static final int IDC_CALC_BDECIMAL  = 11552;
	static final int IDC_CALC_BDIV		= 11553;
	static final int IDC_CALC_BEQ		= 11554;
	static final int IDC_CALC_BMUL		= 11555;
	static final int IDC_CALC_BPLUS_MINUS= 11556;
	static final int IDC_CALC_BSUB		= 11557;
	static final int IDC_CALC_EDISPLAY	= 11558;

	/**
	 * The alphabet tab ID range covers 11000 to 11099 inclusive.
	 */
	static final long ID_ALPHATAB_RANGE_START= 11000;
	static final long ID_ALPHATAB_RANGE_END	= 11099;
	/**
	 * Evaluates to 11000 + 350 = 11350.
	 */
	static final long ID_ALPHABET_ALL		= (ID_ALPHATAB_RANGE_START + 350);

	static final short ForwardBackward = 0;
	static final short ForwardOnly	   = 1;

	/**
	Constants for field alignment
	*/
	static final int 	ES_LEFT	    			= 0x0000;
	/**
	 * These alignment values are alternatives, not bits: LEFT is 0, so there is no flag to test
	 * for it.
	 */
	static final int 	ES_CENTER	    		= 0x0001;
	static final int 	ES_RIGHT	    		= 0x0002;
	static final int	BS_OWNERDRAW 			= 0x000b;
	/**
	 * WS_TABSTOP is a single bit, 0x00010000, meant to be ORed with style values.
	 */
	static final int 	WS_TABSTOP  			= 0x00010000;

	/**
	Constants for mouse selection or keyboard selection of multiple rows
	*/
	static final int	MK_LBUTTON	= 0x0001;
	/**
	 * Mouse and key state bits. Each is a separate power of two, so a set of them is tested with a
	 * mask, for example (state & MK_SHIFT) != 0.
	 */
	static final int	MK_RBUTTON	= 0x0002;
	static final int	MK_SHIFT	= 0x0004;
	static final int	MK_CONTROL	= 0x0008;
	static final int	MK_MBUTTON	= 0x0010;

	/**
	Constants for the OM to use with DataTables.
	*/
	interface DataTbl
	{
		//Constants for DTE_GetXXX Functions
		static final boolean		DTE_OKAY	 		= true;
		/**
		 * Special data table positions are negative so they never match a real row or column
		 * index.
		 */
		static final int                DTPOS_LAST                      = -1;
		static final int                DTPOS_AFTERLAST                 = -2;
		static final int                DTPOS_INVALID                   = -3;
		static final int                DTPOS_HEADINGS                  = -4;
		static final int                DTPOS_LABELS                    = -5;
		static final int                DTPOS_NOWHERE                   = -6; // invalid OM position

		//Constants for DTE_SetAccess function
		static final int                DTA_ACCESS                      = 0x0000;
		/**
		 * The low values 0 to 3 are an access mode. AUTOINC (4), AUTODEC (8) and COLMAJOR (0x10)
		 * are separate bits that can be ORed onto a mode.
		 */
		static final int                DTA_CURRENT                     = 0x0001;
		static final int                DTA_SELFIRST                    = 0x0002;
		static final int                DTA_SELNEXT                     = 0x0003;
		static final int                DTA_AUTOINC                     = 0x0004;
		static final int                DTA_AUTODEC                     = 0x0008;
		static final int                DTA_COLMAJOR                    = 0x0010;

		//Constants for DTE_Message
		static final int                DT_EDITSTATE                    = 0;
		/**
		 * Edit states of a data table, 0 to 3.
		 */
		static final int                DT_BEGINEDIT                    = 1;
		static final int                DT_ENDEDIT                      = 2;
		static final int                DT_ABORTEDIT                    = 3;

		//Constants for DTE_HitTest
		static final int                NOWHERE                         = 0x0000;
		/**
		 * Hit-test results are plain codes from 0 to 6, not bits, so compare them with ==.
		 */
		static final int                ONHEADING                       = 0x0001;
		static final int                ONGRIDLINE                      = 0x0002;
		static final int                ONTEXT                          = 0x0003;
		static final int                ONCELL                          = 0x0004;
		static final int                ONLABEL                         = 0x0005;
		static final int                ONROWGRIDLINE                   = 0x0006;

		//Constants for the DTM_ Namespace
		static final int                DTM_INSERTROW                   = 44;
		static final int                DTM_DELETEROW                   = 45;
		static final int                DTM_UPDATECELL                  = 54;

		//Constants for the ColSpec
		static final int                DTCS_EDIT                       = 0x0004;
		/**
		 * Column spec bits that can be combined. LEFT and HEADLEFT are 0, so left alignment means
		 * that neither the center bit nor the right bit is set.
		 */
		static final int                DTCS_PROTECT                    = 0x0008;
		static final int    		    DTCS_HIDDEN                     = 0x0020;
		static final int                DTCS_LEFT                       = 0x0000;
		static final int                DTCS_CENTER                     = 0x0040;
		static final int                DTCS_RIGHT                      = 0x0080;
		static final int                DTCS_HEADLEFT                   = 0x0000;
		static final int                DTCS_HEADCENTER                 = 0x0100;
		static final int                DTCS_HEADRIGHT                  = 0x0200;
		static final int                DTCS_CHECKTEXT                  = 0x0400; // check boxes in text
		static final int                DTCS_DOTDOTDOT                  = 0x0010;

		// constants for RowPos structure
		static final int		NULL_POSITION 			= 65535;

	}

	/**
	Constants for the OM to indicate the type of the business component.
	*/
	interface BusCompType
	{
		/**
		 * Business component types, 0 to 3.
		 */
		static final int TypeNormal  	= 0;
		static final int TypePickList   = 1;
		static final int TypeMVG 	 	= 2;
		static final int TypeAssocList  = 3;
	}

	/**
	Constants for the OM to narrow down the field data type.
	*/
	interface FieldDataType
	{
		/**
		 * The data type codes start at 1. DTYPE_UNKNOWN (15) is the value that
		 * CSSDatum.getDataType returns in the base class.
		 */
		static final int DTYPE_TEXT		    = 1;
		static final int DTYPE_NOTE		    = 2;
		static final int DTYPE_PHONE		= 3;
		static final int DTYPE_MLTEXT		= 4;
		static final int DTYPE_ID			= 5;
		static final int DTYPE_NUMBER		= 6;
		static final int DTYPE_CURRENCY   	= 7;
		static final int DTYPE_BOOL			= 8;
		static final int DTYPE_INTEGER		= 9;
		static final int DTYPE_DATE		    = 10;
		static final int DTYPE_TIME		    = 11;
		static final int DTYPE_DATETIME	    = 12;
		static final int DTYPE_UTCDATETIME  = 13;
		static final int DTYPE_CLOB  		= 14;
		static final int DTYPE_UNKNOWN 		= 15;
	}

	interface ViewMode
	{
		/**
		 * View modes, 0 to 4, held as short.
		 */
		static final short ModeSalesRep	  = 0;
		static final short ModeManager	  = 1;
		static final short ModePersonal	  = 2;
		static final short ModeAll	  	  = 3;
		static final short ModeNone	  	  = 4;
	}

	/**
	Constants for the InsertBefore method of a record set.
	*/
	interface InsertPosition
	{
		/**
		 * Where a new record goes relative to the current one, or at either end of the set.
		 */
		static final short PositionBefore   = 0;
		static final short PositionAfter    = 1;
		static final short PositionLast	    = 2;
		static final short PositionFirst    = 3;
	}

	/*                                 format string specifiers
	%m                      month as two digits
	%d                      day of month as two digits
	%Y or %y                year as four or two digits, respectively
	%H                      hours in 24-hour clock
	%M                      minutes
	%S                      seconds
	*/
	static final String ButtonBitmapCategory = "Button Icons";

	// constants for edit fields
    static final int ES_MULTILINE 	= 0x0004;
	/**
	 * Edit control style bits, each a distinct power of two, which can be ORed together. ES_LEFT,
	 * ES_CENTER and ES_RIGHT above use the low two bits.
	 */
	static final int ES_UPPERCASE 	= 0x0008;
	static final int ES_LOWERCASE 	= 0x0010;
	static final int ES_PASSWORD 	= 0x0020;
	static final int ES_AUTOVSCROLL	= 0x0040;
	static final int ES_AUTOHSCROLL	= 0x0080;
	static final int ES_NOHIDESEL 	= 0x0100;
	static final int ES_OEMCONVERT	= 0x0400;
	static final int ES_READONLY  	= 0x0800;
	static final int ES_WANTRETURN  = 0x1000;
	/**
	 * WS_VSCROLL is a window style bit, outside the range of the ES bits.
	 */
	static final int WS_VSCROLL  	= 0x00200000;
	
	/**
	 * Fit modes, 0 to 2.
	 */
	static final int FIT_FORM = 0;
	static final int FIT_LIST = 1;
	static final int FIT_URL  = 2;

}
