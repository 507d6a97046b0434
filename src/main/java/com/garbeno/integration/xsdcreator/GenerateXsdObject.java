/*
 * Builds an in-memory XSD model from a repository integration object definition held in an input
 * property set, then has XSDGenerator write it out as a schema file. getXsdObject hands off to
 * BuildXSDComponent. BuildXSDComponent reads the target path and the RepositoryObject flag, calls
 * GetXSDObject to fill a fresh XSDObject, and passes the result to XSDGenerator.WriteXSD.
 * GetXSDObject walks nested property-set lists in input order and turns components, fields, keys
 * and user properties into XSDComponent, XSDCompField and XSDCompKey objects.
 */
package com.garbeno.integration.xsdcreator;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessServiceException;
import com.garbeno.integration.common.XSDCompField;
import com.garbeno.integration.common.XSDCompKey;
import com.garbeno.integration.common.XSDComponent;
import com.garbeno.integration.common.XSDObject;

import java.util.Properties;
import java.util.Vector;

public class GenerateXsdObject {

  private XSDObject m_xsdObject = null;
  private Vector<XSDComponent> m_xsdComps = null;
  private XSDComponent m_compForField = null;
  private XSDCompField m_fieldForUP = null;

  public GenerateXsdObject() {
  }

  /**
   * Does its work only through BuildXSDComponent, so the XSD file on disk is its only effect.
   */
  public void getXsdObject (SiebelPropertySet psInput
      , SiebelPropertySet psOutput)
    throws SiebelBusinessServiceException {
    BuildXSDComponent(psInput);
  }
  
  /**
   * A null or blank FileName is not an error here, because WriteXSD then falls back to the JVM
   * temp directory.
   */
  public void BuildXSDComponent(SiebelPropertySet psInput) throws SiebelBusinessServiceException {
    String strFilePath = psInput.getProperty("FileName");
    String strRepFlag = psInput.getProperty("RepositoryObject");
    // The RepositoryObject flag is not used by this class and is handed on to
    // XSDCreator.CreateXSDString through the generator.
    XSDGenerator xsdGenerator = new XSDGenerator(strRepFlag);

    try {
      XSDObject xsdObj = new XSDObject();
      xsdObj = GetXSDObject(psInput, xsdObj);
      xsdGenerator.WriteXSD(xsdObj, strFilePath);
      
      } catch (SiebelBusinessServiceException sbsex) {
        throw sbsex;
      }
  
    
  }
  
