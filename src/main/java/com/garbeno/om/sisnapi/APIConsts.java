/*
 * Shared protocol constants. The top-level fields hold the version words, header sizes,
 * connection-string pieces, default ports, and the service, encryption and communication module
 * ids. Nested interfaces group the message, request, error, notification, compression, send-flag,
 * argument, object and notification-kind codes. Every interface field is implicitly public static
 * final and a compile-time constant, so ACK and ArgSpec can use these values, by qualified name,
 * as switch case labels.
 */
package com.garbeno.om.sisnapi;

public interface APIConsts
{
  final static int SisnsiomVersion = 203;
  /**
   * Packs 2 into the high 16 bits and 5 into the low 16 bits: 2 << 16 = 131072, and OR 5 gives
   * 131077 (0x00020005).
   */
  final static int ProtocolVersion = (0x0002 << 16) | 5;
  final static int WORDSIZE = 4;

  final static int SISGenHeaderSize = 12;
  final static int SISExtHeaderSize = 36;
  /**
   * Equals SISGenHeaderSize plus SISExtHeaderSize (12 + 36 = 48), but it is written as a literal,
   * so it does not follow if either part changes.
   */
  final static int SISHeaderSize = 48;

  final static String SBL_PROTOCOL  = "siebel";
  final static String SBL_PROTO_SLASH = "://";
  final static int CON_STR_TOK_COUNT = 7;

  final static int SIS_GENHDR_VERSION = 1;
  final static int SIS_DFLT_TCPIP_PORT = 2320;
  final static int SIS_DFLT_HTTP_PORT  = 80;
  final static int SIS_DFLT_FTP_PORT   = 21;

  // Service ids and their bitmasks

  final static int SIS_SVC_RAWSQL     = 0;
  /**
   * Service ids are consecutive bit positions 0 to 5, not masks; each SIS_SERVICE_ value below is
   * 1 shifted left by its id.
   */
  final static int SIS_SVC_FILEXFER   = 1;
  final static int SIS_SVC_OBJMGR     = 2;
  final static int SIS_SVC_SMI        = 3;
  final static int SIS_SVC_NAMES      = 4;
  final static int SIS_SVC_SME        = 5;
  /**
   * Both this and SIS_SERVICE_ALL are written in terms of SME, so a service id above 5 would be
   * covered by neither until they are updated.
   */
  final static int SIS_SVC_LAST       = SIS_SVC_SME;

  /**
   * The masks are RAWSQL 1, FILEXFER 2, OBJMGR 4, SMI 8, NAMES 16 and SME 32, while UNSPEC sets no
   * bit. Masks combine by OR, e.g. OBJMGR | NAMES = 20.
   */
  final static int SIS_SERVICE_UNSPEC   = 0;
  final static int SIS_SERVICE_RAWSQL   = (1 << SIS_SVC_RAWSQL);
  final static int SIS_SERVICE_FILEXFER = (1 << SIS_SVC_FILEXFER);
  final static int SIS_SERVICE_OBJMGR   = (1 << SIS_SVC_OBJMGR);
  final static int SIS_SERVICE_SMI      = (1 << SIS_SVC_SMI);
  final static int SIS_SERVICE_NAMES    = (1 << SIS_SVC_NAMES);
  final static int SIS_SERVICE_SME      = (1 << SIS_SVC_SME);
  /**
   * (32 << 1) - 1 = 63 = 0x3F, which sets the six bits of ids 0 to 5.
   */
  final static int SIS_SERVICE_ALL      = ((SIS_SERVICE_SME << 1) - 1);   // all services

  /**
   * Holds 6, the largest MessageType value (TypeSISASYNCNotify), as a separate literal.
   */
  final static int SIS_LAST_MSG = 6;

  // Encryption related module ids

  final static int SIS_CRYPT_NONE        = 0;
  final static int SIS_CRYPT_MSCRYPTO40  = 1;
  final static int SIS_CRYPT_RSABSAFE56  = 2;
  final static int SIS_CRYPT_MSCRYPTO128 = 3;
  final static int SIS_CRYPT_RSABSAFE128 = 4;
  /**
   * MSCRYPTO and RSABSAFE alias ids 1 and 2, and SIS_CRYPT_LAST resolves through RSABSAFE to 2.
   */
  final static int SIS_CRYPT_MSCRYPTO    = SIS_CRYPT_MSCRYPTO40;
  final static int SIS_CRYPT_RSABSAFE    = SIS_CRYPT_RSABSAFE56;
  final static int SIS_CRYPT_LAST        = SIS_CRYPT_RSABSAFE;

  // Communications related module ids

