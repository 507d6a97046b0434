/*
 * Turns an XSDObject into schema text and either writes it to a UTF-8 file or returns it inside a
 * property set. ConvertXsdObjectToXsd is the shared step: it runs XSDCreator on a copy made by
 * SiebelDataUtil.ObjectDeepCopy, using the repository flag given to the constructor. WriteXSD and
 * DeployXSD both name their output with GenerateXSDFileName. Errors are traced through SiebelTrace
 * with texts from CSSMsgMgr and raised as SiebelBusinessServiceException with code "1".
 */
package com.garbeno.integration.xsdcreator;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.common.SiebelDataUtil;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;
import com.garbeno.integration.util.SiebelTrace;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

public class XSDGenerator {

    /**
     * Module label given to every trace call from this class.
     */
    private String m_strModule = " XSDObject to XSD ";
    private String m_strRepFlag;

    public XSDGenerator(String sRepFlag) {
        m_strRepFlag = sRepFlag;
    }

    /**
     * XSDCreator works on the deep-copy result, not on the caller's object. A null input, a failed
     * build or a null XSD string each raise an exception.
     */
    public String ConvertXsdObjectToXsd(XSDObject iXsdObject)
            throws SiebelBusinessServiceException {
        /*
         * parameter null validation
         */
        if (iXsdObject == null) {
            trace(1, m_strModule,
                    CSSMsgMgr.get(8719289));
            throw new SiebelBusinessServiceException("1",
                    CSSMsgMgr.get(8719289));
        }
        String xsd = null;
        try {
            XSDObject xsdObjectCopy = (XSDObject) SiebelDataUtil.ObjectDeepCopy(iXsdObject);
            XSDCreator xsdCreator = new XSDCreator();
            xsd = xsdCreator.CreateXSDString(xsdCreator.buildHierarchy(xsdObjectCopy), m_strRepFlag);
        } catch (SiebelBusinessServiceException sbsex) {
            trace(1, m_strModule,
                  CSSMsgMgr.get(8719290, sbsex.getErrorMessage()));
          throw sbsex;
        } catch (Exception e) {
          trace(1, m_strModule,
                CSSMsgMgr.get(8719290, e.getMessage()));
          throw new SiebelBusinessServiceException(e, "1", e
                    .getMessage());
        }
        if (xsd == null) {
          trace(1, m_strModule,
                CSSMsgMgr.get(8719291,
                         iXsdObject.getBaseXOName()));
          throw new SiebelBusinessServiceException("1", CSSMsgMgr.get(8719291,
                                                                    iXsdObject
                                                                            .getBaseXOName()));
        }
        return xsd;

    }