  /**
   * Fills and returns the XSDObject passed in. The integration object must sit at the first child
   * of the first child of the first child of psInput. If any level is missing, the exception is
   * wrapped by the catch below with code "1".
   */
  public XSDObject GetXSDObject(SiebelPropertySet psInput, XSDObject xsdObj)
    throws SiebelBusinessServiceException {
    
    try {
      SiebelPropertySet psRepIntObj = psInput.getChild(0).getChild(0).getChild(0);
      xsdObj.setBaseXOName(psRepIntObj.getProperty("External Name"));
      xsdObj.setXmlTag(psRepIntObj.getProperty("XML Tag"));
      
      Properties props = new Properties();
      SiebelPropertySet psLOfRepIntCompUP = new SiebelPropertySet();
      SiebelPropertySet psLOfRepIntFld = new SiebelPropertySet();
      SiebelPropertySet psLOfRepIntObjUP = new SiebelPropertySet();
      SiebelPropertySet psLOfRepIntCompKey = new SiebelPropertySet();
      SiebelPropertySet psLOfRepIntCompKeyFld = new SiebelPropertySet();
      // Each child list of the integration object is matched by type name, ignoring case. Lists of
      // any other type are skipped.
      for (int i = 0; i < psRepIntObj.getChildCount(); i++)
      {
        SiebelPropertySet psRepIntObjChild = psRepIntObj.getChild(i);
        if (psRepIntObjChild.getType().equalsIgnoreCase("ListOfRepository Integration Component")) {
          for (int j = 0; j < psRepIntObjChild.getChildCount(); j++)
          {
            
            SiebelPropertySet psLOfRepIntComp = psRepIntObjChild.getChild(j);
            // One component per entry, in input order. Its string properties are copied as found
            // and may be null.
            XSDComponent xsdComp = new XSDComponent();
            xsdComp.setXcName(psLOfRepIntComp.getProperty("Name"));
            xsdComp.setXmlTag(psLOfRepIntComp.getProperty("XML Tag"));
            xsdComp.setParentXCName (psLOfRepIntComp.getProperty("Parent Integration Component"));
            xsdComp.setCardinality(psLOfRepIntComp.getProperty("Cardinality"));
            xsdComp.setXcExternalName(psLOfRepIntComp.getProperty("External Name"));
            

            // Children of a component are handled by list type as fields, keys or component user
            // properties. Other types add nothing.
            for (int k = 0; k < psLOfRepIntComp.getChildCount(); k++) {
              SiebelPropertySet psSubChild = psLOfRepIntComp.getChild(k);
              if (psSubChild.getType().equalsIgnoreCase("ListOfRepository Integration Component Field")) {
                //store all active fields in the vector
                Vector<XSDCompField> vXSDCompFld = new Vector<XSDCompField>();
                                
                for (int l = 0; l < psSubChild.getChildCount(); l++) {
                psLOfRepIntFld = psSubChild.getChild(l);
                
                // An entry counts as inactive only when Inactive is present and equals Y after
                // trimming, ignoring case. For example, " y " is skipped, while "N" or a missing
                // value keeps the field.
                if (!((psLOfRepIntFld.getProperty("Inactive") != null) && (psLOfRepIntFld.getProperty("Inactive").trim().equalsIgnoreCase("Y"))))
                {
                  XSDCompField xsdCompFld = new XSDCompField();
                  Properties propsFldUP = new Properties();
  
                  xsdCompFld.setFieldName(psLOfRepIntFld.getProperty("Name"));
                  xsdCompFld.setDataType(psLOfRepIntFld.getProperty("Physical Data Type"));
                  xsdCompFld.setExtName(psLOfRepIntFld.getProperty("External Name"));
                  xsdCompFld.setFieldType(psLOfRepIntFld.getProperty("Field Type"));
                  // When XML Style is absent the field defaults to Element style.
                  if (psLOfRepIntFld.getProperty("XML Style") != null) {
                    xsdCompFld.setXmlStyle(psLOfRepIntFld.getProperty("XML Style"));
                  } else {
                    xsdCompFld.setXmlStyle("Element");                    
                  }
                  xsdCompFld.setXmlTag(psLOfRepIntFld.getProperty("XML Tag"));
                  
                  // Unlike Inactive, Required is not trimmed, so only "Y" or "y" exactly makes the
                  // field required.
                  if (((psLOfRepIntFld.getProperty("Required") != null) && (psLOfRepIntFld.getProperty("Required").equalsIgnoreCase("Y"))))
                    {
                    xsdCompFld.setRequired(true);
                  }
                  else
                  {
                    xsdCompFld.setRequired(false);
                  }                  
  
                  //collect the field user properties
                  for (int m = 0; m < psSubChild.getChild(l).getChildCount(); m++) {
                    SiebelPropertySet psSubChildFldUP = psSubChild.getChild(l).getChild(m);
                    for (int n = 0; n < psSubChildFldUP.getChildCount(); n++) {
                      if (psSubChildFldUP.getChild(n).getProperty("Name") != null) {
                        propsFldUP.setProperty(psSubChildFldUP.getChild(n).getProperty("Name")
                            , psSubChildFldUP.getChild(n).getProperty("Value"));
                      }
                      xsdCompFld.setFieldUserProps(propsFldUP);
                    }                    
                  }
                  //add field here
                  vXSDCompFld.add(xsdCompFld);
                }
                }
                //add vector of fields to component
                xsdComp.setXcFields(vXSDCompFld);
              } else if (psSubChild.getType().equalsIgnoreCase("ListOfRepository Integration Component Key")) {
                // Each active key collects key fields from the entries under its child lists.
                // Inactive key fields are left out using the same trimmed Y test.
                for (int l = 0; l < psSubChild.getChildCount(); l++) {
                  System.out.println("Repository Integration Component Key");
                  psLOfRepIntCompKey = psSubChild.getChild(l);
                  if (!((psLOfRepIntCompKey.getProperty("Inactive") != null) && (psLOfRepIntCompKey.getProperty("Inactive").trim().equalsIgnoreCase("Y"))))
                  {
                    XSDCompKey xsdCompKey = new XSDCompKey();
                    xsdCompKey.setKeyName(psLOfRepIntCompKey.getProperty("Name"));
                    xsdCompKey.setKeySequence(psLOfRepIntCompKey.getProperty("Key Sequence Number"));
                    xsdCompKey.setKeyType(psLOfRepIntCompKey.getProperty("Key Type"));
                    
                    for (int m = 0; m < psSubChild.getChild(l).getChildCount(); m++) {
                      System.out.println("ListOfRepository Integration Component Key Field");
                      psLOfRepIntCompKeyFld = psSubChild.getChild(l).getChild(m);
                      for (int n=0; n < psLOfRepIntCompKeyFld.getChildCount(); n++) {
                        System.out.println("Repository Integration Component Key Field");
                        if (!((psLOfRepIntCompKeyFld.getChild(n).getProperty("Inactive") != null) && (psLOfRepIntCompKeyFld.getChild(n).getProperty("Inactive").trim().equalsIgnoreCase("Y"))))
                        {
                          // A key field carries only the Field Name value. Type and tag details
                          // come only from the component's field list.
                          XSDCompField xsdKF = new XSDCompField();
                          xsdKF.setFieldName(psLOfRepIntCompKeyFld.getChild(n).getProperty("Field Name"));
                          
                          xsdCompKey.addKeyField(xsdKF);
                        }
                      }
                    }
                    //only keys with at least one active field are added
                    if (!((xsdCompKey.getKeyFields() == null) || (xsdCompKey.getKeyFields().isEmpty()))) {
                      xsdComp.addXCKey(xsdCompKey); 
                    }
                  } //if key is not inactive
                }
              } else if (psSubChild.getType().equalsIgnoreCase("ListOfRepository Integration Component User Prop")) {
                 // The component user properties are collected into a fresh Properties object for
                 // this component.
                 Properties propsCompUP = new Properties();
                             
                 for (int l = 0; l < psSubChild.getChildCount(); l++) {
                   System.out.println("Repository Integration Component User Prop");
                   psLOfRepIntCompUP = psSubChild.getChild(l);
                   if (!((psLOfRepIntCompUP.getProperty("Inactive") != null) && (psLOfRepIntCompUP.getProperty("Inactive").trim().equalsIgnoreCase("Y"))))
                   {
                     // Properties rejects a null key or value, so an active entry lacking Name or
                     // Value throws, and the outer catch reports it.
                     propsCompUP.setProperty (psLOfRepIntCompUP.getProperty("Name")
                         , psLOfRepIntCompUP.getProperty("Value"));
                   }
                 }
                 // Set whenever this list type is present, even if every entry was inactive, in
                 // which case the Properties is empty.
                 xsdComp.setXcUserProps(propsCompUP);               
              }
            }
            // Added only after all its child lists are processed. Component order matters later,
            // because XSDGenerator takes the first parentless component for the file name.
            xsdObj.addXSDComponent(xsdComp);            
          } //IC level content
        } //IC level
        
        // A separate test rather than an else branch, so both list types are examined for every
        // child.
        if (psRepIntObjChild.getType().equalsIgnoreCase("ListOfRepository Integration Object User Prop")) {
          for (int j = 0; j < psRepIntObjChild.getChildCount(); j++) {
            psLOfRepIntObjUP = psRepIntObjChild.getChild(j);
            if (!((psLOfRepIntObjUP.getProperty("Inactive") != null) && (psLOfRepIntObjUP.getProperty("Inactive").trim().equalsIgnoreCase("Y") ))) {
              // Here, unlike component user properties, an entry needs both Name and Value to be
              // kept.
              if ((psLOfRepIntObjUP.getProperty("Name") != null) && (psLOfRepIntObjUP.getProperty("Value") != null)) {
                props.setProperty (psLOfRepIntObjUP.getProperty("Name")
                 , psLOfRepIntObjUP.getProperty("Value"));
                // The same props instance is set again after each kept entry. If no entry
                // qualifies, setXoUserProps is never called.
                xsdObj.setXoUserProps(props);              
              }
            }
          }
        }
      } //IO level
      
    } catch(Exception ex) {
      // Every failure, including a NullPointerException from missing children, surfaces as code
      // "1" with the original message. The original exception is passed as the cause.
      throw new SiebelBusinessServiceException(ex, "1", ex.getMessage());
    }
    
    // This is the same instance that was passed in, now populated.
    return xsdObj;
  }
    
}