  final static int SIS_COMM_UNSPEC  = 0;
  final static int SIS_COMM_TCPIP    = 1;
  final static int SIS_COMM_NETBIOS  = 2;
  final static int SIS_COMM_HTTP     = 3;
  final static int SIS_COMM_SSL      = 4;
  final static int SIS_COMM_FTP      = 5;
  final static int SIS_COMM_TLS      = 6;
  /**
   * Resolves to 6, the TLS id, which is the highest in this group.
   */
  final static int SIS_COMM_LAST     = SIS_COMM_TLS;

  public static final int MIN_COMPRESS_SIZE = 100;

  /**
   * Codes are grouped by hundreds: 1 to 18 for general commands, the 200 and 300 blocks (up to
   * 354) for BusComp, the 400s for BusObj, the 500s for session, the 600s for service and the 700s
   * for EncListManager. Within the 300 block, 313, 314 and 340 are not assigned.
   */
  public interface RPCCode
  {
    // General Commands

    public static final int
        CodeGetObject             = 1,
        CodeGetObjectDef          = 2,
        CodeBeginSetupView        = 3,
        CodeEndSetupView          = 4,
        CodeGetService            = 5,
        CodeGetCurrencyData       = 6,
        CodeGetCurrencyCode       = 7,
        CodeGetExchangeRate       = 8,
        CodeGetPhoneFormats       = 9,
        CodeGetTimeZones          = 10,
        CodeGetFile               = 11,
        CodePutFile               = 12,
        CodeGetSession            = 13,
        CodePutSession            = 14,
        CodeTrace                 = 15,
        CodeTraceOff              = 16,      // Applets Trace Off
        CodeTraceOn               = 17,      // Applets Trace On
        CodeSessDetach            = 18;

    // BusComp commands

    public static final int
        CodeBCGetCurrentRec           = 200,
        CodeBCExecute                 = 201,
        CodeBCGetFirstRec             = 202,
        CodeBCGetLastRec              = 203,
        CodeBCGetNextRec              = 204,
        CodeBCGetPrevRec              = 205,
        CodeBCNewRec                  = 206,
        CodeBCDelRec                  = 207,
        CodeBCUpdRec                  = 208,
        CodeBCSetField                = 209,
        CodeBCWriteRec                = 210,
        CodeBCCopyRec                 = 211,
        CodeBCGetRecPositionById      = 212,
        CodeBCGetRecPositionByRowNum  = 213;

    // Further BusComp commands

    public static final int
        CodeBCActivateField         = 300,
        CodeBCAssociate             = 301,
        CodeBCAssociateSelection    = 302,
        CodeBCBeginQuery            = 303,
        CodeBCCanInvokeMethod       = 304,
        CodeBCCanSetActiveRow       = 305,
        CodeBCCreateBookmark        = 306,
        CodeBCEnableAutoInsert      = 307,
        CodeBCEnableNotify          = 308,
        CodeBCEvalFieldExpr         = 309,
        CodeBCFind                  = 310,
        CodeBCGetActiveFieldArray   = 311,
        CodeBCGetFormattedValue     = 312,
        CodeBCGetNamedSearch        = 315,
        CodeBCGetNumActiveFields    = 316,
        CodeBCGetQuickPickInfo      = 317,
        CodeBCGetSearchSpec         = 318,
        CodeBCGetSortSpec           = 319,
        CodeBCGetViewMode           = 320,
        CodeBCGotoBookmark          = 321,
        CodeBCInitMVGPosition       = 322,
        CodeBCInvertSelection       = 323,
        CodeBCInvokeMethod          = 324,
        CodeBCMergeRecords          = 325,
        CodeBCNextSet               = 326,
        CodeBCNotifyNewData         = 327,
        CodeBCNotifyNewRecData      = 328,
        CodeBCPick                  = 329,
        CodeBCPreviousSet           = 330,
        CodeBCRegNotifyObj          = 331,
        CodeBCRelBusComp            = 332,
        CodeBCResetRowStatus        = 333,
        CodeBCSelectAll             = 334,
        CodeBCSelectRow             = 335,
        CodeBCSetActiveRow          = 336,
        CodeBCSetAppletViewMode     = 337,
        CodeBCSetDDownByIdViewMode  = 338,
        CodeBCSetExecuted           = 339,
        CodeBCSetNamedSearch        = 341,
        CodeBCSetSearchSpec         = 342,
        CodeBCSetSortSpec           = 343,
        CodeBCSetViewMode           = 344,
        CodeBCSetWSSize             = 345,
        CodeBCUndoDel               = 346,
        CodeBCUndoQuery             = 347,
        CodeBCUndoRec               = 348,
        CodeBCUnRegNotifyObj        = 349,
        CodeBCVerifyCanDel          = 350;