    /**
     * Returns the full path of the written file. It returns null when neither the given path nor
     * java.io.tmpdir yields a usable directory.
     */
    public String WriteXSD (XSDObject iXsdObject, String iFilePath)
            throws SiebelBusinessServiceException {
        String path = iFilePath;
        XSDCreator xsdCreator = new XSDCreator();
        /*
         * Set the temp directory but issue a warning if no path specified
         */
        if (path == null || path.trim().equals("")) {
        	// A blank path only triggers a level 2 warning before the temp directory is used.
        	trace(2, m_strModule, CSSMsgMgr.get(8719292));
            path = System.getProperty("java.io.tmpdir");
            if(path == null || path.trim().isEmpty()) {
            	  trace(3,
                         m_strModule, CSSMsgMgr.get(8716934));
              return null;
            }
        } else {
          path = path.trim();
        }

        /*
         * making pathname for the schema file
         */
        File dir = new File(path);
        if (!dir.exists()) {
            // The directory is created before conversion, so a later conversion failure can leave
            // a new empty directory behind.
            if (!dir.mkdirs()) {
              trace(1, m_strModule,
                    CSSMsgMgr.get(8719293));
                throw new SiebelBusinessServiceException("1",
                                                         CSSMsgMgr
                                                                 .get(8719293));
            }
        }

        String xsdString = ConvertXsdObjectToXsd(iXsdObject);
        if (xsdString == null) {
            return null;
        }

        String filesep = File.separator;
        // Falls back to "/" if the platform separator is blank.
        if (filesep == null || filesep.trim().equals("")) {
            filesep = "/";
        }
        // For example, base name Order with primary component Header and versions 2 and null gives
        // Order_Header_2_0.xsd. That name is then passed through beautifyName with true.
        String XSDFileName = xsdCreator.beautifyName(GenerateXSDFileName(iXsdObject)
                                                     , true);
        String pathname = path + filesep + XSDFileName;

        /*
         * writing the file to folder specified.
         */
        OutputStream fis = null;
        OutputStream bos = null;
        OutputStreamWriter osw = null;
        try {
            fis = new FileOutputStream(pathname);
            bos = new BufferedOutputStream(fis);
            osw = new OutputStreamWriter(bos, "UTF-8");
            osw.write(xsdString);
            osw.flush();
            // The flush pushes the text through the writer and buffer to the file before
            // validateSchema reads that path.
            xsdCreator.validateSchema(pathname);
        } catch (Exception ex) {
          trace(1, m_strModule,
                CSSMsgMgr.get(8719294, iXsdObject.getBaseXOName()));
            throw new SiebelBusinessServiceException(ex.getCause(), "1", ex
                    .getMessage());

        } finally {
            // Failures while closing are traced at level 2 and not thrown, so a written file is
            // still reported as success.
            try {
                if (osw != null) {
                    osw.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
              trace(2, m_strModule,
                    CSSMsgMgr.get(8719295, iXsdObject.getBaseXOName(),
                             e.getMessage()));
            }

        }
        return pathname;
    }

    /**
     * Returns a set whose type is the base object name and whose single property, named like the
     * XSD file, holds the schema text. It returns null if setType refuses the name or conversion
     * yields null.
     */
    public SiebelPropertySet DeployXSD (XSDObject iXsdObject,
                                        SiebelPropertySet psValueSet)
            throws SiebelBusinessServiceException {
        SiebelPropertySet psXSDSet = new SiebelPropertySet();

        if (psXSDSet.setType(iXsdObject.getBaseXOName()) == false) {
            return null;
        }

        String xsdString = ConvertXsdObjectToXsd(iXsdObject);
        if (xsdString == null) {
            return null;
        }

        //the generated file name is used as the property name
        String sPropName = GenerateXSDFileName(iXsdObject);
        psXSDSet.setProperty(sPropName, xsdString);
        psXSDSet.copy();

        return psXSDSet;
    }

    private void trace(int iTraceLevel, String imodule, String iTraceMsg) {
        SiebelTrace.getInstance().trace(null, iTraceLevel, imodule, iTraceMsg);
    }

    /**
     * Missing versions default to "0". The primary component is the first with a null or empty
     * parent name. If that component's name is null, no suffix is added and the search still stops
     * there. With no parentless component the name is just base_major_minor.xsd.
     */
    private String GenerateXSDFileName(XSDObject iXsdObject) {
        String minorVersion = iXsdObject.getMinorVersion();
        String majorVersion = iXsdObject.getMajorVersion();
        Vector<XSDComponent> vComponent = iXsdObject.getXsdComponents();
        String sPrimaryComp = "";

        if (minorVersion == null) {
            minorVersion = "0";
        }
        if (majorVersion == null) {
            majorVersion = "0";
        }

        //the first component without a parent is the primary component
        if (vComponent != null) {
            for (int index = 0; index < vComponent.size(); index++) {
                XSDComponent xsdComp = vComponent.get(index);
                String parent = xsdComp.getParentXCName();
                if (parent == null || parent.isEmpty()) {
                    if (xsdComp.getXcName() != null) {
                        sPrimaryComp = "_" + xsdComp.getXcName();
                    }
                    break;
                }
            }
        }

        return iXsdObject.getBaseXOName() + sPrimaryComp + "_"
                + majorVersion + "_" + minorVersion + ".xsd";
    }
}