    // NC/EL related BC commands

    public static final int
        CodeBCActMultFields         = 351,
        CodeBCGetMultFields         = 352,
        CodeBCSetMultFields         = 353,
        CodeBCSetFormattedValue     = 354;

    // BusObj commands

    public static final int
        CodeBOBuildQueryList        = 400,
        CodeBOCreateBookmark        = 401,
        CodeBOExecNamedQuery        = 402,
        CodeBORelBusObj             = 403,
        CodeBOGetAdminMode          = 404,
        CodeBOGetNamedQuery         = 405,
        CodeBOGetQuerySpec          = 406,
        CodeBOGotoBookmark          = 407,
        CodeBOResetBusObj           = 408,
        CodeBOResetPosition         = 409,
        CodeBOSetContext            = 410,
        CodeBOSetNamedQuery         = 411;

    // Session (module) commands

    public static final int
        CodeModGetFindDefs          = 500,
        CodeModInitStartupState     = 501,
        CodeModInitSchemaVer        = 502,
        CodeModGetLOVNameVal        = 503,
        CodeModGetPositions         = 504,
        CodeModGetServerVersion     = 505,
        CodeModInvokeMethod         = 506,
        CodeModInvokeServiceMethod  = 507,
        CodeModSavePrefs            = 508,
        CodeModSetPositionIndex     = 509,
        CodeModWaitForSrvcEvent     = 510,
        CodeModSetPosId             = 511,
        CodeModSetPosName           = 512;

    // Service commands

    public static final int
        CodeSrvcRelService          = 600,
        CodeSrvcSetBusComp          = 601,
        CodeSrvcStart               = 602,
        CodeSrvcInvokeMethod        = 603;

    // EncListManager commands (NC/EL)

    public static final int
        CodeElGetShareGlobal        = 700,
        CodeElSetShareGlobal        = 701,
        CodeElGetProfileAttr        = 702,
        CodeElSetProfileAttr        = 703;
  }

  /**
   * Consecutive codes 1 to 6 for the kind of a message. SIS_LAST_MSG above keeps its own literal
   * 6, so adding a kind here does not change it.
   */
  public interface MessageType
  {
    public static final int TypeRequest       =  1;     // synchronous request
    public static final int TypeACK           =  2;     // acknowledgement indicating the request has been accepted
    public static final int TypeNAK           =  3;     // negative acknowledgement (error)
    public static final int TypeNAK2          =  4;     // negative acknowledgement (error with information)
    public static final int TypeSISNotify     =  5;     // notification message
    public static final int TypeSISASYNCNotify=  6;     // async notification message
  }

  public interface RequestType
  {
    /**
     * ACK.isValidType and ACK.getRequestTypeName list exactly these seven values. A value added
     * here is rejected by isValidType and named "Unknown" until both methods list it too.
     */
    public static final int
      TypeHello      = 101,    // session setup
      TypeLogon      = 102,    // log on to the Siebel server
      TypeLogoff     = 103,    // log off from the Siebel server
      TypeOMRPC      = 401,    // Object Manager RPC
      TypeNSReadKey  = 602,    // read key from the session directory
      TypeSSMHello   = 1101,   // key-based session setup
      TypeSSMClose   = 1102;   // notify the server of the session being closed
  }

  public interface ErrorType
  {
    static final public int
      TypeInternal   = 0,             // sisnapi internal error
      TypeSISM       = 1,            // sisnsi object manager's middleware
      TypeDbNative   = 2,            // database native api error
      TypeDbGeneric  = 3,            // database generic error
      TypeObjmgr     = 4;
  }

  public interface SISNotifyType
  {
    /**
     * Two ranges: 101 to 107, and the single 201, which is the only kind that SISNotifySubtype
     * refines.
     */
    static final public int
      TypeNoAccept = 101,    // connection refused
      TypeShutdown = 102,    // server shutting down
      TypeTimeOut  = 103,    // session timed out
      TypeProtocol = 104,    // protocol mismatch
      TypeSession  = 105,    // server session shut down
      TypeInternal = 106,    // SCF internal fatal
      TypeInternalASCII = 107, // SCF error, ASCII format
      TypeRequestNotify = 201; // Notification related to a request
  }

  public interface SISNotifySubtype
  {                                         // SubType for TypeNotify == TypeRequestNotify
    static final public int
      TypeNone = 0,   // no further information
      TypeSCFError = 1,
      TypeErrInfo = 2; // SCF error info available in the notification packet.
  }

  ////////////////////////////////////////////////////////////////////
  //
  // Property values
  //
  ////////////////////////////////////////////////////////////////////

  public interface SISMsgState
  {
    static final public int SisMsgStateNone=0,
                            SisMsgStateRaw=1,
                            SisMsgStateDecode=2;

  }

  ////////////////////////////////////////////////////////////////////
  //
  // Compression type
  //
  ////////////////////////////////////////////////////////////////////

  public interface CompressionType
  {
    /**
     * These are bit flags, not sequential codes: the three PKWare variants own bits 0 to 2, ZLIB
     * owns bit 4 (0x10), and bit 3 (0x08) is left unassigned.
     */
    static final public int TypeNone=0x0000;
    static final public int TypePKWare1K=0x0001;
    static final public int TypePKWare2K=0x0002;
    static final public int TypePKWare4K=0x0004;
      static final public int TypeZLIB=0x0010;

    /**
     * 1 | 2 | 4 = 7, so (flags & TypePKWare) != 0 matches any of the three PKWare variants.
     */
    static final public int TypePKWare=(TypePKWare1K|TypePKWare2K|TypePKWare4K);
      /**
       * 7 | 0x10 = 0x17 = 23.
       */
      static final public int TypeAll = TypePKWare | TypeZLIB;
  }

  //////////////////////////////////////////////////////////////////
  //
  // Send flags
  //
  //////////////////////////////////////////////////////////////////

  public interface SendFlag
  {
    /**
     * Flags combine by OR; SIS_SEND_DEFAULT (0) sets neither bit.
     */
    static final public int SIS_SEND_DEFAULT = 0x0;        // use default policy to send packet
    static final public int SIS_SEND_INTHECLEAR = 0x01;    // send always in the clear
    static final public int SIS_SEND_NOCOMPRESS = 0x02;    // do not compress
    static final public int SIS_SEND_ALL = 0x3;            // combination of all
  }

  ////////////////////////////////////////////////////////////////////
  //
  // Parameter definition
  //
  ////////////////////////////////////////////////////////////////////

  public interface ArgType
  {
    /**
     * ArgSpec writes one of these ints ahead of every argument value and switches on it to pick
     * the payload layout. TypeBusObjId, TypeBusCompId and TypeServiceId travel as a plain int,
     * just like TypeInt.
     */
    static final public int TypeVoid = 0;
    static final public int TypeString = 1;
    static final public int TypeInt = 2;
    static final public int TypeDouble = 3;        // not supported
    static final public int TypeBlob = 4;
    static final public int TypeBusObjId = 5;
    static final public int TypeBusCompId = 6;
    static final public int TypeObjList = 7;
    static final public int TypeFldList = 8;
    static final public int TypeValList = 9;
    static final public int TypeNotifyList = 10;
    static final public int TypeArgList = 11;
    static final public int TypeServiceId = 12;
  }

  public interface ObjType
  {
    static final public int TypeNone = 0;
    static final public int TypeBusObj = 1;
    static final public int TypeBusComp = 2;
  }

  public interface NotifyType
  {
    /**
     * Consecutive codes 0 to 23 with no gaps.
     */
    static final public int TypeBeginQuery = 0;
    static final public int TypeChangeSelection = 1;
    static final public int TypeDeleteRecord = 2;
    static final public int TypeDelWSRow = 3;
    static final public int TypeEndQuery = 4;
    static final public int TypeExecute = 5;
    static final public int TypeGeneric = 6;
    static final public int TypeInfo = 7;
    static final public int TypeInsertWSRow = 8;
    static final public int TypeNewActiveField = 9;
    static final public int TypeNewActiveFieldList = 10;
    static final public int TypeNewActiveRow = 11;
    static final public int TypeNewData = 12;
    static final public int TypeNewDataWS = 13;
    static final public int TypeNewFieldList = 14;
    static final public int TypeNewRecord = 15;
    static final public int TypeNewRecordData = 16;
    static final public int TypeNewRecordDataWS = 17;
    static final public int TypeNewQuerySpec = 18;
    static final public int TypeNewSelection = 19;
    static final public int TypeNewSelIds = 20;
    static final public int TypeScrollData = 21;
    static final public int TypeSelModeChange = 22;
    static final public int TypeStateChange = 23;
  }

  public interface TranslationType
  {
      /**
       * Declared only final, yet as interface fields these are also public and static, like every
       * constant here.
       */
      final public int
        TranslationNotSet = 0,
        TranslationNone = 1,
        TranslationAscii = 2,
        TranslationUNCUCS2 = 3,
        TranslationUNCUTF8 = 4;
  }
}
